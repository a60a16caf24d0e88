package com.solsavio.sdk.net;

/**
 * state is the HTTP status (408 = timeout, -1 = no answer at all); result is the body or the error text.
 */
public class HttpCallResult {
    public int state;
    public String result;

    public HttpCallResult(int state, String result) {
        this.state = state;
        this.result = result;
    }
}

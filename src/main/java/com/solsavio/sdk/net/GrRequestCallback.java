package com.solsavio.sdk.net;

/**
 * Receives the answer of a request. flag is the tag the request was started with; result is the
 * server's reply text for service calls, or the value GrLoginControl hands over.
 */
public interface GrRequestCallback {
    void onGrRequestFinished(String flag, Object result);
}

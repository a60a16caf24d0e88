package com.solsavio.sdk.net.utilss;

import android.os.Handler;

import com.solsavio.sdk.net.GrRequestCallback;

public class GrRequestSend {
    /** Hands result to cb.onGrRequestFinished(flag, result) on the handler's thread (the main looper). */
    public static void doGrRequestFinished(final String flag, final Object result, final GrRequestCallback cb, Handler handler) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                cb.onGrRequestFinished(flag, result);
            }
        });
    }
}

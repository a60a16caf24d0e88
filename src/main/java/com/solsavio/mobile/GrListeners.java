/*
 * Declares one callback interface with a single no-argument method.
 */
package com.solsavio.mobile;

public class GrListeners {

    public interface OnLoginSendListener {
        void onLoginSendListenr();
    }
}

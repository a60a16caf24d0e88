// Stand-in for the Cocos2d-x engine (org.cocos2dx.lib): there is no script engine here; evalString
// logs the script with android.util.Log, tag "SdkStub".
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String script) {
        Log.i("SdkStub", "evalString " + script);
    }
}

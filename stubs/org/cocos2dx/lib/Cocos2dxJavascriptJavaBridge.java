// Stand-in for the Cocos2d-x JavaScript bridge (not rebuilt): no JavaScript engine runs here, so
// evalString logs each script it is given under the tag TAG, and a run reads there what the app
// sent the game.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String value) {
        Log.i(TAG, value);
    }
}

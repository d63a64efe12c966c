/*
 * Keeps one lazily created shared instance that takes the activity's init, surface and lifecycle
 * calls. It stores nothing and each call returns at once, so the calls may come in any order, more
 * than once, or not at all.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

/**
 * 第三方SDK的统一入口：Activity把初始化和生命周期都交给这里。
 * 本包的华为SDK由InstantAppActivity直接调用，这里没有别的SDK需要转交，所以各方法都是空的。
 */
public class SDKWrapper {
    private static SDKWrapper mInstance;

    /**
     * Creates the instance on the first call and hands back that same one on every later call.
     */
    public static SDKWrapper getInstance() {
        if (mInstance == null) {
            mInstance = new SDKWrapper();
        }
        return mInstance;
    }

    public void init(Context context) {}

    public void setGLSurfaceView(GLSurfaceView view, Context context) {}

    public void onResume() {}

    public void onPause() {}

    public void onDestroy() {}

    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    public void onNewIntent(Intent intent) {}

    public void onRestart() {}

    public void onStop() {}

    public void onBackPressed() {}

    public void onConfigurationChanged(Configuration newConfig) {}

    public void onRestoreInstanceState(Bundle savedInstanceState) {}

    public void onSaveInstanceState(Bundle outState) {}

    public void onStart() {}
}

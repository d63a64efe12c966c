// Stand-in for the Cocos2d-x engine's helper (not rebuilt): there is no GL thread here, so
// runOnGLThread runs the Runnable at once.
package org.cocos2dx.lib;

public class Cocos2dxHelper {
    public static void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}

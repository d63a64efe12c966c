/*
 * Runs the activity through its whole lifecycle with log output printed, so the sent scripts can
 * be read by eye. It asserts nothing and fails only if a lifecycle step throws.
 */
package org.cocos2dx.javascript;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * 启动游戏：Robolectric扮演Android，依次创建、启动、恢复、暂停、停止、销毁InstantAppActivity，
 * 日志里可以看到应用发给游戏的JS。运行：mvn -q test -Dtest=LaunchGame
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchGame {
    @Test
    public void launch() {
        // Set before the activity is built, so messages logged during create are printed too.
        ShadowLog.stream = System.out;
        ActivityController<InstantAppActivity> controller = Robolectric.buildActivity(InstantAppActivity.class);
        controller.setup();
        controller.pause().stop().destroy();
    }
}

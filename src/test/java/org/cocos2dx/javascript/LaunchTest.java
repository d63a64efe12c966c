/*
 * Checks that the open-ad script goes out only when the app comes back to the foreground. Setup
 * sends it once, and a plain pause and resume sends nothing new. Only after the process is
 * reported as cached does a resume send it again. The floating buoy must show while resumed and
 * hide on pause.
 */
package org.cocos2dx.javascript;

import android.app.ActivityManager;
import android.content.Context;

import com.huawei.hms.jos.games.Games;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends ActivityTest {
    @Test
    public void checksTheOpenAdOncePerComingToTheForeground() {
        List<String> once = Collections.singletonList("cc.platform.checkOpenAd()");
        assertEquals(once, sent());
        assertTrue(Games.getBuoyClient(activity).isShown());

        controller.pause();
        assertFalse(Games.getBuoyClient(activity).isShown());
        controller.resume();
        assertEquals(once, sent());

        // A process list whose only entry for this package has importance IMPORTANCE_CACHED makes
        // the app look as if it had been in the background.
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo(
                activity.getPackageName(), 1, null);
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(background));
        controller.pause().resume();
        // Two in all: one from setup and one from this resume.
        assertEquals(Collections.nCopies(2, "cc.platform.checkOpenAd()"), sent());
    }
}

/*
 * Base class for the activity tests. Before each test it resets the static fields of the sign-in,
 * update and reward ad stubs. It then builds InstantAppActivity through create, start and resume,
 * and keeps the controller, the activity and its shadow for subclasses. Subclasses drive the
 * activity's static entry points and read back, through sent(), the scripts the app sent the game.
 */
package org.cocos2dx.javascript;

import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.support.account.AccountAuthManager;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * InstantAppActivity as Robolectric sets it up, with nobody signed in, no update offered and ads filled,
 * and the scripts that the app sent the game.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ActivityTest {
    ActivityController<InstantAppActivity> controller;
    InstantAppActivity activity;
    ShadowActivity shadow;

    @Before
    public void setUpActivity() {
        // These stub fields are static and outlive a test, so they are reset before the activity
        // is built. A test that needs another value sets it after this method runs, as SignInTest
        // and UpdateAndSmallCallsTest do.
        AccountAuthManager.signedInAccount = null;
        AppUpdateClient.offeredUpdate = null;
        RewardAd.noFill = false;
        controller = Robolectric.buildActivity(InstantAppActivity.class).setup();
        activity = controller.get();
        shadow = shadowOf(activity);
    }

    /**
     * Each message logged under the bridge's tag counts as one script, oldest first. Tests compare
     * whole lists, so any extra script fails them.
     */
    static List<String> sent() {
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            scripts.add(item.msg);
        }
        return scripts;
    }
}

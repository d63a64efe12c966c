/*
 * Checks loginInit's update check against the AppUpdateClient stub: no dialog without an offered
 * update, and a showing dialog that names the newer version with one. It then checks the short
 * calls: vibrate for 30 ms, openLcURL's view intent and its null case, getVersion,
 * tapSwitchAccount's hideTapNode script, and tapClose finishing the activity.
 */
package org.cocos2dx.javascript;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;

import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdateAndSmallCallsTest extends ActivityTest {
    @Test
    public void loginInitShowsTheUpdateDialogOnlyForANewerVersion() {
        InstantAppActivity.loginInit();
        // Setup left offeredUpdate null, so the stub reports STATUS_NO_UPGRADE and no dialog
        // appears.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // 2.0.0 is newer than the 1.0.0 that getVersion returns below.
        AppUpdateClient.offeredUpdate = new ApkUpgradeInfo("2.0.0");
        InstantAppActivity.loginInit();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("2.0.0"));
    }

    @Test
    public void smallCalls() {
        InstantAppActivity.vibrate();
        assertEquals(30, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        InstantAppActivity.openLcURL("https://example.com/game");
        Intent view = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/game"), view.getData());
        // A null URL must start nothing, so the next started activity is null.
        InstantAppActivity.openLcURL(null);
        assertNull(shadow.getNextStartedActivity());

        assertEquals("1.0.0", InstantAppActivity.getVersion());

        InstantAppActivity.tapSwitchAccount();
        assertTrue(sent().contains("cc.platform.hideTapNode()"));
        InstantAppActivity.tapClose();
        // isFinishing is true once tapClose has asked the activity to finish.
        assertTrue(activity.isFinishing());
    }
}

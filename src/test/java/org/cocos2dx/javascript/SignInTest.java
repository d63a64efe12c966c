/*
 * Tests sign-in with nobody signed in at setup. tapInit or initHuawei starts the sign-in screen on
 * request code 1000, and the answer fed back decides whether the game gets licenseSuccess and the
 * activity keeps an open id and code. An account that is already signed in is accepted by
 * initHuawei without the screen. cancelAuthorization sends toReset and forgets that account, so a
 * later initHuawei expects the screen again.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SignInTest extends ActivityTest {
    /**
     * Takes the next activity started for result and fails unless it is the sign-in action on
     * request code 1000.
     */
    private ShadowActivity.IntentForResult signInScreen() {
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(AccountAuthService.ACTION_SIGN_IN, started.intent.getAction());
        assertEquals(1000, started.requestCode);
        return started;
    }

    @Test
    public void signsInThroughTheSignInScreen() {
        InstantAppActivity.tapInit(0);
        // The account's fields are open id, display name, avatar URI and authorization code, in
        // the order the asserts below read them back.
        Intent answer = new Intent().putExtra(AccountAuthManager.ACCOUNT,
                new AuthAccount("open-1", "Ann", "content://avatar/1", "code-1"));
        shadow.receiveResult(signInScreen().intent, Activity.RESULT_OK, answer);

        assertTrue(sent().contains("cc.platform.licenseSuccess()"));
        assertEquals("open-1#Ann#content://avatar/1", InstantAppActivity.getOpenId());
        assertEquals("code-1", InstantAppActivity.getCode());
    }

    @Test
    public void anEmptyAnswerLeavesThePlayerSignedOut() {
        InstantAppActivity.initHuawei();
        // A cancelled answer carries no account extra.
        shadow.receiveResult(signInScreen().intent, Activity.RESULT_CANCELED, new Intent());

        assertFalse(InstantAppActivity.isLogin);
        assertFalse(sent().contains("cc.platform.licenseSuccess()"));
    }

    @Test
    public void cancelAuthorizationResetsTheGameAndForgetsTheAccount() {
        // Set after setup, so only this initHuawei finds Bo signed in.
        AccountAuthManager.signedInAccount = new AuthAccount("open-2", "Bo", "", "code-2");
        InstantAppActivity.initHuawei();
        assertTrue(sent().contains("cc.platform.licenseSuccess()"));

        InstantAppActivity.cancelAuthorization();
        assertTrue(sent().contains("cc.platform.toReset()"));
        InstantAppActivity.initHuawei();
        // signInScreen asserts that a sign-in screen was started on request 1000 after the account
        // was forgotten.
        signInScreen();
    }
}

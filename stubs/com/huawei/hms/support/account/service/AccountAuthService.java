// Plain stand-in for Huawei's account SDK (not rebuilt): signs in silently with the account that is
// signed in, gives the sign-in screen's Intent, and signs out.
package com.huawei.hms.support.account.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;

public class AccountAuthService {
    public static final String ACTION_SIGN_IN = "com.huawei.hms.account.SIGN_IN";

    public Task<AuthAccount> silentSignIn() {
        AuthAccount account = AccountAuthManager.signedInAccount;
        return account == null ? AccountAuthManager.<AuthAccount>notSignedIn() : Task.fromResult(account);
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }

    public Task<Void> signOut() {
        AccountAuthManager.signedInAccount = null;
        return Task.fromResult(null);
    }

    /**
     * This only signs out here; the HMS call also revokes the app's authorization, so the next
     * sign-in asks the user again.
     */
    public Task<Void> cancelAuthorization() {
        return signOut();
    }
}

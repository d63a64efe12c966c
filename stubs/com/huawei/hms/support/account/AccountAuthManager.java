// Plain stand-in for Huawei's account SDK (not rebuilt): keeps the account that is signed in. The
// sign-in screen answers with an AuthAccount under ACCOUNT in its result Intent.
package com.huawei.hms.support.account;

import android.content.Context;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.support.api.client.Status;

public class AccountAuthManager {
    public static final String ACCOUNT = "account";
    public static final int SIGN_IN_REQUIRED = 2001;
    public static AuthAccount signedInAccount;

    /**
     * The params are ignored here, so every service behaves alike, while the HMS service requests
     * only the scopes those params name.
     */
    public static AccountAuthService getService(Context context, AccountAuthParams params) {
        return new AccountAuthService();
    }

    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        AuthAccount account = data == null ? null : (AuthAccount) data.getSerializableExtra(ACCOUNT);
        if (account == null) {
            return notSignedIn();
        }
        signedInAccount = account;
        return Task.fromResult(account);
    }

    public static <T> Task<T> notSignedIn() {
        return Task.fromException(new ApiException(new Status(SIGN_IN_REQUIRED, null)));
    }
}

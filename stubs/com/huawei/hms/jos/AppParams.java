// Plain stand-in for Huawei's JOS games SDK (not rebuilt): the parameters of JOS init.
package com.huawei.hms.jos;

import com.huawei.hms.support.account.request.AccountAuthParams;

public class AppParams {
    public AppParams(AccountAuthParams params, AntiAddictionCallback callback) {
    }
}

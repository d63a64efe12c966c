// Plain billing stand-in for Huawei's in-app purchase SDK (not rebuilt): hands out the client.
package com.huawei.hms.iap;

import android.content.Context;

public class Iap {
    public static IapClient getIapClient(Context context) {
        return new IapClient();
    }
}

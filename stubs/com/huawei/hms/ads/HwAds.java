// Plain stand-in for Huawei's ads SDK (not rebuilt): init keeps the context.
package com.huawei.hms.ads;

import android.content.Context;

public class HwAds {
    private static Context mContext;

    public static void init(Context context) {
        mContext = context;
    }
}

// Plain stand-in for Huawei's HMS core (not rebuilt): keeps the context that its resources load from.
package com.huawei.hms.utils;

import android.content.Context;

public class ResourceLoaderUtil {
    private static Context mContext;

    public static void setmContext(Context context) {
        mContext = context;
    }
}

// Plain billing stand-in for Huawei's in-app purchase SDK (not rebuilt): reads the return code of
// an answer, cancelled where it gives none.
package com.huawei.hms.iap.util;

import android.content.Intent;

import com.huawei.hms.iap.entity.OrderStatusCode;

public class IapClientHelper {
    public static final String EXTRA_RETURN_CODE = "returnCode";

    public static int parseRespCodeFromIntent(Intent data) {
        return data.getIntExtra(EXTRA_RETURN_CODE, OrderStatusCode.ORDER_STATE_CANCEL);
    }
}

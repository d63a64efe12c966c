// Plain billing stand-in for Huawei's in-app purchase SDK (not rebuilt): the payment screen's
// answer, read from its result Intent.
package com.huawei.hms.iap.entity;

import android.content.Intent;

import com.huawei.hms.iap.util.IapClientHelper;

public class PurchaseResultInfo {
    public static final String EXTRA_PURCHASE_DATA = "inAppPurchaseData";
    public static final String EXTRA_SIGNATURE = "inAppDataSignature";
    private final Intent data;

    public PurchaseResultInfo(Intent data) {
        this.data = data;
    }

    public int getReturnCode() {
        return IapClientHelper.parseRespCodeFromIntent(data);
    }

    public String getInAppPurchaseData() {
        return data.getStringExtra(EXTRA_PURCHASE_DATA);
    }

    public String getInAppDataSignature() {
        return data.getStringExtra(EXTRA_SIGNATURE);
    }
}

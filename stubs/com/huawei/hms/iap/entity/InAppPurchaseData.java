// Plain billing stand-in for Huawei's in-app purchase SDK (not rebuilt): reads a purchase's JSON.
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads only six keys here; the public InAppPurchaseData also gives fields such as purchaseTime
 * and currency.
 */
public class InAppPurchaseData {
    private final JSONObject json;

    public InAppPurchaseData(String purchaseData) throws JSONException {
        json = new JSONObject(purchaseData);
    }

    public String getOrderID() {
        return json.optString("orderId");
    }

    public String getProductId() {
        return json.optString("productId");
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    public int getPurchaseState() {
        return json.optInt("purchaseState");
    }

    public long getPrice() {
        return json.optLong("price");
    }

    public String getDeveloperPayload() {
        return json.optString("developerPayload");
    }
}

// Plain billing stand-in for Huawei's in-app purchase SDK (not rebuilt): asks for owned purchases.
package com.huawei.hms.iap.entity;

public class OwnedPurchasesReq {
    /**
     * The price type is dropped, so every owned purchase comes back whatever type is asked, while
     * the SDK returns only that type.
     */
    public void setPriceType(int priceType) {
    }
}

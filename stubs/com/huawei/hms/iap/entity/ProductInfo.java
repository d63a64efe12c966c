// Plain billing stand-in for Huawei's in-app purchase SDK (not rebuilt): a product of the catalogue.
package com.huawei.hms.iap.entity;

public class ProductInfo {
    private final String productId;
    private final long microsPrice;

    public ProductInfo(String productId, long microsPrice) {
        this.productId = productId;
        this.microsPrice = microsPrice;
    }

    public String getProductId() {
        return productId;
    }

    public long getMicrosPrice() {
        return microsPrice;
    }
}

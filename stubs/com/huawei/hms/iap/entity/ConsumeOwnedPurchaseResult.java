// Plain billing stand-in for Huawei's in-app purchase SDK (not rebuilt): a purchase consumed.
package com.huawei.hms.iap.entity;

public class ConsumeOwnedPurchaseResult {
}

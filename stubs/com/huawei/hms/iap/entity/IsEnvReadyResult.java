// Plain billing stand-in for Huawei's in-app purchase SDK (not rebuilt): the environment check's
// answer; no carrier is known here.
package com.huawei.hms.iap.entity;

public class IsEnvReadyResult {
    public String getCarrierId() {
        return "";
    }
}

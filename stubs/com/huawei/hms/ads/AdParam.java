// Plain stand-in for Huawei's ads SDK (not rebuilt): an ad request.
package com.huawei.hms.ads;

public class AdParam {
    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}

// Plain stand-in for Huawei's ads SDK (not rebuilt), only so that the activity's checkUserConsent
// compiles.
package com.huawei.hms.ads.exsplash;

public class ExSplashServiceManager {
    public void enableUserInfo(boolean enable) {
    }
}

// Plain stand-in for Huawei's ads SDK (not rebuilt), only so that the activity's field compiles.
package com.huawei.hms.ads.exsplash;

public class ExSplashBroadcastReceiver {
}

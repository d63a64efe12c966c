// Plain stand-in for the app market's update check (not rebuilt). The check answers with a status
// and no update info, unless a test has set offeredUpdate, which then comes under
// updatesdk_update_info; the update dialog is a plain Android dialog that names the newer version.
package com.huawei.hms.jos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    public static final int STATUS_NO_UPGRADE = 0;
    public static final int STATUS_HAS_UPGRADE = 1;
    public static ApkUpgradeInfo offeredUpdate;

    public void checkAppUpdate(Context context, CheckUpdateCallBack callback) {
        Intent intent = new Intent();
        intent.putExtra("status", offeredUpdate == null ? STATUS_NO_UPGRADE : STATUS_HAS_UPGRADE);
        intent.putExtra("updatesdk_update_info", offeredUpdate);
        // The callback runs at once inside this call, while the market's real check answers later,
        // after its lookup.
        callback.onUpdateInfo(intent);
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
        new AlertDialog.Builder(context)
                .setMessage("Version " + info.getVersionName())
                .show();
    }
}

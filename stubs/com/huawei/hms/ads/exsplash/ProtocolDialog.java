// Plain stand-in for Huawei's ads SDK (not rebuilt), only so that the activity's
// showProtocolDialog compiles: a plain Dialog with a consent callback.
package com.huawei.hms.ads.exsplash;

import android.app.Dialog;
import android.content.Context;

public class ProtocolDialog extends Dialog {
    public interface ProtocolDialogCallback {
        void agree();

        void cancel();
    }

    public ProtocolDialog(Context context) {
        super(context);
    }

    public void setCallback(ProtocolDialogCallback callback) {
    }
}

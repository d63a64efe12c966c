// Plain stand-in for Huawei's ads SDK (not rebuilt): a load finishes later on the main looper, as a
// network load does, and fails while noFill is set; show plays the loaded ad through (opened,
// rewarded, closed) and uses it up.
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ads.AdParam;

public class RewardAd {
    public static boolean noFill;
    private boolean loaded;

    /**
     * The context and ad id are ignored here, while the SDK loads ads for the given ad unit id.
     */
    public RewardAd(Context context, String adId) {
    }

    public void loadAd(AdParam adParam, final RewardAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (noFill) {
                    listener.onRewardAdFailedToLoad(3);
                    return;
                }
                loaded = true;
                listener.onRewardedLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, RewardAdStatusListener listener) {
        loaded = false;
        listener.onRewardAdOpened();
        // Every show here opens, rewards and closes, and onRewardAdFailedToShow is never called,
        // while the SDK calls it when an ad cannot be shown.
        listener.onRewarded(new Reward());
        listener.onRewardAdClosed();
    }
}

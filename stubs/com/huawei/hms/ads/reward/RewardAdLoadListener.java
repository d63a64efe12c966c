// Plain stand-in for Huawei's ads SDK (not rebuilt): told how a reward ad's load ended.
package com.huawei.hms.ads.reward;

public interface RewardAdLoadListener {
    void onRewardedLoaded();

    void onRewardAdFailedToLoad(int errorCode);
}

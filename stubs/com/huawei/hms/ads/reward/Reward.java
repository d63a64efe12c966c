// Plain stand-in for Huawei's ads SDK (not rebuilt): the reward a reward ad grants.
package com.huawei.hms.ads.reward;

public class Reward {
}

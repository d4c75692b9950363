/*
 * Stand-in for the ad SDK's entry point (stubs/, not the real SDK): one shared rewarded video.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    private static final RewardedVideoAd rewardedVideoAd = new RewardedVideoAd();

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return rewardedVideoAd;
    }
}

/*
 * Stand-in for the ad SDK's rewarded video listener (stubs/, not the real SDK).
 */
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdOpened();

    void onRewardedVideoStarted();

    void onRewardedVideoAdLeftApplication();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void onRewardedVideoCompleted();

    void onRewardedVideoAdClosed();

    void onRewarded(RewardItem reward);
}

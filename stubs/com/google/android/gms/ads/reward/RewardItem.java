/*
 * Stand-in for the ad SDK's reward (stubs/, not the real SDK).
 */
package com.google.android.gms.ads.reward;

/**
 * Has no methods here, unlike the SDK's, which gives getType and getAmount.
 */
public interface RewardItem {
}

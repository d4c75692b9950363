/*
 * Stand-in for the ad SDK's ad listener (stubs/, not the real SDK).
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}

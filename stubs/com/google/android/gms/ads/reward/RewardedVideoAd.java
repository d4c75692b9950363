/*
 * Stand-in for the ad SDK's rewarded video (stubs/, not the real SDK). No video loads unless a
 * test calls fillForTest(true) first; show() only counts the showing: the listener hears nothing
 * from it.
 */
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    public int shownCount;
    private boolean fill;
    private boolean loaded;

    /** Only a test calls this: later loads succeed while fill is true. */
    public void fillForTest(boolean fill) {
        this.fill = fill;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
    }

    /**
     * The ad unit id is ignored here; the SDK loads the video for that unit.
     */
    public void loadAd(String adUnitId, AdRequest request) {
        loaded = fill;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            shownCount++;
        }
    }
}

/*
 * Stand-in for the ad SDK's interstitial (stubs/, not the real SDK). No ad loads unless a test
 * calls fillForTest(true) first; show() records the shown ad and closes it at once.
 */
package com.google.android.gms.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class InterstitialAd {
    public static final List<InterstitialAd> shown = new ArrayList<InterstitialAd>();
    private static boolean fill;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /** Only a test calls this: later loads succeed while fill is true. */
    public static void fillForTest(boolean fill) {
        InterstitialAd.fill = fill;
    }

    /**
     * The ad unit id is ignored here, while the SDK uses it to choose which ad to load.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = fill;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            shown.add(this);
            listener.onAdClosed();
        }
    }
}

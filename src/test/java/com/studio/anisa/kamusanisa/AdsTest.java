package com.studio.anisa.kamusanisa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private CidZahraAdmob app;

    @Before
    public void fillAds() {
        app = (CidZahraAdmob) RuntimeEnvironment.getApplication();
        InterstitialAd.shown.clear();
        InterstitialAd.fillForTest(true);
    }

    @After
    public void emptyAds() {
        InterstitialAd.fillForTest(false);
        MobileAds.getRewardedVideoAdInstance(app).fillForTest(false);
    }

    @Test
    public void countAndShowAdTriesOnThe2nd7thAnd12thCall() {
        app.refreshInterstitial();
        List<Integer> shownOn = new ArrayList<Integer>();
        for (int call = 1; call <= 12; call++) {
            int before = InterstitialAd.shown.size();
            app.countAndShowAd();
            if (InterstitialAd.shown.size() > before) {
                shownOn.add(call);
            }
        }
        assertEquals(Arrays.asList(2, 7, 12), shownOn);
    }

    @Test
    public void firstLaunchAdShowsOnceAndAnUnloadedAdIsReloadedInsteadOfShown() {
        app.refreshInterstitial();
        app.showFirstLaunchAd();
        app.showFirstLaunchAd();
        assertEquals(1, InterstitialAd.shown.size());

        InterstitialAd.fillForTest(false);
        app.refreshInterstitial();
        app.showInterstitialIfLoaded();
        InterstitialAd.fillForTest(true);
        app.showInterstitialIfLoaded();
        assertEquals(1, InterstitialAd.shown.size());
        app.showInterstitialIfLoaded();
        assertEquals(2, InterstitialAd.shown.size());
    }

    @Test
    public void rewardedVideoFromTheMenuOpensTheTranslatorOnlyAfterARewardAndItsClose() {
        RewardedVideoAd video = MobileAds.getRewardedVideoAdInstance(app);
        video.fillForTest(true);
        int shown = video.shownCount;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.menuOnline);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(shown + 1, video.shownCount);

        app.onRewardedVideoAdClosed();
        assertNull(shadowOf(app).getNextStartedActivity());
        app.onRewarded(new RewardItem() {
        });
        app.onRewardedVideoAdClosed();
        Intent online = shadowOf(app).getNextStartedActivity();
        assertEquals(CidKamusOnline.class.getName(), online.getComponent().getClassName());
        assertTrue((online.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(0, app.pendingOpen);
    }
}

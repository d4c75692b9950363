/*
 * Keeps app-wide ad state in the Application object: one interstitial and one rewarded video from
 * the Mobile Ads SDK. Each interstitial is replaced by a fresh one after it closes or fails to
 * load. The public show helpers decide when to show it: once at first launch, on every fifth or
 * sixth call in a ten-call counter cycle, or by a random draw. A completed reward sets
 * pendingOpen, and closing the video then opens CidKamusOnline.
 */
package com.studio.anisa.kamusanisa;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.Random;

public class CidZahraAdmob extends Application implements RewardedVideoAdListener {

    /**
     * Stays null until refreshInterstitial runs; showInterstitialIfLoaded handles null by
     * refreshing.
     */
    private InterstitialAd interstitialAd;
    private RewardedVideoAd rewardedAd;
    private Handler handler = new Handler();
    private boolean firstLaunch = true;
    public int pendingOpen = 0;
    private int adCounter = 0;

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Each call builds a new ad object, and the listener reloads it on failure or close, so a
     * shown ad is never reused.
     */
    private InterstitialAd createInterstitial() {
        final InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // RELOAD AN AD
                refreshInterstitial();
            }

            @Override
            public void onAdClosed() {
                // RELOAD AN AD
                refreshInterstitial();
            }
        });

        return interstitialAd;
    }

    @Override
    public void onRewardedVideoAdLoaded() {}

    @Override
    public void onRewardedVideoAdOpened() {}

    @Override
    public void onRewardedVideoStarted() {}

    @Override
    public void onRewardedVideoAdLeftApplication() {}

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {}

    @Override
    public void onRewardedVideoCompleted() {}

    @Override
    public void onRewardedVideoAdClosed() {

        // Started from the Application context, so FLAG_ACTIVITY_NEW_TASK is required. pendingOpen
        // is reset so the next close does not reopen the screen.
        if(pendingOpen == 1){
            Intent intent = new Intent(this, CidKamusOnline.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            pendingOpen = 0;
        }

        loadRewardedAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        pendingOpen = 1;
    }

    public void maybeShowRandomAd(){
        Random rand = new Random();
        // Draws from 1 to 12 and shows on 1 or 3, which is a 2 in 12 chance per call.
        int randomNumber = rand.nextInt(12) + 1;
        if(randomNumber == 1){
            showInterstitialIfLoaded();
        }
        if(randomNumber == 3){
            showInterstitialIfLoaded();
        }
    }

    public void countAndShowAd(){
        // The counter starts at 0, so the first call shows nothing. Shows happen at counter values
        // 1 and 6; at 10 it resets to 0 and then increments to 1, so the next call shows again.
        // After the first pass, that gives two shows every ten calls.
        if(adCounter==1) showInterstitialIfLoaded();
        if(adCounter==6) showInterstitialIfLoaded();
        if(adCounter==10) adCounter=0;
        adCounter++;
    }

    public void showFirstLaunchAd(){
        if(firstLaunch){
            showInterstitialIfLoaded();
            firstLaunch = false;
        }
    }

    public void refreshInterstitial() {
        interstitialAd = createInterstitial();
        loadInterstitialAd();
    }

    public void loadRewardedAd(){
        rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedAd.setRewardedVideoAdListener(this);
        rewardedAd.loadAd(getString(R.string.rewarded_ad_unit_id), new AdRequest.Builder().build());
    }

    /**
     * When no ad is ready, this only starts loading one; the current call shows nothing.
     */
    public void showInterstitialIfLoaded() {
        if(interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            refreshInterstitial();
        }
    }
}

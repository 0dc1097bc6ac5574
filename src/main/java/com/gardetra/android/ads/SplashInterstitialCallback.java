/*
 * Handles the outcome of loading the splash interstitial, retrying once before moving on. On
 * success the ad is stored on the listener's activity and shown after the main screen is opened.
 * On a final failure the main screen opens without an ad.
 */
package com.gardetra.android.ads;

import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.gardetra.android.activity.SplashActivity;

import app.listeners.SplashAdListener;

public final class SplashInterstitialCallback extends InterstitialAdLoadCallback {

    /**
     * The unit to retry with after a failure, not the one being loaded; null or empty means no
     * retry.
     */
    public final String adUnitId;
    public final SplashAdListener adLoadCallback;
    public final SplashActivity splashActivity;

    public SplashInterstitialCallback(String adUnitId, SplashAdListener adLoadCallback, SplashActivity splashActivity) {
        this.adUnitId = adUnitId;
        this.adLoadCallback = adLoadCallback;
        this.splashActivity = splashActivity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);

        if (!TextUtils.isEmpty(adUnitId)) {
            AdRequest adRequest = new AdRequest.Builder().build();
            // The retry carries a null id, so its own failure takes the else branch and the chain
            // ends after two attempts.
            InterstitialAd.load(splashActivity, adUnitId, adRequest, new SplashInterstitialCallback(null, adLoadCallback, splashActivity));
        } else {
            error.getCode();

            adLoadCallback.activity.openMainActivity();
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);

        // With no listener, a loaded ad is neither stored nor shown and the main screen is not
        // opened from here.
        if (adLoadCallback != null) {
            adLoadCallback.onAdLoaded();

            adLoadCallback.activity.interstitialAd = interstitialAd;
            if (adLoadCallback.activity.interstitialAd != null) {
                adLoadCallback.activity.openMainActivity();
                adLoadCallback.activity.interstitialAd.show(adLoadCallback.activity);
            } else {
                adLoadCallback.activity.openMainActivity();
            }
        }
    }
}

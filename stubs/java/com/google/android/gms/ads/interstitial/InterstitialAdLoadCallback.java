/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.interstitial), which no
 * registry serves to this build. In this stand-in an ad never loads, so only onAdFailedToLoad is
 * ever called.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

/** Result of InterstitialAd.load; both methods are no-ops for subclasses to override. */
public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}

/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.interstitial), which no
 * registry serves to this build. In this stand-in an ad never loads: load posts onAdFailedToLoad
 * (code 3, no fill) to the main looper, so no InterstitialAd is ever created.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

/** A full-screen ad; loading always fails. */
public abstract class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest request,
                            final InterstitialAdLoadCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailedToLoad(new LoadAdError(3, "No fill: ads are not available in this build."));
            }
        });
    }

    public abstract void show(Activity activity);
}

/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.admanager), which no registry
 * serves to this build. In this stand-in an ad never loads: the view stays empty, and loadAd posts
 * onAdFailedToLoad (code 3, no fill) to the main looper.
 */
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;

/** A banner container that shows nothing. */
public final class AdManagerAdView extends FrameLayout {

    private AdListener adListener;

    public AdManagerAdView(Context context) {
        super(context);
    }

    public void setAdSizes(AdSize... adSizes) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdManagerAdRequest request) {
        final AdListener target = adListener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onAdFailedToLoad(new LoadAdError(3, "No fill: ads are not available in this build."));
            }
        });
    }
}

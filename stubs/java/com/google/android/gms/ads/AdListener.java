/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry serves to
 * this build. In this stand-in an ad never loads: the loaders only ever call onAdFailedToLoad.
 */
package com.google.android.gms.ads;

/** Callbacks for banner and native ad events; every method is a no-op for subclasses to override. */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    /** Older integer-code form, still overridden by the app; the stand-in never calls it. */
    @Deprecated
    public void onAdFailedToLoad(int errorCode) {
    }
}

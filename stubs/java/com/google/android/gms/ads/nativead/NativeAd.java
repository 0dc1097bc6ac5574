/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.nativead), which no registry
 * serves to this build. In this stand-in an ad never loads, so no NativeAd is ever created.
 */
package com.google.android.gms.ads.nativead;

/** A loaded native ad; never instantiated by the stand-in. */
public abstract class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}

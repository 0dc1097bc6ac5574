/*
 * Passes each loaded native ad to its TemplateView; showing or hiding the view is left to
 * TemplateAdListener.
 */
package com.gardetra.android.ads;

import com.google.android.gms.ads.nativead.NativeAd;
import com.gardetra.android.ads.nativetemplates.TemplateView;

public final class TemplateNativeAdListener implements NativeAd.OnNativeAdLoadedListener {

    public final TemplateView templateView;

    public TemplateNativeAdListener(TemplateView templateView) {
        this.templateView = templateView;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        templateView.setNativeAd(nativeAd);
    }
}

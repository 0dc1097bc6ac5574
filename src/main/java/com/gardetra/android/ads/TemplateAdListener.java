/*
 * Reacts to a native ad request's outcome by showing the template when an ad arrives or, on
 * failure, retrying once with a fallback unit before hiding it.
 */
package com.gardetra.android.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.gardetra.android.ads.nativetemplates.TemplateView;

public final class TemplateAdListener extends AdListener {

    public final String adUnitId;
    public final Context context;
    public final TemplateView templateView;

    public TemplateAdListener(String adUnitId, Context context, TemplateView templateView) {
        this.adUnitId = adUnitId;
        this.context = context;
        this.templateView = templateView;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);
        // The retry passes a null fallback, so a second failure hides the view instead of looping.
        if (!TextUtils.isEmpty(adUnitId))
            AdHelper.loadNativeAd(context, templateView, adUnitId, null);
        else
            templateView.setVisibility(View.GONE);

        if (!TextUtils.isEmpty("location_list"))
            error.getCode();
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        // Reverses the GONE that loadNativeAd set before the request.
        templateView.setVisibility(View.VISIBLE);
    }
}

/*
 * Provides a ConstraintLayout container that builds a banner ad view on demand from an
 * XML-configured unit id and size name. loadAd stores an optional screen listener and calls
 * loadAdView, which replaces any previous child with a new AdManagerAdView centred in the
 * container and starts its request, or hides the container when no unit id is set. Overriding
 * setVisibility lets a registered listener learn of every visibility change, including that hide.
 */
package com.gardetra.android.ads.view;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.gardetra.android.R;

import adview.AlternativeSourceAdListener;
import adview.VisibilityChangeListener;
import app.viewmodel.DisabledModeViewModel;

public final class AlternativeSourceAdView extends ConstraintLayout {

    public VisibilityChangeListener visibilityListener;
    public String adSizeName;
    public String adUnitId;

    public AlternativeSourceAdView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Without attributes, adUnitId and adSizeName stay null and a later loadAd hides the view.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AlternativeSourceAdView);
            try {
                // Styleable index 1 holds the unit id and index 0 the size name; recycle runs in
                // finally so the TypedArray is released even if a read throws.
                adUnitId = ta.getString(1);
                ta.getString(2);
                adSizeName = ta.getString(0);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                ta.recycle();
            }
        }
    }

    /** The screen's own listener, told after the container when the ad loads or fails. */
    public AdListener adListener;

    /** As loadAd(context, countryIsHongKong), telling listener how the ad went. */
    public void loadAd(Context context, boolean countryIsHongKong, AdListener listener) {
        adListener = listener;
        loadAd(context, countryIsHongKong);
    }

    public void loadAd(Context context, boolean countryIsHongKong) {
        // Exceptions from building or loading the ad are printed and swallowed, so callers get no
        // failure signal from here.
        try {
            if (countryIsHongKong) {
                loadAdView(context, adUnitId);
            }
            else {
                loadAdView(context, adUnitId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadAdView(Context context, String adUnitId) {
        String adSizeNameCpy = adSizeName;

        if (!TextUtils.isEmpty(adUnitId)) {
            AdManagerAdView adView = new AdManagerAdView(context); // adView is bound to Context
            AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();

            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            adView.setLayoutParams(params);

            // Size names must match exactly; an empty name sets no size at all, while an unknown
            // one such as "BANNER_X" sets AdSize.INVALID.
            if (!TextUtils.isEmpty(adSizeNameCpy))
                switch (adSizeNameCpy) {
                    case "BANNER":
                        adView.setAdSizes(AdSize.BANNER);
                        break;
                    case "LARGE_BANNER":
                        adView.setAdSizes(AdSize.LARGE_BANNER);
                        break;
                    case "MEDIUM_RECTANGLE":
                        adView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
                        break;
                    case "FULL_BANNER":
                        adView.setAdSizes(AdSize.FULL_BANNER);
                        break;
                    case "LEADERBOARD":
                        adView.setAdSizes(AdSize.LEADERBOARD);
                        break;
                    case "SMART_BANNER":
                        adView.setAdSizes(AdSize.SMART_BANNER);
                        break;
                    case "WIDE_SKYSCRAPER":
                        adView.setAdSizes(AdSize.WIDE_SKYSCRAPER);
                        break;
                    default:
                        adView.setAdSizes(AdSize.INVALID);
                }

            adView.setAdUnitId(adUnitId);
            adView.setAdListener(new AlternativeSourceAdListener(this, adView));

            // Clearing first means repeated loads leave only the newest ad view in the container.
            removeAllViews();

            // ConstraintSet works by view id, so the new child needs a fresh one, and cloning
            // after addView makes the set include it before centring.
            adView.setId(View.generateViewId());
            addView(adView);

            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(this);

            constraintSet.centerHorizontally(adView.getId(), ConstraintSet.PARENT_ID);
            constraintSet.centerVertically(adView.getId(), ConstraintSet.PARENT_ID);

            constraintSet.applyTo(this);
            setConstraintSet(null);
            requestLayout();

            // The request starts only after the view is attached and constrained.
            adView.loadAd(adRequest);
        } else {
            // This goes through the override below, so the visibility listener is told.
            setVisibility(GONE);
        }
    }

    public void setOnVisibilityChangeListener(VisibilityChangeListener listener) {
        this.visibilityListener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        VisibilityChangeListener listener = this.visibilityListener;
        // Changes made before a listener is registered are not reported.
        if (listener != null) {
            ((DisabledModeViewModel) ((com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2) listener).b).messageState.postValue(visibility);
        }
    }
}

/*
 * Decides from a stored Information row how ads should be sourced, and loads native ads into a
 * TemplateView with at most one fallback unit. loadNativeAd hides the template, then the native-ad
 * listener fills it and the ad listener either shows it or retries once with the fallback id.
 */
package com.gardetra.android.ads;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.gardetra.android.ads.nativetemplates.TemplateView;
import com.gardetra.android.dao.Information;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import app.database.DatabaseHelper;

public abstract class AdHelper {

    /**
     * Parses the row's value as an int: 0 gives AutoSwitch and 1 gives SingleSource. A missing
     * row, any other number, or a parse or database exception leaves Disable, so "7" gives Disable
     * and "x" throws inside the try and also gives Disable.
     */
    public static AdSourceMode getAdMode(Context context, int infoId) {
        AdSourceMode returnEnum = AdSourceMode.Disable;

        try {
            DatabaseHelper dbh = OpenHelperManager.getHelper(context, DatabaseHelper.class);
            Information information = dbh.getInformationDao().queryForId(infoId);

            if (information != null) {
                switch (Integer.parseInt(information.getValue())) {
                    case 0:
                        returnEnum = AdSourceMode.AutoSwitch;
                        break;
                    case 1:
                        returnEnum = AdSourceMode.SingleSource;
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return returnEnum;
    }

    public static void loadNativeAd(Context context, TemplateView viewTemplate, String adUnitId, String fallbackAdUnitId) {
        AdHelper.prepareTemplateAd(viewTemplate);

        new AdLoader.Builder(context, adUnitId)
                .forNativeAd(new TemplateNativeAdListener(viewTemplate))
                .withAdListener(new TemplateAdListener(fallbackAdUnitId, context, viewTemplate))
                .build().loadAd(new AdManagerAdRequest.Builder().build());
    }

    private static void prepareTemplateAd(TemplateView viewTemplate) {
        viewTemplate.setVisibility(View.GONE);
    }
}

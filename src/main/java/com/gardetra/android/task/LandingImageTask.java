package com.gardetra.android.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.core.util.Consumer;

import com.gardetra.android.service.SoapCallback;

import java.util.Date;

import org.json.JSONObject;

/**
 * The landing images (api/landing-images) after their LATEST_UPDATE_LANDING_IMAGE date, kept where
 * the newer home keeps them (CACHE_INFO "ads", KEY_AD_LAST_UPDATED_DATE). The same date asks for
 * nothing. The listener hears on the main thread whether new images were kept.
 */
public class LandingImageTask {
    public void load(Context context, final Date lastServerUpdateDate, final Consumer<Boolean> listener) {
        final SharedPreferences cache = context.getSharedPreferences("CACHE_INFO", Context.MODE_PRIVATE);
        if (cache.getLong("KEY_AD_LAST_UPDATED_DATE", 0) == lastServerUpdateDate.getTime() && cache.contains("ads")) {
            listener.accept(false);
            return;
        }
        new CmsContentTask(context, "api/landing-images", null, new SoapCallback(context) {
            @Override
            public void onObjectResponse(JSONObject response) {
                cache.edit().putString("ads", response.toString())
                        .putLong("KEY_AD_LAST_UPDATED_DATE", lastServerUpdateDate.getTime()).commit();
                new Handler(Looper.getMainLooper()).post(() -> listener.accept(true));
            }
        }).start();
    }
}

package com.gardetra.android.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gardetra.android.LocaleHelper;
import com.gardetra.android.service.ConfigLoadedCallback;
import com.gardetra.android.service.SoapCallback;

import org.json.JSONException;
import org.json.JSONObject;

import app.prefs.PrefsCache;

/** Makes sure that the configuration (ConfigTask) is loaded before the callback runs, on the main thread. */
public class ConfigLoadingTask {
    /** A loaded configuration whose menu can't be read throws; one never loaded is loaded first. */
    public void check(Context context, final ConfigLoadedCallback callback) throws JSONException {
        if (!"0".equals(LocaleHelper.getConfigVersion(context))) {
            PrefsCache.readConfig(context).getJSONArray("menu");
            callback.onLoaded();
            return;
        }
        new ConfigTask().load(context, new SoapCallback(context) {
            @Override
            public void onObjectResponse(JSONObject response) {
                new Handler(Looper.getMainLooper()).post(callback::onLoaded);
            }
        }, true);
    }
}

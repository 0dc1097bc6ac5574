package com.gardetra.android.task;

import android.content.Context;

import com.gardetra.android.LocaleHelper;
import com.gardetra.android.service.SoapCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import app.prefs.PrefsCache;

/**
 * The app's configuration: the content server's menu (api/menu), kept where the drawer keeps it
 * (CACHE_INFO "menus"), with the time it was loaded as its version (LocaleHelper.getConfigVersion).
 */
public class ConfigTask {
    /** Without forceRefresh a loaded configuration is handed on as kept; else it is asked for again. */
    public void load(final Context context, final SoapCallback callback, boolean forceRefresh) {
        if (!forceRefresh && !"0".equals(LocaleHelper.getConfigVersion(context))) {
            callback.onObjectResponse(PrefsCache.readConfig(context));
            return;
        }
        new CmsContentTask(context, "api/menu", null, new SoapCallback(context) {
            @Override
            public void onObjectResponse(JSONObject response) {
                context.getSharedPreferences("CACHE_INFO", Context.MODE_PRIVATE).edit()
                        .putString("menus", response.toString())
                        .putString("KEY_CONFIG_VERSION", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
                        .commit();
                callback.onObjectResponse(response);
            }
        }).start();
    }
}

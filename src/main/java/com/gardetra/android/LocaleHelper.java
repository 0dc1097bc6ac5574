package com.gardetra.android;

import android.content.Context;

/** The version of the loaded configuration (com.gardetra.android.task.ConfigTask); the language key is AppHelper.getLanguage. */
public class LocaleHelper {
    /** The time the configuration was last loaded, or "0" while it never was. */
    public static String getConfigVersion(Context context) {
        return context.getSharedPreferences("CACHE_INFO", Context.MODE_PRIVATE).getString("KEY_CONFIG_VERSION", "0");
    }
}

package com.tencent.turingfd.sdk.antibot_oversea;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * App settings helpers that the build merged into this package. They read and write the same
 * preferences as AppHelper: the language key and the user token in "LOGIN_INFO", the font size in
 * "SETTING".
 */
public final class u2_2 {
    private static final String LOGIN_INFO = "LOGIN_INFO";
    private static final String SETTING = "SETTING";

    private u2_2() {
    }

    /**
     * The app language as the key of the localized JSON texts: "en", "hk" or "cn", as stored by
     * B (or AppHelper.saveLanguage). Gives "en" before a language has been chosen.
     */
    public static String s(Context context) {
        return context.getSharedPreferences(LOGIN_INFO, Context.MODE_PRIVATE).getString("lang", "en");
    }

    /**
     * Stores the app language key ("en", "hk" or "cn") that s returns. Written synchronously, so
     * the next screen reads the new value.
     */
    public static void B(Context context, String language) {
        SharedPreferences.Editor editor = context.getSharedPreferences(LOGIN_INFO, Context.MODE_PRIVATE).edit();
        editor.putString("lang", language);
        editor.commit();
    }

    /**
     * The user token sent as X-USER-TOKEN. A missing token reads as "0".
     */
    public static String t(Context context) {
        return context.getSharedPreferences(LOGIN_INFO, Context.MODE_PRIVATE).getString("token", "0");
    }

    /**
     * The font size setting: "font_small", "font_normal" or "font_big". Gives "font_normal" when
     * none was saved.
     */
    public static String r(Context context) {
        return context.getSharedPreferences(SETTING, Context.MODE_PRIVATE).getString("fontsize", "font_normal");
    }

    /**
     * True when the app may read the location, that is, fine or coarse location permission is
     * granted. A null context gives false.
     */
    public static boolean x(Context context) {
        if (context == null) {
            return false;
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}

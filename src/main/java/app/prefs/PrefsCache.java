package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SharedPreferences-backed cache of the news list, the menu configuration and the last captcha
 * result. News and menus live in "CACHE_INFO" beside the other CMS caches; the captcha result
 * lives in "tencentCaptcha", the file the captcha flow opens.
 */
public final class PrefsCache {
    private static final String CACHE_FILE = "CACHE_INFO";
    private static final String CAPTCHA_FILE = "tencentCaptcha";

    /** The news "data" object of the CMS, as JSON text. */
    private static final String KEY_NEWS = "news";
    /** The menu "data" object of the CMS, written by the menu request. */
    private static final String KEY_MENUS = "menus";
    /** The captcha response JSON (ticket and random string). */
    private static final String KEY_CAPT = "capt";
    /** When the captcha response was stored, in epoch milliseconds. */
    private static final String KEY_CAPT_TIME = "captTime";

    private PrefsCache() {
    }

    /**
     * Stores the news data object; it is written synchronously, as callers run off the main
     * thread.
     */
    public static void saveNewsCache(Context context, String json) {
        context.getSharedPreferences(CACHE_FILE, Context.MODE_PRIVATE).edit()
                .putString(KEY_NEWS, json)
                .commit();
    }

    /**
     * Returns the cached news data object; an empty object when nothing, or nothing parsable, is
     * cached.
     */
    public static JSONObject loadNewsCache(Context context) {
        return readObject(context.getSharedPreferences(CACHE_FILE, Context.MODE_PRIVATE), KEY_NEWS);
    }

    /**
     * Returns the cached menu configuration (its "menu" array lists the drawer entries); an empty
     * object when no menu has been downloaded yet.
     */
    public static JSONObject readConfig(Context context) {
        return readObject(context.getSharedPreferences(CACHE_FILE, Context.MODE_PRIVATE), KEY_MENUS);
    }

    /** Stores the captcha response text; saveCaptTime records when it arrived. */
    public static void saveCapt(Context context, String captcha) {
        context.getSharedPreferences(CAPTCHA_FILE, Context.MODE_PRIVATE).edit()
                .putString(KEY_CAPT, captcha)
                .apply();
    }

    /** Returns the stored captcha response, or null when none was stored. */
    public static String getCapt(Context context) {
        return context.getSharedPreferences(CAPTCHA_FILE, Context.MODE_PRIVATE).getString(KEY_CAPT, null);
    }

    public static void saveCaptTime(Context context, long time) {
        context.getSharedPreferences(CAPTCHA_FILE, Context.MODE_PRIVATE).edit()
                .putLong(KEY_CAPT_TIME, time)
                .apply();
    }

    /**
     * Returns when the captcha response was stored, in epoch milliseconds; 0 before the first
     * one, so the age check treats it as expired.
     */
    public static long getCaptTimestamp(Context context) {
        return context.getSharedPreferences(CAPTCHA_FILE, Context.MODE_PRIVATE).getLong(KEY_CAPT_TIME, 0L);
    }

    private static JSONObject readObject(SharedPreferences preferences, String key) {
        String json = preferences.getString(key, null);
        if (json != null) {
            try {
                return new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return new JSONObject();
    }
}

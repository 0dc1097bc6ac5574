package com.gardetra.android.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

import app.dialog.AppHelper;

/**
 * Tagged logging through android.util.Log, plus the app-language checks and the QR code size the
 * older screens use alongside it. The language is the one saved by AppHelper.getLanguage: "en",
 * "hk" (traditional Chinese) or "cn" (simplified Chinese).
 */
public final class AppLog {
    private AppLog() {
    }

    public static void trace(String tag, String message) {
        Log.v(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    /** Logs the exception under its own message. */
    public static void logException(String tag, Throwable error) {
        Log.e(tag, String.valueOf(error.getMessage()), error);
    }

    public static boolean isEnglish(Context context) {
        return "en".equals(AppHelper.getLanguage(context));
    }

    public static boolean isTraditionalChinese(Context context) {
        return "hk".equals(AppHelper.getLanguage(context));
    }

    public static boolean isSimplifiedChinese(Context context) {
        return "cn".equals(AppHelper.getLanguage(context));
    }

    /** The side, in pixels, of a square QR code: 70% of the shorter screen side. */
    public static int getQrCodeSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels) * 7 / 10;
    }
}

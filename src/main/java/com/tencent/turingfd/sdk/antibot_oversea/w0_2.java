package com.tencent.turingfd.sdk.antibot_oversea;

import android.content.Context;

import org.json.JSONObject;

import app.prefs.PrefsCache;

/**
 * App helper that the build merged into this package.
 */
public final class w0_2 {

    private w0_2() {
    }

    /**
     * The cached menu configuration, the same as PrefsCache.readConfig: an empty object before a
     * menu has been downloaded.
     */
    public static JSONObject r(Context context) {
        return PrefsCache.readConfig(context);
    }
}

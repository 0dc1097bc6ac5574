package com.tencent.turingfd.sdk.antibot_oversea;

import android.content.Context;

import org.json.JSONObject;

import app.prefs.BuildInfo;

/**
 * App helper that the build merged into this package.
 */
public final class w0_2 {

    private w0_2() {
    }

    /**
     * The cached menu configuration, the same as BuildInfo.readConfig: an empty object before a
     * menu has been downloaded.
     */
    public static JSONObject r(Context context) {
        return BuildInfo.readConfig(context);
    }
}

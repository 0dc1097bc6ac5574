package com.gardetra.android.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The one setting for the servers the app talks to. Each call site keeps the address that the
 * code names and asks for it through {@link #url(String, String)} with the role of that server:
 * without a stored setting the address is unchanged; a base address stored on the device
 * (SharedPreferences "SERVER_CONFIG", key = role) replaces its scheme, host and port.
 */
public final class ServerConfig {
    public static final String PREFS_NAME = "SERVER_CONFIG";
    /** SOAP and REST web services (mobileAppWS/...). */
    public static final String WS = "ws";
    /** Content management API (api/...). */
    public static final String CMS = "cms";
    /** Chatbot page and its health check. */
    public static final String CHAT = "chat";
    /** Courier pick-up booking. */
    public static final String PICKUP = "pickup";
    /** Web pages opened in the app. */
    public static final String WEB = "web";
    /** The captcha page that the captcha WebView loads. */
    public static final String CAPTCHA = "captcha";

    private static Context appContext;

    private ServerConfig() {
    }

    /** Called by the application object, so that call sites without a context can read the setting. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** The application context that init was given (the older home's update check has no other). */
    public static Context getContext() {
        return appContext;
    }

    /** Stores (or, with null, removes) the base address of a role, e.g. "http://127.0.0.1:8080/". */
    public static void setBase(Context context, String role, String base) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        if (base == null) {
            editor.remove(role);
        } else {
            editor.putString(role, base.endsWith("/") ? base : base + "/");
        }
        editor.commit();
    }

    /** The address to call for {@code codeUrl}, a full address or a base ending in "/". */
    public static String url(String role, String codeUrl) {
        String base = appContext == null ? null
                : appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(role, null);
        if (base == null) {
            return codeUrl;
        }
        int hostStart = codeUrl.indexOf("://");
        int pathStart = hostStart < 0 ? -1 : codeUrl.indexOf('/', hostStart + 3);
        return pathStart < 0 ? base : base + codeUrl.substring(pathStart + 1);
    }

    /** The latest-update service of the older home screen. */
    public static String getUpdateDateUrl(Context context) {
        return url(WS, "https://m.mailservice.example/mobileAppWS/services/GetLatestUpdate");
    }
}

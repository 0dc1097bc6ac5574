/*
 * Reads cached content from the CACHE_INFO preferences and starts network requests for landing
 * images, content pages, the icon menu and sign-in. Each fetch method and signIn adds one to the
 * shared retryCount and returns once it reaches 5. Otherwise it builds a URL from ServerConfig.url
 * plus a fixed path and hands it, with an ApiResponseHandler, to PostalLinks.executeAsync. When
 * offline, fetchAboutProgram, fetchContactUs, fetchDisclaimer, fetchPrivacyPolicy and signIn call
 * themselves again, and only the counter ends that recursion. fetchIconMenu falls back to the
 * cached menu instead, and fetchLandingImages simply returns. LzmaDecoder also creates an instance
 * with the no-argument constructor and keeps its decoder state in the same field.
 */
package app.lzma;

import app.network.JsonCallback;
import app.callbacks.TokenSavedListener;

import app.prefs.PrefsCache;

import app.dialog.AppHelper;

import app.listeners.BaseDrawerActivity;

import app.data.ApiResponseHandler;

import app.scan.JsonHttpClient;

import app.sync2.UpdateTimestampCallback;

import app.util.PostalLinks;

import app.viewmodel.ResponseCallback;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.gardetra.android.activity.NewsContentActivity;

import com.gardetra.android.config.ServerConfig;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ContentCache {
    /**
     * Counts calls to this instance's fetch and sign-in methods. Each call adds one before the
     * check, so starting from 0 the first four calls go ahead and the fifth returns at once. No
     * method here lowers it, so every request made through one instance shares the same limit.
     * LzmaDecoder instead keeps its 0 to 11 state here.
     */
    public int retryCount;

    public ContentCache(byte b) {
        this.retryCount = 0;
    }

    /**
     * A missing or unparsable "mainpage" falls back to an empty object; a missing icon_menu is then
     * passed to the callback as an empty array.
     */
    public static void loadIconMenuFromCache(Context context, JsonCallback jsonCallback) {
        try {
            SharedPreferences sp = context.getSharedPreferences("CACHE_INFO", 0);
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj = new JSONObject(sp.getString("mainpage", new JSONObject().toString()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONArray iconMenu = jsonObj.optJSONArray("icon_menu");
            // The outer catch also swallows anything the callback throws and only prints its stack
            // trace.
            jsonCallback.onArrayResponse(iconMenu != null ? iconMenu : new JSONArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadMenu(BaseDrawerActivity baseDrawerActivity, ResponseCallback responseCallback) {
        try {
            // The config from readConfig must hold a "menu" array. If it does not, getJSONArray
            // throws JSONException, which is printed, and the callback is never called.
            JSONArray menu = PrefsCache.readConfig(baseDrawerActivity).getJSONArray("menu");
            Log.d("Menu", menu.toString());
            responseCallback.onArrayResponse(menu);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void openContactUsFromCache(Context context) {
        Intent intent = new Intent(context, NewsContentActivity.class);
        try {
            SharedPreferences sp = context.getSharedPreferences("CACHE_INFO", 0);
            JSONObject jsonObj = new JSONObject();
            try {
                // Bad or missing JSON leaves an empty object, which makes the lookup below throw.
                jsonObj = new JSONObject(sp.getString("contactUs", new JSONObject().toString()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The contact entry is keyed by the language code from AppHelper.getLanguage. If that
            // key is missing, getString throws JSONException, which is caught below, so no
            // activity starts.
            intent.putExtra("address", jsonObj.getString(AppHelper.getLanguage(context)));
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which is needed for startActivity when
            // context is not an Activity.
            intent.addFlags(268435456);
            context.startActivity(intent);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    public void fetchLandingImages(Context context, UpdateTimestampCallback updateTimestampCallback) {
        this.retryCount++;
        // With the counter already at 4, this call makes it 5 and returns without sending a
        // request.
        if (this.retryCount >= 5) {
            return;
        }
        // With no network this method does nothing more: it neither retries nor calls the
        // callback.
        if (PostalLinks.isNetworkAvailable(context.getApplicationContext())) {
            JSONObject jsonObj = new JSONObject();
            JSONObject jsonObj2 = new JSONObject();
            try {
                // The user token goes into the first JSON object, and the second object stays
                // empty for this GET.
                jsonObj.put("X-USER-TOKEN", AppHelper.getToken(context));
                StringBuilder sb = new StringBuilder(ServerConfig.url(ServerConfig.CMS, "https://m.mail-service.example/"));
                sb.append("api/landing-images/");
                // The handler gets this instance, the callback and the code 6. Each request method
                // passes its own code: 5, 6, 7, 9, 10, 12, and 8 for sign-in.
                ApiResponseHandler asyncTaskHandler = new ApiResponseHandler(this, context, updateTimestampCallback, 6, false);
                PostalLinks.executeAsync(sb.toString(), "GET", jsonObj, jsonObj2, asyncTaskHandler);
            } catch (JSONException e) {
                e.printStackTrace();
                // Retrying from here goes through the same counter, so the number of attempts
                // stays bounded.
                fetchLandingImages(context, updateTimestampCallback);
            }
        }
    }

    public void fetchAboutProgram(Context context, UpdateTimestampCallback updateTimestampCallback) {
        this.retryCount++;
        if (this.retryCount >= 5) {
            return;
        }
        if (PostalLinks.isNetworkAvailable(context.getApplicationContext())) {
            JSONObject jsonObj = new JSONObject();
            JSONObject jsonObj2 = new JSONObject();
            try {
                jsonObj.put("X-USER-TOKEN", AppHelper.getToken(context));
                StringBuilder sb = new StringBuilder(ServerConfig.url(ServerConfig.CMS, "https://m.mail-service.example/"));
                sb.append("api/content/about-this-program/");
                ApiResponseHandler asyncTaskHandler = new ApiResponseHandler(this, context, updateTimestampCallback, 5, false);
                PostalLinks.executeAsync(sb.toString(), "GET", jsonObj, jsonObj2, asyncTaskHandler);
            } catch (JSONException e) {
                e.printStackTrace();
                fetchAboutProgram(context, updateTimestampCallback);
            }
        } else {
            // The retry happens immediately, with no delay, and is bounded only by the counter.
            // For example, starting from 0, the calls run with counts 1, 2, 3 and 4, and the call
            // that reaches 5 returns.
            fetchAboutProgram(context, updateTimestampCallback);
        }
    }

    public void fetchContactUs(Context context, UpdateTimestampCallback updateTimestampCallback) {
        this.retryCount++;
        if (this.retryCount >= 5) {
            return;
        }
        if (PostalLinks.isNetworkAvailable(context.getApplicationContext())) {
            JSONObject jsonObj = new JSONObject();
            JSONObject jsonObj2 = new JSONObject();
            try {
                jsonObj.put("X-USER-TOKEN", AppHelper.getToken(context));
                StringBuilder sb = new StringBuilder(ServerConfig.url(ServerConfig.CMS, "https://m.mail-service.example/"));
                sb.append("api/content/contact-us/");
                ApiResponseHandler asyncTaskHandler = new ApiResponseHandler(this, context, updateTimestampCallback, 7, false);
                PostalLinks.executeAsync(sb.toString(), "GET", jsonObj, jsonObj2, asyncTaskHandler);
            } catch (JSONException e) {
                e.printStackTrace();
                fetchContactUs(context, updateTimestampCallback);
            }
        } else {
            // Retries offline in the same bounded way as fetchAboutProgram.
            fetchContactUs(context, updateTimestampCallback);
        }
    }

    public void fetchDisclaimer(Context context, UpdateTimestampCallback updateTimestampCallback) {
        this.retryCount++;
        if (this.retryCount >= 5) {
            return;
        }
        if (PostalLinks.isNetworkAvailable(context.getApplicationContext())) {
            JSONObject jsonObj = new JSONObject();
            JSONObject jsonObj2 = new JSONObject();
            try {
                jsonObj.put("X-USER-TOKEN", AppHelper.getToken(context));
                StringBuilder sb = new StringBuilder(ServerConfig.url(ServerConfig.CMS, "https://m.mail-service.example/"));
                sb.append("api/content/disclaimer/");
                ApiResponseHandler asyncTaskHandler = new ApiResponseHandler(this, context, updateTimestampCallback, 9, false);
                PostalLinks.executeAsync(sb.toString(), "GET", jsonObj, jsonObj2, asyncTaskHandler);
            } catch (JSONException e) {
                e.printStackTrace();
                fetchDisclaimer(context, updateTimestampCallback);
            }
        } else {
            // Retries offline in the same bounded way as fetchAboutProgram.
            fetchDisclaimer(context, updateTimestampCallback);
        }
    }

    public void fetchPrivacyPolicy(Context context, UpdateTimestampCallback updateTimestampCallback) {
        this.retryCount++;
        if (this.retryCount >= 5) {
            return;
        }
        if (PostalLinks.isNetworkAvailable(context.getApplicationContext())) {
            JSONObject jsonObj = new JSONObject();
            JSONObject jsonObj2 = new JSONObject();
            try {
                jsonObj.put("X-USER-TOKEN", AppHelper.getToken(context));
                StringBuilder sb = new StringBuilder(ServerConfig.url(ServerConfig.CMS, "https://m.mail-service.example/"));
                sb.append("api/content/privacy-policy/");
                ApiResponseHandler asyncTaskHandler = new ApiResponseHandler(this, context, updateTimestampCallback, 12, false);
                PostalLinks.executeAsync(sb.toString(), "GET", jsonObj, jsonObj2, asyncTaskHandler);
            } catch (JSONException e) {
                e.printStackTrace();
                fetchPrivacyPolicy(context, updateTimestampCallback);
            }
        } else {
            // Retries offline in the same bounded way as fetchAboutProgram.
            fetchPrivacyPolicy(context, updateTimestampCallback);
        }
    }

    public void fetchIconMenu(Context context, JsonCallback jsonCallback) {
        this.retryCount++;
        if (this.retryCount >= 5) {
            return;
        }
        if (PostalLinks.isNetworkAvailable(context.getApplicationContext())) {
            JSONObject jsonObj = new JSONObject();
            JSONObject jsonObj2 = new JSONObject();
            try {
                jsonObj.put("X-USER-TOKEN", AppHelper.getToken(context));
                Log.i("getService url", ServerConfig.url(ServerConfig.CMS, "https://m.mail-service.example/") + "api/icon-menu");
                StringBuilder sb = new StringBuilder(ServerConfig.url(ServerConfig.CMS, "https://m.mail-service.example/"));
                sb.append("api/icon-menu");
                // The JsonCallback goes to the handler here, where the content fetches pass an
                // UpdateTimestampCallback instead.
                ApiResponseHandler asyncTaskHandler = new ApiResponseHandler(this, context, jsonCallback, 10, false);
                PostalLinks.executeAsync(sb.toString(), "GET", jsonObj, jsonObj2, asyncTaskHandler);
            } catch (JSONException e) {
                e.printStackTrace();
                loadIconMenuFromCache(context, jsonCallback);
            }
        } else {
            // Offline, or after a JSON failure, the cached icon_menu is served instead, so the
            // callback still receives an array (possibly empty).
            loadIconMenuFromCache(context, jsonCallback);
        }
    }

    public void signIn(Context context, TokenSavedListener listener) {
        try {
            this.retryCount++;
            if (this.retryCount >= 5) {
                return;
            }
            if (PostalLinks.isNetworkAvailable(context)) {
                JSONObject jsonObj = new JSONObject();
                JSONObject jsonObj2 = new JSONObject();
                String model = Build.MODEL;
                String manufacture = Build.MANUFACTURER;
                String appVersion = AppHelper.getVersionName(context);
                String language = AppHelper.getLanguage(context);
                jsonObj2.put("manufacturer", manufacture);
                // device_id is sent only when LOGIN_INFO holds a value other than the default "0".
                if (!context.getSharedPreferences("LOGIN_INFO", 0).getString("device_id", "0").equals("0")) {
                    jsonObj2.put("device_id", context.getSharedPreferences("LOGIN_INFO", 0).getString("device_id", "0"));
                }
                jsonObj2.put("model", model);
                jsonObj2.put("platform", "android");
                jsonObj2.put("version", appVersion);
                jsonObj2.put("language", language);
                // firebasetoken is always sent; when it is absent the body carries the string "0".
                jsonObj2.put("token", context.getSharedPreferences("LOGIN_INFO", 0).getString("firebasetoken", "0"));
                Log.i("Params", "signIn: " + jsonObj2.toString());
                StringBuilder sb = new StringBuilder(ServerConfig.url(ServerConfig.CMS, "https://m.mail-service.example/"));
                sb.append("api/sign-in");
                ApiResponseHandler asyncTaskHandler = new ApiResponseHandler(this, context, listener, 8, false);
                // Sign-in sends the device fields as the body of a POST and passes null where the
                // fetch methods pass the token object.
                PostalLinks.executeAsync(sb.toString(), "POST", null, jsonObj2, asyncTaskHandler);
                // Returning here keeps a request that was sent from falling through to the offline
                // retry below.
                return;
            }
            signIn(context, listener);
        } catch (Throwable t) {
            // Any Throwable, JSONException included, leaves unchanged. The throw keyword only
            // satisfies Java's flow rules, because sneakyThrow always throws itself.
            throw sneakyThrow(t);
        }
    }

    public ContentCache(int i) {
        switch (i) {
            case 9:
                this.retryCount = 0;
                JsonHttpClient jsonHttpClient = new JsonHttpClient();
                return;
            default:
                this.retryCount = 0;
                JsonHttpClient jsonHttpClient2 = new JsonHttpClient();
                return;
        }
    }

    /**
     * retryCount keeps Java's default of 0. LzmaDecoder builds its state holder with this
     * constructor.
     */
    public ContentCache() {
    }

    // Rethrows any exception, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no ClassCastException can occur here and the
        // original object is the one thrown.
        throw (T) thrown;
    }
}

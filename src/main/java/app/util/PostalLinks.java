package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import app.network.JsonCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's JSON requests: each runs in the background and hands its reply to a JsonCallback on
 * the main thread.
 */
public final class PostalLinks {
    private static final ExecutorService REQUESTS = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PostalLinks() {
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * A user counts as logged in once a phone number is bound, i.e. the bound token that the
     * binding stored in CACHE_INFO (AppHelper.saveBoundAccount) is present and not blank.
     */
    public static boolean isLoggedIn(Context context) {
        String token = context.getSharedPreferences("CACHE_INFO", Context.MODE_PRIVATE).getString("KEY_BOUND_TOKEN", null);
        return token != null && !token.trim().isEmpty();
    }

    /**
     * Sends {@code body} (none when null or for GET) with the {@code headers} to {@code url}. A
     * reply in JSON reaches the callback whatever its HTTP status (the services put their own
     * code in it); a failed request or a reply that is not JSON gives onResponse(null).
     */
    public static void executeAsync(String url, String method, JSONObject headers, JSONObject body, JsonCallback callback) {
        REQUESTS.execute(() -> {
            Object reply = null;
            try {
                String text = send(url, method, headers, body);
                reply = text.trim().startsWith("[") ? new JSONArray(text) : new JSONObject(text);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            Object result = reply;
            MAIN.post(() -> {
                if (result instanceof JSONArray) {
                    callback.onArrayResponse((JSONArray) result);
                } else {
                    callback.onResponse((JSONObject) result);
                }
            });
        });
    }

    private static String send(String url, String method, JSONObject headers, JSONObject body) throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            connection.setRequestMethod(method);
            connection.setRequestProperty("Accept", "application/json");
            if (headers != null) {
                for (Iterator<String> keys = headers.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    connection.setRequestProperty(key, headers.getString(key));
                }
            }
            if (body != null && !"GET".equals(method)) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream stream = in) {
                ByteArrayOutputStream text = new ByteArrayOutputStream();
                stream.transferTo(text);
                return text.toString(StandardCharsets.UTF_8.name());
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Opens a home grid entry. {@code type} is the entry type: "page-id" looks the entry's page
     * id for the app language ({@code pageIds}, e.g. {"en":"3","hk":"3","cn":"3"}) up in the page
     * map: a "class" page starts that activity, a "web" page opens its address in WebviewActivity.
     * "url" opens the entry's "url" (an object per language or one string) in WebviewActivity.
     * Other types, an unknown page or a missing address do nothing. {@code names} and {@code id}
     * only label the log line.
     */
    public static void handleAction(android.app.Activity activity, JSONObject names, String type, JSONObject pageIds,
            int id, JSONObject entry, app.postal.PostageServiceCache cache) {
        String language = com.tencent.turingfd.sdk.antibot_oversea.u2_2.s(activity);
        if (language == null) {
            language = "en";
        }
        String label = names == null ? null : names.optString(language, null);
        android.content.Intent intent = null;
        String webAddress = null;
        if ("page-id".equals(type)) {
            String pageId = pageIds == null ? null : pageIds.optString(language, null);
            app.postal.PostageServiceCache.Page page = cache == null ? null : cache.getPage(pageId);
            if (page == null || page.target == null) {
                android.util.Log.w("PostalLinks", "No page " + pageId + " for entry " + id + " (" + label + ")");
                return;
            }
            if ("class".equals(page.type)) {
                try {
                    intent = new android.content.Intent(activity, Class.forName(page.target));
                } catch (ClassNotFoundException e) {
                    android.util.Log.w("PostalLinks", "Unknown page class " + page.target, e);
                    return;
                }
            } else if ("web".equals(page.type)) {
                webAddress = page.target;
            }
        } else if ("url".equals(type) && entry != null) {
            Object url = entry.opt("url");
            String address = url instanceof JSONObject ? ((JSONObject) url).optString(language, null)
                    : url instanceof String ? (String) url : null;
            if (address != null && !address.trim().isEmpty()) {
                webAddress = address;
            }
        }
        if (webAddress != null) {
            intent = new android.content.Intent().setClassName(activity, "com.gardetra.android.activity.WebviewActivity");
            intent.putExtra("EXTRA_KEY_ADDRESS", webAddress);
        }
        if (intent == null) {
            android.util.Log.w("PostalLinks", "Entry " + id + " (" + label + ") of type " + type + " opens nothing");
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Opens a drawer menu entry (built by BaseDrawerActivity.parseMenuItems: category = type,
     * names = title, extras = page ids, sequence = id, descriptions = its "url") the way
     * handleAction opens a home grid entry. The built-in "icon-url" links open their address like
     * "url" entries.
     */
    public static void handleActionItem(android.app.Activity activity, app.model.CategoryGroup item,
            app.postal.PostageServiceCache cache) {
        JSONObject entry = new JSONObject();
        try {
            if (item.descriptions != null) {
                entry.put("url", item.descriptions);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String type = "icon-url".equals(item.category) ? "url" : item.category;
        handleAction(activity, item.names, type, item.extras, item.sequence, entry, cache);
    }

    /**
     * The web address for a page that knows the user: with a bound account its token is added as
     * the hkpToken parameter (the parameter the account services take); otherwise the address is
     * returned as it is.
     */
    public static String buildLoginUrl(Context context, String url) {
        if (url == null || !isLoggedIn(context)) {
            return url;
        }
        String token = context.getSharedPreferences("CACHE_INFO", Context.MODE_PRIVATE).getString("KEY_BOUND_TOKEN", null);
        return android.net.Uri.parse(url).buildUpon().appendQueryParameter("hkpToken", token).build().toString();
    }

    /** An intent that opens the web address in WebviewActivity, as the entries of type "url" do. */
    public static android.content.Intent buildOpenIntent(android.content.Context context, String url) {
        android.content.Intent intent = new android.content.Intent().setClassName(context, "com.gardetra.android.activity.WebviewActivity");
        intent.putExtra("EXTRA_KEY_ADDRESS", url);
        return intent;
    }

    /** The same, and with alwaysExternal the page's own links open outside the app (EXTRA_KEY_ALWAYS_OPEN_LINK_EXTERNAL). */
    public static android.content.Intent buildOpenIntent(android.content.Context context, String url, boolean alwaysExternal) {
        android.content.Intent intent = buildOpenIntent(context, url);
        if (alwaysExternal) {
            intent.putExtra("EXTRA_KEY_ALWAYS_OPEN_LINK_EXTERNAL", true);
        }
        return intent;
    }

    /**
     * The bytes as hexadecimal text, two lower-case digits per byte (the signing-certificate check
     * sends the SHA-256 of the certificate this way).
     */
    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16));
            sb.append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}

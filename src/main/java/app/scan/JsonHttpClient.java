/*
 * Sends an asynchronous HTTP request whose response goes to a BannerCallback. sendRequest builds a
 * client with 100-second connect and read timeouts. It copies the "Authorization" value of
 * jsonheaders into the X-USER-TOKEN header and enqueues a GET, so it returns before any response
 * arrives.
 */
package app.scan;

import java.util.concurrent.TimeUnit;

import app.banner.BannerCallback;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonHttpClient
{

    public JsonHttpClient()
    {
        new OkHttpClient();
    }

    public static void sendRequest(String url, JSONObject jsonparams, JSONObject jsonheaders, BannerCallback callback) throws JSONException {
        OkHttpClient client = new OkHttpClient.Builder().
        connectTimeout(100, TimeUnit.SECONDS).readTimeout(100, TimeUnit.SECONDS).build();
        Request.Builder requestBuilder = new Request.Builder().url(url);
        // getString throws JSONException when jsonheaders has no "Authorization" key, and in that
        // case the request is never sent.
        requestBuilder.addHeader("X-USER-TOKEN", jsonheaders.getString("Authorization"));
        // The request method is fixed to GET, so the POST branch is never taken
        if ("GET" == "POST")
            client.newCall(requestBuilder.post(RequestBody.create(JSON_MEDIA_TYPE, jsonparams.toString())).build()).enqueue(callback);
        else
            client.newCall(requestBuilder.get().build()).enqueue(callback);
    }
    /**
     * Content type for the JSON body in the POST branch.
     */
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

}

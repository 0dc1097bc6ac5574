package app.network;

import app.listeners.JsonResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives the reply of a JSON request (PostalLinks.executeAsync) on the main thread: an object
 * reply, null when the request failed, or an array reply. Handlers that pass a result on to
 * another one call its onResult.
 */
public abstract class JsonCallback implements JsonResultCallback {

    public void onResponse(JSONObject response) {
    }

    public void onArrayResponse(JSONArray response) {
    }

    @Override
    public void onResult(JSONObject result) {
    }
}

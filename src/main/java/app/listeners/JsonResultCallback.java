/*
 * Callback that receives one JSONObject result.
 */
package app.listeners;

import org.json.JSONObject;

public interface JsonResultCallback {
    void onResult(JSONObject jsonObject);
}

/*
 * Wraps a JSON payload with a timestamp; the one-argument constructor leaves the timestamp at 0.
 */
package app.model;

import org.json.JSONObject;

public final class JsonEnvelope {
    public JSONObject payload;
    public long timestamp;

    public JsonEnvelope(JSONObject payload) {
        this.payload = payload;
    }

    public JsonEnvelope() {
    }
}

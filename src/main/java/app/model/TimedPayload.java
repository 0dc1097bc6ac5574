/*
 * Holds a JSON payload with a timestamp and an id; the two-argument constructor leaves the id at
 * 0.
 */
package app.model;

import org.json.JSONObject;

public final class TimedPayload {
    public long id;
    public JSONObject payload;
    public long timestamp;

    public TimedPayload(long timestamp, JSONObject payload) {
        this.timestamp = timestamp;
        this.payload = payload;
    }

    public TimedPayload() {
    }
}

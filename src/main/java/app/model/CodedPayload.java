/*
 * Carries a code, a JSON payload and a long timestamp together.
 */
package app.model;

import org.json.JSONObject;

public final class CodedPayload {
    public String code;
    public JSONObject payload;
    public long timestamp;
}

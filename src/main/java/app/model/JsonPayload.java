/*
 * Holds a single JSON object in one public mutable field.
 */
package app.model;

import org.json.JSONObject;

public final class JsonPayload {
    public JSONObject json;
}

/*
 * Pairs a JSON object with a plain text string as public fields.
 */
package app.model;

import org.json.JSONObject;

public final class JsonTextPair {
    public JSONObject json;
    public String text;
}

/*
 * Groups two JSON objects, holding names and descriptions, as public fields.
 */
package app.model;

import org.json.JSONObject;

public final class JsonPair {
    public JSONObject descriptions;
    public JSONObject names;
}

/*
 * Holds a code with JSON objects for names and descriptions.
 */
package app.model;

import org.json.JSONObject;

public final class LocalizedDetail {
    public String code;
    public JSONObject descriptions;
    public JSONObject names;
}

/*
 * Pairs a code with a JSON object of names.
 */
package app.model;

import org.json.JSONObject;

public final class LocalizedName {
    public String code;
    public JSONObject names;
}

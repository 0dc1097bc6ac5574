/*
 * Groups two JSON objects, one of names and one of addresses.
 */
package app.model;

import org.json.JSONObject;

public final class DualLanguageJson {
    public JSONObject addresses;
    public JSONObject names;
}

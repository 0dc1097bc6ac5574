/*
 * Holds a code with JSON objects for names, descriptions and notes.
 */
package app.model;

import org.json.JSONObject;

public final class ServiceDetails {
    public String code;
    public JSONObject descriptions;
    public JSONObject names;
    public JSONObject notes;
}

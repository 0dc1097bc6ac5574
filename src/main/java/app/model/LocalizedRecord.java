package app.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Serializable record of a code, a count and localized JSON fields.
 */
public final class LocalizedRecord implements Serializable {
    public String code;
    public int count;
    public JSONObject descriptions;
    public JSONObject extras;
    public JSONObject names;
    public JSONObject notes;
}

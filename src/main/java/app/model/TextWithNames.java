/*
 * Pairs a text string with a JSON object of names.
 */
package app.model;

import org.json.JSONObject;

public final class TextWithNames {
    public JSONObject names;
    public String text;
}

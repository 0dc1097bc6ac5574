/*
 * Pairs an integer count with a JSON object of names.
 */
package app.model;

import org.json.JSONObject;

public final class CountedJson {
    public int count;
    public JSONObject names;
}

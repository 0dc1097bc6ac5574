/*
 * Pairs a JSON object of names with a float weight.
 */
package app.model;

import org.json.JSONObject;

public final class ScoredJson {
    public JSONObject names;
    public float weight;
}

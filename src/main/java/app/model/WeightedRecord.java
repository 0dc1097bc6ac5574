/*
 * Holds names JSON with a primitive rate and a boxed weight that may be null.
 */
package app.model;

import java.io.Serializable;

import org.json.JSONObject;

public final class WeightedRecord implements Serializable {
    public JSONObject names;
    public float rate;
    public Float weight;
}

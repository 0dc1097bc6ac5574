package app.model;

import org.json.JSONObject;

/**
 * The weight limit of one postage zone, as listed in a postage service's weightLimitList.
 */
public final class WeightLimit {
    public String upperLimit;
    public JSONObject names;
}

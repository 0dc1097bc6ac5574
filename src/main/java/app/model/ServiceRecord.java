/*
 * Holds one service's display text, hours, coordinates, distance and many raw lists. setNames and
 * setDescriptions each build a JSON object keyed "en", "hk" and "cn" from three strings and
 * replace the field with it.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class ServiceRecord implements Serializable {
    public String code;
    public int count;
    public JSONObject descriptions;
    public int endHour;
    public double distance;
    public ArrayList faqs;
    public ArrayList holidays;
    public ArrayList links;
    public float latitude;
    public float longitude;
    public JSONObject names;
    public ArrayList officeItems;
    public String phone;
    public int sortOrder;
    public ArrayList photos;
    public ArrayList reviews;
    public ArrayList notices;

    public ArrayList routeItems;

    public ArrayList serviceItems;
    public int startHour;
    public String subtitle;
    public ArrayList tags;

    public String title;

    public final void setDescriptions(String en, String hk, String cn) {
        // A fresh object is built on each call, so earlier keys are dropped; a null argument makes
        // put remove that key, leaving fewer than three keys.
        JSONObject localized = new JSONObject();
        try {
            localized.put("en", en);
            localized.put("hk", hk);
            localized.put("cn", cn);
        } catch (JSONException e) {
        }
        this.descriptions = localized;
    }

    public final void setNames(String en, String hk, String cn) {
        // Same construction as setDescriptions: a new object per call, with null arguments leaving
        // their keys out.
        JSONObject localized = new JSONObject();
        try {
            localized.put("en", en);
            localized.put("hk", hk);
            localized.put("cn", cn);
        } catch (JSONException e) {
        }
        this.names = localized;
    }
}

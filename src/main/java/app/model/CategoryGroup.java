/*
 * Holds a category group's label, category, counters, several JSON objects and a raw item list,
 * all as public mutable fields.
 */
package app.model;

import java.util.ArrayList;

import org.json.JSONObject;

public final class CategoryGroup {
    public String category;
    public int count;
    public JSONObject descriptions;
    public JSONObject extras;
    public ArrayList items;
    public String label;
    public JSONObject names;
    public int sequence;
    public int status;
}

package app.model;

import org.json.JSONException;
import org.json.JSONObject;

public final class MultilingualEntry {
    public String code;
    public JSONObject names;
    public String name;
    public String shortName;
    public int sortOrder;
    public long rowId;

    public MultilingualEntry(String code, String name, String shortName, String nameEn, String nameHk, String nameCn) {
        this.code = code;
        this.name = name;
        this.shortName = shortName;
        // A JSONException is swallowed, so names is always set but may be partial; a null name
        // leaves its key out.
        JSONObject localNames = new JSONObject();
        try {
            localNames.put("en", nameEn);
            localNames.put("hk", nameHk);
            localNames.put("cn", nameCn);
        } catch (JSONException e1) {
        }
        this.names = localNames;
    }

    public MultilingualEntry() {
    }
}

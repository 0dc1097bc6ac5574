/*
 * Holds a code, ptaCode and ptaSubCode, a favourite flag, a row id and a JSON object of names
 * keyed "en", "hk" and "cn".
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

public final class MultilingualEntry {
    public String code;
    public JSONObject names;
    public String ptaCode;
    public String ptaSubCode;
    public int favourite;
    public long rowId;

    public MultilingualEntry(String code, String ptaCode, String ptaSubCode, String nameEn, String nameHk, String nameCn) {
        this.code = code;
        this.ptaCode = ptaCode;
        this.ptaSubCode = ptaSubCode;
        JSONObject localNames = new JSONObject();
        // JSONObject.put with a null value removes the key, so a null name leaves that key out;
        // the object is kept even if a put fails.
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

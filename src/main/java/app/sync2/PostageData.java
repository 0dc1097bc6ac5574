/*
 * Converts one postage-rate record from a SOAP response into a WeightedRecord: the charge becomes
 * the rate, the surcharge the weight, and the three names are keyed by language. getItem parses
 * its numeric fields first, so a malformed number fails the call before the result is built.
 */
package app.sync2;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

import app.model.WeightedRecord;

public final class PostageData extends SoapRecord {
    public static final Hashtable fieldTypes = new Hashtable();
    static {
        fieldTypes.put("charge"       , String.class);
        fieldTypes.put("name_en"      , String.class);
        fieldTypes.put("name_tc"         , String.class);
        fieldTypes.put("name_sc"         , String.class);
        fieldTypes.put("zone_code"              , String.class);
        fieldTypes.put("is_multiple_limit"      , String.class);
        fieldTypes.put("itemLeastWgt"     , String.class);
        fieldTypes.put("itemWgtLimit"     , String.class);
        fieldTypes.put("leastQty"     , int.class);
        fieldTypes.put("surCharge"     , String.class);
    }

    public PostageData(SoapObject soapObject) {
        super(soapObject);
    }

    @Override
    public final Class getPropertyType(String key) {
        return (Class) fieldTypes.get(key);
    }

    public WeightedRecord getItem() {
        // charge must be numeric text. A null value makes Float.parseFloat throw
        // NullPointerException, and non-numeric text throws NumberFormatException.
        float chrg = Float.parseFloat((String) getValues("charge").get(0));
        String nameEN = (String) getValues("name_en").get(0);
        String nameHK = (String) getValues("name_tc").get(0);
        String nameCN = (String) getValues("name_sc").get(0);
        String zone_code_s = (String) getValues("zone_code").get(0);
        // Boolean.parseBoolean is true only for "true" in any letter case, and any other text or
        // null gives false.
        Boolean is_multiple_limit_b = Boolean.parseBoolean((String) getValues("is_multiple_limit").get(0));
        Float itemLeastWgt_f  = Float.parseFloat((String) getValues("itemLeastWgt").get(0));
        Float itemWgtLimit_f  = Float.parseFloat((String) getValues("itemWgtLimit").get(0));
        // leastQty is declared int.class, so its value is cast to Integer and unboxed, and a null
        // value throws on unboxing.
        int leastQty_i  = (Integer) getValues("leastQty").get(0);

        WeightedRecord npos = new WeightedRecord();

        JSONObject json_name = new JSONObject();
        try {
            json_name.put("en", nameEN);
            json_name.put("hk", nameHK);
            json_name.put("cn", nameCN);
        } catch (JSONException e) {}
        npos.names = json_name;
        npos.rate = chrg;
        String surCharge_s = (String) getValues("surCharge").get(0);
        // A missing surCharge leaves weight at the value WeightedRecord starts with, while "2.5"
        // sets it to 2.5f.
        if (surCharge_s != null ) {
            npos.weight = Float.parseFloat(surCharge_s);
        }

        return npos;
    }
}

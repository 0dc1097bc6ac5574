/*
 * Turns one insurance limit record from a SOAP response into a ScoredJson. The parsed limit
 * becomes the weight, and the three zone names are grouped by language.
 */
package app.sync2;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

import app.model.ScoredJson;

public final class InsuranceLimitData extends SoapRecord {
    // field names and their types
    public static final Hashtable fieldTypes = new Hashtable(); static {
        fieldTypes.put( "limit",      String.class);
        fieldTypes.put( "zoneNameE",  String.class);
        fieldTypes.put( "zoneNameC",  String.class);
        fieldTypes.put( "zoneNameS",  String.class);
    }

    public InsuranceLimitData(SoapObject soapObject) {
        super(soapObject);
    }

    @Override
    public final Class getPropertyType(String key) {
        return (Class) fieldTypes.get(key);
    }

    //================================================================================
    // getter methods
    //================================================================================

    public ScoredJson getItem() {
        // limit arrives as text; "1500.5" gives 1500.5f. A null value or non-numeric text makes
        // Float.parseFloat throw before any object is built.
        float limit = Float.parseFloat((String) getValues("limit").get(0));
        String nameEN = (String) getValues("zoneNameE").get(0);
        String nameHK = (String) getValues("zoneNameC").get(0);
        String nameCN = (String) getValues("zoneNameS").get(0);

        ScoredJson nise = new ScoredJson();
        JSONObject json_name = new JSONObject();
        nise.weight = limit;
        try {
            // The E, C and S suffixes become the keys en, hk and cn, the same keys the other
            // records in this package use.
            json_name.put("en", nameEN);
            json_name.put("hk", nameHK);
            json_name.put("cn", nameCN);
        } catch (JSONException e) {
            // The stack trace is printed, and the names object is still assigned with whatever
            // keys were put.
            e.printStackTrace();
        }
        nise.names = json_name;
        return nise;
    }
}

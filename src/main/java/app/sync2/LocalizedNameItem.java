/*
 * Wraps a SOAP record holding three String names, and getItem packs them into a JsonPayload whose
 * json maps "en" to nameE, "hk" to nameC and "cn" to nameS.
 */
package app.sync2;

import java.util.Hashtable;

import app.model.JsonPayload;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public final class LocalizedNameItem extends SoapRecord {
    public static final Hashtable typeMap = new Hashtable();
    
    public LocalizedNameItem(SoapObject soapObject) {
        super(soapObject);
    }

    @Override
    public final Class getPropertyType(String key) {
        return (Class) typeMap.get(key);
    }
    
    static {
        typeMap.put("nameE", String.class);
        typeMap.put("nameC", String.class);
        typeMap.put("nameS", String.class);
    }
    
    public final JsonPayload getItem() {
    	String nameE=(String)getValues("nameE").get(0);
    	String nameC=(String)getValues("nameC").get(0);
    	String nameS=(String)getValues("nameS").get(0);
    	JsonPayload item=new JsonPayload();
    	JSONObject payload=new JSONObject();
    	// put fails only on a null key or a non-finite number, neither of which occurs here, so
    	// the stack-trace branch is not expected to run; a null name just leaves its key out.
    	try {
			payload.put("en", nameE);
			payload.put("hk", nameC);
			payload.put("cn", nameS);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	item.json=payload;
        return item;
    }

}

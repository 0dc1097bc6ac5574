/*
 * Typed wrapper over a SOAP object describing one service group; getPropertyType answers from the
 * static typeMap and gives null for an unknown key. getItem packs the three group names into a
 * JsonEnvelope under "en", "hk" and "cn", and fills timestamp from serviceGrpId.
 */
package app.sync2;

import java.util.Hashtable;

import app.model.JsonEnvelope;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public final class LocServiceGroup extends SoapRecord{
    public static final Hashtable typeMap = new Hashtable();
    
    public LocServiceGroup(SoapObject soapObject) {
        super(soapObject);
    }

    @Override
    public final Class getPropertyType(String key) {
        return (Class) typeMap.get(key);
    }
    
    static {
        typeMap.put("serviceGrpId", Integer.TYPE);
        typeMap.put("serviceGrpNameC", String.class);
        typeMap.put("serviceGrpNameE", String.class);
        typeMap.put("serviceGrpNameS", String.class);
    }
    
    public final JsonEnvelope getItem(){
    	JsonEnvelope locGroup=new JsonEnvelope();
    	String nameE=(String)getValues("serviceGrpNameE").get(0);
    	String nameC=(String)getValues("serviceGrpNameC").get(0);
    	String nameS=(String)getValues("serviceGrpNameS").get(0);
    	JSONObject payload=new JSONObject();
    	// Android's JSONObject.put removes a key whose value is null, so a missing name leaves
    	// that key out of the payload.
    	try {
			payload.put("en", nameE);
			payload.put("hk", nameC);
			payload.put("cn", nameS);
		} catch (JSONException e) {
		}
    	locGroup.payload=payload;
    	locGroup.timestamp=(Integer)getValues("serviceGrpId").get(0);
    	return locGroup;
    }
}

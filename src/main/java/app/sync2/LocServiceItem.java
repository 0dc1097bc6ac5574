/*
 * Typed wrapper over a SOAP object describing one service, with property types taken from the
 * static typeMap. getItem builds a CodedPayload whose payload maps "en", "hk" and "cn" to the E, C
 * and S names, whose code is serviceId and whose timestamp is serviceGrpId.
 */
package app.sync2;

import java.util.Hashtable;

import app.model.CodedPayload;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public final class LocServiceItem extends SoapRecord {
    public static final Hashtable typeMap = new Hashtable();
    
    public LocServiceItem(SoapObject soapObject) {
        super(soapObject);
    }

    @Override
    public final Class getPropertyType(String key) {
        return (Class) typeMap.get(key);
    }
    
    static {
        typeMap.put("serviceId", String.class);
        typeMap.put("serviceGrpId", Integer.TYPE);
        typeMap.put("serviceNameC", String.class);
        typeMap.put("serviceNameE", String.class);
        typeMap.put("serviceNameS", String.class);
    }
    
    public final CodedPayload getItem(){
    	CodedPayload locPayload=new CodedPayload();
    	// Each read takes only the first value stored under its key; any further values are
    	// ignored.
    	String nameE=(String)getValues("serviceNameE").get(0);
    	String nameC=(String)getValues("serviceNameC").get(0);
    	String nameS=(String)getValues("serviceNameS").get(0);
    	JSONObject payload=new JSONObject();
    	try {
			payload.put("en", nameE);
			payload.put("hk", nameC);
			payload.put("cn", nameS);
		} catch (JSONException e) {
		}
    	locPayload.payload=payload;
    	locPayload.code=(String)getValues("serviceId").get(0);
    	// serviceGrpId is declared as Integer.TYPE but is read back here as a boxed Integer.
    	locPayload.timestamp=(Integer)getValues("serviceGrpId").get(0);
    	return locPayload;
    }
}

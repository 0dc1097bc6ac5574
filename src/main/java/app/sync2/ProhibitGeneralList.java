/*
 * Wraps a SOAP response whose repeated "prohibitGeneralList" property is typed as
 * LocalizedNameItem in the static typeMap. getArray returns those records as a typed array, and
 * getArrayList maps each one through getItem into a JsonPayload.
 */
package app.sync2;

import java.util.ArrayList;
import java.util.Hashtable;

import app.model.JsonPayload;
import org.ksoap2.serialization.SoapObject;

public final class ProhibitGeneralList extends SoapRecord {
    public static final Hashtable typeMap = new Hashtable();
    
    public ProhibitGeneralList(SoapObject soapObject) {
        super(soapObject);
    }

    @Override
    public final Class getPropertyType(String key) {
        return (Class) typeMap.get(key);
    }
    
    public static final String listKey = "prohibitGeneralList";
    
    static {
        typeMap.put(listKey, LocalizedNameItem.class);
    }
    
    public final LocalizedNameItem[] getArray() {
        if (getValues(listKey) != EMPTY)
            return (LocalizedNameItem[]) getValues(listKey).toArray(new LocalizedNameItem[getValues(listKey).size()]);
        return new LocalizedNameItem[0];
    }
    
    /**
     * For three stored items the result is a three-element list built in array order; with the
     * EMPTY marker it is an empty list rather than null.
     */
    public final ArrayList<JsonPayload> getArrayList(){
    	ArrayList<JsonPayload> jsonArr=new ArrayList<JsonPayload>();
    	if(getValues(listKey)!= EMPTY){
    		LocalizedNameItem itemArr[]=this.getArray();
    		for(LocalizedNameItem item:itemArr){
    			jsonArr.add(item.getItem());
    		}
    	}
    	return jsonArr;
    }
}

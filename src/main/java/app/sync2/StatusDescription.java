/*
 * Typed view of a status record with six String properties, read as a name and a description for
 * each of Eng, Trd and Sim.
 */
package app.sync2;

import java.util.Hashtable;

import org.ksoap2.serialization.SoapObject;

public final class StatusDescription extends SoapRecord {
    public static final Hashtable typeMap = new Hashtable();
    
    public StatusDescription(SoapObject soapObject) {
        super(soapObject);
    }

    @Override
    public final Class getPropertyType(String key) {
        return (Class) typeMap.get(key);
    }
    
    static {
        typeMap.put("d", String.class);
        typeMap.put("e", String.class);
        typeMap.put("f", String.class);
        typeMap.put("g", String.class);
        typeMap.put("h", String.class);
        typeMap.put("i", String.class);
    }
	/**
	 * Keys pair up as name and description: Eng reads "d" and "g", Trd reads "e" and "h", and Sim
	 * reads "f" and "i". Each getter returns only the first value under its key.
	 */
	public final String getEngDesc() {
		return (String) getValues("g").get(0);
	}
	public final String getEngName() {
		return (String) getValues("d").get(0);
	}
	public final String getSimDesc() {
		return (String) getValues("i").get(0);
	}
	public final String getSimName() {
		return (String) getValues("f").get(0);
	}
	public final String getTrdDesc() {
		return (String) getValues("h").get(0);
	}
	public final String getTrdName() {
		return (String) getValues("e").get(0);
	}

}

/*
 * Serializable SOAP record with two typed properties. getServices returns the first String under
 * "c", and getLatestUpdate returns the first Date under "d", matching what getPropertyType reports
 * from typeMap.
 */
package app.sync2;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.SoapObject;

public final class ServicesInfo extends SoapRecord implements Serializable {
    public static final Hashtable typeMap = new Hashtable();
    
    public ServicesInfo(SoapObject soapObject) {
        super(soapObject);
    }

    @Override
    public final Class getPropertyType(String key) {
        return (Class) typeMap.get(key);
    }
    
    static {
        typeMap.put("c", String.class);
        typeMap.put("d", Date.class);
    }

	/**
	 * The value under "d" must already be a Date, or the cast throws ClassCastException.
	 */
	public final Date getLatestUpdate() {
		return (Date) getValues("d").get(0);
	}

	public final String getServices() {
		return (String) getValues("c").get(0);
	}

}

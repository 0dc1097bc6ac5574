/*
 * Typed view of one region record in which each getter returns the first value under one key, cast
 * to its type in typeMap. "c" is the region code and "d", "e" and "f" are the Eng, Trd and Sim
 * names. "g" holds a nested DistrictList.
 */
package app.sync2;

import java.util.Hashtable;

import org.ksoap2.serialization.SoapObject;

public final class RegionInfo extends SoapRecord {
    public static final Hashtable typeMap = new Hashtable();
    
    public RegionInfo(SoapObject soapObject) {
        super(soapObject);
    }

    @Override
    public final Class getPropertyType(String key) {
        return (Class) typeMap.get(key);
    }
    
    static {
        typeMap.put("c", Integer.TYPE);
        typeMap.put("d", String.class);
        typeMap.put("e", String.class);
        typeMap.put("f", String.class);
        typeMap.put("g", DistrictList.class);
    }
    
	public final DistrictList getDistrictArray() {
		return (DistrictList) getValues("g").get(0);
	}

	public final String getEngName() {
		return (String) getValues("d").get(0);
	}

	/**
	 * The key is declared as Integer.TYPE, yet the stored value is read back as a boxed Integer.
	 */
	public final Integer getRegionCode() {
		return (Integer) getValues("c").get(0);
	}

	public final String getSimName() {
		return (String) getValues("f").get(0);
	}

	public final String getTrdName() {
		return (String) getValues("e").get(0);
	}
}

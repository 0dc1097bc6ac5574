/*
 * Typed view of one tracking event record with ten properties. The static typeMap gives
 * Integer.TYPE for "c", "g" and "k" and String for the other seven. Each getter returns the first
 * value under a single key: getId, getDuration and getSeq read "c", "g" and "k", and getIsBig
 * reads "l" as a String.
 */
package app.sync2;

import java.util.Hashtable;

import org.ksoap2.serialization.SoapObject;

public final class TrackingEventItem extends SoapRecord {
    public static final Hashtable typeMap = new Hashtable();
    
    public TrackingEventItem(SoapObject soapObject) {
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
        typeMap.put("g", Integer.TYPE);
        typeMap.put("h", String.class);
        typeMap.put("i", String.class);
        typeMap.put("j", String.class);
        typeMap.put("k", Integer.TYPE);
        typeMap.put("l", String.class);
    }

	public final Integer getDuration() {
		return (Integer) getValues("g").get(0);
	}

	/**
	 * The link getters come in S and L sets for Eng, Trd and Sim: the S links read "d", "e" and
	 * "f", and the L links read "h", "i" and "j".
	 */
	public final String getEngLLink() {
		return (String) getValues("h").get(0);
	}

	public final String getEngSLink() {
		return (String) getValues("d").get(0);
	}

	public final Integer getId() {
		return (Integer) getValues("c").get(0);
	}

	public final String getIsBig() {
		return (String) getValues("l").get(0);
	}

	public final Integer getSeq() {
		return (Integer) getValues("k").get(0);
	}

	public final String getSimLLink() {
		return (String) getValues("j").get(0);
	}

	public final String getSimSLink() {
		return (String) getValues("f").get(0);
	}

	public final String getTrdLLink() {
		return (String) getValues("i").get(0);
	}

	public final String getTrdSLink() {
		return (String) getValues("e").get(0);
	}

}

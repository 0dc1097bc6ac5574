package app.sync2;

import java.util.Hashtable;

import org.ksoap2.serialization.SoapObject;

public final class PostLocationList extends SoapRecord {
	public static final Hashtable PROPERTY_TYPES;
	public static final String LOCATION_KEY = "locPl";
	
	static {
		PROPERTY_TYPES = new Hashtable();
		PROPERTY_TYPES.put(LOCATION_KEY, PostLocation.class);
	}
	
	public PostLocationList(SoapObject obj) {
		super(obj);
	}
	
	@Override
	public final Class getPropertyType(String key) {
		return (Class)PROPERTY_TYPES.get(key);
	}
	
	/**
	 * Returns every PostLocation under "locPl" in response order. The result is an empty array
	 * when there are none, never null.
	 */
	public PostLocation[] getArray() {
		if (getValues(LOCATION_KEY) != EMPTY) {
			return (PostLocation[])getValues(LOCATION_KEY).toArray(new PostLocation[getValues(LOCATION_KEY).size()]);
		}
		
		return new PostLocation[0];
	}
}

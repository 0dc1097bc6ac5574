/*
 * Base for the sync records. Its constructor walks a SOAP object's properties in order and stores
 * each value in a list per name, converted by the type the subclass maps to that name. Subclasses
 * then read fields through getValues. It hands back the shared EMPTY list for anything absent, so
 * callers can always call get(0) and can compare the result with EMPTY by identity.
 */
package app.sync2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import app.util.DateFormats;

public abstract class SoapRecord
implements Serializable {
    /**
     * Maps each property name to an ArrayList of converted values, one entry per occurrence in the
     * SOAP data.
     */
    public final Hashtable values;
    // Returned for missing or empty keys; get(0) on it yields null.
    public static final ArrayList EMPTY;

    static {
        EMPTY = new ArrayList();
        SoapRecord.EMPTY.add(null);
    }

    public SoapRecord(SoapObject data) {
        this.values = new Hashtable();
        PropertyInfo prop = new PropertyInfo();
        // A null SOAP object yields a record with no values.
        if (data == null) {
            return;
        }
        int count = data.getPropertyCount();
        int i = 0;
        while (i < count) {
            data.getPropertyInfo(i, prop);
            try {
                ArrayList list;
                // Repeated property names append to the same list, keeping their order.
                if (this.values.containsKey(prop.name)) {
                    list = (ArrayList)this.values.get(prop.name);
                } else {
                    list = new ArrayList();
                    this.values.put(prop.name, list);
                }
                // For a name the subclass does not map, vt is null and its first use throws
                // NullPointerException; the catch below absorbs it and leaves that name with an
                // empty list.
                Class<?> vt = this.getPropertyType(prop.name);
                Object value_obj = data.getProperty(i);
                if (value_obj != null) {
                    if (value_obj instanceof SoapPrimitive) {
                        // A primitive value for a record-typed property adds nothing.
                        if (SoapRecord.class.isAssignableFrom(vt)) {
                            vt.getClass();
                            value_obj.toString();
                            value_obj.getClass().toString();
                        } else if (vt.equals(Integer.TYPE)) {
                            list.add(Integer.valueOf(Integer.parseInt(value_obj.toString())));
                        } else if (vt.equals(Double.TYPE)) {
                            list.add(Double.valueOf(Double.parseDouble(value_obj.toString())));
                        } else if (vt.equals(String.class)) {
                            list.add(value_obj.toString());
                        } else if (vt.equals(Date.class)) {
                            // The date pattern is chosen by text length: one for 10 characters,
                            // one for 19 characters, and the timestamp format for any other
                            // length.
                            if (value_obj.toString().length() == 10) {
                                list.add(DateFormats.DATE_FORMAT.parse(value_obj.toString()));
                            } else if (value_obj.toString().length() == 19) {
                                list.add(DateFormats.DATE_TIME_FORMAT.parse(value_obj.toString()));
                            } else {
                                list.add(DateFormats.TIMESTAMP_FORMAT.parse(value_obj.toString()));
                            }
                        } else if (vt.equals(Boolean.TYPE)) {
                            list.add(Boolean.valueOf(Boolean.parseBoolean(value_obj.toString())));
                        }
                    } else if (SoapRecord.class.isAssignableFrom(vt)) {
                        // A nested SoapObject becomes an instance of the mapped subclass through
                        // its public constructor that takes a SoapObject.
                        list.add(Class.forName(vt.getName()).getConstructor(new Class[]{SoapObject.class}).newInstance(value_obj));
                    }
                }
            }
            catch (Exception e) {}
            // Any conversion failure was swallowed above, so the loop still moves on to the next
            // property.
            ++i;
        }
    }

    public abstract Class getPropertyType(String key);

    public final ArrayList getValues(String key) {
        ArrayList v = (ArrayList)this.values.get(key);
        if (v == null || v.size() == 0) {
            v = EMPTY;
        }
        return v;
    }

    @Override
    public final String toString() {
        // Produces one {name: [values]} group per key, for example {code: [A1]}, in the
        // Hashtable's unspecified key order.
        StringBuilder sb = new StringBuilder();
        String[] keys = new String[this.values.size()];
        keys = (String[])this.values.keySet().toArray(keys);
        int i = 0;
        while (i < keys.length) {
            sb.append("{").append(keys[i]).append(": ");
            sb.append(this.values.get(keys[i]).toString());
            sb.append("}");
            ++i;
        }
        return sb.toString();
    }
}

/*
 * Wraps one parameter record from a SOAP response, with properties c to g for an id, name, value,
 * description and update time. getPropertyType answers from the fieldTypes table, and each getter
 * casts the first value under its letter.
 */
package app.sync2;

import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.SoapObject;

public final class ParameterData extends SoapRecord {
    // field names and their types
    public static final Hashtable fieldTypes = new Hashtable(); static {
        fieldTypes.put("c",       int.class);            // infoId
        fieldTypes.put("d",       String.class);         // parName
        fieldTypes.put("e",       String.class);         // parValue
        fieldTypes.put("f",       String.class);         // parDesc
        // g is declared Date.class, so getLastupdate casts its value straight to java.util.Date. c
        // is declared int.class and is read back as Integer.
        fieldTypes.put("g",       Date.class);           // lastupdate
    }

    public ParameterData(SoapObject soapObject) {
        super(soapObject);
    }

    @Override
    public final Class getPropertyType(String key) {
        return (Class) fieldTypes.get(key);
    }

    //================================================================================
    // getter methods for 5 fields
    //================================================================================
    public Integer getInfoId() {
        return (Integer) getValues("c").get(0);
    }
    public Date getLastupdate() {
        return (Date) getValues("g").get(0);
    }
    public String getParDesc() {
        return (String) getValues("f").get(0);
    }
    public String getParName() {
        return (String) getValues("d").get(0);
    }
    public String getParValue() {
        return (String) getValues("e").get(0);
    }
}

/*
 * Wraps one holiday record from a SOAP response and maps it to a CodeDescription. The hdDate
 * string becomes the code and hdDesc becomes the description. The fieldTypes table declares eight
 * properties for getPropertyType.
 */
package app.sync2;

import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.SoapObject;

import app.model.CodeDescription;

public final class HolidayData extends SoapRecord {
    public static final Hashtable fieldTypes = new Hashtable(); static {
        fieldTypes.put("hdDate",           String.class);
        fieldTypes.put("hdDesc",           String.class);
        fieldTypes.put("hdTypeCode",       String.class);
        fieldTypes.put("nameS",            String.class);
        // creDate is the only property declared as Date, while hdDate and lupdDttm stay strings.
        fieldTypes.put("creDate",          Date.class);
        fieldTypes.put("creOffrCode",      String.class);
        fieldTypes.put("lupdDttm",         String.class);
        fieldTypes.put("lupdOffrCode",     String.class);
    }

    public HolidayData(SoapObject soapObject) {
        super(soapObject);
    }

    @Override
    public final Class getPropertyType(String key) {
        return (Class) fieldTypes.get(key);
    }

    public CodeDescription getItem() {

        CodeDescription nCodeDescription = new CodeDescription();
        // hdDate is copied as the raw string and is not parsed into a date.
        nCodeDescription.code = (String) getValues("hdDate").get(0);
        nCodeDescription.description = (String) getValues("hdDesc").get(0);

        return nCodeDescription;
    }
}

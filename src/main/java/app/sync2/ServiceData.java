package app.sync2;

import java.util.Hashtable;

import org.ksoap2.serialization.SoapObject;

import app.model.LabelValue;

public final class ServiceData extends SoapRecord {
    // field names and their types
    public static final Hashtable fieldTypes = new Hashtable(); static {
        fieldTypes.put("officeCode",        String.class);     // office code
        fieldTypes.put("serviceId",         String.class);     // service code
    }

    public ServiceData(SoapObject soapObject) {
        super(soapObject);
    }

    @Override
    public final Class getPropertyType(String key) {
        return (Class) fieldTypes.get(key);
    }

    /**
     * Pairs an office code with a service ID. Both are copied as strings without parsing, so their
     * content cannot make this throw.
     */
    public LabelValue getServiceItem() {
        LabelValue nServiceItem = new LabelValue();
        // label and value are the office code and service ID, as PostalStore.insertOfficeAddService reads them
        nServiceItem.label = (String) getValues("officeCode").get(0);
        nServiceItem.value = (String) getValues("serviceId").get(0);
        return nServiceItem;
    }
}

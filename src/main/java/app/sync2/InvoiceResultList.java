package app.sync2;

import java.util.Hashtable;

import org.ksoap2.serialization.SoapObject;

public final class InvoiceResultList extends SoapRecord {
    public static final Hashtable typeMap = new Hashtable();
    
    public InvoiceResultList(SoapObject soapObject) {
        super(soapObject);
    }

    @Override
    public final Class getPropertyType(String key) {
        return (Class) typeMap.get(key);
    }
    
    /**
     * typeMap and getArray both use this key, so each value under it is read as InvoiceResult.
     */
    public static final String listKey = "invoiceResultList";
    
    static {
        typeMap.put(listKey, InvoiceResult.class);
    }
    
    /**
     * Never returns null. When getValues gives EMPTY, a zero-length array comes back.
     */
    public final InvoiceResult[] getArray() {
        if (getValues(listKey) != EMPTY)
            return (InvoiceResult[]) getValues(listKey).toArray(new InvoiceResult[getValues(listKey).size()]);
        return new InvoiceResult[0];
    }

}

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
     * typeMap and getArray both use this key, so each value under it is read as ResultData (one invoice's result).
     */
    public static final String listKey = "invoiceResultList";
    
    static {
        typeMap.put(listKey, ResultData.class);
    }
    
    /**
     * Never returns null. When getValues gives EMPTY, a zero-length array comes back.
     */
    public final ResultData[] getArray() {
        if (getValues(listKey) != EMPTY)
            return (ResultData[]) getValues(listKey).toArray(new ResultData[getValues(listKey).size()]);
        return new ResultData[0];
    }

}

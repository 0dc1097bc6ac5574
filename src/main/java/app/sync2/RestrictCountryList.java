/*
 * Wraps a SOAP list of restrictCtyList entries typed as LocalizedNameItem. getArray returns the
 * entries as an array. getArrayList walks that array and collects each entry's getItem result into
 * a list of JsonPayload.
 */
package app.sync2;

import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.SoapObject;

import app.model.JsonPayload;

public final class RestrictCountryList extends SoapRecord{

    public static final Hashtable typeMap = new Hashtable();
    public static final String listKey = "restrictCtyList";

    static{
        typeMap.put("restrictCtyList", LocalizedNameItem.class);
    }

    public RestrictCountryList(SoapObject soap) { super(soap); }

    @Override
    public Class getPropertyType(String name){ return (Class) typeMap.get(name); }

    public LocalizedNameItem[] getArray(){
        if(this.getValues(listKey) != this.EMPTY) {
            return (LocalizedNameItem[]) this.getValues(listKey).toArray(new LocalizedNameItem[this.getValues(listKey).size()]);
        }
        else return new LocalizedNameItem[0];
    }

    /**
     * Returns a new list on every call, which is empty rather than null when there are no entries.
     */
    public ArrayList<JsonPayload> getArrayList() {
        ArrayList<JsonPayload> items = new ArrayList<>();

        // When the value is EMPTY the loop is skipped and the empty list is returned. Otherwise
        // one payload is added per entry, in array order.
        if(this.getValues(listKey) != this.EMPTY) {
            for(LocalizedNameItem item : getArray()) {
                items.add(item.getItem());
            }
        }

        return items;
    }
}

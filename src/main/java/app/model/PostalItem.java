/*
 * Adapts six kinds of location record into one uniform item with names, attribute JSON,
 * coordinates, a rank and the original source object. Each constructor copies the source's fields,
 * tags the item with a fixed typeName such as "postoffice" or "postbox", and stores the source for
 * getSource. idText is the row id as text, except for postboxes, where it is the box number. rank
 * is the only field that can change after construction.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

public final class PostalItem {
    public final JSONObject attributes;
    public final float latitude;
    public final float longitude;
    /**
     * Most constructors fill rank from the source's sortOrder; the kiosk constructor uses
     * updatedAt instead.
     */
    public long rank;
    public final JSONObject names;
    public final Object source;
    public final String typeName;
    public final long numericId;
    public final String idText;

    public final Object getSource() {
        return this.source;
    }

    public final JSONObject getAttributes() {
        return this.attributes;
    }

    public final float getLatitude() {
        return this.latitude;
    }

    public final float getLongitude() {
        return this.longitude;
    }

    public final JSONObject getNames() {
        return this.names;
    }

    public final String getTypeName() {
        return this.typeName;
    }

    public PostalItem(IPostalLocation ipostalLocation) {
        this.numericId = ipostalLocation.rowId;
        // idText is derived from numericId, so for this kind both name the same row, e.g. rowId 42
        // gives idText "42".
        this.idText = Long.toString(this.numericId);
        this.typeName = "ipostal";
        this.names = ipostalLocation.names;
        this.longitude = ipostalLocation.longitude;
        this.latitude = ipostalLocation.latitude;
        this.rank = ipostalLocation.sortOrder;
        this.attributes = ipostalLocation.addresses;
        this.source = ipostalLocation;
    }

    public PostalItem(IShop iShop) {
        this.numericId = iShop.rowId;
        this.idText = Long.toString(this.numericId);
        this.typeName = "ishop";
        this.names = iShop.names;
        this.longitude = iShop.longitude;
        this.latitude = iShop.latitude;
        this.rank = iShop.sortOrder;
        this.attributes = iShop.addresses;
        this.source = iShop;
    }

    public PostalItem(MobileLocation mobile) {
        this.numericId = mobile.rowId;
        this.idText = Long.toString(this.numericId);
        this.typeName = "mobile";
        this.names = mobile.names;
        this.longitude = mobile.longitude;
        this.latitude = mobile.latitude;
        this.rank = mobile.sortOrder;
        this.attributes = mobile.addresses;
        this.source = mobile;
    }

    public PostalItem(PostOffice postOffice) {
        this.numericId = postOffice.rowId;
        this.idText = Long.toString(this.numericId);
        this.typeName = "postoffice";
        this.names = postOffice.names;
        this.longitude = postOffice.longitude;
        this.latitude = postOffice.latitude;
        this.rank = (long) postOffice.sortOrder;
        this.attributes = postOffice.attributes;
        this.source = postOffice;
    }

    public PostalItem(Postbox postbox) {
        this.numericId = postbox.rowId;
        // Postboxes take idText from boxNo rather than the row id: rowId 12 with boxNo 305 gives
        // numericId 12 and idText "305".
        this.idText = Long.toString(postbox.boxNo);
        this.typeName = "postbox";
        // A postbox has one name string, so it is stored under all three keys to match the names
        // shape of other sources; a null name removes the keys and leaves an empty object.
        this.names = new JSONObject();
        try {
            this.names.put("cn", postbox.name);
            this.names.put("hk", postbox.name);
            this.names.put("en", postbox.name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.longitude = postbox.longitude;
        this.latitude = postbox.latitude;
        // attributes takes the postbox's addresses, and rank stays 0.
        this.attributes = postbox.addresses;
        this.source = postbox;
    }

    public PostalItem(PostalKiosk postalKiosk) {
        this.numericId = postalKiosk.rowId;
        this.idText = Long.toString(this.numericId);
        this.typeName = "ipostalkiosk";
        this.names = postalKiosk.names;
        // A kiosk keeps its longitude in "latitude" and its latitude in "longitude" (PostOfficeLocation,
        // PostalStore.insertIpostalKiosk and readIpostalKiosk alike).
        this.longitude = postalKiosk.latitude;
        this.latitude = postalKiosk.longitude;
        // rank takes updatedAt rather than the kiosk's own sortOrder field, so ordering items by
        // rank orders kiosks by updatedAt.
        this.rank = postalKiosk.updatedAt;
        this.attributes = postalKiosk.attributes;
        this.source = postalKiosk;
    }
}

/*
 * Stands in for ksoap2-android (not served by any registry): written for this app from how its
 * callers use the library. HeaderProperty is one HTTP header (name and value): request headers
 * passed to HttpTransportSE.call, and the response headers it returns.
 */
package org.ksoap2;

public class HeaderProperty {

    private final String key;
    private final String value;

    public HeaderProperty(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}

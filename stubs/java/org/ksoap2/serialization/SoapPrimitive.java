/*
 * Stands in for ksoap2-android (not served by any registry): written for this app from how its
 * callers use the library. SoapPrimitive is a text leaf of a parsed SOAP response. namespace/name
 * are the xsi:type of the element when it had one, otherwise the element's own name; toString()
 * gives the element's text.
 */
package org.ksoap2.serialization;

public class SoapPrimitive {

    private final String namespace;
    private final String name;
    private final String value;

    public SoapPrimitive(String namespace, String name, String value) {
        this.namespace = namespace;
        this.name = name;
        this.value = value == null ? "" : value;
    }

    @Override
    public String toString() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SoapPrimitive)) {
            return false;
        }
        SoapPrimitive p = (SoapPrimitive) o;
        return value.equals(p.value) && eq(name, p.name) && eq(namespace, p.namespace);
    }

    @Override
    public int hashCode() {
        return value.hashCode() ^ (name == null ? 0 : name.hashCode());
    }

    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}

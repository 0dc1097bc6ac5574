/*
 * Stands in for ksoap2-android (not served by any registry): written for this app from how its
 * callers use the library. PropertyInfo describes one property of a SoapObject: its element name,
 * optional namespace, declared type, value, and (for list values) the element type of the items.
 */
package org.ksoap2.serialization;

public class PropertyInfo {

    /** Type marker for String values. */
    public static final Class STRING_CLASS = String.class;
    /** Type marker for Boolean values. */
    public static final Class BOOLEAN_CLASS = Boolean.class;

    /** Element name on the wire. */
    public String name;
    /** Element namespace; null means "inherit" (see SoapSerializationEnvelope.dotNet). */
    public String namespace;
    /** Declared type (usually a Class); informational when writing, the value's class when read. */
    public Object type = Object.class;
    /** For list values (Vector, List, Object[]): name/namespace used for each item element. */
    public PropertyInfo elementType;

    private Object value;

    public PropertyInfo() {
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void setElementType(PropertyInfo elementType) {
        this.elementType = elementType;
    }

    /** Copies every field into target (used by SoapObject.getPropertyInfo). */
    void copyTo(PropertyInfo target) {
        target.name = name;
        target.namespace = namespace;
        target.type = type;
        target.elementType = elementType;
        target.value = value;
    }
}

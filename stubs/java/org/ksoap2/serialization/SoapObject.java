/*
 * Stands in for ksoap2-android (not served by any registry): written for this app from how its
 * callers use the library. SoapObject is an XML element with child elements: the request built
 * by the app (namespace + operation name, properties written as child elements) and every
 * complex element of a parsed response (children are SoapObject, SoapPrimitive, a Marshal's
 * value, or null for xsi:nil). Properties keep document order and names may repeat.
 *
 * An element with no content at all parses to a SoapObject with no properties, so callers can
 * cast an empty list element to SoapObject; such an object reads as "" through the string
 * accessors and toString().
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {

    private final String namespace;
    private final String name;
    private final List<PropertyInfo> properties = new ArrayList<PropertyInfo>();

    public SoapObject() {
        this("", "");
    }

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    String getNamespace() {
        return namespace;
    }

    String getName() {
        return name;
    }

    /** Adds a property named name with the given value (null is written as xsi:nil). */
    public SoapObject addProperty(String name, Object value) {
        PropertyInfo info = new PropertyInfo();
        info.name = name;
        info.type = value == null ? Object.class : value.getClass();
        info.setValue(value);
        return addProperty(info);
    }

    /** Adds the given PropertyInfo itself (its name, namespace, value and element type). */
    public SoapObject addProperty(PropertyInfo info) {
        properties.add(info);
        return this;
    }

    public int getPropertyCount() {
        return properties.size();
    }

    /** Value of the property at index (IndexOutOfBoundsException when out of range). */
    public Object getProperty(int index) {
        return properties.get(index).getValue();
    }

    /** Value of the first property with this name; RuntimeException when there is none. */
    public Object getProperty(String name) {
        PropertyInfo info = find(name);
        if (info == null) {
            throw new RuntimeException("illegal property: " + name);
        }
        return info.getValue();
    }

    public boolean hasProperty(String name) {
        return find(name) != null;
    }

    /** Text of the named property; RuntimeException when missing, null for a nil value. */
    public String getPropertyAsString(String name) {
        return asString(getProperty(name));
    }

    /** Text of the named property, or "" when it is missing, nil or an empty element. */
    public String getPropertySafelyAsString(String name) {
        PropertyInfo info = find(name);
        if (info == null) {
            return "";
        }
        String s = asString(info.getValue());
        return s == null ? "" : s;
    }

    /**
     * Text of the named property when it is a text leaf (SoapPrimitive or a marshalled value);
     * "" when it is missing, nil or a complex element.
     */
    public String getPrimitivePropertyAsString(String name) {
        PropertyInfo info = find(name);
        if (info == null) {
            return "";
        }
        Object value = info.getValue();
        if (value == null || value instanceof SoapObject) {
            return "";
        }
        return value.toString();
    }

    /** Copies name, namespace, type, element type and value of the property at index into target. */
    public void getPropertyInfo(int index, PropertyInfo target) {
        properties.get(index).copyTo(target);
    }

    /** The PropertyInfo objects in order (used by the envelope when writing). */
    List<PropertyInfo> propertyList() {
        return properties;
    }

    private PropertyInfo find(String name) {
        for (PropertyInfo info : properties) {
            if (name == null ? info.name == null : name.equals(info.name)) {
                return info;
            }
        }
        return null;
    }

    private static String asString(Object value) {
        return value == null ? null : value.toString();
    }

    /** "name{prop=value; prop2=value2; }"; "" for an object without properties. */
    @Override
    public String toString() {
        if (properties.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(name).append('{');
        for (PropertyInfo info : properties) {
            Object value = info.getValue();
            sb.append(info.name).append('=');
            if (value instanceof byte[]) {
                sb.append(MarshalBase64.encode((byte[]) value));
            } else {
                sb.append(value);
            }
            sb.append("; ");
        }
        sb.append('}');
        return sb.toString();
    }
}

/*
 * Stands in for ksoap2-android (not served by any registry): written for this app from how its
 * callers use the library. SoapSerializationEnvelope writes the request SoapObject as the SOAP
 * body (operation element in its namespace, properties as child elements, nested SoapObjects and
 * lists as nested elements, values through registered Marshals or toString) and parses the
 * response body into SoapObject / SoapPrimitive trees (resolving SOAP-encoding href/id
 * multi-references, xsi:nil and xsi:type-mapped Marshals). A soap:Fault in the response is kept
 * and thrown as SoapFault by getResponse().
 */
package org.ksoap2.serialization;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope extends SoapEnvelope {

    /**
     * true: the operation element declares its namespace as the default namespace and child
     * elements without an explicit namespace are qualified with it (what .NET / qualified
     * document-literal services expect). false: children are written unqualified.
     */
    public boolean dotNet;

    /** true: no xsi:type attributes are written. */
    public boolean implicitTypes;

    /** true (default): the operation element carries soapenc:root="1". */
    private boolean addAdornments = true;

    /** The request (normally a SoapObject). */
    private Object bodyOut;

    /** The parsed response: SoapObject, SoapFault, or null before a call / for an empty body. */
    private Object bodyIn;

    private final Map<String, Mapping> byQName = new HashMap<String, Mapping>();
    private final Map<Class, Mapping> byClass = new HashMap<Class, Mapping>();

    private static final class Mapping {
        final String namespace;
        final String name;
        final Class clazz;
        final Marshal marshal;

        Mapping(String namespace, String name, Class clazz, Marshal marshal) {
            this.namespace = namespace;
            this.name = name;
            this.clazz = clazz;
            this.marshal = marshal;
        }
    }

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setAddAdornments(boolean addAdornments) {
        this.addAdornments = addAdornments;
    }

    /** Sets the request object written into the body. */
    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The request object (also makes Kotlin's `envelope.outputSoapObject = x` available). */
    public Object getOutputSoapObject() {
        return bodyOut;
    }

    /** Maps namespace:name to clazz without a Marshal (objects of clazz get that xsi:type). */
    public void addMapping(String namespace, String name, Class clazz) {
        addMapping(namespace, name, clazz, null);
    }

    /** Maps namespace:name to clazz; marshal (if not null) writes and reads the values. */
    public void addMapping(String namespace, String name, Class clazz, Marshal marshal) {
        Mapping m = new Mapping(namespace == null ? "" : namespace, name, clazz, marshal);
        byQName.put(qname(m.namespace, name), m);
        if (clazz != null) {
            byClass.put(clazz, m);
        }
    }

    /**
     * The result of the call: the single child of the response element, null when it has none,
     * or a Vector of the children's values when it has several.
     *
     * @throws SoapFault when the response body was a soap:Fault
     */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        if (!(bodyIn instanceof SoapObject)) {
            return bodyIn;
        }
        SoapObject response = (SoapObject) bodyIn;
        int count = response.getPropertyCount();
        if (count == 0) {
            return null;
        }
        if (count == 1) {
            return response.getProperty(0);
        }
        Vector<Object> all = new Vector<Object>(count);
        for (int i = 0; i < count; i++) {
            all.add(response.getProperty(i));
        }
        return all;
    }

    /** The SOAP encoding namespace of this envelope's version. */
    String encodingNamespace() {
        return enc;
    }

    private static String qname(String namespace, String name) {
        return "{" + (namespace == null ? "" : namespace) + "}" + name;
    }

    // ------------------------------------------------------------------------------------------
    // Writing
    // ------------------------------------------------------------------------------------------

    private int prefixCounter;

    @Override
    protected void writeBody(XmlSerializer writer) throws IOException {
        prefixCounter = 0;
        if (bodyOut == null) {
            return;
        }
        if (!(bodyOut instanceof SoapObject)) {
            throw new IOException("output object must be a SoapObject, got " + bodyOut.getClass().getName());
        }
        SoapObject request = (SoapObject) bodyOut;
        String ns = request.getNamespace() == null ? "" : request.getNamespace();
        if (ns.length() > 0) {
            writer.setPrefix(dotNet ? "" : "n0", ns);
        }
        writer.startTag(ns, request.getName());
        if (addAdornments) {
            writer.attribute(enc, "root", "1");
        }
        writeProperties(writer, request, dotNet ? ns : "");
        writer.endTag(ns, request.getName());
    }

    /** Writes every property of so; childNamespace is used for properties without a namespace. */
    private void writeProperties(XmlSerializer writer, SoapObject so, String childNamespace) throws IOException {
        for (PropertyInfo info : so.propertyList()) {
            writeProperty(writer, info.name, info.namespace, info.getValue(), info.elementType, childNamespace);
        }
    }

    private void writeProperty(XmlSerializer writer, String name, String namespace, Object value,
                               PropertyInfo elementType, String inheritedNamespace) throws IOException {
        String ns = namespace != null ? namespace : inheritedNamespace;
        String tag = name == null || name.length() == 0 ? "item" : name;

        // Work out xsi:type (and declare a prefix for its namespace) before the start tag.
        String[] type = null;
        Mapping mapping = null;
        if (value != null) {
            mapping = findMapping(value.getClass());
            if (!implicitTypes) {
                type = typeOf(value, mapping);
            }
        }
        if (type != null && type[0].length() > 0 && writer.getPrefix(type[0], false) == null) {
            writer.setPrefix("t" + (prefixCounter++), type[0]);
        }
        // The element's own namespace needs no declaration here: startTag binds one if needed.

        writer.startTag(ns, tag);
        if (value == null) {
            writer.attribute(xsi, "nil", "true");
            writer.endTag(ns, tag);
            return;
        }
        if (type != null) {
            String prefix = type[0].length() == 0 ? null : writer.getPrefix(type[0], false);
            writer.attribute(xsi, "type", prefix == null || prefix.length() == 0 ? type[1] : prefix + ":" + type[1]);
        }

        if (value instanceof SoapObject) {
            SoapObject nested = (SoapObject) value;
            String nestedNs = nested.getNamespace();
            // Children of a nested object take its namespace when it has one; otherwise the same
            // rule as the element itself (qualified under dotNet, unqualified otherwise).
            String childNs = nestedNs != null && nestedNs.length() > 0 && dotNet ? nestedNs : (dotNet ? ns : "");
            writeProperties(writer, nested, childNs);
        } else if (mapping != null && mapping.marshal != null) {
            mapping.marshal.writeInstance(writer, value);
        } else if (isList(value)) {
            String itemName = elementType != null && elementType.name != null ? elementType.name : "item";
            String itemNs = elementType != null ? elementType.namespace : null;
            for (Object item : listItems(value)) {
                writeProperty(writer, itemName, itemNs, item, null, dotNet ? ns : "");
            }
        } else if (value instanceof byte[]) {
            writer.text(MarshalBase64.encode((byte[]) value));
        } else {
            writer.text(value.toString());
        }
        writer.endTag(ns, tag);
    }

    private Mapping findMapping(Class clazz) {
        for (Class c = clazz; c != null; c = c.getSuperclass()) {
            Mapping m = byClass.get(c);
            if (m != null) {
                return m;
            }
        }
        return null;
    }

    /** {namespace, localName} of the xsi:type for value, or null when none applies. */
    private String[] typeOf(Object value, Mapping mapping) {
        if (mapping != null) {
            return new String[] {mapping.namespace, mapping.name};
        }
        if (value instanceof SoapObject) {
            SoapObject so = (SoapObject) value;
            if (so.getName() == null || so.getName().length() == 0
                    || so.getNamespace() == null || so.getNamespace().length() == 0) {
                return null;
            }
            return new String[] {so.getNamespace(), so.getName()};
        }
        String xsdName = null;
        if (value instanceof String) {
            xsdName = "string";
        } else if (value instanceof Integer) {
            xsdName = "int";
        } else if (value instanceof Long) {
            xsdName = "long";
        } else if (value instanceof Short) {
            xsdName = "short";
        } else if (value instanceof Byte) {
            xsdName = "byte";
        } else if (value instanceof Boolean) {
            xsdName = "boolean";
        } else if (value instanceof Float) {
            xsdName = "float";
        } else if (value instanceof Double) {
            xsdName = "double";
        } else if (value instanceof BigDecimal) {
            xsdName = "decimal";
        } else if (value instanceof BigInteger) {
            xsdName = "integer";
        } else if (value instanceof byte[]) {
            xsdName = "base64Binary";
        }
        return xsdName == null ? null : new String[] {xsd, xsdName};
    }

    private static boolean isList(Object value) {
        return value instanceof Collection || (value instanceof Object[]);
    }

    private static Iterable<?> listItems(Object value) {
        if (value instanceof Collection) {
            return (Collection<?>) value;
        }
        List<Object> items = new ArrayList<Object>();
        for (Object o : (Object[]) value) {
            items.add(o);
        }
        return items;
    }

    // ------------------------------------------------------------------------------------------
    // Reading
    // ------------------------------------------------------------------------------------------

    /** One element read from the response, before href/id resolution. */
    private static final class Node {
        String namespace;
        String name;
        String id;
        String href;
        String typeNamespace;
        String typeName;
        boolean nil;
        boolean marshalled;
        Object marshalValue;
        final StringBuilder text = new StringBuilder();
        final List<Node> children = new ArrayList<Node>();
    }

    @Override
    protected void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        bodyIn = null;
        List<Node> top = new ArrayList<Node>();
        Map<String, Node> ids = new HashMap<String, Node>();
        while (true) {
            int event = parser.next();
            if (event == XmlPullParser.END_TAG) {
                break;
            }
            if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document in soap:Body", parser, null);
            }
            if (event == XmlPullParser.START_TAG) {
                top.add(readNode(parser, ids));
            }
        }
        if (top.isEmpty()) {
            return;
        }
        // The result is the first top-level element that is not only a multi-ref target.
        Node root = top.get(0);
        for (Node n : top) {
            if (n.id == null) {
                root = n;
                break;
            }
        }
        Resolver resolver = new Resolver(ids);
        if ("Fault".equals(root.name) && (root.namespace == null || root.namespace.length() == 0
                || root.namespace.equals(env))) {
            bodyIn = buildFault(root, resolver);
            return;
        }
        Object value = resolver.convert(root);
        if (value instanceof SoapObject) {
            bodyIn = value;
        } else {
            // A response element with a simple value: wrap it so getResponse() returns the value.
            SoapObject wrapper = new SoapObject(root.namespace, root.name);
            if (value != null) {
                PropertyInfo info = new PropertyInfo();
                info.name = root.name;
                info.namespace = root.namespace;
                info.type = value.getClass();
                info.setValue(value);
                wrapper.addProperty(info);
            }
            bodyIn = wrapper;
        }
    }

    /** Reads the element the parser is on (START_TAG) up to and including its END_TAG. */
    private Node readNode(XmlPullParser parser, Map<String, Node> ids) throws IOException, XmlPullParserException {
        Node node = new Node();
        node.namespace = parser.getNamespace();
        node.name = parser.getName();
        int depth = parser.getDepth();
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String attrNs = parser.getAttributeNamespace(i);
            String attrName = parser.getAttributeName(i);
            String attrValue = parser.getAttributeValue(i);
            boolean isXsi = XSI_2001.equals(attrNs) || XSI_1999.equals(attrNs);
            if (isXsi && "type".equals(attrName)) {
                int colon = attrValue.indexOf(':');
                String prefix = colon < 0 ? null : attrValue.substring(0, colon);
                node.typeName = attrValue.substring(colon + 1);
                String typeNs = parser.getNamespace(prefix);
                node.typeNamespace = typeNs == null ? "" : typeNs;
            } else if (isXsi && ("nil".equals(attrName) || "null".equals(attrName))) {
                node.nil = "true".equals(attrValue) || "1".equals(attrValue);
            } else if ((attrNs == null || attrNs.length() == 0) && "id".equals(attrName)) {
                node.id = attrValue;
            } else if ((attrNs == null || attrNs.length() == 0) && "href".equals(attrName)) {
                node.href = attrValue;
            }
        }
        if (node.id != null) {
            ids.put(node.id, node);
        }

        Mapping mapping = node.typeName == null || node.href != null || node.nil
                ? null : byQName.get(qname(node.typeNamespace, node.typeName));
        if (mapping != null && mapping.marshal != null) {
            PropertyInfo expected = new PropertyInfo();
            expected.name = node.name;
            expected.namespace = node.namespace;
            expected.type = mapping.clazz;
            node.marshalValue = mapping.marshal.readInstance(parser, node.namespace, node.name, expected);
            node.marshalled = true;
            // Make sure we stand on this element's END_TAG whatever the marshal consumed.
            while (!(parser.getEventType() == XmlPullParser.END_TAG && parser.getDepth() == depth)) {
                if (parser.next() == XmlPullParser.END_DOCUMENT) {
                    throw new XmlPullParserException("unexpected end of document", parser, null);
                }
            }
            return node;
        }

        while (true) {
            int event = parser.next();
            if (event == XmlPullParser.END_TAG) {
                return node;
            } else if (event == XmlPullParser.START_TAG) {
                node.children.add(readNode(parser, ids));
            } else if (event == XmlPullParser.TEXT || event == XmlPullParser.CDSECT
                    || event == XmlPullParser.ENTITY_REF) {
                node.text.append(parser.getText());
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document in <" + node.name + ">", parser, null);
            }
        }
    }

    /** Turns Nodes into SoapObject / SoapPrimitive / marshalled values, following href links. */
    private final class Resolver {
        private final Map<String, Node> ids;
        private final Map<Node, Object> done = new IdentityHashMap<Node, Object>();

        Resolver(Map<String, Node> ids) {
            this.ids = ids;
        }

        Object convert(Node ref) throws XmlPullParserException {
            Node src = ref;
            if (ref.href != null) {
                String key = ref.href.startsWith("#") ? ref.href.substring(1) : ref.href;
                src = ids.get(key);
                if (src == null) {
                    throw new XmlPullParserException("unresolved SOAP reference href=\"" + ref.href + "\"");
                }
            }
            if (src.nil) {
                return null;
            }
            if (src.marshalled) {
                return src.marshalValue;
            }
            if (done.containsKey(src)) {
                return done.get(src);
            }
            if (!src.children.isEmpty() || isEmptyComplex(src)) {
                SoapObject so = new SoapObject(ref.namespace, ref.name);
                done.put(src, so);
                for (Node child : src.children) {
                    Object value = convert(child);
                    PropertyInfo info = new PropertyInfo();
                    info.name = child.name;
                    info.namespace = child.namespace;
                    info.type = value == null ? Object.class : value.getClass();
                    info.setValue(value);
                    so.addProperty(info);
                }
                return so;
            }
            SoapPrimitive primitive = src.typeName != null
                    ? new SoapPrimitive(src.typeNamespace, src.typeName, src.text.toString())
                    : new SoapPrimitive(ref.namespace, ref.name, src.text.toString());
            done.put(src, primitive);
            return primitive;
        }

        /**
         * An element without children counts as an empty complex value (an empty list or struct)
         * when it has no text (or only line-break indentation) and no simple XML Schema type.
         */
        private boolean isEmptyComplex(Node n) {
            String t = n.text.toString();
            boolean blank = t.length() == 0 || (t.trim().length() == 0 && t.indexOf('\n') >= 0);
            if (!blank) {
                return false;
            }
            if (n.typeName == null) {
                return true;
            }
            boolean schemaType = XSD_2001.equals(n.typeNamespace) || XSD_1999.equals(n.typeNamespace);
            return !schemaType || "anyType".equals(n.typeName);
        }
    }

    private SoapFault buildFault(Node fault, Resolver resolver) throws XmlPullParserException {
        String code = null;
        String reason = null;
        String actor = null;
        Object detail = null;
        for (Node child : fault.children) {
            String n = child.name;
            if ("faultcode".equals(n)) {
                code = child.text.toString().trim();
            } else if ("Code".equals(n)) {
                code = textOf(child, "Value");
            } else if ("faultstring".equals(n)) {
                reason = child.text.toString();
            } else if ("Reason".equals(n)) {
                reason = textOf(child, "Text");
            } else if ("faultactor".equals(n) || "Role".equals(n)) {
                actor = child.text.toString().trim();
            } else if ("detail".equals(n) || "Detail".equals(n)) {
                detail = resolver.convert(child);
            }
        }
        return new SoapFault(code, reason, actor, detail);
    }

    private static String textOf(Node parent, String childName) {
        for (Node c : parent.children) {
            if (childName.equals(c.name)) {
                return c.text.toString().trim();
            }
        }
        return parent.text.toString().trim();
    }
}

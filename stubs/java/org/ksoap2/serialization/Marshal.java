/*
 * Stands in for ksoap2-android (not served by any registry): written for this app from how its
 * callers use the library. A Marshal converts one Java type to and from element text. It is
 * registered on an envelope with addMapping(namespace, typeName, Class, marshal); the envelope
 * calls writeInstance for values of that class and readInstance for response elements whose
 * xsi:type is namespace:typeName.
 */
package org.ksoap2.serialization;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public interface Marshal {

    /**
     * Reads one value. The parser is on the element's START_TAG and must be left on its END_TAG
     * (parser.nextText() does that).
     */
    Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected)
            throws IOException, XmlPullParserException;

    /** Writes the content of an element whose start tag has already been written. */
    void writeInstance(XmlSerializer writer, Object instance) throws IOException;

    /** Registers this marshal on the envelope (addMapping). */
    void register(SoapSerializationEnvelope envelope);
}

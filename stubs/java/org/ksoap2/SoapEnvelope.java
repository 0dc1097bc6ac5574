/*
 * Stands in for ksoap2-android (not served by any registry): written for this app from how its
 * callers use the library. SoapEnvelope holds the SOAP version and its namespace URIs, and writes
 * and reads the soap:Envelope / soap:Body frame; SoapSerializationEnvelope fills in the body.
 */
package org.ksoap2;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public abstract class SoapEnvelope {

    /** SOAP 1.0 with the 1999 XML Schema namespaces. */
    public static final int VER10 = 100;
    /** SOAP 1.1 (the version this app uses). */
    public static final int VER11 = 110;
    /** SOAP 1.2. */
    public static final int VER12 = 120;

    protected static final String ENV_11 = "http://schemas.xmlsoap.org/soap/envelope/";
    protected static final String ENC_11 = "http://schemas.xmlsoap.org/soap/encoding/";
    protected static final String ENV_12 = "http://www.w3.org/2003/05/soap-envelope";
    protected static final String ENC_12 = "http://www.w3.org/2003/05/soap-encoding";
    protected static final String XSD_1999 = "http://www.w3.org/1999/XMLSchema";
    protected static final String XSI_1999 = "http://www.w3.org/1999/XMLSchema-instance";
    protected static final String XSD_2001 = "http://www.w3.org/2001/XMLSchema";
    protected static final String XSI_2001 = "http://www.w3.org/2001/XMLSchema-instance";

    /** One of VER10, VER11, VER12. */
    public final int version;
    /** XML Schema namespace (type names such as xsd:double are in it). */
    public final String xsd;
    /** XML Schema instance namespace (xsi:type, xsi:nil). */
    protected final String xsi;
    /** SOAP envelope namespace. */
    protected final String env;
    /** SOAP encoding namespace. */
    protected final String enc;

    protected SoapEnvelope(int version) {
        this.version = version;
        if (version == VER10) {
            xsd = XSD_1999;
            xsi = XSI_1999;
        } else {
            xsd = XSD_2001;
            xsi = XSI_2001;
        }
        if (version >= VER12) {
            env = ENV_12;
            enc = ENC_12;
        } else {
            env = ENV_11;
            enc = ENC_11;
        }
    }

    /** Writes the whole envelope (declaration, Envelope, Body and the body content). */
    public void write(XmlSerializer writer) throws IOException {
        writer.startDocument("UTF-8", null);
        writer.setPrefix("soap", env);
        writer.setPrefix("xsi", xsi);
        writer.setPrefix("xsd", xsd);
        writer.setPrefix("soapenc", enc);
        writer.startTag(env, "Envelope");
        writer.startTag(env, "Body");
        writeBody(writer);
        writer.endTag(env, "Body");
        writer.endTag(env, "Envelope");
        writer.endDocument();
        writer.flush();
    }

    /**
     * Reads a response envelope from a namespace-aware parser that has not been advanced yet.
     * A Header is skipped; the Body is handed to parseBody.
     */
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        int event = parser.getEventType();
        if (event != XmlPullParser.START_TAG) {
            event = parser.nextTag();
        }
        if (!"Envelope".equals(parser.getName())) {
            throw new XmlPullParserException("expected a SOAP Envelope, found <" + parser.getName() + ">",
                    parser, null);
        }
        boolean sawBody = false;
        while (true) {
            event = parser.next();
            if (event == XmlPullParser.END_TAG || event == XmlPullParser.END_DOCUMENT) {
                break;
            }
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            if ("Body".equals(parser.getName())) {
                sawBody = true;
                parseBody(parser);
            } else {
                skipElement(parser);
            }
        }
        if (!sawBody) {
            throw new XmlPullParserException("SOAP Envelope without a Body", parser, null);
        }
    }

    /** Writes the content of soap:Body. */
    protected abstract void writeBody(XmlSerializer writer) throws IOException;

    /** Reads the content of soap:Body; the parser is on its START_TAG and must end on its END_TAG. */
    protected abstract void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException;

    /** Skips from a START_TAG to its matching END_TAG. */
    protected static void skipElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth > 0) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                depth++;
            } else if (event == XmlPullParser.END_TAG) {
                depth--;
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document", parser, null);
            }
        }
    }
}

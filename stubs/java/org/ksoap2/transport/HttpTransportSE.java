/*
 * Stands in for ksoap2-android (not served by any registry): written for this app from how its
 * callers use the library. HttpTransportSE serializes a SoapEnvelope, POSTs it to its URL over
 * java.net.HttpURLConnection (optionally through a java.net.Proxy), and hands the response body
 * (also the body of an HTTP 500, which carries SOAP faults) to the envelope to parse.
 */
package org.ksoap2.transport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.kxml2.io.KXmlParser;
import org.kxml2.io.KXmlSerializer;
import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HttpTransportSE {

    /** Kept for API compatibility with callers that set it; this replacement keeps no dumps. */
    public boolean debug;

    private final Proxy proxy;
    private final String url;
    private final int timeout;

    public HttpTransportSE(String url, int timeout) {
        this(null, url, timeout);
    }

    public HttpTransportSE(Proxy proxy, String url, int timeout) {
        this.proxy = proxy;
        this.url = url;
        this.timeout = timeout;
    }

    /** The path part of the service URL (the whole URL when it cannot be parsed). */
    public String getPath() {
        try {
            return new java.net.URL(url).getPath();
        } catch (java.net.MalformedURLException e) {
            return url;
        }
    }

    /** Sends the envelope and lets it parse the response. soapAction may be null. */
    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        call(soapAction, envelope, null);
    }

    /**
     * Sends the envelope with the extra request headers (HeaderProperty items; others are
     * ignored), lets the envelope parse the response, and returns the response headers as a
     * List of HeaderProperty (one entry per header value).
     */
    public List call(String soapAction, SoapEnvelope envelope, List headers)
            throws IOException, XmlPullParserException {
        byte[] request = serialize(envelope);

        HttpURLConnection connection = (HttpURLConnection)
                (proxy != null ? new URL(url).openConnection(proxy) : new URL(url).openConnection());
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setUseCaches(false);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("User-Agent", "ksoap2-replacement");
            connection.setRequestProperty("Accept", "text/xml, application/soap+xml");
            if (envelope.version >= SoapEnvelope.VER12) {
                String type = "application/soap+xml;charset=utf-8";
                if (soapAction != null) {
                    type += ";action=" + quote(soapAction);
                }
                connection.setRequestProperty("Content-Type", type);
            } else {
                connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
                connection.setRequestProperty("SOAPAction", quote(soapAction == null ? "" : soapAction));
            }
            if (headers != null) {
                for (Object h : headers) {
                    if (h instanceof HeaderProperty) {
                        HeaderProperty hp = (HeaderProperty) h;
                        if (hp.getKey() != null && hp.getValue() != null) {
                            connection.setRequestProperty(hp.getKey(), hp.getValue());
                        }
                    }
                }
            }
            connection.setFixedLengthStreamingMode(request.length);

            OutputStream out = connection.getOutputStream();
            try {
                out.write(request);
                out.flush();
            } finally {
                out.close();
            }

            int status = connection.getResponseCode();
            List<HeaderProperty> responseHeaders = new ArrayList<HeaderProperty>();
            boolean gzip = false;
            for (Map.Entry<String, List<String>> e : connection.getHeaderFields().entrySet()) {
                if (e.getKey() == null) {
                    continue;
                }
                for (String v : e.getValue()) {
                    responseHeaders.add(new HeaderProperty(e.getKey(), v));
                    if ("Content-Encoding".equalsIgnoreCase(e.getKey()) && v != null
                            && v.toLowerCase().contains("gzip")) {
                        gzip = true;
                    }
                }
            }

            boolean ok = status >= 200 && status < 300;
            InputStream in = ok ? connection.getInputStream() : connection.getErrorStream();
            byte[] body = in == null ? new byte[0] : readAll(gzip ? new GZIPInputStream(in) : in);

            if (ok) {
                if (body.length == 0) {
                    throw new IOException("HTTP " + status + ": empty response from " + url);
                }
                parse(envelope, body);
            } else {
                // Error responses (HTTP 500 in particular) may carry a soap:Fault; let the
                // envelope keep it so getResponse() throws it. Anything else is an I/O failure.
                if (body.length == 0) {
                    throw new IOException("HTTP " + status + " " + connection.getResponseMessage() + " from " + url);
                }
                try {
                    parse(envelope, body);
                } catch (XmlPullParserException e) {
                    IOException io = new IOException("HTTP " + status + " " + connection.getResponseMessage()
                            + " from " + url);
                    io.initCause(e);
                    throw io;
                }
            }
            return responseHeaders;
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] serialize(SoapEnvelope envelope) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        KXmlSerializer serializer = new KXmlSerializer();
        serializer.setOutput(bytes, "UTF-8");
        envelope.write(serializer);
        serializer.flush();
        return bytes.toByteArray();
    }

    private static void parse(SoapEnvelope envelope, byte[] body) throws IOException, XmlPullParserException {
        KXmlParser parser = new KXmlParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(new ByteArrayInputStream(body), null);
        envelope.parse(parser);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static String quote(String s) {
        if (s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"")) {
            return s;
        }
        return "\"" + s + "\"";
    }
}

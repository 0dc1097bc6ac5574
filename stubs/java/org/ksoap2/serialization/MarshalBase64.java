/*
 * Stands in for ksoap2-android (not served by any registry): written for this app from how its
 * callers use the library. MarshalBase64 maps byte[] to xsd:base64Binary text and back, with a
 * small self-contained Base64 codec (RFC 4648, no line breaks on output, whitespace ignored on
 * input) so it works on any Android API level and on the plain JVM.
 */
package org.ksoap2.serialization;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class MarshalBase64 implements Marshal {

    /** The class of byte[]. */
    static final Class BYTE_ARRAY_CLASS = new byte[0].getClass();

    private static final char[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    public MarshalBase64() {
    }

    @Override
    public Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected)
            throws IOException, XmlPullParserException {
        return decode(parser.nextText());
    }

    @Override
    public void writeInstance(XmlSerializer writer, Object instance) throws IOException {
        writer.text(encode((byte[]) instance));
    }

    @Override
    public void register(SoapSerializationEnvelope envelope) {
        envelope.addMapping(envelope.xsd, "base64Binary", BYTE_ARRAY_CLASS, this);
        envelope.addMapping(envelope.encodingNamespace(), "base64", BYTE_ARRAY_CLASS, this);
    }

    static String encode(byte[] data) {
        StringBuilder sb = new StringBuilder((data.length + 2) / 3 * 4);
        int i = 0;
        while (i + 2 < data.length) {
            int n = ((data[i] & 0xff) << 16) | ((data[i + 1] & 0xff) << 8) | (data[i + 2] & 0xff);
            sb.append(ALPHABET[(n >> 18) & 63]).append(ALPHABET[(n >> 12) & 63])
              .append(ALPHABET[(n >> 6) & 63]).append(ALPHABET[n & 63]);
            i += 3;
        }
        int rest = data.length - i;
        if (rest == 1) {
            int n = (data[i] & 0xff) << 16;
            sb.append(ALPHABET[(n >> 18) & 63]).append(ALPHABET[(n >> 12) & 63]).append("==");
        } else if (rest == 2) {
            int n = ((data[i] & 0xff) << 16) | ((data[i + 1] & 0xff) << 8);
            sb.append(ALPHABET[(n >> 18) & 63]).append(ALPHABET[(n >> 12) & 63])
              .append(ALPHABET[(n >> 6) & 63]).append('=');
        }
        return sb.toString();
    }

    static byte[] decode(String text) throws IOException {
        byte[] out = new byte[text.length() * 3 / 4 + 3];
        int len = 0;
        int bits = 0;
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int v;
            if (c >= 'A' && c <= 'Z') {
                v = c - 'A';
            } else if (c >= 'a' && c <= 'z') {
                v = c - 'a' + 26;
            } else if (c >= '0' && c <= '9') {
                v = c - '0' + 52;
            } else if (c == '+' || c == '-') {
                v = 62;
            } else if (c == '/' || c == '_') {
                v = 63;
            } else if (c == '=') {
                break;
            } else if (Character.isWhitespace(c)) {
                continue;
            } else {
                throw new IOException("invalid base64 character '" + c + "'");
            }
            bits = (bits << 6) | v;
            count++;
            if (count == 4) {
                out[len++] = (byte) (bits >> 16);
                out[len++] = (byte) (bits >> 8);
                out[len++] = (byte) bits;
                bits = 0;
                count = 0;
            }
        }
        if (count == 2) {
            out[len++] = (byte) (bits >> 4);
        } else if (count == 3) {
            out[len++] = (byte) (bits >> 10);
            out[len++] = (byte) (bits >> 2);
        } else if (count == 1) {
            throw new IOException("truncated base64 text");
        }
        byte[] result = new byte[len];
        System.arraycopy(out, 0, result, 0, len);
        return result;
    }
}

/*
 * Static helpers for random alphanumeric strings, uppercase hex encoding of bytes and
 * charset-aware decoding of bytes.
 */
package com.tencent.turingfd.sdk.antibot_oversea;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.Random;

public abstract class ByteUtils {

    public static final int NONE = 0;

    static {
        // Instance is created at class load and not kept
        new SecureRandom();
    }

    private static final String SRC =
        "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    /**
     * Draws each character independently from the 62 characters of SRC; a length of zero or less
     * yields an empty string.
     */
    public static String randomString(int length) {
        Random random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(SRC.length());
            char charValue = SRC.charAt(number);
            sb.append(charValue);
        }
        return sb.toString();
    }

    /**
     * Each byte becomes exactly two uppercase hex digits, so the result is twice the input length;
     * for example byte 10 gives "a", padded to "0A", and byte -1 is masked to 255, giving "FF".
     */
    public static String toHex(byte[] buffer) {
        StringBuffer stringbuffer = new StringBuffer(buffer.length);
        for (int i = 0; i < buffer.length; i++) {
            String s = Integer.toHexString(0xff & buffer[i]);
            if (s.length() < 2) {
                stringbuffer.append(0);
            }

            stringbuffer.append(s.toUpperCase(Locale.getDefault()));
        }
        return stringbuffer.toString();
    }

    /**
     * A null charset decodes with the platform default; an unknown charset name returns null
     * instead of throwing.
     */
    public static String toStringWithCharset(byte[] data, String charset) {
        try {
            if (charset == null)
                return new String(data);
            else
                return new String(data, charset);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}

/*
 * Precomputes JSON string escapes for characters 0 to 92. REPLACEMENT_CHARS holds the escape text:
 * a backslash-u form for control characters, with short forms for quote, backslash, tab,
 * backspace, newline, carriage return and form feed. ESCAPE_FLAGS is nonzero at exactly the same
 * indexes.
 */
package app.json3;

public abstract class JsonEscapes {
    public static final String[] REPLACEMENT_CHARS;
    public static final byte[] ESCAPE_FLAGS;

    static {
        String[] hex = new String[93];
        for (int i = 0; i < 32; i++) {
            hex[i] = "\\u" + hexDigit(i >> 12) + hexDigit(i >> 8) + hexDigit(i >> 4) + hexDigit(i);
        }
        hex[34] = "\\\"";
        hex[92] = "\\\\";
        hex[9] = "\\t";
        hex[8] = "\\b";
        hex[10] = "\\n";
        hex[13] = "\\r";
        hex[12] = "\\f";
        REPLACEMENT_CHARS = hex;
        byte[] flags = new byte[93];
        for (int i2 = 0; i2 < 32; i2++) {
            flags[i2] = 1;
        }
        flags[34] = 34;
        flags[92] = 92;
        flags[9] = 116;
        flags[8] = 98;
        flags[10] = 110;
        flags[13] = 114;
        flags[12] = 102;
        ESCAPE_FLAGS = flags;
    }

    /**
     * Uses only the low four bits, so 31 gives 'f' and character 31 becomes backslash-u 001f.
     */
    public static final char hexDigit(final int b) {
        int digit = b & 0xf;
        if (digit < 10) {
            digit += '0';
        } else {
            digit += 'a' - 10;
        }
        return (char) digit;
    }
}

package base;

import java.util.Arrays;

/**
 * Holds the lookup table of the standard base-64 decoder (AppHelper.decodeBase64).
 */
public final class Base64Table {
    /**
     * Maps each byte value to its 6-bit value in the standard alphabet "A-Z a-z 0-9 + /": -2 for
     * the '=' padding, -1 for every other byte, which the decoder skips.
     */
    public static final int[] BASE64_DECODE_TABLE = new int[256];

    static {
        Arrays.fill(BASE64_DECODE_TABLE, -1);
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        for (int i = 0; i < alphabet.length(); i++) {
            BASE64_DECODE_TABLE[alphabet.charAt(i)] = i;
        }
        BASE64_DECODE_TABLE['='] = -2;
    }

    private Base64Table() {
    }
}

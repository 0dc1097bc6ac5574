/*
 * The static block builds two 256-entry tables of digit bytes from a 16-entry table and then sets
 * NONE to 0. intEquals compares two ints with ==.
 */
package com.tencent.turingfd.sdk.antibot_oversea;

public abstract class HexUtils {
    public static final int NONE;

    static {
        byte[] digits = {48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 65, 66, 67, 68, 69, 70};
        byte[] highBytes = new byte[256];
        byte[] lowBytes = new byte[256];
        for (int i = 0; i < 256; i++) {
            // highBytes[i] takes entry i>>>4 and lowBytes[i] takes entry i&0xf, so i = 171 uses
            // entries 10 and 11.
            highBytes[i] = digits[i >>> 4];
            lowBytes[i] = digits[i & 0xf];
        }
        NONE = 0;
    }

    public static boolean intEquals(int left, int right) {
        return left == right;
    }
}

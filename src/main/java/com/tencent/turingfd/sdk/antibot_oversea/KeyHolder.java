/*
 * Exposes a VERSION constant that the static initializer always sets to zero, after parsing a hex
 * literal two digits per byte.
 */
package com.tencent.turingfd.sdk.antibot_oversea;

public abstract class KeyHolder {
    public static final int VERSION;

    static {
        final int NONE = ByteUtils.NONE;
        byte[] bytes = new byte[3];
        for (int i = 0; i < 3; i++) {
            bytes[i] = Integer.valueOf("414553".substring(i * 2, (i * 2) + 2), 16).byteValue();
        }
        new String(bytes);
        VERSION = 0;
    }
}

// Stands in for the closed captcha/anti-bot SDK (com.tencent.turingfd, not served by any registry).
// TrackingUtils encrypts the values PrefsConfig keeps in SharedPreferences. The stand-in uses the
// public XTEA block cipher (64-bit blocks, 128-bit key, 32 rounds) with PKCS#7 padding and a fixed
// stand-in key; decrypt(encrypt(x)) == x is all the callers rely on.
package com.tencent.turingfd.sdk.antibot_oversea;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class TrackingUtils {
    private static final int DELTA = 0x9E3779B9;

    private TrackingUtils() {
    }

    public static byte[] loadKeyBytes() {
        return "turingfd-stubkey".getBytes(StandardCharsets.US_ASCII);
    }

    public static byte[] xteaEncrypt(byte[] data, byte[] key) {
        int pad = 8 - data.length % 8;
        byte[] buf = Arrays.copyOf(data, data.length + pad);
        Arrays.fill(buf, data.length, buf.length, (byte) pad);
        run(buf, words(key), true);
        return buf;
    }

    public static byte[] xteaDecrypt(byte[] data, byte[] key) {
        if (data.length == 0 || data.length % 8 != 0) {
            throw new IllegalArgumentException("bad cipher text length " + data.length);
        }
        byte[] buf = data.clone();
        run(buf, words(key), false);
        int pad = buf[buf.length - 1];
        if (pad < 1 || pad > 8) {
            throw new IllegalArgumentException("bad padding");
        }
        return Arrays.copyOf(buf, buf.length - pad);
    }

    private static int[] words(byte[] key) {
        ByteBuffer in = ByteBuffer.wrap(Arrays.copyOf(key, 16));
        return new int[]{in.getInt(), in.getInt(), in.getInt(), in.getInt()};
    }

    private static void run(byte[] buf, int[] k, boolean encrypt) {
        ByteBuffer bb = ByteBuffer.wrap(buf);
        for (int off = 0; off < buf.length; off += 8) {
            int v0 = bb.getInt(off);
            int v1 = bb.getInt(off + 4);
            if (encrypt) {
                int sum = 0;
                for (int i = 0; i < 32; i++) {
                    v0 += (((v1 << 4) ^ (v1 >>> 5)) + v1) ^ (sum + k[sum & 3]);
                    sum += DELTA;
                    v1 += (((v0 << 4) ^ (v0 >>> 5)) + v0) ^ (sum + k[(sum >>> 11) & 3]);
                }
            } else {
                int sum = DELTA * 32;
                for (int i = 0; i < 32; i++) {
                    v1 -= (((v0 << 4) ^ (v0 >>> 5)) + v0) ^ (sum + k[(sum >>> 11) & 3]);
                    sum -= DELTA;
                    v0 -= (((v1 << 4) ^ (v1 >>> 5)) + v1) ^ (sum + k[sum & 3]);
                }
            }
            bb.putInt(off, v0);
            bb.putInt(off + 4, v1);
        }
    }
}

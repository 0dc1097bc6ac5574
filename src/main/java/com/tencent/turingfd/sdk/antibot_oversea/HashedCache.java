/*
 * Caches a non-empty string with a long value in a shared map and submits a task holding that same
 * sample to the five-thread pool. The map key is the decimal text of a 64-bit hash of the string's
 * bytes. The bytes are read eight at a time in little-endian order, each word is mixed with one
 * multiplier, a tail of up to seven bytes is folded in, and two shift-xor steps finish the hash.
 * Equal strings give equal keys, so a later call replaces the earlier map entry.
 */
package com.tencent.turingfd.sdk.antibot_oversea;

import android.text.TextUtils;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public abstract class HashedCache {
    /**
     * Raw map from hash-key string to LocationSample; writes lock on the map object itself.
     */
    public static final HashMap cache = new HashMap();
    public static final Object lock;

    static {
        new AtomicBoolean(false);
        lock = new Object();
        new AtomicReference();
    }

    public static void storeHashed(long value, String data) {
        // Null or empty data returns before anything is cached or submitted.
        if (TextUtils.isEmpty(data)) return;
        LocationSample sample = new LocationSample(value, data);
        byte[] raw = data.getBytes();
        ByteBuffer buf = ByteBuffer.wrap(raw);
        // Length in bytes from getBytes() with the platform default charset, not the character
        // count.
        int remaining = raw.length;
        // 64-bit multiply/shift hash of the string bytes, used as the cache key.
        long s = remaining * 0xc6a4a7935bd1e995L;
        // remaining >> 3 is the number of full 8-byte blocks; for 13 bytes the loop runs once,
        // over bytes 0 to 7.
        for (int i = 0; i < (remaining >> 3); i++) {
            int p = i * 8;
            long v =
                    ((((long) buf.get(p + 0)) & 0xff) +
                    ((((long) buf.get(p + 1)) & 0xff) << 8) +
                    ((((long) buf.get(p + 2)) & 0xff) << 16) +
                    ((((long) buf.get(p + 3)) & 0xff) << 24) +
                    ((((long) buf.get(p + 4)) & 0xff) << 32) +
                    ((((long) buf.get(p + 5)) & 0xff) << 40) +
                    ((((long) buf.get(p + 6)) & 0xff) << 48) +
                    ((((long) buf.get(p + 7)) & 0xff) << 56));
            s = 0xc6a4a7935bd1e995L * (s ^ (((v *= 0xc6a4a7935bd1e995L) ^ (v >>> 47)) * 0xc6a4a7935bd1e995L));
        }
        // Cases fall through, so for 13 bytes (13 & 7 = 5) bytes 12 down to 8 are xored in and
        // then one multiply is applied. Tail bytes are read as signed values, so a byte of 0x80 or
        // above is sign-extended before the shift.
        switch (remaining & 7) {
            case 7: s ^= ((long) buf.get(((remaining >> 3) * 8) + 6) << 48);
            case 6: s ^= ((long) buf.get(((remaining >> 3) * 8) + 5) << 40);
            case 5: s ^= ((long) buf.get(((remaining >> 3) * 8) + 4) << 32);
            case 4: s ^= ((long) buf.get(((remaining >> 3) * 8) + 3) << 24);
            case 3: s ^= ((long) buf.get(((remaining >> 3) * 8) + 2) << 16);
            case 2: s ^= ((long) buf.get(((remaining >> 3) * 8) + 1) << 8);
            case 1: s = (s ^ (long) buf.get((remaining >> 3) * 8)) * 0xc6a4a7935bd1e995L;
        }
        s = ((s >>> 47) ^ s) * 0xc6a4a7935bd1e995L;
        // The key can be negative, for example "-123", because it is the signed decimal form of
        // the hash.
        String hashKey = String.valueOf(s ^ (s >>> 47));
        synchronized (cache) {
            cache.put(hashKey, sample);
        }
        // The map entry and the submitted task share the same sample object.
        ExecutorHolder.FIXED_POOL.submit(new androidx.appcompat.app.z0_2(sample, 8));
    }
}

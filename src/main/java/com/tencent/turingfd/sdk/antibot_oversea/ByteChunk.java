/*
 * Mutable holder for a slice of a byte array, where offset and length mark the used range of data,
 * plus an integer tag; by default it is an empty slice.
 */
package com.tencent.turingfd.sdk.antibot_oversea;

public final class ByteChunk {

    public static final byte[] EMPTY = new byte[0];

    public int tag = 0;

    public int offset = 0;

    public int length = 0;

    public byte[] data = new byte[0];

    public ByteChunk() {
    }

    public ByteChunk(int tag, byte[] data, int offset, int length) {
        this.tag = tag;
        this.data = data;
        this.offset = offset;
        this.length = length;
    }
}

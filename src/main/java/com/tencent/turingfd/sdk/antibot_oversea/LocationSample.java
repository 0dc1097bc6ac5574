/*
 * Serves two roles chosen by type. Type 0, built from a long and a string, is the value
 * HashedCache stores and prints as "bits:next". Type 2 is a growable bit list made of 64-bit words
 * chained through next, where index i sits in word i/64 at bit i%64. get, set, insert and removeAt
 * create missing words on demand. insert shifts higher bits up, carrying bit 63 into the next
 * word, and removeAt shifts them down, pulling bit 0 of the next word into bit 63.
 */
package com.tencent.turingfd.sdk.antibot_oversea;

public final class LocationSample {
    public final int type;
    public long bits;
    public Object next;

    public LocationSample(int type) {
        this.type = type;
        switch (type) {
            case 2:
                this.bits = 0L;
                break;
        }
    }

    public LocationSample(long bits, String next) {
        this.type = 0;
        this.bits = bits;
        this.next = next;
    }

    /**
     * Clearing past the last word is a no-op and allocates nothing, unlike set.
     */
    public void clear(int start) {
        if (start < 64) {
            this.bits &= ~(1L << start);
        } else {
            LocationSample next = (LocationSample) this.next;
            if (next != null) next.clear(start - 64);
        }
    }

    /**
     * Counts set bits at positions below offset: for bits 0b1011 and offset 2 the mask is 0b11,
     * giving 2. When there is no next word and offset is 64 or more, the whole word is counted,
     * because 1L << 64 would equal 1 in Java.
     */
    public int countBitsBefore(int offset) {
        LocationSample next = (LocationSample) this.next;
        if (next == null) {
            if (offset >= 64) return Long.bitCount(this.bits);
            return Long.bitCount(this.bits & ((1L << offset) - 1L));
        } else if (offset < 64) return Long.bitCount(this.bits & ((1L << offset) - 1L));
        else return next.countBitsBefore(offset -64 ) + Long.bitCount(this.bits);
    }

    public void ensureNext() {
        if ((LocationSample) this.next == null) this.next = new LocationSample(2);
    }

    /**
     * Reading past the end allocates empty words, so even get can grow the chain.
     */
    public boolean get(int index) {
        if (index >= 64) {
            ensureNext();
            return ((LocationSample) this.next).get(index - 64);
        } else return (this.bits & (1L << index)) != 0L;
    }

    public void insert(int index, boolean flag) {
        if (index >= 64) {
            ensureNext();
            ((LocationSample) this.next).insert(index - 64, flag);
        } else {
            // Saved before the shift because the left shift drops bit 63.
            boolean lastVal = (this.bits & 0x8000000000000000L) != 0L;
            long remainder = this.bits & ((1L << index) - 1L);
            long keep = this.bits & ~((1L << index) - 1L);
            // For bits 0b1101 and index 1: remainder is 0b1 and keep is 0b1100, so bits becomes
            // 0b11001, and then bit 1 is written from flag.
            this.bits = remainder | (keep << 1);
            if (flag) set(index);
            else clear(index);
            // A carry is passed on only if bit 63 was set or the chain already continues, so a
            // short list is not extended with a zero word.
            if (lastVal || (LocationSample) this.next != null) {
                ensureNext();
                ((LocationSample) this.next).insert(0, lastVal);
            }
        }
    }

    public boolean removeAt(int index) {
        if (index >= 64) {
            ensureNext();
            return ((LocationSample) this.next).removeAt(index - 64);
        }
        long mask = 1L << index;
        boolean bit = (this.bits & mask) != 0L;
        this.bits &= ~mask;
        long left = mask - 1L;
        // The removed bit was cleared first, so rotating the upper part moves bits above index
        // down one and leaves 0 in bit 63. For bits 0b1110 and index 1, the result is 0b110.
        this.bits = (this.bits & left) | Long.rotateRight(this.bits & ~left, 1);
        LocationSample next = (LocationSample) this.next;
        if (next != null) {
            // Refills bit 63 from the next word's bit 0, and the recursive removeAt(0) repeats the
            // shift down the chain.
            if (next.get(0)) set(63);
            ((LocationSample) this.next).removeAt(0);
        }
        return bit;
    }

    /**
     * Zeroes every word but keeps the chain, so later reads do not reallocate.
     */
    public void reset() {
        this.bits = 0L;
        LocationSample next = (LocationSample) this.next;
        if (next != null) next.reset();
    }

    public void set(int index) {
        if (index >= 64) {
            ensureNext();
            ((LocationSample) this.next).set(index - 64);
        } else this.bits |= 1L << index;
    }

    @Override
    public String toString() {
        // Type 2 prints higher words first, joined by "xx"; toBinaryString drops leading zeros, so
        // word widths vary.
        switch (this.type) {
            default:
                return super.toString();
            case 0:
                return this.bits + ":" + this.next;
            case 2:
                if ((LocationSample) this.next == null) return Long.toBinaryString(this.bits);
                else return ((LocationSample) this.next).toString() + "xx" + Long.toBinaryString(this.bits);
        }
    }
}

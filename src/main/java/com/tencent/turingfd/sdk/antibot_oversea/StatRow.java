/*
 * toString prints count, hits and misses, each padded to six characters, with four spaces between
 * columns and the label last. For example, count 42 prints as "    42". rank is not printed.
 */
package com.tencent.turingfd.sdk.antibot_oversea;

public final class StatRow {
    public String label;

    public int count;

    public int hits;

    public int misses;

    public int rank;

    @Override
    public final String toString() {
        return "" + String.format("% 6d", Integer.valueOf(this.count)) + "    " + String.format("% 6d", Integer.valueOf(this.hits)) + "    " + String.format("% 6d", Integer.valueOf(this.misses)) + "    " + this.label;
    }
}

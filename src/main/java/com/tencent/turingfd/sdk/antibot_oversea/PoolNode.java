/*
 * A node carrying text, range, timestamp and scale fields, chained through next. The static pool
 * head, poolSize and poolLock are shared by all instances and start as null and 0.
 */
package com.tencent.turingfd.sdk.antibot_oversea;

public final class PoolNode {

    public long timestamp;

    public float scaleY;

    public float scaleX;

    public String text;

    public int length;

    public int start;

    public int end;

    public PoolNode next;

    public static PoolNode pool = null;

    public static int poolSize = 0;

    public static final Object poolLock = new Object();
}

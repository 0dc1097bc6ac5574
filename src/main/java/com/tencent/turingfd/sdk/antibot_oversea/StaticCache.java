/*
 * Process-wide static storage: a WeakHashMap whose entries can be dropped once their keys are
 * otherwise unreachable, and an atomic reference that starts as null.
 */
package com.tencent.turingfd.sdk.antibot_oversea;

import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

public abstract class StaticCache {

    public static final WeakHashMap cache = new WeakHashMap();

    public static final AtomicReference holder = new AtomicReference(null);
}

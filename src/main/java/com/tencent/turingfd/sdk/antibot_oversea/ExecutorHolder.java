/*
 * Executors created when the class loads: a pool of five threads, used by HashedCache.storeHashed,
 * and an unbounded cached pool.
 */
package com.tencent.turingfd.sdk.antibot_oversea;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class ExecutorHolder {
    public static final ExecutorService FIXED_POOL = Executors.newFixedThreadPool(5);
    public static final ExecutorService CACHED_POOL = Executors.newCachedThreadPool();
}

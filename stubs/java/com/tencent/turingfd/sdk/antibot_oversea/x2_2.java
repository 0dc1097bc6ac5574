// Stands in for the closed captcha/anti-bot SDK (com.tencent.turingfd, not served by any registry).
// The SDK's two thread pools: a = fixed pool of 5, b = cached pool. Threads are daemon threads so
// that the stand-in never keeps the host process alive.
package com.tencent.turingfd.sdk.antibot_oversea;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class x2_2 {
    private static final ThreadFactory DAEMON = runnable -> {
        Thread thread = new Thread(runnable, "turingfd-stub");
        thread.setDaemon(true);
        return thread;
    };

    public static final ExecutorService a = Executors.newFixedThreadPool(5, DAEMON);
    public static final ExecutorService b = Executors.newCachedThreadPool(DAEMON);

    private x2_2() {
    }
}

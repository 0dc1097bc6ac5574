// Stands in for the closed captcha/anti-bot SDK (com.tencent.turingfd, not served by any registry).
// g2_2 holds the SDK start-up state. b = "library loaded": true from the start, because this
// Java stand-in is the whole library and nothing native exists to load (so m1_2 skips its
// System.loadLibrary call). c = "initialised", set by m1_2.c() once start-up has passed.
package com.tencent.turingfd.sdk.antibot_oversea;

import java.util.concurrent.atomic.AtomicBoolean;

public final class g2_2 {
    public static final AtomicBoolean b = new AtomicBoolean(true);
    public static final AtomicBoolean c = new AtomicBoolean(false);

    private g2_2() {
    }

    /** Version line that m1_2 logs at start-up. */
    public static String b() {
        return "TuringFD anti-bot stand-in (no native library)";
    }

    /** Native start-up in the real SDK; the stand-in has nothing to start and reports 0 (ok). */
    public static int c() {
        return 0;
    }

    /** Makes cfg the active configuration. */
    public static void d(o2_2 cfg) {
        synchronized (o2_2.class) {
            o2_2.q = cfg;
        }
    }

    /** Starts the first token request in the background so that a token is cached early. */
    public static void a(o2_2 cfg) {
        new a0(false).a();
    }
}

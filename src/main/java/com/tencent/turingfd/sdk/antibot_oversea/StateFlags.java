/*
 * Holds the process-wide initialized flag, which starts false. AccessibilityMessageCallback reads
 * it before handling a message itself.
 */
package com.tencent.turingfd.sdk.antibot_oversea;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class StateFlags {
    public static final AtomicBoolean initialized;

    static {
        new AtomicInteger(0);
        initialized = new AtomicBoolean(false);
    }
}

/*
 * Shared constants for the semaphore code. The spin limit and segment size are read from system
 * properties, with defaults of 100 and 16 and a floor of 1. There are also marker objects for
 * permit, taken, broken and cancelled slot states.
 */
package app.sync3;

import com.tencent.turingfd.sdk.antibot_oversea.m1_2;

import kotlinx.coroutines.internal.SystemPropsKt;

public abstract class SemaphoreConfig {
    public static final int maxSpinCycles = SystemPropsKt.systemProp("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 1, Integer.MAX_VALUE);
    public static final m1_2 permitState = new m1_2("PERMIT", 3);
    public static final m1_2 takenState = new m1_2("TAKEN", 3);
    public static final m1_2 brokenState = new m1_2("BROKEN", 3);
    public static final m1_2 cancelledState = new m1_2("CANCELLED", 3);
    /**
     * SemaphoreSegment sizes its slot array by this value and reports it from getSize.
     */
    public static final int segmentSize = SystemPropsKt.systemProp("kotlinx.coroutines.semaphore.segmentSize", 16, 1, Integer.MAX_VALUE);
}

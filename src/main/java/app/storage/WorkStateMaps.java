/*
 * Lookup tables from WorkManager enum ordinals to small fixed numbers, built once when the class
 * loads. Each array is sized to its enum's values().length, so any constant that is not assigned
 * keeps 0. A lookup reads states[state.ordinal()].
 */
package app.storage;

import androidx.work.BackoffPolicy;
import androidx.work.NetworkType;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkInfo.State;

public abstract class WorkStateMaps {

    public static final int[] states;

    public static final int[] backoffPolicies;

    public static final int[] networkTypes;

    public static final int[] outOfQuotaPolicies;

    static {
        // The six states map to 1 through 6 in the order listed here; for example, FAILED gives 4.
        int[] stateOrdinals = new int[State.values().length];
        stateOrdinals[State.ENQUEUED.ordinal()] = 1;
        stateOrdinals[State.RUNNING.ordinal()] = 2;
        stateOrdinals[State.SUCCEEDED.ordinal()] = 3;
        stateOrdinals[State.FAILED.ordinal()] = 4;
        stateOrdinals[State.BLOCKED.ordinal()] = 5;
        stateOrdinals[State.CANCELLED.ordinal()] = 6;
        states = stateOrdinals;
        // EXPONENTIAL maps to 1 and LINEAR to 2.
        int[] backoffOrdinals = new int[BackoffPolicy.values().length];
        backoffOrdinals[BackoffPolicy.EXPONENTIAL.ordinal()] = 1;
        backoffOrdinals[BackoffPolicy.LINEAR.ordinal()] = 2;
        backoffPolicies = backoffOrdinals;
        // The five listed network types map to 1 through 5.
        int[] networkOrdinals = new int[NetworkType.values().length];
        networkOrdinals[NetworkType.NOT_REQUIRED.ordinal()] = 1;
        networkOrdinals[NetworkType.CONNECTED.ordinal()] = 2;
        networkOrdinals[NetworkType.UNMETERED.ordinal()] = 3;
        networkOrdinals[NetworkType.NOT_ROAMING.ordinal()] = 4;
        networkOrdinals[NetworkType.METERED.ordinal()] = 5;
        networkTypes = networkOrdinals;
        // RUN_AS_NON_EXPEDITED_WORK_REQUEST maps to 1 and DROP_WORK_REQUEST to 2.
        int[] quotaOrdinals = new int[OutOfQuotaPolicy.values().length];
        quotaOrdinals[OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST.ordinal()] = 1;
        quotaOrdinals[OutOfQuotaPolicy.DROP_WORK_REQUEST.ordinal()] = 2;
        outOfQuotaPolicies = quotaOrdinals;
    }
}

/*
 * Maps each TransactionMode ordinal to a number: DEFERRED is 1, IMMEDIATE 2 and EXCLUSIVE 3; any
 * other constant stays 0.
 */
package app.flow;

import app.banner.TransactionMode;

public abstract class TransactionModeMap {

    public static final int[] transactionModes;

    static {
        int[] ordinals = new int[TransactionMode.values().length];
        ordinals[TransactionMode.DEFERRED.ordinal()] = 1;
        ordinals[TransactionMode.IMMEDIATE.ordinal()] = 2;
        ordinals[TransactionMode.EXCLUSIVE.ordinal()] = 3;
        transactionModes = ordinals;
    }
}

/*
 * Immutable pair of a success flag and a message, both set once in the constructor.
 */
package com.tencent.turingfd.sdk.antibot_oversea;

public final class BoolStringPair {
    public final boolean success;
    public final String message;

    public BoolStringPair(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}

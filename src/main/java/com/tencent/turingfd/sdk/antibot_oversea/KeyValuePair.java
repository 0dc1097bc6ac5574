/*
 * A mutable pair of strings; the no-argument constructor leaves both null.
 */
package com.tencent.turingfd.sdk.antibot_oversea;

public final class KeyValuePair {
    public String key;
    public String value;
    public KeyValuePair(String str, String str2) {
        this.key = str;
        this.value = str2;
    }

    public KeyValuePair() {
    }
}

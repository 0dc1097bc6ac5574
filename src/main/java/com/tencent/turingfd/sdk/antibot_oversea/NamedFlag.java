/*
 * An immutable name and boolean, both set once by the constructor.
 */
package com.tencent.turingfd.sdk.antibot_oversea;

public final class NamedFlag {

    public final boolean enabled;

    public final String name;

    public NamedFlag(String str, boolean z) {
        this.name = str;
        this.enabled = z;
    }

}

/*
 * Base for the tagged records in this package. Each subclass reads and writes its own fields
 * through a JceStream, and toString always returns an empty string.
 */
package com.tencent.turingfd.sdk.antibot_oversea;

import java.io.Serializable;

public abstract class JceStruct implements Serializable {
    public abstract void readFrom(JceStream jceStream);

    public abstract void writeTo(JceStream jceStream);

    @Override
    public final String toString() {
        return "";
    }
}

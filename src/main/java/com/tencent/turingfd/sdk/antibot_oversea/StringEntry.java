/*
 * A JceStruct with an optional name at tag 0 and an optional int at tag 1. A null name and a zero
 * value are left out on write.
 */
package com.tencent.turingfd.sdk.antibot_oversea;

public final class StringEntry extends JceStruct {

    public String name;

    public int value;

    @Override
    public final void readFrom(JceStream jceStream) {
        name = jceStream.readString(0, false);
        value = jceStream.readInt(value, 1, false);
    }

    @Override
    public final void writeTo(JceStream jceStream) {
        String str = name;
        if (str != null) {
            jceStream.writeString(str, 0);
        }
        int i = value;
        if (i != 0) {
            jceStream.writeInt(i, 1);
        }
    }
}

/*
 * Six fields serialised as a JceStruct under tags 0, 1 and 3 to 6; tag 2 is not used. code and
 * message are required on read and always written. The other four are optional and are left out on
 * write when zero or null.
 */
package com.tencent.turingfd.sdk.antibot_oversea;

public final class BaseInfo extends JceStruct implements Cloneable {
    @Override
    public final void readFrom(JceStream jceStream) {
        // Each int and long read passes the field's current value as the first argument.
        this.code = jceStream.readInt(this.code, 0, true);
        this.message = jceStream.readString(1, true);
        this.flags = jceStream.readInt(this.flags, 3, false);
        this.count = jceStream.readInt(this.count, 4, false);
        this.extra = jceStream.readString(5, false);
        this.timestamp = jceStream.readLong(this.timestamp, 6, false);
    }

    @Override
    public final void writeTo(JceStream jceStream) {
        jceStream.writeInt(this.code, 0);
        jceStream.writeString(this.message, 1);
        int i = this.flags;
        if (i != 0) {
            jceStream.writeInt(i, 3);
        }
        int i2 = this.count;
        if (i2 != 0) {
            jceStream.writeInt(i2, 4);
        }
        String str = this.extra;
        if (str != null) {
            jceStream.writeString(str, 5);
        }
        long j = this.timestamp;
        if (j != 0) {
            // writeLong takes the tag first and the value second, the reverse of writeInt and
            // writeString.
            jceStream.writeLong(6, j);
        }
    }

    public int code;

    public String message;

    public int flags;

    public int count;

    public String extra;

    public long timestamp;
}

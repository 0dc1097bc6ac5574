package com.tencent.turingfd.sdk.antibot_oversea;

/**
 * All four tags are optional on read. A missing tag keeps the field's current value.
 */
public final class VersionInfo extends JceStruct {
    @Override
    public final void readFrom(JceStream jceStream) {
        this.major = jceStream.readInt(this.major, 0, false);
        this.minor = jceStream.readInt(this.minor, 1, false);
        this.patch = jceStream.readInt(this.patch, 2, false);
        this.build = jceStream.readInt(this.build, 3, false);
    }

    @Override
    public final void writeTo(JceStream jceStream) {
        int i = this.major;
        if (i != 0) {
            jceStream.writeInt(i, 0);
        }
        // minor is always written, even when zero, while major, patch and build are skipped at
        // zero.
        jceStream.writeInt(this.minor, 1);
        int i2 = this.patch;
        if (i2 != 0) {
            jceStream.writeInt(i2, 2);
        }
        int i3 = this.build;
        if (i3 != 0) {
            jceStream.writeInt(i3, 3);
        }
    }

    public int major;

    public int minor;

    public int patch;

    public int build;
}

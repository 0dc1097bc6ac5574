/*
 * A JceStruct with two version ints, a Header and a list of DefaultItem under tags 0 to 3, all
 * optional on read. On write, zero ints and null objects are left out. Reads hand the shared
 * static defaults to readStruct and readList.
 */
package com.tencent.turingfd.sdk.antibot_oversea;

import java.util.ArrayList;

public final class ConfigPack extends JceStruct {
    @Override
    public final void readFrom(JceStream jceStream) {
        this.major = jceStream.readInt(this.major, 0, false);
        this.minor = jceStream.readInt(this.minor, 1, false);
        this.header = (Header) jceStream.readStruct(DEFAULT_HEADER, 2, false);
        this.items = (ArrayList) jceStream.readList(3, DEFAULT_ITEMS, false);
    }

    @Override
    public final void writeTo(JceStream jceStream) {
        int i = this.major;
        if (i != 0) {
            jceStream.writeInt(i, 0);
        }
        int i2 = this.minor;
        if (i2 != 0) {
            jceStream.writeInt(i2, 1);
        }
        Header header2 = this.header;
        if (header2 != null) {
            jceStream.writeStruct(header2, 2);
        }
        ArrayList arrayList = this.items;
        if (arrayList != null) {
            jceStream.writeList(3, arrayList);
        }
    }

    public int major;

    public int minor;

    public Header header;

    public ArrayList<DefaultItem> items;

    /**
     * Shared by every instance and passed to the stream on each read, so changing it affects every
     * later read.
     */
    public static final Header DEFAULT_HEADER = new Header();

    public static final ArrayList<DefaultItem> DEFAULT_ITEMS = new ArrayList<>();

    static {
        // The single DefaultItem gives readList an element of the expected type.
        DEFAULT_ITEMS.add(new DefaultItem());
    }
}

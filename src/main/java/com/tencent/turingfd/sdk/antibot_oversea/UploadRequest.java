/*
 * A timestamp, a version and a list of SensorPoint entries, all required on read and always
 * written. flags is neither read nor written. DEFAULT_ENTRIES is created on the first read with
 * one SensorPoint and then reused by every later read.
 */
package com.tencent.turingfd.sdk.antibot_oversea;

import java.util.ArrayList;

public final class UploadRequest extends JceStruct {

    public long timestamp;

    public int version;

    public ArrayList<SensorPoint> entries;

    public int flags;

    @Override
    public final void readFrom(JceStream jceStream) {
        this.timestamp = jceStream.readLong(this.timestamp, 0, true);
        this.version = jceStream.readInt(this.version, 1, true);
        if (DEFAULT_ENTRIES == null) {
            DEFAULT_ENTRIES = new ArrayList();
            DEFAULT_ENTRIES.add(new SensorPoint());
        }
        this.entries = (ArrayList) jceStream.readList(2, DEFAULT_ENTRIES, true);
    }

    @Override
    public final void writeTo(JceStream jceStream) {
        // writeLong takes the tag first and the value second.
        jceStream.writeLong(0, this.timestamp);
        jceStream.writeInt(this.version, 1);
        jceStream.writeList(2, this.entries);
    }

    public static ArrayList<SensorPoint> DEFAULT_ENTRIES = null;
}

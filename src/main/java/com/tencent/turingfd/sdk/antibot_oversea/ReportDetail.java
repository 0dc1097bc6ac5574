/*
 * A record of ten tagged fields, tags 0 to 9. Only sequence is required on read. On write,
 * sequence and errorCode are always emitted, even when zero. The other ints are skipped at zero,
 * and the byte arrays, struct and string are skipped when null.
 */
package com.tencent.turingfd.sdk.antibot_oversea;

public final class ReportDetail extends JceStruct {
    @Override
    public final void readFrom(JceStream jceStream) {
        // Each int read passes the field's current value as the first argument.
        this.sequence = jceStream.readInt(this.sequence, 0, true);
        this.level = jceStream.readInt(this.level, 1, false);
        this.type = jceStream.readInt(this.type, 2, false);
        this.errorCode = jceStream.readInt(this.errorCode, 3, false);
        this.mode = jceStream.readInt(this.mode, 4, false);
        this.data = jceStream.readBytes(5, false);
        this.detail = (ExtraInfo) jceStream.readStruct(DEFAULT, 6, false);
        this.signature = jceStream.readBytes(7, false);
        this.timeout = jceStream.readInt(this.timeout, 8, false);
        this.tag = jceStream.readString(9, false);
    }

    @Override
    public final void writeTo(JceStream jceStream) {
        jceStream.writeInt(this.sequence, 0);
        int i = this.level;
        if (i != 0) {
            jceStream.writeInt(i, 1);
        }
        int i2 = this.type;
        if (i2 != 0) {
            jceStream.writeInt(i2, 2);
        }
        // Written even when 0, unlike level, type, mode and timeout.
        jceStream.writeInt(this.errorCode, 3);
        int i3 = this.mode;
        if (i3 != 0) {
            jceStream.writeInt(i3, 4);
        }
        byte[] bArr = this.data;
        if (bArr != null) {
            jceStream.writeBytes(bArr, 5);
        }
        ExtraInfo detailInfo = this.detail;
        if (detailInfo != null) {
            jceStream.writeStruct(detailInfo, 6);
        }
        byte[] bArr2 = this.signature;
        if (bArr2 != null) {
            jceStream.writeBytes(bArr2, 7);
        }
        int i4 = this.timeout;
        if (i4 != 0) {
            jceStream.writeInt(i4, 8);
        }
        String str = this.tag;
        if (str != null) {
            jceStream.writeString(str, 9);
        }
    }

    public int sequence;

    public int level;

    public int type;

    public int errorCode;

    public int mode;

    public byte[] data;

    public ExtraInfo detail;

    public byte[] signature;

    public int timeout;

    public String tag;

    /**
     * Shared by all instances and passed to readStruct on each read of tag 6. The static block
     * sets its id to 0 and its text to "".
     */
    public static final ExtraInfo DEFAULT = new ExtraInfo();

    static {
        DEFAULT.id = 0L;
        DEFAULT.text = "";
    }
}

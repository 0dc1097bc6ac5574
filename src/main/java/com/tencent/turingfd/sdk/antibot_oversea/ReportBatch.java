/*
 * A JceStruct with page, pageSize and a list of ReportDetail records under tags 0 to 2, all
 * optional on read. Zero ints and a null list are left out on write.
 */
package com.tencent.turingfd.sdk.antibot_oversea;

import java.util.ArrayList;

public final class ReportBatch extends JceStruct {
    @Override
    public final void readFrom(JceStream jceStream) {
        this.page = jceStream.readInt(this.page, 0, false);
        this.pageSize = jceStream.readInt(this.pageSize, 1, false);
        this.records = (ArrayList) jceStream.readList(2, DEFAULT_LIST, false);
    }

    @Override
    public final void writeTo(JceStream jceStream) {
        int i = this.page;
        if (i != 0) {
            jceStream.writeInt(i, 0);
        }
        int i2 = this.pageSize;
        if (i2 != 0) {
            jceStream.writeInt(i2, 1);
        }
        ArrayList arrayList = this.records;
        if (arrayList != null) {
            jceStream.writeList(2, arrayList);
        }
    }

    public int page;

    public int pageSize;

    public ArrayList<ReportDetail> records;

    /**
     * Passed to readList on every read and shared by all instances. The static block gives it one
     * ReportDetail whose fields are all zero or null, except tag, which is the empty string.
     */
    public static final ArrayList<ReportDetail> DEFAULT_LIST = new ArrayList<>();

    static {
        ReportDetail defaultDetail = new ReportDetail();
        defaultDetail.sequence = 0;
        defaultDetail.level = 0;
        defaultDetail.type = 0;
        defaultDetail.errorCode = 0;
        defaultDetail.mode = 0;
        defaultDetail.data = null;
        defaultDetail.detail = null;
        defaultDetail.signature = null;
        defaultDetail.timeout = 0;
        defaultDetail.tag = "";
        DEFAULT_LIST.add(defaultDetail);
    }
}

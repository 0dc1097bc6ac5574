// Stands in for the closed captcha/anti-bot SDK (com.tencent.turingfd, not served by any registry).
// ExtraInfo is the nested struct of ReportDetail (tag 6): an id (tag 0) and a text (tag 1).
package com.tencent.turingfd.sdk.antibot_oversea;

public final class ExtraInfo extends JceStruct {
    public long id;
    public String text;

    @Override
    public void readFrom(JceStream jceStream) {
        this.id = jceStream.readLong(this.id, 0, false);
        this.text = jceStream.readString(1, false);
    }

    @Override
    public void writeTo(JceStream jceStream) {
        jceStream.writeLong(0, this.id);
        if (this.text != null) {
            jceStream.writeString(this.text, 1);
        }
    }
}

// Stands in for the closed captcha/anti-bot SDK (com.tencent.turingfd, not served by any registry).
// DefaultItem is the element type of ConfigPack.items; the callers read no field of it.
package com.tencent.turingfd.sdk.antibot_oversea;

public final class DefaultItem extends JceStruct {
    @Override
    public void readFrom(JceStream jceStream) {
    }

    @Override
    public void writeTo(JceStream jceStream) {
    }
}

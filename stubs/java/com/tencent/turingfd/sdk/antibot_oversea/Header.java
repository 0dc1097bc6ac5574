// Stands in for the closed captcha/anti-bot SDK (com.tencent.turingfd, not served by any registry).
// Header is the nested struct at tag 2 of ConfigPack; the callers read no field of it.
package com.tencent.turingfd.sdk.antibot_oversea;

public final class Header extends JceStruct {
    @Override
    public void readFrom(JceStream jceStream) {
    }

    @Override
    public void writeTo(JceStream jceStream) {
    }
}

// Stands in for the closed captcha/anti-bot SDK (com.tencent.turingfd, not served by any registry).
// v_2 holds the report hosts the SDK may pick from; the stand-in never contacts them.
package com.tencent.turingfd.sdk.antibot_oversea;

public final class v_2 {
    public final String[] hosts;

    public v_2(String[] hosts) {
        this.hosts = hosts;
    }
}

// Stands in for the closed captcha/anti-bot SDK (com.tencent.turingfd, not served by any registry).
// LocationEncoder is one queued report event: the screen/state name, a kind (1 trace, 2 flagged
// trace, 3 plain event) and the trace, if any.
package com.tencent.turingfd.sdk.antibot_oversea;

public final class LocationEncoder {
    public final String name;
    public final int kind;
    public final InformationItem info;

    public LocationEncoder(String name, int kind, InformationItem info) {
        this.name = name;
        this.kind = kind;
        this.info = info;
    }
}

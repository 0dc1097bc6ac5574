// Stands in for the closed captcha/anti-bot SDK (com.tencent.turingfd, not served by any registry).
// f0_2 is the token request. The real SDK builds the token natively; this stand-in loads nothing
// native and makes a local token "stub-device-token-<random UUID>" instead. A result that already
// carries a token (code 0) is handed back unchanged. Every token made is kept in b0_2.
package com.tencent.turingfd.sdk.antibot_oversea;

import java.util.UUID;
import java.util.concurrent.Callable;

public final class f0_2 implements Callable<g0_2> {
    /** How long a local token counts as fresh: 10 minutes. */
    static final long TOKEN_TTL_MS = 10L * 60L * 1000L;

    public final boolean readyMode;
    public final g0_2 previous;

    public f0_2(boolean readyMode, g0_2 previous) {
        this.readyMode = readyMode;
        this.previous = previous;
    }

    @Override
    public g0_2 call() {
        g0_2 prev = this.previous;
        if (prev != null && prev.a == 0 && prev.b != null && !prev.b.isEmpty()) {
            return prev;
        }
        String key = (prev instanceof ServiceViewHolder && prev.a == 0)
                ? ((ServiceViewHolder) prev).key : ByteUtils.randomString(32);
        ServiceViewHolder made = new ServiceViewHolder(0, "stub-device-token-" + UUID.randomUUID(),
                System.currentTimeMillis(), TOKEN_TTL_MS, 0, key);
        b0_2.store(made);
        return made;
    }
}

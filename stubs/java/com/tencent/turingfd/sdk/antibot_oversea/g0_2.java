// Stands in for the closed captcha/anti-bot SDK (com.tencent.turingfd, not served by any registry).
// g0_2 is the SDK's token result: a = result code (0 = ok, negative = SDK error code),
// b = device token, c = time it was made (ms), d = how long it stays fresh (ms), e = flags.
package com.tencent.turingfd.sdk.antibot_oversea;

public class g0_2 {
    public final int a;
    public final String b;
    public final long c;
    public final long d;
    public final int e;

    /** An error result with no token. */
    public g0_2(int code) {
        this(code, "", System.currentTimeMillis(), 0L, 0);
    }

    public g0_2(int code, String token, long time, long ttl, int flags) {
        this.a = code;
        this.b = token;
        this.c = time;
        this.d = ttl;
        this.e = flags;
    }
}

// Stands in for the closed captcha/anti-bot SDK (com.tencent.turingfd, not served by any registry).
// b0_2 keeps the last device token made in this process. a(context) returns it, or null before
// the first one; nothing is read from or written to disk.
package com.tencent.turingfd.sdk.antibot_oversea;

import android.content.Context;

public final class b0_2 {
    /** Log tag of the token cache. */
    public static final String a_4 = "TuringFdCache";

    private static volatile g0_2 last;

    private b0_2() {
    }

    public static g0_2 a(Context context) {
        return last;
    }

    static void store(g0_2 result) {
        if (result != null && result.a == 0) {
            last = result;
        }
    }
}

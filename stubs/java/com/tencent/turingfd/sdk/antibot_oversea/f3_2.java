// Stands in for the closed captcha/anti-bot SDK (com.tencent.turingfd, not served by any registry).
// f3_2.a holds an optional override of the native library path; the stand-in never loads one.
package com.tencent.turingfd.sdk.antibot_oversea;

import java.util.concurrent.atomic.AtomicReference;

public final class f3_2 {
    public static final AtomicReference<String> a = new AtomicReference<>();

    private f3_2() {
    }
}

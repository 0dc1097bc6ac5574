// Stands in for the closed captcha/anti-bot SDK (com.tencent.turingfd, not served by any registry).
// a0 starts a token request on the SDK's cached pool (x2_2.b) and returns its FutureTask, whose
// result is a g0_2. refresh marks a background renewal of a cached token; both run the same way.
package com.tencent.turingfd.sdk.antibot_oversea;

import java.util.concurrent.FutureTask;

public final class a0 {
    public final boolean refresh;

    public a0(boolean refresh) {
        this.refresh = refresh;
    }

    public FutureTask<g0_2> a() {
        FutureTask<g0_2> task = new FutureTask<>(new f0_2(this.refresh, null));
        x2_2.b.submit(task);
        return task;
    }
}

// Stands in for the closed captcha/anti-bot SDK (com.tencent.turingfd, not served by any registry).
// TaskRunner refreshes the SDK configuration from the SDK server. The stand-in has no server, so
// a fetch always ends with error code 1 and the last result is simply kept. busy is the flag
// ReportHandler clears (and notifies on) when a fetch has finished.
package com.tencent.turingfd.sdk.antibot_oversea;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

public final class TaskRunner {
    public final AtomicReference<Boolean> busy = new AtomicReference<>(Boolean.FALSE);
    public volatile ConfigResult last;

    public static void runTask(TaskRunner runner) {
        runner.update(runner.fetch(null, 0, false), false);
    }

    public void refresh(Context context, int reason, boolean force) {
        update(fetch(context, reason, force), force);
    }

    public ConfigResult fetch(Context context, int hash, boolean force) {
        return ConfigResult.withError(1);
    }

    public void update(ConfigResult result, boolean force) {
        this.last = result;
    }
}

// Stands in for the closed captcha/anti-bot SDK (com.tencent.turingfd, not served by any registry).
// HandlerState is what AccessibilityMessageCallback reports to: handler receives the messages,
// ready tells whether it still wants them.
package com.tencent.turingfd.sdk.antibot_oversea;

import android.os.Handler;

import java.util.concurrent.atomic.AtomicBoolean;

public final class HandlerState {
    public final Handler handler;
    public final AtomicBoolean ready = new AtomicBoolean(false);

    public HandlerState(Handler handler) {
        this.handler = handler;
    }
}

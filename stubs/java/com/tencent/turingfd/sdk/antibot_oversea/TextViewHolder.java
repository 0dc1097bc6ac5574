// Stands in for the closed captcha/anti-bot SDK (com.tencent.turingfd, not served by any registry).
// TextViewHolder is the thread ServiceWaiter starts once the identifier service is bound. The
// stand-in does not query the service: it stores failure -2003 and wakes the waiting thread.
package com.tencent.turingfd.sdk.antibot_oversea;

import android.os.IBinder;

public final class TextViewHolder extends Thread {
    public final ServiceWaiter waiter;
    public final IBinder binder;

    public TextViewHolder(ServiceWaiter waiter, IBinder binder) {
        super("turingfd-stub-id");
        this.waiter = waiter;
        this.binder = binder;
    }

    @Override
    public void run() {
        waiter.result.set(NewsDetailViewHolder.failureAt(-2003, -2));
        synchronized (waiter.lock) {
            waiter.lock.notifyAll();
        }
    }
}

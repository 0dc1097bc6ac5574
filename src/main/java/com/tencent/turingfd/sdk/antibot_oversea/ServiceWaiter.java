/*
 * ServiceConnection for bindOaidService. It hands a connected binder to a worker thread and
 * reports disconnects into the shared result slot and lock object it was given.
 */
package com.tencent.turingfd.sdk.antibot_oversea;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.atomic.AtomicReference;

public final class ServiceWaiter implements ServiceConnection {

    public final AtomicReference result;

    public final long startTime;

    public final Object lock;

    public ServiceWaiter(AtomicReference result, long startTime, Object latch) {
        this.result = result;
        this.startTime = startTime;
        this.lock = latch;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        // A new thread does the work so this callback returns at once; the worker gets this
        // instance, which gives it the result slot, startTime and lock.
        new TextViewHolder(this, binder).start();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // A disconnect overwrites the result with -2004 and wakes the waiting caller before its
        // timeout.
        result.set(NewsDetailViewHolder.failureAt(-2004, -3));
        synchronized (lock) {
            lock.notify();
        }
    }
}

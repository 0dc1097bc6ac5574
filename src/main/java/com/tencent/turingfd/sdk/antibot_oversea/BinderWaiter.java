/*
 * Passes the IBinder from a service connection to waiting threads. The caller supplies both
 * references and the lock, and onServiceConnected fills the references before waking every thread
 * waiting on that lock.
 */
package com.tencent.turingfd.sdk.antibot_oversea;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.atomic.AtomicReference;

public final class BinderWaiter implements ServiceConnection {

	public final AtomicReference binderRef;

	public final AtomicReference connectionRef;

	public final Object lock;

	public BinderWaiter(AtomicReference binderRef,
			AtomicReference connectionRef, Object lock) {
		this.binderRef = binderRef;
		this.connectionRef = connectionRef;
		this.lock = lock;
	}

	@Override // android.content.ServiceConnection
	public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
		// Both sets happen before notifyAll, so a woken waiter already sees the binder and this
		// connection.
		this.binderRef.set(iBinder);
		this.connectionRef.set(this);
		synchronized (this.lock) {
			try {
				this.lock.notifyAll();
			} catch (Throwable unused) {
			}
		}
	}

	@Override // android.content.ServiceConnection
	public void onServiceDisconnected(ComponentName componentName) {
	}
}

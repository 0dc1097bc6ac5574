/*
 * Processes start requests off the main thread. onCreate gets the shared ORMLite DatabaseHelper,
 * starts a HandlerThread and attaches an m_2 handler to its Looper with the argument 4. Each
 * onStartCommand call queues one message for that handler. onDestroy quits the Looper and then
 * releases the helper. onBind returns null, so the service can be started but not bound.
 */
package com.gardetra.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import androidx.appcompat.app.m_2;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import app.database.DatabaseHelper;

import java.util.Objects;

public final class WSRssService extends Service {
    public DatabaseHelper databaseHelper;
    public Looper looper;
    public m_2 serviceHandler;

    @Override // android.app.Service
    public final void onCreate() {
        this.databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        // Thread priority 10 is the background level, so queued work does not compete with the UI
        // thread.
        HandlerThread thread = new HandlerThread("ServiceStartArguments", 10);
        thread.start();
        // getLooper waits until the thread's Looper exists, so the handler below is built on a
        // live Looper.
        this.looper = thread.getLooper();
        this.serviceHandler = new m_2(this, this.looper, 4);
    }

    @Override // android.app.Service
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Objects.toString(intent);
        Message message = this.serviceHandler.obtainMessage();
        // arg1 carries the startId so the handler can tell which start request each message
        // serves.
        message.arg1 = startId;
        this.serviceHandler.sendMessage(message);
        // Returning 1 (START_STICKY) asks the system to restart the service after a process kill,
        // redelivering with a null intent.
        return 1;
    }

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override // android.app.Service
    public final void onRebind(Intent intent) {
    }

    @Override // android.app.Service
    public final boolean onUnbind(Intent intent) {
        return false;
    }

    @Override // android.app.Service
    public final void onDestroy() {
        if (this.looper != null) {
            // Quitting stops the background thread; pending messages are dropped rather than run.
            this.looper.quit();
        }
        try {
            // The helper is released only if onCreate obtained it, so the usage count stays
            // matched.
            if (this.databaseHelper != null) {
                OpenHelperManager.releaseHelper();
            }
        } catch (Exception ignored) {
        }
    }
}

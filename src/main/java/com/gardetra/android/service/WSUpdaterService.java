/*
 * Runs a background update task each time the service is started and tears it down on destroy.
 * onStartCommand reads a serialized ServiceData2 from an intent extra and walks its services
 * array, then starts an ActivityHolder task driven through the AsyncTask status and execute calls.
 * onDestroy cancels that task and releases the ORMLite helper taken in onCreate.
 */
package com.gardetra.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

import task.ActivityHolder;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import app.database.DatabaseHelper;
import app.sync2.ServicesInfo;
import app.sync2.ServiceData2;

import java.util.Objects;

public final class WSUpdaterService extends Service {
    public ActivityHolder updateTask;
    public DatabaseHelper dbHelper;

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onRebind(Intent intent) {
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        return false;
    }

    @Override
    public final void onCreate() {
        // The helper is held for the service's whole lifetime and released in onDestroy, which
        // balances this getHelper.
        this.dbHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Objects.toString(this.updateTask);
        try {
            if (this.updateTask != null) {
                Objects.toString(this.updateTask.getStatus());
                // cancel(true) lets the running task's thread be interrupted; the field is cleared
                // in finally even if cancelling throws.
                this.updateTask.cancel(true);
                Objects.toString(this.updateTask.getStatus());
            }
        } catch (Exception e) {
        } finally {
            this.updateTask = null;
        }
        Objects.toString(this.updateTask);
        try {
            if (this.dbHelper != null) {
                OpenHelperManager.releaseHelper();
            }
        } catch (Exception e) {
        }
        System.gc();
    }

    @Override
    public final int onStartCommand(final Intent intent, final int flags, final int startId) {
        Objects.toString(intent);
        try {
            // A null intent or a missing extra makes this step throw; the catch skips the loop,
            // but the task below still starts.
            final ServiceData2 result = (ServiceData2) intent.getSerializableExtra("com.gardetra.android.wsclient.LatestUpdateResult");
            ServicesInfo currentSO;
            final int resultCode = result.code;
            final ServicesInfo[] resultValue = result.services;
            int resultValueSize;
            if (resultValue != null) {
                resultValueSize = resultValue.length;
            } else {
                resultValueSize = 0;
            }
            for (int j = 0; j < resultValueSize; j++) {
                currentSO = resultValue[j];
                currentSO.getServices();
                Objects.toString(currentSO.getLatestUpdate());
            }
        } catch (Exception exception) {
        }
        try {
            if (this.updateTask == null) {
                this.updateTask = new ActivityHolder(this, 13);
            }
            // A pending task is executed and a running one is left alone, so repeated start
            // commands never launch a second concurrent run.
            if (this.updateTask.getStatus().equals(AsyncTask.Status.PENDING)) {
                this.updateTask.execute(new Void[0]);
            } else if (this.updateTask.getStatus().equals(AsyncTask.Status.FINISHED)) {
                // a finished task cannot run again, so replace it
                this.updateTask.cancel(true);
                this.updateTask = null;
                this.updateTask = new ActivityHolder(this, 13);
                this.updateTask.execute(new Void[0]);
            }
        } catch (Exception e2) {
        }
        return Service.START_NOT_STICKY;
    }
}

/*
 * Runs the banner sync on a background thread through SyncHelper.syncBannerData, holding an
 * ORMLite database helper only for that call, then calls the listener on the main thread. Any
 * exception is printed and swallowed, so the listener runs whether or not the sync succeeded.
 */
package com.gardetra.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.util.Date;

import app.database.DatabaseHelper;
import app.util2.SyncHelper;

/**
 * The ad settings (Information rows 146 to 153) after their LATEST_UPDATE_MOBILE_AD date, as the
 * newer home refreshes them (SyncHelper.syncBannerData); the listener runs on the main thread after.
 */
public class MobileAdTask extends AsyncTask<Void, Void, Void> {
    public interface OnPostExecuteListener {
        void onPostExecute();
    }

    private final Context context;
    private final Date lastServerUpdateDate;
    private final OnPostExecuteListener listener;

    public MobileAdTask(Context context, Date lastServerUpdateDate, OnPostExecuteListener listener) {
        // Only the application context is kept, so the task holds no reference to the calling
        // screen.
        this.context = context.getApplicationContext();
        this.lastServerUpdateDate = lastServerUpdateDate;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            DatabaseHelper helper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
            // Each getHelper must be matched by releaseHelper; the finally releases it even when
            // the sync throws.
            try {
                // The server date is passed as epoch milliseconds.
                SyncHelper.syncBannerData(context, SyncHelper.getUserDataInfo(context), helper, lastServerUpdateDate.getTime());
            } finally {
                OpenHelperManager.releaseHelper();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        listener.onPostExecute();
    }
}

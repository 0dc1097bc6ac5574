package com.gardetra.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.gardetra.android.dao.Information;
import com.gardetra.android.service.SoapCallback;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.json.JSONObject;

import app.database.DatabaseHelper;
import app.util2.SyncHelper;

/**
 * The home's settings: the ad placements and the chatbot addresses (Information rows 146 to 155,
 * GetSystemInfo), stored as the splash stores its rows; the callback gets the stored values by row
 * id, on this task's background thread. A failed call leaves the rows as they were.
 */
public class SettingsTask {
    /** The rows are asked for on every call, so forceRefresh changes nothing. */
    public void load(Context context, final SoapCallback callback, boolean forceRefresh) {
        final Context appContext = context.getApplicationContext();
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            try {
                DatabaseHelper helper = OpenHelperManager.getHelper(appContext, DatabaseHelper.class);
                if (SyncHelper.callGetSystemInfoRange(SyncHelper.getUserDataInfo(appContext), helper, null, null, 146, 155)) {
                    JSONObject settings = new JSONObject();
                    for (int id = 146; id <= 155; id++) {
                        Information row = helper.getInformationDao().queryForId(id);
                        settings.put(String.valueOf(id), row == null ? null : row.getValue());
                    }
                    callback.onObjectResponse(settings);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}

package com.gardetra.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.gardetra.android.service.SoapCallback;

import org.json.JSONObject;

import app.util2.SyncHelper;

/**
 * One content-server (CMS) request of the older home's tasks: GET path with the sign-in token; the
 * reply's list (or, without a list name, its whole data object) goes to the callback on this
 * task's background thread. A failed request calls nothing.
 */
class CmsContentTask extends AsyncTask<Void, Void, Void> {
    final Context context;
    final String path;
    final String list;
    final SoapCallback callback;

    CmsContentTask(Context context, String path, String list, SoapCallback callback) {
        this.context = context.getApplicationContext();
        this.path = path;
        this.list = list;
        this.callback = callback;
    }

    /** Runs the request on the shared pool and returns the task, so that a caller can cancel it. */
    CmsContentTask start() {
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return this;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            JSONObject data = SyncHelper.cmsData(context, path);
            if (isCancelled()) {
                return null;
            }
            if (list != null) {
                callback.onArrayResponse(data.getJSONArray(list));
            } else {
                callback.onObjectResponse(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

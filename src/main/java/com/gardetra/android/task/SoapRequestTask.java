package com.gardetra.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.gardetra.android.service.SoapCallback;

import app.data.DatabaseRepository;

import java.util.ArrayList;

/**
 * Fetches one submitted declaration (ECustomService getOrderInfo) and hands the result to the
 * callback, on the task's worker thread.
 */
public class SoapRequestTask extends AsyncTask<Void, Void, Void> {
    private final Context context;
    private final String recordNo;
    private final SoapCallback callback;

    public SoapRequestTask(Context context, String recordNo, SoapCallback callback) {
        this.context = context;
        this.recordNo = recordNo;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        ArrayList<Object> results = new ArrayList<Object>();
        results.add(DatabaseRepository.getOrderInfo(recordNo));
        callback.onResponse(results);
        return null;
    }
}

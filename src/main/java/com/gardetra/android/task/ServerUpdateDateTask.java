package com.gardetra.android.task;

import android.os.AsyncTask;

import com.gardetra.android.config.ServerConfig;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.ksoap2.serialization.PropertyInfo;

import app.sync2.DeviceInfo;
import app.sync2.FieldSpec;
import app.sync2.ServiceInfoList;
import app.sync2.ServicesInfo;
import app.util2.SyncHelper;

/**
 * GetLatestUpdate at the given address: each service key with the time its data last changed, as
 * the newer home asks for them. The listener gets the map on the main thread, or null when the
 * call failed.
 */
public class ServerUpdateDateTask extends AsyncTask<Void, Void, Void> {
    public interface OnResultListener {
        void onResult(Map<String, Date> map);
    }

    private final String url;
    private final OnResultListener listener;
    private Map<String, Date> result;

    public ServerUpdateDateTask(String url, OnResultListener listener) {
        this.url = url;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        Object[] call = SyncHelper.callSoapWithRetry(url, "getLatestUpdate",
                new FieldSpec[]{new FieldSpec("UserData", DeviceInfo.class)},
                new PropertyInfo[]{SyncHelper.getUserDataInfo(ServerConfig.getContext())},
                new Class[]{ServiceInfoList.class}, new String[]{"b", "a", "e"}, null, null);
        // Only a reply of three slots with status 0 counts.
        if (call != null && call.length == 3 && call[0] != null && (Integer) call[0] == 0) {
            result = new HashMap<>();
            if (call[1] != null) {
                for (ServicesInfo info : (ServicesInfo[]) call[1]) {
                    if (info != null && info.getServices() != null) {
                        result.put(info.getServices(), info.getLatestUpdate());
                    }
                }
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        listener.onResult(result);
    }
}

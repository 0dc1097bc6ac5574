package com.gardetra.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.gardetra.android.service.SoapCallback;
import com.gardetra.android.service.SoapService;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;

/**
 * Asks ECustomService for the insurance of a delivery service (getInsuranceLimit: insurLimit and
 * the insurTypes) and hands the answer to the callback's onResult on the main thread; an empty
 * list when the call failed.
 */
public class InsuranceLimitTask extends AsyncTask<Void, Void, ArrayList<Object>> {
    private final SoapObject params = new SoapObject("", "");
    private final SoapCallback callback;

    public InsuranceLimitTask(Context context, String session, String serviceCode, String lang, SoapCallback callback) {
        params.addProperty("session", session);
        params.addProperty("serviceCode", serviceCode);
        params.addProperty("lang", lang);
        this.callback = callback;
    }

    @Override
    protected ArrayList<Object> doInBackground(Void... voids) {
        return SoapService.request("getInsuranceLimit", params);
    }

    @Override
    protected void onPostExecute(ArrayList<Object> result) {
        callback.onResult(result);
    }
}

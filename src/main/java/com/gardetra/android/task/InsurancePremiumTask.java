package com.gardetra.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.gardetra.android.service.SoapCallback;
import com.gardetra.android.service.SoapService;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;

/**
 * Asks ECustomService for the premium of an insured amount (getInsurancePremium: insurPremAmt) and
 * hands the answer to the callback's onResult on the main thread; an empty list when the call
 * failed.
 */
public class InsurancePremiumTask extends AsyncTask<Void, Void, ArrayList<Object>> {
    private final SoapObject params = new SoapObject("", "");
    private final SoapCallback callback;

    public InsurancePremiumTask(Context context, String session, String serviceCode, String amount, String insurTypeCode, SoapCallback callback) {
        params.addProperty("session", session);
        params.addProperty("serviceCode", serviceCode);
        params.addProperty("insurAmount", amount);
        params.addProperty("insurTypeCode", insurTypeCode);
        this.callback = callback;
    }

    @Override
    protected ArrayList<Object> doInBackground(Void... voids) {
        return SoapService.request("getInsurancePremium", params);
    }

    @Override
    protected void onPostExecute(ArrayList<Object> result) {
        callback.onResult(result);
    }
}

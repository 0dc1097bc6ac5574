/*
 * Checks an address on a background thread and updates the address screen with the outcome.
 * onPreExecute shows a progress dialog, creating one only if none exists. doInBackground sends all
 * the address parts, plus the activity's jsonResult, to the correction call. onPostExecute either
 * shows an error dialog or stores the correction and reruns the address search, then restores the
 * next button and removes the progress dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.View;

import app.dialog.AppHelper;
import app.util2.SyncHelper;
import com.gardetra.android.activity.FindAddressActivity;
import com.tencent.turingfd.sdk.antibot_oversea.r0_2;

public final class FindAddressTask extends AsyncTask<String, Void, String> {

    public final FindAddressActivity activity;
    public final String area;
    public final String block;
    public final String buildingName;
    public final String entranceNumber;
    public final String floorNumber;
    public final String houseNumber;
    public final String townCity;
    public final String postcode;
    public final String jsonData;
    public final String keyword;
    public final String estate;
    public final String district;
    public final String additionalInfo;

    public FindAddressTask(FindAddressActivity activity, String area, String block, String townCity, String buildingName, String entranceNumber, String floorNumber,
                           String houseNumber, String estate, String keyword,
                           String postcode, String jsonData, String additionalInfo) {
        this.activity = activity;
        this.area = area;
        // District is not a constructor argument and is always sent as an empty string.
        this.district = "";
        this.block = block;
        this.townCity = townCity;
        this.buildingName = buildingName;
        this.entranceNumber = entranceNumber;
        this.floorNumber = floorNumber;
        this.houseNumber = houseNumber;
        this.estate = estate;
        this.keyword = keyword;
        this.postcode = postcode;
        this.jsonData = jsonData;
        this.additionalInfo = additionalInfo;
    }

    /**
     * Filled by doInBackground and read in onPostExecute. AsyncTask orders these two steps, so no
     * locking is used.
     */
    public r0_2 result = null;

    @Override
    public String doInBackground(String... strings) {
        try {
            // An exception leaves result null, which onPostExecute treats as a failure.
            result = SyncHelper.getCorrectAddress(activity, this.area, this.district, this.block, this.townCity, this.buildingName, this.entranceNumber, this.floorNumber, this.houseNumber,
                    this.estate, this.keyword, this.postcode, this.jsonData, this.additionalInfo, activity.jsonResult);
        } catch (Exception e) {
        }
        // The return value carries nothing; the outcome travels in result.
        return null;
    }

    @Override
    public void onPostExecute(String s) {
        // Failure means a null result or a b other than 0. Only when b equals 0 is the correction
        // stored and searchAddress(true) run.
        if (result == null || result.b != 0) {
            Dialog dialog;
            try {
                dialog = AppHelper.createDialog(activity, null, activity.getString(2131951806), activity.getString(2131951991), null);
            } catch (Exception e) {
                // A failure to build the error dialog is rethrown unchecked, so the steps below do
                // not run in that case.
                throw new RuntimeException(e);
            }
            dialog.show();
        } else {
            activity.correctionInfo = result;
            activity.searchAddress(true);
        }

        activity.nextButton.setVisibility(View.VISIBLE);
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        // Cleared after dismissing so the next onPreExecute builds a fresh dialog.
        activity.progressDialog = null;
    }

    @Override
    public void onPreExecute() {
        // Reuses a dialog left by an earlier run. If creation throws, the task goes on without
        // one.
        if (activity.progressDialog == null) {
            try {
                activity.progressDialog = AppHelper.createProgressDialog(activity, activity.getString(2131952989) + "...");
            } catch (Exception e) {
                activity.progressDialog = null;
            }
        }
        if (activity.progressDialog != null) {
            activity.progressDialog.show();
        }
    }
}

/*
 * Background submit task for two screens, picked by its constructor: the contact-us form (variant
 * 0) and form one of the collection-office change (variant 1). doInBackground starts a
 * GardeTraRequestThread that is handed this task, with kind 1 or 2 by variant, and blocks until it
 * ends. onPostExecute then reads registrationResponseCode and displayMessage to show an error
 * dialog or move to the next screen. The two variants read success differently: code 1 for variant
 * 0 and code 0 for variant 1.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.gardetra.android.R;
import com.gardetra.android.activity.ChangeCollectionOfficeContactResultActivity;
import com.gardetra.android.activity.ChangeCollectionOfficeContactUsActivity;
import com.gardetra.android.activity.ChangeCollectionOfficeFormOneActivity;
import com.gardetra.android.activity.ChangeCollectionOfficeFormTwoActivity;
import com.tencent.turingfd.sdk.antibot_oversea.GardeTraRequestThread;

public final class ContactUsSubmitTask extends AsyncTask<String, Void, String> {
    private static final String TAG = "Error";
    public String responseText = "";
    /**
     * Starts at 1. Variant 0 treats that as success; variant 1 treats it as an error and shows
     * displayMessage, which is empty unless changed.
     */
    public Integer registrationResponseCode = 1;
    public String displayMessage = "";

    /**
     * Selects the branch in both callbacks and the request kind. The activity is cast according to
     * it, so it must match the constructor used.
     */
    public final int variant;
    public final BaseDrawerActivity activity;

    public ContactUsSubmitTask(ChangeCollectionOfficeContactUsActivity activity) {
        this.activity = activity;
        this.variant = 0;
    }

    public ContactUsSubmitTask(ChangeCollectionOfficeFormOneActivity activity) {
        this.activity = activity;
        this.variant = 1;
    }

    @Override
    protected String doInBackground(String... strs) {
        switch (variant) {
            case 0: {
                // join blocks this worker until the request thread ends, so onPostExecute runs
                // after it. Failures while waiting are only logged.
                GardeTraRequestThread request = new GardeTraRequestThread(this, 1);
                request.start();
                try {
                    request.join();
                    return null;
                } catch (Exception ex) {
                    Log.e(TAG, ex.getMessage());
                    return null;
                }
            }
            default: {
                GardeTraRequestThread directThread = new GardeTraRequestThread(this, 2);
                directThread.start();
                try {
                    directThread.join();
                    return null;
                } catch (Exception ex) {
                    Log.e(TAG, ex.getMessage());
                    return null;
                }
            }
        }
    }

    @Override
    protected void onPostExecute(String str) {
        switch (variant) {
            case 0: {
                super.onPostExecute(str);
                ChangeCollectionOfficeContactUsActivity host = (ChangeCollectionOfficeContactUsActivity) activity;
                host.findViewById(R.id.submitBtn).setEnabled(true);
                if (registrationResponseCode != 1) {
                    // The error text lives in a static field on the activity class, so all its
                    // instances share it. An empty one is replaced by the generic error and keeps
                    // that value afterwards.
                    if (ChangeCollectionOfficeContactUsActivity.address.equals("")) {
                        ChangeCollectionOfficeContactUsActivity.address = host.getResources().getString(R.string.generic_errormsg);
                    }
                    AlertDialog.Builder alert = new AlertDialog.Builder(host);
                    alert.setMessage(ChangeCollectionOfficeContactUsActivity.address);
                    alert.show();
                    return;
                }
                Log.i("onPostExecute: ", registrationResponseCode.toString());
                Log.i("onPostExecute MSG: ", displayMessage);
                // Success opens the contact result screen with displayMessage as "cfmMsg" and
                // finishes without a transition animation.
                Intent intent = new Intent(host, ChangeCollectionOfficeContactResultActivity.class);
                intent.putExtra("cfmMsg", displayMessage);
                host.startActivity(intent);
                host.overridePendingTransition(0, 0);
                host.finish();
                return;
            }
            default: {
                super.onPostExecute(str);
                ChangeCollectionOfficeFormOneActivity host = (ChangeCollectionOfficeFormOneActivity) activity;
                // 0 is View.VISIBLE, so the submit button shows again on every outcome.
                host.submitButton.setVisibility(0);
                // Code 20010 gets the generic error instead of displayMessage, and any other
                // non-zero code shows displayMessage. Code 0 passes the entered reference and item
                // numbers to form two.
                if (registrationResponseCode == 20010) {
                    ChangeCollectionOfficeFormOneActivity.message = host.getResources().getString(R.string.generic_errormsg);
                    AlertDialog.Builder alert = new AlertDialog.Builder(host);
                    alert.setMessage(ChangeCollectionOfficeFormOneActivity.message);
                    alert.show();
                    return;
                } else if (registrationResponseCode != 0) {
                    ChangeCollectionOfficeFormOneActivity.message = displayMessage;
                    AlertDialog.Builder alert = new AlertDialog.Builder(host);
                    alert.setMessage(ChangeCollectionOfficeFormOneActivity.message);
                    alert.show();
                    return;
                } else {
                    Log.i("onPostExecute: ", registrationResponseCode.toString());
                    Intent intent = new Intent(host, ChangeCollectionOfficeFormTwoActivity.class);
                    intent.putExtra("refNo", host.refInput.getText().toString());
                    intent.putExtra("itemNo", host.itemInput.getText().toString());
                    host.startActivity(intent);
                    host.overridePendingTransition(0, 0);
                    host.finish();
                    return;
                }
            }
        }
    }

}

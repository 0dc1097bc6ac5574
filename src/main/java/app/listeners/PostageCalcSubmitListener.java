/*
 * Validates the postage calculator form. When the form is valid, it records the destination code
 * in a JSON array of codes kept in CACHE_INFO under calRecentCty, then opens the service screen.
 * Each check sets its own error on its field and none returns early, so all problems show at once.
 * The stored array keeps codes in the order they were last used, with the newest at the end.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.gardetra.android.R;
import com.gardetra.android.activity.PostageCalculatorActivity;
import com.gardetra.android.activity.PostageServiceActivity;

import org.json.JSONArray;
import org.json.JSONException;

public final class PostageCalcSubmitListener implements View.OnClickListener {
    public final PostageCalculatorActivity activity;

    public PostageCalcSubmitListener(PostageCalculatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean isValid = true;
        JSONArray arry;
        SharedPreferences.Editor editor;
        boolean matched;
        Intent intent;
        Context context;
        String country;
        if (activity.getCountryCode() == null) {
            activity.getCountryText().setError(activity.getResources().getString(R.string.d1_error_cty_msg));
            isValid = false;
        }
        if (activity.getEditText1().getText().toString().equals("")) {
            activity.getEditText1().setError(activity.getResources().getString(R.string.d1_error_wgt_n_msg));
            isValid = false;
        }
        // The weight must parse as a double; e.g. 1.5 passes, while 1,5 fails and shows the format
        // error.
        if (!activity.getEditText1().getText().toString().equals("")) {
            String str = activity.getEditText1().getText().toString();
            try {
                Double.parseDouble(str);
            } catch (NumberFormatException nfe) {
                activity.getEditText1().setError(activity.getResources().getString(R.string.d1_error_wgt_m_msg));
                isValid = false;
            }
        }
        if (isValid) {
            context = activity.getApplicationContext();
            country = activity.getCountryCode();
            SharedPreferences prefs = context.getSharedPreferences("CACHE_INFO", 0);
            editor = prefs.edit();
            try {
                arry = new JSONArray(prefs.getString("calRecentCty", new JSONArray().toString()));
                matched = false;
                // The substring test is only a shortcut. The loop removes an entry only when a
                // whole element equals the code, so a code that merely appears inside another
                // element is left alone, and only the first exact match is removed.
                if (prefs.getString("calRecentCty", new JSONArray().toString()).contains(country))
                    matched = true;
                if (matched) {
                    for (int i = 0; i < arry.length(); i++) {
                        if (arry.getString(i).equals(country)) {
                            arry.remove(i);
                            break;
                        }
                    }
                }
                // The code is always appended after any removal, so a repeated destination moves
                // to the end: with ["JP","US","FR"] and US, the array becomes ["JP","FR","US"].
                // This code never trims the array.
                arry.put(country);
                editor.putString("calRecentCty", arry.toString());
                editor.commit();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            intent = new Intent(activity, PostageServiceActivity.class);
            intent.putExtra("destinationCode", activity.getCountryCode());
            intent.putExtra("weight", activity.getEditText1().getText().toString());
            intent.putExtra("weightUnit", activity.getUnitSpinner().getSelectedItem().toString());
            // The dimensions are sent as typed, possibly empty, since only the weight is
            // validated.
            intent.putExtra("length", activity.getEditText2().getText().toString());
            intent.putExtra("width", activity.getEditText3().getText().toString());
            intent.putExtra("height", activity.getEditText4().getText().toString());
            // The tracking flags follow the checked radio button. If none of the three ids is
            // checked, no flags are put and the next screen finds them missing.
            switch (activity.getRadioGroup().getCheckedRadioButtonId()) {
                case R.id.both_radio:
                    intent.putExtra("withTracking", true);
                    intent.putExtra("withOutTracking", true);
                    break;
                case R.id.tracking_radio:
                    intent.putExtra("withTracking", true);
                    intent.putExtra("withOutTracking", false);
                    break;
                case R.id.without_tracking_radio:
                    intent.putExtra("withTracking", false);
                    intent.putExtra("withOutTracking", true);
                    break;
            }
            activity.startActivity(intent);
        }
    }
}

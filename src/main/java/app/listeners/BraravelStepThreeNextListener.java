/*
 * Handles the Next button of the third step. When both contact fields hold text, it checks the
 * first as a phone number and the second against an email pattern. If both pass, it forwards the
 * file data and the two contact values to the fourth step. If either fails, it shows an error
 * alert.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import app.postoffice.PhoneValidator;

import com.gardetra.android.R;
import com.gardetra.android.activity.BraravelDetailStepFourActivity;
import com.gardetra.android.activity.BraravelDetailStepThreeActivity;

import java.util.regex.Pattern;

public final class BraravelStepThreeNextListener implements View.OnClickListener {
    public final BraravelDetailStepThreeActivity activity;

    public BraravelStepThreeNextListener(BraravelDetailStepThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, BraravelDetailStepFourActivity.class);
        // With either field empty, nothing happens: there is no alert and no navigation.
        if (!activity.addressLineOne.getText().toString().equals("") && !activity.addressLineTwo.getText().toString().equals("")) {
            boolean isValidPhone = PhoneValidator.isValidPhoneNumber(activity.addressLineOne.getText().toString());
            Pattern rfc2822 = Pattern.compile(
                    "^[a-zA-Z0-9_+&*-]+(?:\\."
                            + "[a-zA-Z0-9_+&*-]+)*@(?:[a-zA-Z0-9-]+\\.)+[a-z"
                            + "A-Z]{2,7}$"
            );
            boolean isValidEmail = rfc2822.matcher(activity.addressLineTwo.getText().toString()).matches();
            if (isValidPhone && isValidEmail) {
                // The file extras use the same keys that step two sends: braraVel, braraVelName
                // and braraVelInvoice.
                intent.putExtra("braraVel", activity.braraVel);
                intent.putExtra("braraVelName", activity.braraVelName);
                intent.putExtra("braraVelInvoice", activity.braraVelInvoice);
                intent.putExtra("emailAddress", activity.addressLineTwo.getText().toString());
                intent.putExtra("telNo", activity.addressLineOne.getText().toString());
                activity.startActivity(intent);
            } else {
                new AlertDialog.Builder(activity)
                        .setMessage(activity.getResources().getString(R.string.f4_null_error_alt_msg))
                        .setPositiveButton("OK", null)
                        .show();
            }
        }
    }
}

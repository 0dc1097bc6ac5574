/*
 * Click handler on the payment screen that opens the first detail step, but only when storage
 * permission is already held.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.gardetra.android.activity.BraravelDetailStepOneActivity;
import com.gardetra.android.activity.BraravelPaymentActivity;

public final class BraravelDetailClickListener implements View.OnClickListener {

    public final BraravelPaymentActivity activity;

    public BraravelDetailClickListener( BraravelPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        BraravelPaymentActivity braravelPaymentActivity = BraravelDetailClickListener.this.activity;
        // The permission flag is read at click time. Without it, the click asks for storage
        // permission instead of navigating.
        if (braravelPaymentActivity.permissionGranted) {
            braravelPaymentActivity.startActivity(new Intent(braravelPaymentActivity, BraravelDetailStepOneActivity.class));
        } else {
            braravelPaymentActivity.requestStoragePermissions();
        }
    }
}

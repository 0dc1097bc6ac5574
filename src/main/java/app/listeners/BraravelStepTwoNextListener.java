/*
 * Moves from the second step to the third with no checks, carrying the activity's fileBase64,
 * fileName and braraVelInvoice values. They go as extras under the keys that the third step's Next
 * listener sends on again.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.gardetra.android.activity.BraravelDetailStepThreeActivity;
import com.gardetra.android.activity.BraravelDetailStepTwoActivity;

public final class BraravelStepTwoNextListener implements View.OnClickListener {
    public final BraravelDetailStepTwoActivity activity;

    public BraravelStepTwoNextListener(BraravelDetailStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, BraravelDetailStepThreeActivity.class);
        intent.putExtra("braraVel", activity.fileBase64);
        intent.putExtra("braraVelInvoice", activity.braraVelInvoice);
        intent.putExtra("braraVelName", activity.fileName);
        activity.startActivity(intent);
    }
}

/*
 * Starts BraravelViewSubmitActivity from the payment screen on click, with no permission check and
 * no extras, unlike BraravelDetailClickListener.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.gardetra.android.activity.BraravelPaymentActivity;
import com.gardetra.android.activity.BraravelViewSubmitActivity;

public final class ViewSubmitClickListener implements View.OnClickListener {

    public final BraravelPaymentActivity activity;

    public ViewSubmitClickListener(BraravelPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        activity.startActivity(new Intent(activity, BraravelViewSubmitActivity.class));
    }
}

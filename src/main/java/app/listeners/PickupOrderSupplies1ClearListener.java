/*
 * Click handler that empties the order-supplies screen's secondtext field by setting it to an
 * empty string; nothing else on the screen changes.
 */
package app.listeners;

import android.view.View;

import com.gardetra.android.activity.PickupOrderSupplies1MethodActivity;

public final class PickupOrderSupplies1ClearListener implements View.OnClickListener {
    public final PickupOrderSupplies1MethodActivity activity;

    public PickupOrderSupplies1ClearListener(PickupOrderSupplies1MethodActivity activityParam) {
        this.activity = activityParam;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.secondtext.setText("");
    }
}

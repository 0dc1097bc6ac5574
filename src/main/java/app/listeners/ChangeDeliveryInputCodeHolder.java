/*
 * Holds a final reference to one ChangeDeliveryInputCodeActivity and has no behaviour of its own.
 */
package app.listeners;

import com.gardetra.android.activity.ChangeDeliveryInputCodeActivity;

public final class ChangeDeliveryInputCodeHolder {
    public final ChangeDeliveryInputCodeActivity activity;

    public ChangeDeliveryInputCodeHolder(ChangeDeliveryInputCodeActivity activity) {
        this.activity = activity;
    }
}

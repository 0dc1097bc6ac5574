/*
 * Clears the contact phone input of the pickup info screen when the attached view is clicked,
 * leaving every other field untouched.
 */
package app.listeners;

import android.view.View;

import com.gardetra.android.activity.PickupInfo2MethodActivity;

public final class PickupClearFieldListener implements View.OnClickListener {

    public final PickupInfo2MethodActivity activity;

    public PickupClearFieldListener(PickupInfo2MethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        activity.contactPhoneInput.setText("");
    }
}

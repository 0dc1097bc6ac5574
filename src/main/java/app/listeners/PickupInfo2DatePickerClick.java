/*
 * Click listener that opens a new PickupInfoDatePicker bound to the pick-up info activity, shown
 * through the activity's fragment manager under the tag "Date Picker". The clicked view is
 * ignored, and each click creates and shows a fresh picker.
 */
package app.listeners;

import android.view.View;

import app.location.PickupInfoDatePicker;

import com.gardetra.android.activity.PickupInfo2MethodActivity;

public final class PickupInfo2DatePickerClick implements View.OnClickListener {
    public final PickupInfo2MethodActivity activity;

    public PickupInfo2DatePickerClick(PickupInfo2MethodActivity pickupInfo2MethodActivity) {
        this.activity = pickupInfo2MethodActivity;
    }

    /*
     * Method invoked when the View that the listener was 
     * registered with is clicked.
     */
    @Override
    public void onClick(View v) {
        PickupInfoDatePicker newFragment = new PickupInfoDatePicker(activity);
        newFragment.show(activity.getFragmentManager(), "Date Picker");
    }
}

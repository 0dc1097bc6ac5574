package app.listeners;

import android.view.View;

import app.location.PickupInfoDatePicker;

import com.gardetra.android.activity.PickupInfo2MethodActivity;

public final class PickupInfo2DatePickerOpener implements View.OnClickListener {
    public final PickupInfo2MethodActivity activity;

    public PickupInfo2DatePickerOpener(PickupInfo2MethodActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // Same as PickupInfo2DatePickerClick: a new picker is built on each click and shown with
        // the tag "Date Picker".
        new PickupInfoDatePicker(activity).show(activity.getFragmentManager(), "Date Picker");
    }
}

/*
 * Click handler that opens a SearchOrderDatePicker built with argument 0, through the platform
 * fragment manager under the tag "Date Picker"; PickupSearchOrder1DatePickerOne passes 1.
 */
package app.listeners;

import android.view.View;

import app.location.SearchOrderDatePicker;

import com.gardetra.android.activity.PickupSearchOrder1MethodActivity;

public final class PickupSearchOrder1DatePickerZero implements View.OnClickListener {
    public final PickupSearchOrder1MethodActivity activity;

    public PickupSearchOrder1DatePickerZero(PickupSearchOrder1MethodActivity activityParam) {
        this.activity = activityParam;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        SearchOrderDatePicker newFragment = new SearchOrderDatePicker(0);
        // The picker's host; a picker re-created after a rotation takes it from the fragment.
        newFragment.activity = this.activity;
        // The host is assigned before show, so it is already in place when the fragment is
        // committed.
        newFragment.show(this.activity.getFragmentManager(), "Date Picker");
    }
}

/*
 * Click handler that opens a SearchOrderDatePicker built with argument 1 over the search-order
 * screen; PickupSearchOrder1DatePickerZero does the same with 0.
 */
package app.listeners;

import android.view.View;

import app.location.SearchOrderDatePicker;

import com.gardetra.android.activity.PickupSearchOrder1MethodActivity;

public final class PickupSearchOrder1DatePickerOne implements View.OnClickListener {
    public final PickupSearchOrder1MethodActivity activity;

    public PickupSearchOrder1DatePickerOne(PickupSearchOrder1MethodActivity activityParam) {
        this.activity = activityParam;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        SearchOrderDatePicker newFragment = new SearchOrderDatePicker(1);
        // The host is set before show commits the fragment, so the picker already has it when its
        // dialog is built.
        newFragment.activity = this.activity;
        newFragment.show(this.activity.getFragmentManager(), "Date Picker");
    }
}

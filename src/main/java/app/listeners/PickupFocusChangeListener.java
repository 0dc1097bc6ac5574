/*
 * Reacts to focus changes on the pickup info screen's inputs, with one behaviour per mode. Modes 0
 * and 1 show a helper button and an end icon on the contact phone or contact person input while it
 * has focus, and remove both when it loses focus. Any other mode hides the keyboard and, on
 * gaining focus, opens a single-choice dialog listing sessionNames in place of typing.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import app.dialog.AppHelper;
import com.gardetra.android.activity.PickupInfo2MethodActivity;

public final class PickupFocusChangeListener implements View.OnFocusChangeListener {

    public final PickupInfo2MethodActivity activity;
    /**
     * 0 for the contact phone input, 1 for the contact person input, and anything else for the
     * field that opens the choice dialog.
     */
    public final int mode;

    public PickupFocusChangeListener( PickupInfo2MethodActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.mode) {
            case 0: {
                PickupInfo2MethodActivity pickupInfo2MethodActivity = this.activity;
                if (hasFocus) {
                    pickupInfo2MethodActivity.contactPhoneInput.selectAll();
                    pickupInfo2MethodActivity.submitButton.setVisibility(View.VISIBLE);
                    AppHelper.setEndIcon(pickupInfo2MethodActivity, pickupInfo2MethodActivity.contactPhoneInput);
                } else {
                    pickupInfo2MethodActivity.submitButton.setVisibility(View.GONE);
                    // Clearing all compound drawables removes the end icon set on focus, along
                    // with any other drawable on that input.
                    pickupInfo2MethodActivity.contactPhoneInput.setCompoundDrawables(null, null, null, null);
                }
                return;
            }
            case 1: {
                PickupInfo2MethodActivity pickupInfo2MethodActivity = this.activity;
                if (hasFocus) {
                    pickupInfo2MethodActivity.contactPersonInput.selectAll();
                    pickupInfo2MethodActivity.clearButton.setVisibility(View.VISIBLE);
                    AppHelper.setEndIcon(pickupInfo2MethodActivity, pickupInfo2MethodActivity.contactPersonInput);
                } else {
                    pickupInfo2MethodActivity.clearButton.setVisibility(View.GONE);
                    // Mirrors mode 0, with clearButton and the contact person input.
                    pickupInfo2MethodActivity.contactPersonInput.setCompoundDrawables(null, null, null, null);
                }
                return;
            }
            default: {
                PickupInfo2MethodActivity pickupInfo2MethodActivity = this.activity;
                // Runs on both gain and loss of focus, so the soft keyboard is dismissed whenever
                // this field's focus changes.
                AppHelper.hideKeyboard(pickupInfo2MethodActivity);
                if (hasFocus) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(pickupInfo2MethodActivity);
                    builder.setTitle(pickupInfo2MethodActivity.getString(2131953159));

                    LocationSuggestAdapter locationAdapter = new LocationSuggestAdapter(
                            pickupInfo2MethodActivity, pickupInfo2MethodActivity, pickupInfo2MethodActivity.sessionNames, 0);

                    // Preselects the entry equal to ptInput's current text. With no match, indexOf
                    // gives -1 and the dialog opens with nothing checked.
                    int selectedIndex = pickupInfo2MethodActivity.sessionNames.indexOf(
                            pickupInfo2MethodActivity.ptInput.getText().toString());
                    // Row taps go to DialogClickListener mode 5, and the dismiss listener gets
                    // this focus listener with the same mode.
                    builder.setSingleChoiceItems(locationAdapter, selectedIndex,
                            new DialogClickListener(pickupInfo2MethodActivity, 5));
                    Dialog dialog = builder.create();
                    dialog.setOnDismissListener(new DismissFocusListener(this, 5));

                    dialog.show();
                }
            }
        }
    }
}

/*
 * Handles a tap in one of three single-choice pickers of FindAddressActivity, chosen by mode: 0
 * fills floorInput, 1 fills blockInput, and any other value fills unitTypeInput. Each branch reads
 * the checked row's text from the dialog's list and writes it into its input. It then reacts to
 * whether the tapped row is the list's last one, and finally dismisses the dialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import app.dialog.AppHelper;
import com.gardetra.android.activity.FindAddressActivity;

import java.util.ArrayList;
import java.util.List;

public final class AddressPickerDialogListener implements DialogInterface.OnClickListener {
    
    public final FindAddressActivity activity;
    public final int mode;
    
    public AddressPickerDialogListener(FindAddressActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0: {
                // The text comes from the checked position, while the last-row test below uses
                // which, the position that was tapped.
                final ListView listView = ((AlertDialog) dialog).getListView();
                final Object item = listView.getAdapter().getItem(listView.getCheckedItemPosition());
                final FindAddressActivity activity = this.activity;
                activity.floorInput.setText(item.toString());
                activity.floorInput.clearFocus();
                // A new floor choice always empties blockInput.
                activity.blockInput.setText("");
                // Tapping the last row opens floorLayout, so with five rows, which equal to 4
                // counts as last. Any other row hides the floor panel and unlocks blockInput when
                // getRoomChoices has more than one entry.
                if (which == listView.getAdapter().getCount() - 1) {
                    if (!activity.floorLayout.isShown()) {
                        activity.floorLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (activity.getRoomChoices().size() > 1) {
                        activity.blockInput.setEnabled(true);
                        AppHelper.applyEnabledBackground(activity.blockInput);
                    }
                    activity.hideFloorPanel();
                }
                // With no room names, the last room choice is written into blockInput, which is
                // then locked, and flatLayout is shown. Any name hides the flat panel. With
                // exactly one name and at least two room choices, the choice at index 1 is filled
                // in.
                final List matches = activity.getRoomNames(true);
                if (matches.size() == 0) {
                    final ArrayList roomChoices = activity.getRoomChoices();
                    if (roomChoices.size() > 0) {
                        activity.blockInput.setText((CharSequence) roomChoices.get(roomChoices.size() - 1));
                        activity.blockInput.setEnabled(false);
                        AppHelper.applyEnabledBackground(activity.blockInput);
                        if (!activity.flatLayout.isShown()) {
                            activity.flatLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    activity.hideFlatPanel();
                    if (matches.size() == 1) {
                        final ArrayList roomChoices = activity.getRoomChoices();
                        if (roomChoices.size() > 1) {
                            activity.blockInput.setText((CharSequence) roomChoices.get(1));
                        }
                    }
                }
                dialog.dismiss();
                return;
            }
            case 1: {
                final ListView listView = ((AlertDialog) dialog).getListView();
                final Object item = listView.getAdapter().getItem(listView.getCheckedItemPosition());
                final FindAddressActivity activity = this.activity;
                activity.blockInput.setText(item.toString());
                activity.blockInput.clearFocus();
                // The last row opens flatLayout. Any other row hides the flat panel and unlocks
                // floorInput when there is more than one floor choice.
                if (which == listView.getAdapter().getCount() - 1) {
                    if (!activity.flatLayout.isShown()) {
                        activity.flatLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (activity.getFloorChoices().size() > 1) {
                        activity.floorInput.setEnabled(true);
                        AppHelper.applyEnabledBackground(activity.floorInput);
                    }
                    activity.hideFlatPanel();
                }
                dialog.dismiss();
                return;
            }
            default: {
                final ListView listView = ((AlertDialog) dialog).getListView();
                final Object item = listView.getAdapter().getItem(listView.getCheckedItemPosition());
                final FindAddressActivity activity = this.activity;
                activity.unitTypeInput.setText(item.toString());
                activity.unitTypeInput.clearFocus();
                // Only the last row clears unitNumberInput; every other row leaves it as it was.
                if (which == listView.getAdapter().getCount() - 1) {
                    activity.unitNumberInput.setText("");
                }
                dialog.dismiss();
                return;
            }
        }
    }
}

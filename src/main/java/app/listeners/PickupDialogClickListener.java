/*
 * Handles a choice in a single-choice AlertDialog on the non-account pickup screen. The checked
 * item's text goes into the activity's person title or district field, and the matching index is
 * updated. For districts it also looks up the district code; when that code is "-1" it shows a
 * warning dialog and leaves the list open.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import com.gardetra.android.R;
import com.gardetra.android.activity.PickupNonAccountMethodActivity;

import app.dialog.AppHelper;

public final class PickupDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final PickupNonAccountMethodActivity activity;

    public PickupDialogClickListener(PickupNonAccountMethodActivity activity, int mode){
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ListView list = ((AlertDialog) dialog).getListView();
        String selectedItem = null;

        // Mode 0 sets the person title; any other mode sets the district and its code.
        switch (mode) {
            case 0:
                selectedItem = list.getAdapter().getItem(list.getCheckedItemPosition()).toString();
                activity.personTitleInput.setText(selectedItem);
                activity.personTitleInput.clearFocus();
                // The index is found from the field text, not from the dialog position, and is -1
                // when the text is not in personTitleNames.
                activity.personTitleIndex = activity.personTitleNames.indexOf(activity.personTitleInput.getText().toString());
                dialog.dismiss();
                break;
            default:
                selectedItem = list.getAdapter().getItem(list.getCheckedItemPosition()).toString();

                activity.districtInput.setText(selectedItem);
                activity.districtInput.clearFocus();

                int s = activity.districtNames.indexOf(activity.districtInput.getText().toString());
                activity.districtIndex = s;

                // When the text is not found, districtCode keeps its previous value.
                if (activity.districtIndex >= 0) {
                    activity.districtCode = activity.districtCodes.get(activity.districtIndex).toString();
                }

                // A code of "-1" keeps the list dialog open behind the OBC warning, so the user
                // has to pick again.
                if (activity.districtCode.equals("-1")) {
                    String warningMessage = activity.getString(R.string.pickup_account_info_OBCWarning) + "\n";
                    try {
                        // If the warning cannot be built or shown, the error is ignored and the
                        // list simply stays open.
                        AppHelper.createDialog(activity, null, warningMessage, activity.getString(R.string.Current_CONFIRM), null).show();
                    } catch (Exception exception) {
                    }

                } else {
                    dialog.dismiss();
                }
                break;
        }

    }
}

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

        // Mode 0 sets the session; any other mode sets the option and its code.
        switch (mode) {
            case 0:
                // Needs a checked item; with none, getCheckedItemPosition returns -1.
                selectedItem = list.getAdapter().getItem(list.getCheckedItemPosition()).toString();
                activity.sessionInput.setText(selectedItem);
                activity.sessionInput.clearFocus();
                // The index is found by text, so it is -1 if the text is missing and the first
                // match if names repeat.
                activity.sessionIndex = activity.sessionNames.indexOf(activity.sessionInput.getText().toString());
                dialog.dismiss();
                break;
            default:
                selectedItem = list.getAdapter().getItem(list.getCheckedItemPosition()).toString();

                activity.optionInput.setText(selectedItem);
                activity.optionInput.clearFocus();

                int s = activity.optionNames.indexOf(activity.optionInput.getText().toString());
                activity.optionIndex = s;

                // When the text is not found, optionCode keeps its previous value.
                if (activity.optionIndex >= 0) {
                    activity.optionCode = activity.optionCodes.get(activity.optionIndex).toString();
                }

                // The code "-1" shows the warning and leaves the list dialog open. Any other code
                // closes it.
                if (activity.optionCode.equals("-1")) {
                    String warningMessage = activity.getString(R.string.pickup_account_info_OBCWarning) + "\n";
                    // Errors while showing the warning are ignored, so the click still returns
                    // normally.
                    try {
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

/*
 * Handles a row's delete button in the pickup item list. The row index is the clicked view's id
 * minus addButtonIdBase. The last row, or any index past it, is reset in place rather than
 * removed. Any other row gets a confirmation dialog that names the item on that row's toggle
 * button.
 */
package app.listeners;

import android.view.View;
import android.widget.Button;

import app.dialog.AppHelper;
import app.dialog.CancelDialogListener;

import com.gardetra.android.R;
import com.gardetra.android.activity.PickupInfo1MethodActivity;

public final class PickupInfoDeleteClickListener implements View.OnClickListener {
    public final PickupInfo1MethodActivity activity;

    public PickupInfoDeleteClickListener(PickupInfo1MethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // For example, with addButtonIdBase 5000 a click on id 5002 gives index 2; with rowCount 3
        // that is the last row, so it is reset.
        activity.lastIndex = v.getId() - activity.addButtonIdBase;
        if (activity.lastIndex >= (activity.rowCount - 1)) {
            activity.resetRow(activity.lastIndex);
            return;
        }
        activity.deleteConfirmListener = new DialogClickListener(activity, 4);
        activity.cancelListener = new CancelDialogListener(2);
        // If the toggle button is missing or the dialog fails, the exception is only printed and
        // the click then does nothing.
        try {
            Button button = activity.findViewById(activity.toggleButtonIdBase + activity.lastIndex);
            // Line breaks are stripped from the row button's label so it stays on one line when it
            // replaces xxxx in the message.
            String bt = button.getText().toString()
                    .replaceAll("\r\n", "").replaceAll("\n", "");
            String msg = activity.getString(R.string.b5_1_2p_jscr_del_ilst_msg)
                    .replace("xxxx", bt);
            AppHelper.createConfirmDialog(activity, msg,
                    activity.getString(R.string.b5_1_2p_jscr_del_btn),
                    activity.deleteConfirmListener,
                    activity.getString(R.string.b5_1_2p_jscr_cancel_btn),
                    activity.cancelListener).show();
        } catch (Exception e) {
            System.out.println("DeleteDialog Exception: " + e);
        }
    }
}

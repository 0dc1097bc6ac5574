/*
 * Shows one of two dialogs on the correct-address activity when run, picked by mode. Mode 0 calls
 * AppHelper.showErrorDialog with code 3. Every other mode builds an OK dialog with the
 * missing-or-corrupted message, whose button goes to a DialogClickListener in mode 1. Any
 * exception from building or showing either dialog is caught and dropped, so run returns normally
 * in both cases.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Context;

import app.dialog.AppHelper;

import com.gardetra.android.R;
import com.gardetra.android.activity.CorrectAddressReportMissingActivity;

public final class CorrectAddressRunnable implements Runnable {
    public final int mode;
    public final CorrectAddressReportMissingActivity activity;

    public CorrectAddressRunnable(CorrectAddressReportMissingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                CorrectAddressReportMissingActivity host = activity;
                try {
                    AppHelper.showErrorDialog(host, 3, null, true);
                } catch (Exception e) {
                }
                return;

            default:
                final Context context = activity;
                try {
                    AlertDialog alertDialog = AppHelper.createDialog(context, null,
                        context.getString(R.string.msg_MissingCorruptedPleaseLogout), context.getString(R.string.label_OK),
                        new DialogClickListener(context, 1));
                    alertDialog.show();
                } catch (Exception e) {
                }
                return;
        }
    }
}

/*
 * Saves a user-chosen alternate name for the corrected address held by FindAddressActivity when
 * the dialog's button is pressed. It builds a CorrectAddress from correctionInfo and the typed
 * name, then stores it with createOrUpdate through the activity's ORMLite DAO. It shows a
 * confirmation on success or error dialog 907 on any failure. Whatever the outcome, it then hides
 * the soft keyboard and cancels the dialog.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.gardetra.android.R;
import com.gardetra.android.activity.FindAddressActivity;
import com.gardetra.android.dao.CorrectAddress;
import com.j256.ormlite.dao.Dao;

import java.util.Date;

import app.dialog.AppHelper;

public final class SaveAddressDialogListener implements DialogInterface.OnClickListener {

    public final FindAddressActivity activity;
    public final EditText input;

    public SaveAddressDialogListener(final FindAddressActivity activity, final EditText input) {
        super();
        this.activity = activity;
        this.input = input;
    }
    
    @Override
    public final void onClick(final DialogInterface dialog, final int id) {
        final EditText alternateName = this.input;
        final FindAddressActivity activity = this.activity;

        try {
            // With no correctionInfo, nothing is saved and no message appears, but the keyboard is
            // still hidden and the dialog closed.
            if (this.activity.correctionInfo != null) {
                final CorrectAddress address = new CorrectAddress();
                address.setCorrAddrE(activity.correctionInfo.c);
                address.setCorrAddrC(activity.correctionInfo.d);
                // If e is not a String, the ClassCastException lands in the catch block and shows
                // error 907.
                address.setDbi((String) activity.correctionInfo.e);
                address.setAltName(alternateName.getText().toString());
                // The row is keyed by the address itself, so saving the same address again updates its row.
                address.setIdx(activity.correctionInfo.c + "|" + activity.correctionInfo.d);
                address.setUpdateDate(new Date());
                final Dao.CreateOrUpdateStatus result = activity.correctAddressDao.createOrUpdate(address);

                if (result.isCreated() || result.isUpdated()) {
                    AppHelper.createDialog(activity, null, activity
                            .getString(R.string.address_info_saved),
                            activity.getString(R.string.button_OK), null).show();
                } else {
                    // A status that is neither created nor updated is turned into an exception, so
                    // it gets the same error dialog as a database failure.
                    throw new Exception("Save CorrectAddress fail");
                }
            }
        } catch (final Exception ex) {
            AppHelper.showErrorDialog(activity, 907, null, true);
        }

        // This runs after the try block on every path, success or error.
        final InputMethodManager imm = (InputMethodManager) alternateName.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(alternateName.getWindowToken(), 0);
        dialog.cancel();
    }

}

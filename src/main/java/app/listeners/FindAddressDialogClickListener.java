/*
 * Shows a dialog around a fresh EditText. Its positive button hands the host and that text field
 * to SaveAddressDialogListener, and its neutral button hands the field to DialogClickListener kind
 * 2.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.gardetra.android.activity.FindAddressActivity;

public final class FindAddressDialogClickListener implements View.OnClickListener {

    public final FindAddressActivity activity;

    public FindAddressDialogClickListener(FindAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int noIdValue = FindAddressActivity.noIdValue;
        FindAddressActivity host = activity;
        // A new field and dialog are built on each click, so no typed text carries over from an
        // earlier dialog.
        EditText nameInput = new EditText(host);
        nameInput.setHint(host.getString(2131952179));
        AlertDialog.Builder builder = new AlertDialog.Builder(host);
        builder.setTitle("");
        builder.setMessage(host.getString(2131952148));
        builder.setView(nameInput);
        builder.setPositiveButton(host.getString(2131952020), new SaveAddressDialogListener(host, nameInput));
        builder.setNeutralButton(host.getString(2131952016), new DialogClickListener(nameInput, 2));
        builder.create().show();
    }
}

/*
 * Reacts to focus changes on fields of PrintCorrectAddressActivity, with kind picking one of two
 * behaviours. Kind 0 turns focus on the title field into a single-choice dialog of the host's
 * titles. Any other kind shows the confirm button and an end icon on nameInput while that field
 * has focus, and removes both when it loses focus.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import app.dialog.AppHelper;

import com.gardetra.android.activity.PrintCorrectAddressActivity;

import java.util.ArrayList;

public final class AddressFocusListener implements View.OnFocusChangeListener {

    public final int kind;
    public final PrintCorrectAddressActivity activity;

    public AddressFocusListener(PrintCorrectAddressActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 0: {
                Dialog titleDialog = null;
                PrintCorrectAddressActivity host = activity;
                // Runs on both gaining and losing focus, so the keyboard is already hidden before
                // any dialog opens.
                AppHelper.hideKeyboard(host);
                if (hasFocus) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(host);
                    builder.setTitle(host.getString(2131952979));
                    ArrayList titles = host.getTitles();
                    String[] titleArray = new String[titles.size()];
                    titles.toArray(titleArray);
                    // The preselected row is the index of the current title text in the list. Text
                    // not in the list gives -1, so no row starts checked.
                    builder.setSingleChoiceItems(titleArray, titles.indexOf(host.titleInput.getText().toString()), new DialogClickListener(host, 7));
                    titleDialog = builder.create();
                    titleDialog.setOnDismissListener(new DismissFocusListener(this, 9));
                    titleDialog.show();
                }
                break;
            }
            default: {
                PrintCorrectAddressActivity host = activity;
                if (hasFocus) {
                    host.confirmButton.setVisibility(View.VISIBLE);
                    AppHelper.setEndIcon(host, host.nameInput);
                } else {
                    host.confirmButton.setVisibility(View.GONE);
                    // Clearing all four compound drawables removes the end icon that was set on
                    // focus.
                    host.nameInput.setCompoundDrawables(null, null, null, null);
                }
                break;
            }
        }
    }
}

/*
 * Empties the name field of PrintCorrectAddressActivity on click; the clicked view itself is not
 * used.
 */
package app.listeners;

import android.view.View;

import com.gardetra.android.activity.PrintCorrectAddressActivity;

public final class ClearAddressClickListener implements View.OnClickListener {

    public final PrintCorrectAddressActivity activity;

    public ClearAddressClickListener(PrintCorrectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.nameInput.setText("");
    }
}

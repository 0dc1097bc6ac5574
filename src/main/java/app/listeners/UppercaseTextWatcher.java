/*
 * Keeps one FindAddressActivity field in upper case as the user types: mode 0 watches
 * unitNumberInput, and any other mode watches buildingNumberInput. Only afterTextChanged acts. It
 * rewrites the field when its upper-cased text differs and puts the cursor at the end.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.gardetra.android.activity.FindAddressActivity;

public final class UppercaseTextWatcher implements TextWatcher {
    public final int mode;
    public final FindAddressActivity activity;

    public UppercaseTextWatcher(FindAddressActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    private void ignoreTextA(CharSequence charSequence, int j, int k, int l) {}

    private void ignoreTextB(CharSequence charSequence, int j, int k, int l) {}

    private void ignoreTextC(CharSequence charSequence, int j, int k, int l) {}

    private void ignoreTextD(CharSequence charSequence, int j, int k, int l) {}

    @Override
    public void afterTextChanged(Editable editable) {
        switch (mode) {
            case 0: {
                FindAddressActivity host = activity;
                String unitStr1 = host.unitNumberInput.getText().toString().toUpperCase();
                // The comparison ends the loop that setText would start, since setText calls
                // afterTextChanged again; on that second pass the text is already upper case and
                // nothing changes. For example, "12a" becomes "12A" once.
                if (!unitStr1.equals(host.unitNumberInput.getText().toString())) {
                    host.unitNumberInput.setText(unitStr1);
                    // Moves the cursor after the last character, so typing continues at the end
                    // rather than where setText leaves it.
                    host.unitNumberInput.setSelection(host.unitNumberInput.getText().length());
                }
                break;
            }
            default: {
                FindAddressActivity host = activity;
                String unitStr2 = host.buildingNumberInput.getText().toString().toUpperCase();
                if (!unitStr2.equals(host.buildingNumberInput.getText().toString())) {
                    host.buildingNumberInput.setText(unitStr2);
                    host.buildingNumberInput.setSelection(host.buildingNumberInput.getText().length());
                }
                break;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Reads mode and does nothing else, as onTextChanged does.
        int mode = this.mode;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int mode = this.mode;
    }
}

/*
 * Sets the submit button's look in BraravelDetailStepThreeActivity from two address fields, with
 * one watcher instance per field. Only onTextChanged does work: it routes on fieldIndex to a
 * static helper. The helper reads the watched field's new text and the activity's other address
 * line, then applies one of two colour and drawable resource pairs.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.gardetra.android.activity.BraravelDetailStepThreeActivity;

/**
 * Implements TextWatcher for BraravelDetailStepThreeActivity's two input fields.
 * The submit button is shown as active only while both fields hold text.
 *
 * Switches on fieldIndex:
 *   fieldIndex == 0     -> watches editTextOne.
 *   any other value     -> watches editTextTwo.
 */
public final class BraravelTextWatcher implements TextWatcher {
    public final int fieldIndex;
    public final BraravelDetailStepThreeActivity activity;

    public BraravelTextWatcher(BraravelDetailStepThreeActivity activity, int fieldIndex) {
        this.fieldIndex = fieldIndex;
        this.activity = activity;
    }

    private void onFirstEditDone(Editable s) {}

    private void onSecondEditDone(Editable s) {}

    private void onFirstTextChangedHook(CharSequence s, int start, int count, int after) {}

    private void onSecondTextChangedHook(CharSequence s, int start, int count, int after) {}

    @Override
    public final void afterTextChanged(Editable s) {
        switch (fieldIndex) {
            case 0:
                onFirstEditDone(s);
                break;
            case 1:
                onSecondEditDone(s);
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (fieldIndex) {
            case 0:
                onFirstTextChangedHook(s, start, count, after);
                break;
            case 1:
                onSecondTextChangedHook(s, start, count, after);
                break;
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Index 0 goes to onFirstChanged, and every other value, not only 1, goes to
        // onSecondChanged.
        switch (fieldIndex) {
            case 0:
                onFirstChanged(activity, s, start, before, count);
                break;
            default:
                onSecondChanged(activity, s, start, before, count);
                break;
        }
    }

    /**
     * s is the watched field's text after the edit, and start, before and count are ignored. The
     * first resource pair applies if this text or addressLineTwo is empty. For example, typing "A"
     * while addressLineTwo is blank still takes the first branch.
     */
    private static void onFirstChanged(BraravelDetailStepThreeActivity a, CharSequence s, int start, int before, int count) {
        if (s.length() == 0 || a.addressLineTwo.getText().toString().equals("")) {
            a.submitButton.setTextColor(a.getResources().getColor(2131100724));
            a.submitButton.setBackground(a.getResources().getDrawable(2131230929));
        } else {
            a.submitButton.setTextColor(a.getResources().getColor(2131099792));
            a.submitButton.setBackground(a.getResources().getDrawable(2131230927));
        }
    }

    /**
     * Works like onFirstChanged but checks addressLineOne as the partner field. Since each watcher
     * checks the other field, clearing either field switches the button back to the first resource
     * pair.
     */
    private static void onSecondChanged(BraravelDetailStepThreeActivity a, CharSequence s, int start, int before, int count) {
        if (s.length() == 0 || a.addressLineOne.getText().toString().equals("")) {
            a.submitButton.setTextColor(a.getResources().getColor(2131100724));
            a.submitButton.setBackground(a.getResources().getDrawable(2131230929));
        } else {
            a.submitButton.setTextColor(a.getResources().getColor(2131099792));
            a.submitButton.setBackground(a.getResources().getDrawable(2131230927));
        }
    }
}

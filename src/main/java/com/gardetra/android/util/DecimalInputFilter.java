/*
 * Checks the whole text an edit would produce, not just the typed characters, against the decimal
 * pattern. With 3 and 2, typing 5 into "12.3" gives "12.35" and is kept (null); "1234" or "1.234"
 * drops the edit (""). Empty text and a lone "." also pass.
 */
package com.gardetra.android.util;

import android.text.InputFilter;
import android.text.Spanned;

/** Takes a decimal number of at most digitsBefore digits before the point and digitsAfter after it. */
public class DecimalInputFilter implements InputFilter {
    private final int digitsBefore;
    private final int digitsAfter;

    public DecimalInputFilter(int digitsBefore, int digitsAfter) {
        this.digitsBefore = digitsBefore;
        this.digitsAfter = digitsAfter;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (result.matches("\\d{0," + digitsBefore + "}(\\.\\d{0," + digitsAfter + "})?")) {
            return null;
        }
        return "";
    }
}

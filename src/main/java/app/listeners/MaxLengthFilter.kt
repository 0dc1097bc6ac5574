package app.listeners

import android.text.InputFilter
import android.text.Spanned
import app.dialog.AppHelper

/** Input filter whose length limit depends on [variant]; variant 4 allows the longest text. */
class MaxLengthFilter(private val variant: Int) : InputFilter {
    /**
     * Every variant except 4, including unknown values, is limited to 100.
     */
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? =
        when (variant) {
            0, 1,
            2, 3, 5 -> AppHelper.limitByteLength(source, dest, 100)
            4 -> AppHelper.limitByteLength(source, dest, 4000)
            else -> AppHelper.limitByteLength(source, dest, 100)
        }
}

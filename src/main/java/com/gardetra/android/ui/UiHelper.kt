package com.gardetra.android.ui

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.dialog.AppHelper
import app.listeners.BaseDrawerActivity

/** The soft keyboard, as the mail collection notice screens show and hide it. */
object UiHelper {
    /** Hides the keyboard of the screen's window, whichever view has the focus. */
    @JvmStatic
    fun hideKeyboard(activity: BaseDrawerActivity) = AppHelper.hideKeyboard(activity)

    /** Hides the keyboard of the screen whose name field loses its text focus. */
    @JvmStatic
    fun hideSoftInput(activity: Activity) {
        val view = activity.currentFocus ?: activity.window.decorView
        closeKeyboard(view)
    }

    /** Hides the keyboard that the view opened. */
    @JvmStatic
    fun closeKeyboard(view: View) {
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Same as closeKeyboard, for a field that loses the focus. */
    @JvmStatic
    fun dismissKeyboard(view: View) = closeKeyboard(view)

    /** Opens the keyboard for the field. */
    @JvmStatic
    fun showKeyboard(context: Context, view: View) {
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}

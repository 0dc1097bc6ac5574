/*
 * Moves keyboard focus when a dialog is dismissed: selector picks which object type target is cast
 * to and which of its inputs loses focus, and some cases pass focus to the next input and call
 * AppHelper.toggleKeyboard. A target whose type does not match the selector throws
 * ClassCastException at dismissal.
 */
package app.listeners

import android.content.DialogInterface
import com.gardetra.android.activity.CorrectAddressReportMissingActivity
import app.dialog.AppHelper

/**
 * Selectors 0 to 8 have their own cases; any other value, negative ones included, takes the else
 * branch.
 */
class DismissFocusListener(
    val target: Any,
    val selector: Int
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        when (selector) {
            0 -> {
                val act = target as CorrectAddressReportMissingActivity
                // Both inputs are read with !!, so a null input throws NullPointerException here.
                act.addressInput6!!.clearFocus()
                act.addressInput7!!.requestFocus()
                AppHelper.toggleKeyboard(act)
            }
            1 -> {
                val holder = target as FindAddressFocusListener
                holder.activity.unitTypeInput.clearFocus()
                with(holder) {
                    // Focus moves only when the next input is visible and enabled; otherwise the
                    // unit type input loses focus, nothing gains it and the keyboard is not
                    // toggled.
                    if (activity.unitNumberInput.isShown && activity.unitNumberInput.isEnabled) {
                        activity.unitNumberInput.requestFocus()
                        AppHelper.toggleKeyboard(activity)
                    }
                }
            }
            2 -> {
                val holder = target as FindAddressFocusListener
                holder.activity.buildingInput.clearFocus()
                with(holder) {
                    if (activity.buildingNumberInput.isShown && activity.buildingNumberInput.isEnabled) {
                        activity.buildingNumberInput.requestFocus()
                        AppHelper.toggleKeyboard(activity)
                    }
                }
            }
            3 -> {
                val holder = target as FindAddressFocusListener
                // Cases 3 and 4 only clear focus and leave the keyboard alone.
                holder.activity.blockInput.clearFocus()
            }
            4 -> {
                val holder = target as FindAddressFocusListener
                holder.activity.floorInput.clearFocus()
            }
            5 -> {
                val listener = target as PickupFocusChangeListener
                listener.activity.ptInput.clearFocus()
                AppHelper.toggleKeyboard(listener.activity)
            }
            6 -> {
                val listener = target as PickupNonAccountFocusListener
                listener.activity.personTitleInput.clearFocus()
                AppHelper.toggleKeyboard(listener.activity)
            }
            7 -> {
                val listener = target as PickupNonAccountFocusListener
                listener.activity.districtInput.clearFocus()
                AppHelper.toggleKeyboard(listener.activity)
            }
            8 -> {
                val listener = target as PickupOrderFocusListener
                listener.activity.ptText.clearFocus()
                AppHelper.toggleKeyboard(listener.activity)
            }
            else -> {
                // Mirrors case 0: clears the title input, focuses the name input and toggles the
                // keyboard.
                val listener = target as AddressFocusListener
                listener.activity.let {
                    it.titleInput.clearFocus()
                    it.nameInput.requestFocus()
                    AppHelper.toggleKeyboard(it)
                }
            }
        }
    }
}

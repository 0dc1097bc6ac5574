/*
 * Reacts to focus changes on the address correction form, picking the affected controls by the
 * kind given at construction. For text fields, gaining focus shows a paired button and sets an end
 * icon on the input, and losing focus hides the button and strips the input's drawables. Kind 4
 * instead hides the keyboard and, on gaining focus, opens a single-choice category dialog whose
 * clicks and dismissal go to other listeners built with the same activity.
 */
package app.listeners

import android.app.AlertDialog
import android.view.View
import com.gardetra.android.R
import com.gardetra.android.activity.CorrectAddressReportMissingActivity
import app.dialog.AppHelper

/**
 * Kinds map to controls out of numeric order: 0 uses addressButton2 and addressInput2, 1 uses the
 * 5 pair, 2 the 3 pair, 3 the 1 pair, and any kind other than 0 to 4 uses the 4 pair. Each !!
 * throws if the activity has not yet bound that view.
 */
class CorrectAddressFocusListener(
    val activity: CorrectAddressReportMissingActivity,
    val kind: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                if (hasFocus) {
                    activity.addressButton2!!.visibility = View.VISIBLE

                    AppHelper.setEndIcon(
                        activity,
                        activity.addressInput2!!
                    )
                } else {
                    activity.addressButton2!!.visibility = View.GONE
                    // Passing null for all four positions clears every compound drawable on the
                    // input, not only the end one.
                    activity.addressInput2!!.setCompoundDrawables(null, null, null, null)
                }
            }

            1 -> {
                if (hasFocus) {
                    activity.addressButton5!!.visibility = View.VISIBLE

                    AppHelper.setEndIcon(
                        activity,
                        activity.addressInput5!!
                    )
                } else {
                    activity.addressButton5!!.visibility = View.GONE
                    activity.addressInput5!!.setCompoundDrawables(null, null, null, null)
                }
            }

            2 -> {
                if (hasFocus) {
                    activity.addressButton3!!.visibility = View.VISIBLE

                    AppHelper.setEndIcon(
                        activity,
                        activity.addressInput3!!
                    )
                } else {
                    activity.addressButton3!!.visibility = View.GONE
                    activity.addressInput3!!.setCompoundDrawables(null, null, null, null)
                }
            }

            3 -> {
                if (hasFocus) {
                    activity.addressButton1!!.visibility = View.VISIBLE

                    AppHelper.setEndIcon(
                        activity,
                        activity.addressInput1!!
                    )
                } else {
                    activity.addressButton1!!.visibility = View.GONE
                    activity.addressInput1!!.setCompoundDrawables(null, null, null, null)
                }
            }

            4 -> {
                // This runs on both gaining and losing focus, so the keyboard is hidden before the
                // dialog appears and again when the field gives up focus.
                AppHelper.hideKeyboard(activity)
                if (hasFocus) {
                    val builder = AlertDialog.Builder(activity)
                    builder.setTitle(activity.getString(R.string.dialog_select_category))

                    val options = ArrayList<String>()
                    // The blank first entry lets an empty field match index 0. A field holding the
                    // second category text maps to index 2, and text not in the list gives -1, so
                    // no item starts checked.
                    options.add("")
                    options.add(activity.getString(R.string.dialog_select_category1))
                    options.add(activity.getString(R.string.dialog_select_category2))
                    options.add(activity.getString(R.string.dialog_select_category3))
                    builder.setSingleChoiceItems(
                        options.toTypedArray(), options.indexOf(activity.addressInput6!!.text.toString()),
                        CorrectAddressClickListener(
                            activity,
                            0
                        )
                    )

                    val dialog = builder.create()
                    dialog.setOnDismissListener(DismissFocusListener(activity, 0))
                    dialog.show()
                }
            }

            else -> {
                if (hasFocus) {
                    activity.addressButton4!!.visibility = View.VISIBLE

                    AppHelper.setEndIcon(
                        activity,
                        activity.addressInput4!!
                    )
                } else {
                    activity.addressButton4!!.visibility = View.GONE
                    activity.addressInput4!!.setCompoundDrawables(null, null, null, null)
                }
            }
        }
    }
}

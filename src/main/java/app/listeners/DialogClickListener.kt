/*
 * Handles button and item clicks for dialogs across several screens, with the kind given at
 * construction choosing both the action and the type the target is cast to. A target of the wrong
 * type for its kind fails with a ClassCastException when clicked. Some kinds change a screen and
 * restart or close it, others copy the checked list item into an input and dismiss the dialog, and
 * the last passes the click on to the splash screen's own callback.
 */
package app.listeners

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.util.DisplayMetrics
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.gardetra.android.R
import com.gardetra.android.activity.CorrectAddressReportMissingActivity
import com.gardetra.android.activity.MailTrackEntryDetailsActivity
import com.gardetra.android.activity.MainTwoActivity
import com.gardetra.android.activity.PickupInfo1MethodActivity
import com.gardetra.android.activity.PickupInfo2MethodActivity
import com.gardetra.android.activity.PickupOrderSupplies1MethodActivity
import com.gardetra.android.activity.PrintCorrectAddressActivity
import com.gardetra.android.activity.SplashActivity
import app.dialog.AppHelper
import task.ActivityHolder

class DialogClickListener(
    val target: Any,
    val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val me = target as BaseDrawerActivity
                val res = me.resources

                // Apply the chosen font scale and remember the choice.
                val dm: DisplayMetrics?
                val conf: Configuration?
                dm = res.displayMetrics
                conf = Configuration()

                // The item position picks the scale and the saved name: 0 gives 0.75 and
                // font_small, 1 gives 1.0 and font_normal, 2 gives 1.5 and font_big. Any other
                // position saves nothing and leaves the new Configuration's scale as constructed.
                when (which) {
                    0 -> {
                        conf.fontScale = 0.75F
                        AppHelper.saveFontSize(me.applicationContext, "font_small")
                    }
                    1 -> {
                        conf.fontScale = 1F
                        AppHelper.saveFontSize(me.applicationContext, "font_normal")
                    }
                    2 -> {
                        conf.fontScale = 1.5F
                        AppHelper.saveFontSize(me.applicationContext, "font_big")
                    }
                }

                try {
                    val fontResources = me.resources
                    // The label comes from the Font_size array at the same index, so that array's
                    // order must match the cases above. An index outside it, or a dialog that is
                    // not an androidx AlertDialog, throws and is only logged.
                    val sizeLabel = fontResources.getStringArray(R.array.Font_size)[which]
                    val announcement =  sizeLabel+
                            me.getString(R.string.special_accessibility_message)
                    (dialog as androidx.appcompat.app.AlertDialog).listView.
                    announceForAccessibility(announcement)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Only the scale is set on a fresh Configuration, which is then applied to the
                // activity's resources before the restart below.
                res.updateConfiguration(conf, dm)

                val main = Intent(me, MainTwoActivity::class.java)
                // CLEAR_TOP drops activities above an existing MainTwoActivity instance in the
                // task, and this activity is finished as well.
                main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                me.startActivity(main)
                me.finish()
            }

            1 -> {
                dialog.dismiss()
                val me = target as CorrectAddressReportMissingActivity
                me.finish()
            }

            2 -> {
                val v = target as EditText
                // The keyboard is hidden with the field's own window token before the dialog is
                // cancelled, so any cancel listener on the dialog also runs.
                val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
                dialog.cancel()
            }

            3 -> {
                val me = target as MailTrackEntryDetailsActivity
                me.finish()
            }

            4 -> {
                val me = target as PickupInfo1MethodActivity
                me.resetRow(me.lastIndex)
            }

            5 -> {
                val select: AlertDialog = dialog as AlertDialog
                val lView = select.listView
                // checkedItemPosition gives the row chosen in a single-choice list, and the item's
                // toString text is what ends up in the input.
                val mOption = lView.adapter.getItem(lView.checkedItemPosition)
                val me = target as PickupInfo2MethodActivity

                me.ptInput.setText(mOption.toString())
                me.ptInput.clearFocus()

                val pos = me.sessionNames.indexOf(me.ptInput.text.toString())
                (dialog).dismiss()
            }

            6 -> {
                val select: AlertDialog = dialog as AlertDialog
                val lView = select.listView
                val mOption = lView.adapter.getItem(lView.checkedItemPosition)
                val me = target as PickupOrderSupplies1MethodActivity

                me.ptText.setText(mOption.toString())
                me.ptText.clearFocus()

                val pos = me.options.indexOf(me.ptText.text.toString())
                (dialog).dismiss()
            }

            7 -> {
                // Same flow as kinds 5 and 6, writing the chosen item into the print screen's
                // title input.
                val select: AlertDialog = dialog as AlertDialog
                val lView = select.listView
                val mOption = lView.adapter.getItem(lView.checkedItemPosition)
                val me = target as PrintCorrectAddressActivity

                me.titleInput.setText(mOption.toString())
                me.titleInput.clearFocus()
                (dialog).dismiss()
            }

            else -> {
                // Here the target is an ActivityHolder whose own target must be a SplashActivity.
                val me = (target as ActivityHolder).target as SplashActivity
                // startActivity throws ActivityNotFoundException if no installed app handles the
                // market: scheme; it is only logged, and the click still goes on.
                val openMarket = Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + me.packageName))
                try {
                    me.startActivity(openMarket)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
                // Then pass the click on to the activity's own listener.
                me.refreshButtonCallback.onClick(dialog, which)
            }
        }
    }
}

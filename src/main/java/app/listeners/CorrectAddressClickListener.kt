/*
 * Handles clicks on dialogs of the address-correction screen, and the kind passed at construction
 * picks the behaviour. Kind 0 copies the checked list entry into addressInput6 and closes the
 * dialog. Any other kind shows a progress dialog, then passes the web view, an information value
 * and a WrapperDelegate callback to antiBotHelper.a.
 */
package app.listeners

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.widget.ListView
import app.dialog.AppHelper
import app.util2.SyncHelper
import app.viewmodel.WrapperDelegate
import com.gardetra.android.R
import com.gardetra.android.activity.CorrectAddressReportMissingActivity

/**
 * One instance serves one dialog. Kind is fixed at construction and is read again on every click.
 */
class CorrectAddressClickListener : DialogInterface.OnClickListener {

    val activity: CorrectAddressReportMissingActivity
    val kind: Int

    constructor(activity: CorrectAddressReportMissingActivity, kind: Int) {
        this.activity = activity
        this.kind = kind
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                // The cast requires kind 0 to be attached to an android.app.AlertDialog with a
                // single-choice list, and a row must be checked for getItem to find the selection.
                val alertDialog = dialog as AlertDialog
                val listView: ListView? = alertDialog.listView
                val selectedObject: Any = listView!!.adapter.getItem(listView.checkedItemPosition)
                activity.addressInput6!!.setText(selectedObject.toString())
                activity.addressInput6!!.clearFocus()
                alertDialog.dismiss()
            }
            else -> {
                // The callback is built with kind 28 before the check, so the same object reaches
                // antiBotHelper.a below.
                val dialogListener = WrapperDelegate(activity, 28)
                val antiBotHelper = activity.antiBotHelper
                // This branch does nothing unless antiBotHelper.c(activity) returns true.
                if (antiBotHelper.c(activity)) {
                    // A failure to build or show the progress dialog is swallowed so
                    // antiBotHelper.a still runs. In that case activity.progressDialog may keep
                    // its earlier value.
                    try {
                        val str = activity.getString(R.string.msg_access_types)
                        val dialog: ProgressDialog = AppHelper.createProgressDialog(activity,
                            str + "...")
                        activity.progressDialog = dialog
                        dialog.show()
                    } catch (e: Exception) {
                    }
                    val antiBotHelper1 = activity.antiBotHelper
                    val view = activity.webView
                    val isPrimary = false
                    // The captcha app id is read from the information row 181.
                    val captchaAppId: String = SyncHelper.getInformationValue(activity.databaseHelper, 181)
                    antiBotHelper1.a(view, isPrimary, captchaAppId, dialogListener)
                }
            }
        }
    }

}

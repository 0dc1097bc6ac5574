/*
 * Applies LiveData updates to the mail tracking activity, casting each untyped value according to
 * the integer mode fixed at construction. Depending on the mode, it updates the activity's views,
 * adapter, dialogs or camera permission. Modes 0 and any unlisted mode both open a confirm dialog
 * and differ only in the flag passed to the click listener. Dialog branches dismiss the activity's
 * current dialog before storing the new one, so one field tracks the visible dialog. Mode 9 starts
 * a background tracking load whose callback receives the web view, the database helper and the
 * time elapsed since the stored captcha timestamp.
 */
package app.listeners

import android.Manifest
import android.app.ProgressDialog
import android.content.pm.PackageManager
import android.webkit.WebView
import androidx.lifecycle.Observer
import androidx.core.app.ActivityCompat
import com.gardetra.android.R
import com.gardetra.android.activity.MailTrackActivity
import com.j256.ormlite.android.apptools.OpenHelperManager
import app.prefs.PrefsCache
import androidx.core.content.ContextCompat
import app.database.DatabaseHelper
import app.dialog.AppHelper
import app.util2.SyncHelper
import app.selection.SelectionMode
import app.viewmodel.DialogClickListener
import app.viewmodel.TrackingResultCallback
import app.viewmodel.TrackingViewModel2

/** Applies one kind of LiveData update, picked by [mode], to the mail tracking screen. */
class MailTrackObserver(@JvmField val activity: MailTrackActivity, @JvmField val mode: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        val act = activity
        when (mode) {
            // The string value goes to the click listener with flag 0; the fallback branch passes
            // the same value with flag 1.
            0 -> act.showConfirmDialog(MailTrackDialogClickListener(value as String?, act, 0))
            1 -> {
                val text = value as String?
                act.binding?.inputError?.text = text
            }
            2 -> {
                // The unchecked cast hands the list straight to the adapter, which is then fully
                // redrawn; with no adapter the list is dropped.
                val list = value as List<Nothing>
                val adapter = act.adapter
                if (adapter != null) adapter.items = list
                adapter?.notifyDataSetChanged()
            }
            3 -> {
                val selectionMode = value as SelectionMode
                // NON_SELECTING ends the action mode and hides checkmarks; any other selection
                // mode starts a new action mode carrying that mode and shows checkmarks.
                if (selectionMode == SelectionMode.NON_SELECTING) {
                    act.actionMode?.finish()
                    act.adapter?.apply { showCheckmarks = false; notifyDataSetChanged() }
                    act.tintIcons(2131099787)
                } else {
                    act.startActionMode(SelectionActionModeCallback(act, selectionMode))
                    act.adapter?.apply { showCheckmarks = true; notifyDataSetChanged() }
                    act.tintIcons(2131099790)
                }
            }
            4 -> {
                val resId = value as Int
                // The old dialog is dismissed before the check, so posting -1 clears any error
                // dialog without showing another.
                act.currentDialog?.dismiss()
                // -1 means there is no error to show
                if (resId != 0xFFFFFFFF.toInt()) act.currentDialog = AppHelper.showErrorDialog(act, resId, DialogClickListener(act, 3), true)
            }
            5 -> {
                val message = value as String?
                if (message != null) {
                    // A new progress dialog is built only when none is showing, so a second
                    // non-null message leaves the old text in place; null dismisses it.
                    if (act.progressDialog?.isShowing != true) {
                        val pd = ProgressDialog(act).apply { setCancelable(false); setMessage(message) }
                        act.progressDialog = pd
                        pd.show()
                    }
                } else act.progressDialog?.dismiss()
            }
            6 -> act.binding?.edtNumber?.setText("")
            7 -> {
                val imm = act.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
                imm.hideSoftInputFromWindow(act.currentFocus?.windowToken, 0)
            }
            8 -> {
                val vm = act.trackViewModel
                // The permission request reuses the view model's layoutMode as its request code,
                // and the scanner starts here only when permission is already granted.
                if (ContextCompat.checkSelfPermission(act, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) ActivityCompat.requestPermissions(act, arrayOf(Manifest.permission.CAMERA), vm.layoutMode)
                else TrackingViewModel2.startScanner(act)
            }
            9 -> {
                val vm = act.trackViewModel
                val webView: WebView = act.findViewById(2131363665)
                // Both callbacks receive the same holder, so the list one stores is visible to the
                // other.
                val ref = kotlin.jvm.internal.Ref.ObjectRef<List<String?>?>()
                val onDone = app.viewmodel.CaptchaSolvedCallback(act, 12, ref, vm)
                val helper: DatabaseHelper = OpenHelperManager.getHelper(act, DatabaseHelper::class.java)
                // For example, a stored timestamp 5,000 ms before now gives elapsed = 5000.
                val elapsed = System.currentTimeMillis() - PrefsCache.getCaptTimestamp(act)
                vm.statusMessage?.postValue(act.getString(2131952989))
                val service = vm.trackingApi
                // Without a tracking API the status message is still posted, but no load starts.
                if (service != null) {
                    val locale = SyncHelper.getLocaleEnum(act)
                    service.loadTrackingInBackground(act, locale, TrackingResultCallback(ref, elapsed, act, vm, webView, helper, onDone))
                }
            }
            10 -> {
                // The posted value is ignored; the adapter gets the view model's current selection
                // set, and nothing changes if that set is null.
                val set = act.trackViewModel.selectedItems.value
                if (set != null) act.adapter?.apply { selectedKeys = set; notifyDataSetChanged() }
            }
            11 -> {
                val count = value as Int?
                if (count != null) {
                    val msg = act.getString(R.string.msg_different_line, count)
                    act.currentDialog?.dismiss()
                    val dialog = AppHelper.createDialog(act, null, msg, act.getString(R.string.cln_ok), null)
                    act.currentDialog = dialog
                    dialog?.show()
                }
            }
            12 -> {
                val free = value as Int?
                if (free != null) {
                    // A positive count uses the formatted message (for example, 3 fills in 3);
                    // zero or a negative count uses the plain message.
                    val msg = if (free > 0) act.getString(R.string.msg_free_post_count_none_zero, free) else act.getString(R.string.msg_free_post_count)
                    act.currentDialog?.dismiss()
                    val dialog = AppHelper.createDialog(act, null, msg, act.getString(R.string.cln_ok), null)
                    act.currentDialog = dialog
                    dialog?.show()
                }
            }
            else -> act.showConfirmDialog(MailTrackDialogClickListener(value as String?, act, 1))
        }
    }
}

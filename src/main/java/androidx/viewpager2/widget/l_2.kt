package androidx.viewpager2.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.dialog.AppHelper
import com.gardetra.android.activity.UserCenterBoundSuccessActivity

/**
 * The phone-binding request of one screen (kind 6: a = its view model, b = the activity, c = the
 * country calling code, d = the phone number). [e_2] keeps the binding token once the server has
 * given it. It receives the reply of the binding request (ResponseCallback mode 7).
 */
class l_2(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val kind: Int
) {
    @JvmField var e_2: Any? = null

    /** The phone is bound: the account and its token are kept and the bound screen is shown. */
    fun j(hkpToken: String) {
        e_2 = hkpToken
        val context = b as Context
        AppHelper.saveBoundAccount(context, c as String?, d as String?, hkpToken)
        if (context is Activity) {
            context.finish()
        }
        context.startActivity(Intent(context, UserCenterBoundSuccessActivity::class.java))
    }

    /**
     * The binding was refused ([code] from the server, or null when the reply was unreadable): the
     * screen's error stream shows the code's message (BindPhoneObserver kind 0), and the passcode
     * can be typed again.
     */
    fun i(code: String?) {
        (a as app.viewmodel.ReportViewModel).errorLive.value = code
    }
}

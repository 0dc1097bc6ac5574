/*
 * Handles a click by one of three actions chosen by the integer given at construction. Action 0
 * opens the purchase web page and action 1 opens the tracking page. Both pages open in
 * WebviewActivity, with the address passed as the EXTRA_KEY_ADDRESS extra. Any other value starts
 * the scanner once camera permission is granted. Otherwise it asks for that permission from the
 * Activity behind the view. Each branch does nothing if the view or its context is null.
 */
package app.viewmodel

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModel
import app.dialog.AppHelper
import app.util.PostalLinks
import com.gardetra.android.config.ServerConfig
import com.gardetra.android.R
import com.gardetra.android.activity.WebviewActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class ActionClickListener(owner : ViewModel, action : Int) : View.OnClickListener {
    @JvmField val m_action: Int

    override fun onClick(view: View?) {

        when (m_action) {

            0 -> {
                if (view != null) {
                    val context = view.context
                    if (context != null) {
                        // Open buyStamp page
                        val webString = ServerConfig.url(ServerConfig.WEB, context.getString(R.string.Postal_ecommerce_query_host_address))+"&appVersion="+AppHelper.getVersionName(context)
                        val buyStamp = PostalLinks.buildLoginUrl(context, webString)
                        val intent = Intent(context, WebviewActivity::class.java)
                        intent.putExtra("EXTRA_KEY_ADDRESS", buyStamp)
                        // FLAG_ACTIVITY_NEW_TASK allows starting the activity even when the view's
                        // context is not an Activity.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(intent)
                    }
                }
            }

            1 -> {
                if (view != null) {
                    val context = view.context
                    if (context != null) {
                        // Open tackPostage page
                        val trackPostage = PostalLinks.buildLoginUrl(
                            context,
                            ServerConfig.url(ServerConfig.WEB, context.getString(R.string.gardetra_track_gosampleweb_html))
                        )
                        val intent = Intent(context, WebviewActivity::class.java)
                        intent.putExtra("EXTRA_KEY_ADDRESS", trackPostage)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(intent)
                    }
                }
            }

            else -> {
                if (view != null) {
                    val context = view.context
                    if (context != null) {
                        // Scan
                        // Check permission
                        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) == 0) {
                            ScannerViewModel.launchScanner(context)
                        } else {
                            // The view's context may wrap the Activity, so unwrap it first.
                            val activity = findActivity(context)
                            if (activity != null) {
                                // The result goes to that Activity's onRequestPermissionsResult
                                // under request code 201. This listener does not launch the
                                // scanner after the grant, so a second click is needed unless the
                                // Activity handles it.
                                ActivityCompat.requestPermissions(activity, arrayOf(android.Manifest.permission.CAMERA),
                                    201
                                )
                            }
                        }
                    }
                }
            }

        }
    }

    init {
        m_action = action
    }

    /**
     * Follows the baseContext chain through wrappers and returns the first Activity it finds. It
     * returns null when the chain ends without one, in which case the permission request is
     * skipped.
     */
    private fun findActivity(context: Context): Activity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }
}

/*
 * Offers two ways to continue a pickup: an account flow in another activity, or a public-access
 * branch that passes an address read from the database, with the content web view, to
 * antiBotHelper. onCreate binds the views, subscribes observer to a FileViewModel, shows the
 * data-source notice with tappable links and captures the current configuration and locale.
 * onConfigurationChanged and onActivityResult use that captured locale to force the process
 * default and resources back to it. The database helper is acquired lazily, only by the
 * public-access branch, and released in onDestroy only if it was acquired.
 */
package com.gardetra.android.activity

import android.app.AlertDialog
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.l_2
import com.gardetra.android.R
import com.j256.ormlite.android.apptools.OpenHelperManager
import com.tencent.turingfd.sdk.antibot_oversea.m1_2
import app.database.DatabaseHelper
import app.dialog.AppHelper
import app.listeners.BaseDrawerActivity
import app.listeners.MultiPurposeHelper
import app.listeners.ProgressChromeClient
import org.json.JSONObject
import app.util2.SyncHelper
import app.viewmodel.FileViewModel
import java.io.Serializable
import java.util.Locale
import java.util.Objects

class PickupMethodActivity : BaseDrawerActivity(), Serializable {
    var savedConfiguration: Configuration? = null

    var savedLocale: Locale? = null

    var webView: WebView? = null

    var progressBar: ProgressBar? = null

    var textView: TextView? = null

    /**
     * Set in onCreate to "tc", "sc" or "en" from the device locale; the initial "en" holds only
     * until then.
     */
    var languageCode: String? = "en"

    var remarks: String? = ""

    var contentWebView: WebView? = null

    val antiBotHelper = m1_2(1)

    /**
     * Obtained once on first use. It is reused by every public-access lookup.
     */
    private val dbHelperLazy = lazy {
        OpenHelperManager.getHelper(this, DatabaseHelper::class.java) as DatabaseHelper
    }

    val dbHelper: DatabaseHelper by dbHelperLazy

    var json: JSONObject? = null

    var dialog: AlertDialog? = null

    var viewModel13: FileViewModel? = null

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Returning from another activity reapplies the configuration captured in onCreate, so the
        // locale saved then is restored.
        if (savedConfiguration != null) {
            onConfigurationChanged(savedConfiguration!!)
        }
    }

    /**
     * Requires savedLocale to be set, which onCreate does; whatever locale newConfig carries is
     * replaced by it. Resources are updated first from a copy holding that locale and then from
     * newConfig itself, and Locale.setDefault makes it the process default too.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        Objects.toString(newConfig.locale)
        val targetLocale = savedLocale
        Objects.toString(newConfig.locale)
        Objects.toString(targetLocale)

        newConfig.locale = targetLocale
        Locale.setDefault(targetLocale!!)

        val conf = Configuration(newConfig)
        conf.locale = targetLocale
        baseContext.resources.updateConfiguration(conf, baseContext.resources.displayMetrics)

        val savedLocale = savedLocale
        if (savedLocale != null) {
            newConfig.locale = savedLocale
            Locale.setDefault(savedLocale)
            baseContext.resources.updateConfiguration(
                newConfig, baseContext.resources
                    .displayMetrics
            )
        }
        Objects.toString(newConfig.locale)
        Objects.toString(this.savedLocale)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inflateContent(R.layout.activity_pickup_method)

        webView = findViewById<View>(R.id.webView) as WebView
        progressBar = findViewById(R.id.activity_view_web_progress)

        val webView = webView
        // The chrome client goes on webView, while the public-access branch later uses
        // contentWebView, a different view.
        webView?.webChromeClient = ProgressChromeClient(this, 0)

        val viewModel13 = ViewModelProvider(this)[FileViewModel::class.java]
        viewModel13.fileState.observe(this, observer)
        this.viewModel13 = viewModel13

        contentWebView = findViewById(R.id.activity_web_view)
        textView = findViewById<View>(R.id.activity_text) as TextView
        // LinkMovementMethod makes the links in the HTML notice below respond to taps.
        textView?.movementMethod = LinkMovementMethod.getInstance()

        textView!!.text = Html.fromHtml(getString(R.string.source_of_data));

        savedConfiguration = baseContext.resources.configuration
        // Captured once per creation; later configuration changes are forced back to this locale.
        savedLocale = savedConfiguration!!.locale

        // Traditional Chinese is tested first, so if both checks were true the result would be
        // "tc".
        languageCode = if (SyncHelper.isTraditionalChineseLocale(this)) {
            "tc"
        } else if (SyncHelper.isSimplifiedChineseLocale(this)) {
            "sc"
        } else {
            "en"
        }
    }

    override fun onResume() {
        super.onResume()

        AppHelper.hideKeyboardClearFocus(this)

        logScreen("pick-up")

        viewModel13?.saveFile(this,"picker_remarks")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The helper is acquired only when dbHelper is first read, so this check keeps the release
        // paired with an acquisition.
        if (dbHelperLazy.isInitialized()) {
            OpenHelperManager.releaseHelper()
        }
    }

    fun onClick(view: View) {
        val intent = Intent()
        // With CLEAR_TOP, an existing instance of the target in the task is brought forward and
        // activities above it are closed.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

        when (view.id) {
            R.id.bt_account -> {
                intent.setClass(this, PickupAccountMethodActivity::class.java)
                startActivity(intent)
                // finish removes this screen, so Back from the account flow does not return here.
                finish()
            }
            R.id.bt_publicAccess -> {
                val listener = MultiPurposeHelper(this, 7)

                val succeed = antiBotHelper.c(this)
                // A false result ends the click before any dialog is shown or the database is
                // read.
                if (!succeed) {
                    return
                }

                // Failures creating or showing the loading dialog are ignored so the request below
                // still goes ahead.
                try {
                    dialog = AppHelper.createDialog(
                        this,
                        null, getString(R.string.loading), null, null
                    )
                    dialog!!.show()
                } catch (e: Exception) {
                }

                val webView = contentWebView!!
                // Reading dbHelper here is what first acquires the database helper; the address
                // comes from information id 181.
                val url = SyncHelper.getInformationValue(dbHelper, 181)
                antiBotHelper.a(webView, false, url, listener)
            }
            else -> {}
        }
    }

    /**
     * Constructed with the activity, so it exists before onCreate registers it on fileState.
     */
    val observer: l_2 = l_2(this, 8)
}

/*
 * Shows details for the one item number passed in KEY_EXTRA_ITEM_NUMBER, and finishes at once if
 * it is absent. onCreate binds TrackDetailViewModel and observes its resultLive. It then refreshes
 * the item directly when a stored captcha value exists and its timestamp is at most five minutes
 * old. Otherwise, if rateLimiter.c(this) returns true, it passes a WebView, a database info object
 * and a CaptchaSolvedCallback to rateLimiter.a. An ORMLite helper is taken in onCreate and
 * released in onDestroy.
 */
package com.gardetra.android.activity

import android.app.AlertDialog
import android.os.Bundle
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import app.database.DatabaseHelper
import app.data.DatabaseRepository
import app.databinding.WebViewBinding
import app.databinding.WebViewContentBinding
import app.listeners.BaseDrawerActivity
import app.util2.SyncHelper
import app.prefs.PrefsCache
import app.viewmodel.TrackDetailViewModel
import com.j256.ormlite.android.apptools.OpenHelperManager

class MailTrackEntryDetailsActivity : BaseDrawerActivity() {
    var binding: WebViewBinding? = null
    var dialog: AlertDialog? = null
    /**
     * Set whenever getHelper has been called. onDestroy releases the helper only when the flag is
     * true, so the finish path, which never takes a helper, releases nothing.
     */
    private var helperAcquired = false

    /**
     * Attached to the view model's resultLive in onCreate.
     */
    val observer = androidx.lifecycle.l_2(this, 5)
    private val trackDetailViewModel: TrackDetailViewModel by lazy { ViewModelProvider(this)[TrackDetailViewModel::class.java] }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(2131558458) as WebViewBinding
        (binding as WebViewContentBinding).viewModel = trackDetailViewModel
        binding?.viewModel?.resultLive?.observe(this, this.observer)

        val extras = getIntent().extras
        var extra: String? = null
        if (extras != null) {
            extra = extras.getString("KEY_EXTRA_ITEM_NUMBER")
        }
        if (extra != null) {
            val viewModel = trackDetailViewModel
            val webView = findViewById<WebView>(2131363665)
            val captchaHandler = app.viewmodel.CaptchaSolvedCallback(this, 10, viewModel, extra)
            // Taken on both branches below, so the flag must be set here rather than inside either
            // branch.
            val dbHelper = OpenHelperManager.getHelper(this, DatabaseHelper::class.java)
            helperAcquired = true

            // The window is 5*60*1000 = 300000 ms. A timestamp stored 240000 ms ago passes and one
            // stored 400000 ms ago fails. A missing stored value also fails and falls through to
            // the rateLimiter check.
            if ((System.currentTimeMillis() - PrefsCache.getCaptTimestamp(this) <= 5 * 60 * 1000) && PrefsCache.getCapt(
                    this
                ) != null
            ) {
                viewModel.taskRunner?.refreshItem(this, extra, false, viewModel.navigator)
            } else if (viewModel.rateLimiter.c(this)) {
                // The info object is read from the helper with key 184.
                val infoObject = SyncHelper.getInformationValue(dbHelper, 184)
                viewModel.rateLimiter.a(
                    webView,
                    true,
                    infoObject,
                    captchaHandler
                )
            }
        } else {
            finish()
        }
    }

    public override fun onPause() {
        super.onPause()
        // Passing 0 for both the enter and exit animation gives the transition no animation.
        overridePendingTransition(DEFAULT_VALUE, DEFAULT_VALUE)
    }

    override fun onDestroy() {
        if (helperAcquired) {
            // Released before super.onDestroy, and the flag is cleared so a later call cannot
            // release the helper again.
            OpenHelperManager.releaseHelper()
            helperAcquired = false
        }
        super.onDestroy()
    }

    companion object {
        private val DEFAULT_VALUE = 0
    }
}

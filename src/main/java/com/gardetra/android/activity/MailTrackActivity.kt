/*
 * Runs a tracking screen for item numbers. onCreate inflates the data binding, attaches the shared
 * TrackingViewModel2, and wires fourteen MailTrackObserver instances to its LiveData fields. It
 * then sets up the list adapter and, if the launching intent carries an item number, starts a
 * search at once. Searches can also start from an activity result (a text result or an HmsScan),
 * and a granted permission starts the scanner. onResume polls the view model's tracking API on a
 * background executor, refreshes the locale and loads or hides the banner ad.
 */
package com.gardetra.android.activity

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.ActionMode
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.MailItemAdapter
import executor.BackgroundExecutor
import app.databinding.AbstractWebBinding
import app.dialog.AppHelper
import app.listeners.BaseDrawerActivity
import app.listeners.EditorActionHandler
import app.listeners.MailTrackObserver
import app.listeners.MultiPurposeHelper
import app.viewmodel.ShareCallbackHandler
import app.viewmodel.TrackingViewModel2
import com.gardetra.android.ads.AdHelper
import com.gardetra.android.ads.AdSourceMode
import com.gardetra.android.ads.view.AlternativeSourceAdView
import com.huawei.hms.ml.scan.HmsScan

class MailTrackActivity : BaseDrawerActivity() {
    /**
     * Lazily fetched from ViewModelProvider, so the instance survives configuration changes.
     * onCreate hands this same instance to the binding, and every other method reaches it through
     * binding.viewModel, so those reads stay null until onCreate has run.
     */
    val trackViewModel: TrackingViewModel2 by lazy { ViewModelProvider(this)[TrackingViewModel2::class.java] }
    var binding: AbstractWebBinding? = null
    var adapter: MailItemAdapter? = null
    var currentDialog: AlertDialog? = null
    var progressDialog: ProgressDialog? = null
    var adView: AlternativeSourceAdView? = null

    /**
     * Each observer gets this activity and a distinct integer selector. The field names do not
     * decide what they watch; onCreate's wiring does, so dialogObserver watches resultCount and
     * scanObserver watches statusMessage.
     */
    val dialogObserver = MailTrackObserver(this, 7)
    val refreshObserver = MailTrackObserver(this, 6)
    val permissionObserver = MailTrackObserver(this, 8)
    val errorObserver = MailTrackObserver(this, 1)
    val loadingObserver = MailTrackObserver(this, 2)
    val emptyStateObserver = MailTrackObserver(this, 4)
    val resultObserver = MailTrackObserver(this, 3)
    val scanObserver = MailTrackObserver(this, 5)
    val messageObserver = MailTrackObserver(this, 9)
    val navigationObserver = MailTrackObserver(this, 10)

    val trackingObserver = MailTrackObserver(this, 0)
    val mailSummaryObserver = MailTrackObserver(this, 11)
    val mailDetailObserver = MailTrackObserver(this, 12)
    val mailStatusObserver = MailTrackObserver(this, 13)


    var actionMode: ActionMode? = null
    /**
     * Handed to the adapter in onCreate as its item callback.
     */
    val itemCallback = MultiPurposeHelper(this, 0)


    /**
     * The message is a formatted string resource with 500 as its argument. The caller's listener
     * goes on the first button and null on the second.
     */
    fun showConfirmDialog(listener: DialogInterface.OnClickListener) {
        val message = getString(2131952587, 500)
        // Dismissing first means a dialog that is still showing is not left on screen after the
        // field is overwritten.
        currentDialog?.dismiss()
        currentDialog = AppHelper.createConfirmDialog(
            this@MailTrackActivity,
            message,
            getString(2131951991),
            listener,
            getString(2131951982),
            null
        )
        currentDialog?.show()
    }


    /**
     * Both branches need RESULT_OK (-1). Request code 1234 carries plain text in KEY_EXTRA_RESULT,
     * and 4321 carries an HmsScan in SCAN_RESULT, whose original value is searched.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val trackingViewModel = binding?.viewModel
        if (trackingViewModel != null) {
            val webView = findViewById<WebView>(2131363665)
            var str: String?
            if (requestCode == 1234 && resultCode == -1) {
                str = data!!.getStringExtra("KEY_EXTRA_RESULT")
                // A missing or empty string starts no search.
                if (str != null && str.length != 0) {
                    trackingViewModel.search(this, webView, str)
                }
            } else if (requestCode == 4321 && resultCode == -1) {
                val hmsScan = data!!.getParcelableExtra<HmsScan>("SCAN_RESULT")
                // A scan result without the parcel starts no search.
                if (hmsScan != null) {
                    str = hmsScan.getOriginalValue()
                    trackingViewModel.search(this, webView, str)
                }
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(2131558457) as AbstractWebBinding
        // Setting the lifecycle owner lets LiveData used in layout expressions update while this
        // activity is active.
        binding!!.lifecycleOwner = this
        binding?.viewModel = trackViewModel
        // Each LiveData is observed with this activity as owner, so the observers are removed when
        // it is destroyed.
        binding?.viewModel?.trackingStatus?.observe(this, this.errorObserver)
        binding?.viewModel?.itemList?.observe(this, this.loadingObserver)
        binding?.viewModel?.errorMessage?.observe(this, this.emptyStateObserver)

        binding?.viewModel?.progressEvent?.observe(this, this.refreshObserver)

        binding?.viewModel?.resultCount
            ?.observe(this, this.dialogObserver)
        binding?.viewModel?.dialogEvent
            ?.observe(this, this.permissionObserver)
        binding?.viewModel?.toastEvent
            ?.observe(this, this.messageObserver)
        binding?.viewModel?.statusMessage?.observe(this, this.scanObserver)

        binding?.viewModel?.selectionMode?.observe(this, this.resultObserver)

        binding?.viewModel?.selectedItems
            ?.observe(this, this.navigationObserver)
        binding?.viewModel?.hint?.observe(this, this.trackingObserver)
        binding?.viewModel?.limitWarning
            ?.observe(this, this.mailStatusObserver)
        binding?.viewModel?.emptyState
            ?.observe(this, this.mailDetailObserver)
        binding?.viewModel?.lastInput
            ?.observe(this, this.mailSummaryObserver)

        // The content description joins two string resources with no separator.
        binding?.logBacodeLayout?.contentDescription =
            getString(2131953293) + getString(2131951981)
        binding?.phoneNumberList?.setHasFixedSize(true)

        // The adapter starts with an empty list, no selected keys and checkmarks hidden. It keeps
        // a reference to this activity and to itemCallback.
        val layoutManager = LinearLayoutManager(this)
        binding?.phoneNumberList?.layoutManager = layoutManager
        binding?.phoneNumberList?.itemAnimator = DefaultItemAnimator()
        val adapter = MailItemAdapter()
        adapter.itemCallback = itemCallback
        adapter.activity = this
        adapter.items = ArrayList()
        adapter.selectedKeys = HashSet()
        adapter.showCheckmarks = false
        this.adapter = adapter
        binding?.phoneNumberList?.adapter = adapter

        // An item number passed under EXTRA_KEY_MAIL_ID (KEY_TRACKING_NO) is searched immediately
        // in the same WebView used by onActivityResult. A missing or empty value is ignored.
        val trackingViewModel = binding?.viewModel
        if (trackingViewModel != null) {
            val extras = getIntent().extras
            val webView = findViewById<WebView>(2131363665)
            if (extras != null) {
                var mailId = extras.getString("EXTRA_KEY_MAIL_ID")
                if (mailId != null && mailId.length != 0) {
                    trackingViewModel.search(this, webView, mailId)
                }
            }
        }

        // Editor actions on the number field go to an EditorActionHandler built with selector 1.
        binding?.edtNumber?.setOnEditorActionListener(EditorActionHandler(this, 1))
    }

    public override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val trackingViewModel = binding?.viewModel
        // The request code is matched against the view model's layoutMode. The scanner starts only
        // when the first result is granted (0), so an empty grantResults from a cancelled request
        // does nothing.
        if (trackingViewModel != null && requestCode == trackingViewModel.layoutMode) {
            if (grantResults.size != 0 && grantResults[0] == 0) {
                TrackingViewModel2.startScanner(this)
            }
        }
    }

    public override fun onResume() {
        super.onResume()
        logScreen("tracking")
        val trackingViewModel = binding?.viewModel
        if (trackingViewModel != null) {
            // Polling happens only when the view model holds a tracking API. The result comes back
            // through a ShareCallbackHandler wrapping the view model.
            val trackingApi = trackingViewModel.trackingApi
            if (trackingApi != null) {
                val callback = ShareCallbackHandler(trackingViewModel)
                // Tracking request runs off the main thread
                BackgroundExecutor.executor.submit(Runnable { trackingApi.poll(this, callback) })
            }
        }
        // Runs on every resume, after the poll has been queued.
        binding?.viewModel?.refreshLocale(this)
        adView = findViewById(2131361929)
        // AutoSwitch loads the ad with true and SingleSource with false. Any other mode, including
        // null, hides the ad view.
        val mode: AdSourceMode? = AdHelper.getAdMode(this, AdSourceMode.INFO_ID_03_TRACKING_BANNER)

        when (mode) {
            AdSourceMode.AutoSwitch -> {
                adView?.loadAd(this, true)
            }

            AdSourceMode.SingleSource -> {
                adView?.loadAd(this, false)
            }

            else -> {
                adView?.visibility = View.GONE
            }
        }
    }

    /**
     * Both buttons get the same colour, resolved from colorRes, which must be a colour resource
     * id.
     */
    fun tintIcons(colorRes: Int) {
        binding?.btnChange?.setColorFilter(getColor(colorRes))
        binding?.btnAdd?.setColorFilter(getColor(colorRes))
    }

    companion object {
        /** The item number that a caller hands in to be tracked at once (read in onCreate). */
        const val KEY_TRACKING_NO = "EXTRA_KEY_MAIL_ID"
    }
}

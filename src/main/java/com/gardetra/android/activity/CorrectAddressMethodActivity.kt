/*
 * Shows correct-address instructions in a WebView and turns a scanned QR payload into address
 * extras for FindAddressActivity. The scan button checks the camera permission, then startScanner
 * picks the Huawei scanner or ScannerActivity. onActivityResult hands the scanned text to
 * handleAddressData by request code. handleAddressData accepts tagged text or Base64 of it, pulls
 * out the English and ZH_TW parts, and forwards them with line breaks restored. loadInstructions
 * records the configuration and locale that onConfigurationChanged forces back onto the resources,
 * so it must run first, as onCreate ensures.
 */
package com.gardetra.android.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.webkit.WebView
import app.listeners.BaseDrawerActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.gardetra.android.R
import com.gardetra.android.ScannerActivity
import com.gardetra.android.dao.CorrectAddress
import com.huawei.hms.api.HuaweiApiAvailability
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.tencent.turingfd.sdk.antibot_oversea.u2
import androidx.core.content.ContextCompat
import app.dialog.AppHelper
import androidx.core.app.ActivityCompat
import app.services.MobileServicesType
import java.util.Locale
import java.util.Objects
import java.util.regex.Pattern

class CorrectAddressMethodActivity : BaseDrawerActivity() {

    /**
     * Both are set by loadInstructions; appLocale must be non-null before onConfigurationChanged
     * runs.
     */
    private var originalConfiguration: Configuration? = null
    private var appLocale: Locale? = null
    private var webView: WebView? = null
    /**
     * Holds the last accepted scan text, either as scanned or after Base64 decoding.
     */
    private var addressXml = ""

	fun handleAddressData(scanned: String) {
		// Text that already holds both EN tags is kept as is; anything else is treated as Base64
		// of UTF-8 text.
		if (scanned.contains("<EN>") && scanned.contains("</EN>")) {
			addressXml = scanned
		} else {
			val s: ByteArray = try {
				// Malformed Base64 throws IllegalArgumentException. The error dialog is shown, and
				// the method returns before the instructions are reloaded.
				Base64.decode(scanned, Base64.DEFAULT)
			} catch (e: IllegalArgumentException) {
				AppHelper.showErrorDialog(this, 2, null, true)
				return
			}
			var x: String = String(s, Charsets.UTF_8)
			// Hyphenated ZH-TW tags are renamed so that the ZH_TW extraction below finds them.
			x = x.replace("<ZH-TW>", "<ZH_TW>")
			x = x.replace("</ZH-TW>", "</ZH_TW>")
			addressXml = x
		}
		// Reinflates the instructions and re-records the configuration. The stored configuration
		// is then pushed back through onConfigurationChanged to keep the app locale.
		loadInstructions()

		originalConfiguration?.let { onConfigurationChanged(it) }
		try {
			val body = addressXml
			if (u2.q(body)) throw Exception("empty data")

			var x: String = "<?xml version=\"1.0\" encoding=\"utf-8\"?><addr>" + body + "</addr>"

			val address: CorrectAddress = CorrectAddress()
			// Each part is the text after the first opening tag, up to the next closing tag. A
			// missing tag yields "" and so null; for example, "<EN>1 Main St<br />Flat 2</EN>"
			// gives corrAddrE "1 Main St<br />Flat 2".
			var s = x.substringAfter("<EN>", "").substringBefore("</EN>", "")
			address.corrAddrE = if (s.length > 0) s else null
			s = x.substringAfter("<ZH_TW>", "").substringBefore("</ZH_TW>", "")
			address.corrAddrC = if (s.length > 0) s else null

			// When the u2.q check holds for both parts, only a dialog is shown and no activity is
			// started.
			if (u2.q(address.corrAddrE) && u2.q(address.corrAddrC)) {
				val dialog = AppHelper.createDialog(
						this,
						getString(R.string.general_alertdialog_error_title_correct_address_qr),
						getString(R.string.general_alertdialog_error_correctaddressmethod_text),
						getString(R.string.general_alertdialog_ok),
						null
				)
				dialog?.show()
			} else {
				val intent: Intent = Intent()
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
				intent.setClass(this, FindAddressActivity::class.java)
				if (!u2.q(address.corrAddrE)) {
					x = address.corrAddrE
					// Each literal "<br />" becomes a newline, so the example above is sent with a
					// newline between "1 Main St" and "Flat 2".
					val pattern: Pattern = Pattern.compile("<br />")
					x = pattern.matcher(x).replaceAll("\n")
					intent.putExtra("DB_CORRECTADDRESS_CORRADDRE", x)
				}
				if (!u2.q(address.corrAddrC)) {
					x = address.corrAddrC
					val pattern: Pattern = Pattern.compile("<br />")
					x = pattern.matcher(x).replaceAll("\n")
					intent.putExtra("DB_CORRECTADDRESS_CORRADDRC", x)
				}
				if (!u2.q(address.dbi)) {
					intent.putExtra("DB_CORRECTADDRESS_DBI", address.dbi)
				}
				startActivity(intent)
			}
		} catch (e: Exception) {
			// Any exception while parsing or starting the activity ends in the same error dialog
			// as bad Base64.
			AppHelper.showErrorDialog(this, 2, null, true)
		}
	}

    fun loadInstructions() {
        // Replaces the content view on each call, so webView is looked up again afterwards.
        inflateContent(R.layout.x_correct_address_method_content_instruction)
        originalConfiguration = baseContext.resources.configuration
        appLocale = originalConfiguration!!.locale
        webView = findViewById<View>(R.id.webView) as? WebView
        getString(R.string.correct_address_instruction_html).let {
            // The HTML is sent Base64-encoded, so that loadData with the base64 encoding passes
            // characters such as # and % through unchanged.
            val data = it.toByteArray(Charsets.UTF_8)
            val base64 = Base64.encodeToString(data, Base64.DEFAULT)
            webView!!.loadData(base64, "text/html; charset=UTF-8", "base64")
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Objects.toString(newConfig.locale)
        val locale = appLocale
        Objects.toString(newConfig.locale)
        Objects.toString(locale)
        // The incoming configuration, the default Locale and the resources are all set to
        // appLocale, so a system locale change does not switch this screen's language. locale!!
        // throws if loadInstructions has not run.
        newConfig.locale = locale
        Locale.setDefault(locale!!)
        val configuration = Configuration(newConfig)
        configuration.locale = locale
        baseContext.resources.updateConfiguration(configuration, baseContext.resources.displayMetrics)
        appLocale?.let {
            newConfig.locale = it
            Locale.setDefault(it)
            baseContext.resources.updateConfiguration(newConfig, baseContext.resources.displayMetrics)
        }
        Objects.toString(newConfig.locale)
        Objects.toString(appLocale)
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An interrupted request delivers empty results
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startScanner(this)
        }
    }

    override fun onResume() {
        super.onResume()
        AppHelper.hideKeyboardClearFocus(this)
        logScreen("correct_address")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, getIntent())
        // The saved configuration is reapplied first, restoring appLocale before any scan text is
        // handled.
        originalConfiguration?.let { onConfigurationChanged(it) }
        var str: String? = null
        when {
            // 1234 is the request code startScanner uses for ScannerActivity, whose text comes in
            // KEY_EXTRA_RESULT. 4321 is the Huawei scan, whose HmsScan arrives as SCAN_RESULT. A
            // non-OK result or a null payload does nothing.
            requestCode == 1234 && resultCode == Activity.RESULT_OK -> {
                if (intent != null) {
                    str = intent.getStringExtra("KEY_EXTRA_RESULT")
                }
                if (null != str) {
                    handleAddressData(str)
                }
            }
            requestCode == 4321 && resultCode == Activity.RESULT_OK -> {
                var hmsScan: HmsScan? = null
                if (intent != null) {
                    hmsScan = intent.getParcelableExtra("SCAN_RESULT")
                }
                if (hmsScan != null) {
                    handleAddressData(hmsScan.originalValue)
                }
            }
        }
    }

    fun onClick(v: View) {
        val i = Intent()
        // Every target is started with FLAG_ACTIVITY_CLEAR_TOP.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        when (v.id) {
            R.id.findAddressButton -> {
                i.setClass(this, FindAddressActivity::class.java)
                startActivity(i)
            }
            R.id.scanCorrectAddressButton -> {
                // Without camera permission, the scan waits for onRequestPermissionsResult, which
                // starts the scanner when permission is granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 1)
                } else {
                    startScanner(this)
                }
            }
            R.id.savedListButton -> {
                i.setClass(this, CorrectAddressSavedListActivity::class.java)
                startActivity(i)
            }
            R.id.reportMissingButton -> {
                i.setClass(this, CorrectAddressReportMissingActivity::class.java)
                startActivity(i)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadInstructions()
    }

    companion object {
        /**
         * Uses the Huawei scanner when only HMS is available, the in-app scanner otherwise.
         */
        @JvmStatic
        fun startScanner(activity: CorrectAddressMethodActivity) {
            val gmsAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS
            val hmsAvailable = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(activity) == ConnectionResult.SUCCESS
            // Only the HMS_ONLY case uses ScanUtil; GMS_ONLY, GMS_AND_HMS and OTHERS all open
            // ScannerActivity. The request codes match the branches in onActivityResult.
            when {
                gmsAvailable && !hmsAvailable -> MobileServicesType.GMS_ONLY
                !gmsAvailable && hmsAvailable -> MobileServicesType.HMS_ONLY
                gmsAvailable && hmsAvailable -> MobileServicesType.GMS_AND_HMS
                else -> MobileServicesType.OTHERS
            }.let {
                if (it == MobileServicesType.HMS_ONLY) ScanUtil.startScan(activity, 4321, HmsScanAnalyzerOptions.Creator().create())
                else activity.startActivityForResult(Intent(activity, ScannerActivity::class.java), 1234)
            }
        }
    }
}

/*
 * A main menu for collection numbers, offering saved history, a help popup, a language-specific
 * web page and an in-app QR scanner. The scan path checks the camera permission and swaps the
 * content view for a ZXingScannerView. On a decode it stores the text in mci and calls
 * processScannedCode. That method re-inflates the menu, reapplies the locale, validates the code
 * and opens McnDetailActivity with it. resolveLocaleAndUrl captures currentLocale, and
 * onConfigurationChanged forces it back onto each later configuration.
 */
package com.gardetra.android.activity

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.zxing.Result
import com.gardetra.android.R
import com.gardetra.android.dao.Mci
import app.dialog.AppHelper as DialogHelper
import com.gardetra.android.ui.PopupHelper
import com.gardetra.android.ui.UiHelper
import com.gardetra.android.util.AppLog
import app.listeners.BaseDrawerActivity

import java.util.Locale

import me.dm7.barcodescanner.zxing.ZXingScannerView

import shared.util.text.StringHelper
import shared.util.text.check.MciValidator

class McnMainActivity : BaseDrawerActivity(), ZXingScannerView.ResultHandler {

	/** Launches the QR code scanner, asking for the camera permission first if needed.  */
	@SuppressLint("NewApi")
	@TargetApi(14)
	fun barcodeScanner(view: View) {
		// Asks with request code 1; onRequestPermissionsResult does not check the code and starts
		// the scanner on a grant.
		val permission2 = ContextCompat
				.checkSelfPermission(this, Manifest.permission.CAMERA)

		if (permission2 != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat
					.requestPermissions(this,
							arrayOf(Manifest.permission.CAMERA),
							1)
		} else {
			scanner(view)
		}
	}

	/**
	 * The configuration and locale recorded by the last resolveLocaleAndUrl call; currentLocale is
	 * what onConfigurationChanged reapplies.
	 */
	private lateinit var originalConfig: Configuration
	private var currentLocale: Locale? = null
	/**
	 * Also inflates the menu layout, so calling it after the scanner restores the menu.
	 * Traditional Chinese is checked first, then Simplified Chinese; any other language gets the
	 * English page.
	 */
	private fun resolveLocaleAndUrl() {
		inflateContent(R.layout.mcn_main_activity)

		val ctx = baseContext
		val rs = ctx.resources
		originalConfig = rs.configuration
		currentLocale = originalConfig.locale

		if (AppLog.isTraditionalChinese(this)) {// tc
			iPostalStationUrl = "https://shipping-portal.example/platform/tc/iPostalStation.jsp"
		} else if (AppLog.isSimplifiedChinese(this)) {// sc
			iPostalStationUrl = "https://shipping-portal.example/platform/sc/iPostalStation.jsp"
		} else {
			iPostalStationUrl = "https://shipping-portal.example/platform/en/iPostalStation.jsp"
		}
	}

	/**
	 * Puts loc on the passed config and on the default locale, and applies it to the base
	 * context's resources through a copy.
	 */
	private fun applyLocale(config: Configuration, loc: Locale?) {
		AppLog.debug(TAG, "updateConfigLocale - newConfig.locale=" + config.locale + " , loc=" + loc)
		config.locale = loc
		Locale.setDefault(loc)
		val ciNew = Configuration(config)
		ciNew.locale = loc
		baseContext.resources.updateConfiguration(ciNew, baseContext.resources.displayMetrics)
	}

	/**
	 * Dispatches on the clicked view's id; a null view or any other id does nothing. Only the
	 * history branch uses the CLEAR_TOP intent.
	 */
	fun click(v: View?) {
		val intent = Intent()

		intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
		val clickId = v?.id
		if (clickId != null && clickId == R.id.main_button_scanner) {
			barcodeScanner(v!!)
		} else if (clickId != null && clickId == R.id.main_button_history) {
			intent.setClass(this, McnSavedListActivity::class.java)
			startActivity(intent)
		} else if (clickId != null && clickId == R.id.main_button_help) {
			PopupHelper
					.createPopup(this, getString(R.string.mci_main_page_help_dlg_message))
					.showAtLocation(findViewById<View>(R.id.mci_menu_main), Gravity.CENTER, 0, 0)
		}
	}

	/**
	 * Replaces the whole content view with the camera preview, so the menu views are gone until
	 * resolveLocaleAndUrl inflates them again.
	 */
	fun scanner(v: View?) {
		scannerView = ZXingScannerView(this)
		setContentView(scannerView)
		scannerView!!.setResultHandler(this)
		scannerView!!.startCamera()
	}

	/** Displays information relating to the result of a successful scan.  */
	private fun processScannedCode() {
		// Re-inflating swaps the camera preview back to the menu before any dialog or navigation.
		resolveLocaleAndUrl()
		if (originalConfig != null) {
			onConfigurationChanged(originalConfig!!)
		}

		// An empty value and one failing MciValidator both throw into the catch, which shows the
		// scan-failure dialog; an error while showing it is swallowed.
		try {
			// If scanned value is not a valid mci, jump to a dialog for error.
			if (StringHelper.isEmpty(mci)) {
				throw Exception("Invalid QR Code")
			} else if (!MciValidator.isValid(mci)) {
				throw Exception("Invalid MCI")
			}

			val mciItem = Mci()
			mciItem.code = mci

			val intent = Intent()
			intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

			intent.setClass(this, McnDetailActivity::class.java)

			if (!StringHelper.isEmpty(mciItem.getCode())) {
				intent.putExtra(McnDetailActivity.CODE_KEY, mciItem.getCode())
			}

			startActivity(intent)

		} catch (ex2: Exception) {
			try {
				val alertDialog = DialogHelper
						.createDialog(this, getString(R.string.barcode_scan_fail_title), getString(R.string.barcode_scan_fail_content), getString(R.string.button_ok), null)
				alertDialog!!.show()
			} catch (ex3: Exception) {
			}

		}

	}

	/**
	 * The last decoded text, written by handleResult just before processScannedCode reads it.
	 */
	private var mci: String = ""

	/**
	 * Handles only results for SCAN_REQUEST_CODE and reads the SCAN_RESULT extra; its validation
	 * and navigation match processScannedCode.
	 */
	public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		// Call the super class
		super.onActivityResult(requestCode, resultCode, data)

		if (originalConfig != null) {
			onConfigurationChanged(originalConfig!!)
		}

		// If the result was for the barcode scanner
		if (requestCode == SCAN_REQUEST_CODE) {
			// If the user successfully scanned a barcode
			if (resultCode == Activity.RESULT_OK) {
				// Display information relating to the scan results
				try {
					val extra = data?.getStringExtra("SCAN_RESULT")
					// If scanned value is not a valid mci, jump to a dialog for error.
					if (StringHelper.isEmpty(extra)) {
						throw Exception("Invalid QR Code")
					} else if (!MciValidator.isValid(extra)) {
						throw Exception("Invalid MCI")
					}

					val mci = Mci()
					mci.code = extra

					val intent = Intent()
					intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

					intent.setClass(this, McnDetailActivity::class.java)

					if (!StringHelper.isEmpty(mci.getCode())) {
						intent.putExtra(McnDetailActivity.CODE_KEY, mci.getCode())
					}

					startActivity(intent)

				} catch (ex2: Exception) {
					try {
						val alertDialog = DialogHelper
								.createDialog(this, getString(R.string.barcode_scan_fail_title), getString(R.string.barcode_scan_fail_content), getString(R.string.button_ok), null)
						alertDialog!!.show()
					} catch (ex3: Exception) {
					}

				}
			} else if (resultCode == Activity.RESULT_CANCELED) {
				// A cancelled scan is only logged; no dialog is shown.
				AppLog.debug(TAG, "SCAN_BARCODE RESULT_CANCELED")
			}
		}
	}

	/**
	 * Overrides each incoming configuration with currentLocale, so the screen keeps the locale
	 * captured in resolveLocaleAndUrl whatever the system sends.
	 */
	public override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		AppLog.debug(TAG, "onConfigurationChanged - before newConfig.locale=" + newConfig.locale)
		applyLocale(newConfig, currentLocale)
		if (currentLocale != null) {
			newConfig!!.locale = currentLocale
			Locale.setDefault(currentLocale)
			baseContext.resources.updateConfiguration(newConfig, baseContext.resources.displayMetrics)
		} else {
			AppLog.debug(TAG, "onConfigurationChanged - currentLocale is null")
		}
		AppLog.debug(TAG, "onConfigurationChanged - after newConfig.locale=" + newConfig.locale + " , currentLocale=" + currentLocale)
	}

	/**
	 * setLogTag runs before super.onCreate; resolveLocaleAndUrl then inflates the menu and records
	 * the locale.
	 */
	public override fun onCreate(savedInstanceState: Bundle?) {
		setLogTag(TAG)
		super.onCreate(savedInstanceState)
		resolveLocaleAndUrl()
	}

	/**
	 * The request code is not checked; a grant in the first slot opens the scanner with the
	 * focused view, which may be null.
	 */
	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		// The result arrays are empty when the permission request is interrupted.
		if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			scanner(currentFocus)
		}
	}

	/**
	 * Restarts the camera only while a scanner view exists; after a decode, handleResult has
	 * already cleared it.
	 */
	public override fun onResume() {
		super.onResume()
		scannerView?.startCamera()
		UiHelper.hideKeyboard(this)
		logScreen("mail_collection_number")
	}

	public override fun onPause() {
		scannerView?.stopCamera()
		super.onPause()
	}

	/**
	 * Stopping and dropping the view keeps onResume from restarting the camera once a code is
	 * read.
	 */
	override fun handleResult(result: Result) {
		scannerView?.stopCamera()
		scannerView = null
		mci = result.text
		processScannedCode()
	}

	private var scannerView: ZXingScannerView? = null
	private var iPostalStationUrl: String? = null

	/**
	 * Hands the language-specific page to whatever app handles ACTION_VIEW.
	 */
	fun mcnLinkClick(v: View) {
		val intent = Intent(Intent.ACTION_VIEW)
		intent.data = Uri.parse(iPostalStationUrl)
		startActivity(intent)
	}

	companion object {

		private val TAG = "MciMethodActivity"

		/**
		 * Matched in onActivityResult; it is separate from the permission request code 1.
		 */
		private val SCAN_REQUEST_CODE = 100
	}

}

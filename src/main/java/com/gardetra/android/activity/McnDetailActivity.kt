/*
 * Shows one Mci code passed in through intent extras, both as text and as a QR bitmap, and lets
 * the user save it or rename a stored entry. onCreate inflates the layout, gets the ORMLite helper
 * and Mci DAO, and binds the views. onPostResume then fills those views from the extras on every
 * resume. The Save button opens a prompt that createOrUpdates an Mci row with the typed
 * alternative name. An entry opened with an IDX extra shows an editable name, which onPause writes
 * back by Idx.
 */
package com.gardetra.android.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import com.gardetra.android.R
import com.gardetra.android.dao.Mci
import app.database.DatabaseHelper
import com.gardetra.android.dto.EditTextBackEvent
import app.dialog.AppHelper as DialogHelper
import com.gardetra.android.ui.UiHelper
import com.gardetra.android.util.AppLog
import app.listeners.BaseDrawerActivity
import com.gardetra.android.util.QrCodeGenerator
import com.j256.ormlite.android.apptools.OpenHelperManager
import com.j256.ormlite.dao.Dao

import shared.util.text.StringHelper

import java.sql.SQLException
import java.util.Date

class McnDetailActivity : BaseDrawerActivity() {
	/**
	 * Mci DAO with String ids; assigned in onCreate and shared by the save prompt and saveAltName.
	 */
	private lateinit var dao: Dao<Mci, String>
	private lateinit var dbHelper: DatabaseHelper

	/**
	 * Built anew on every read, so each Save click gets a new dialog with an empty input field.
	 */
	private val dialog: AlertDialog
		get() {
			val input = EditText(this@McnDetailActivity)
			input.setHint(getString(R.string.hint_editbox_altname))

			val builder = AlertDialog.Builder(this@McnDetailActivity)
			builder.setTitle("")
			builder.setMessage(getString(R.string.requestformci_dlg_message))
			builder.setView(input)

			// Saves an Mci keyed by the launching intent's CODE_KEY extra, with the typed text as
			// its alternative name and the current time as its update date.
			builder.setPositiveButton(getString(R.string.button_ok)) { dialog, _ ->
				try {
					val i = getIntent()
					if (i != null) {
						val mci = Mci()
						mci.setCode(i.getStringExtra(CODE_KEY))
						mci.setAltName(input.text.toString())
						mci.setUpdateDate(Date())
						if (dao != null) {
							// createOrUpdate inserts when no row has this id and updates
							// otherwise; either flag counts as success.
							val status = dao.createOrUpdate(mci)
							if (status.isCreated || status.isUpdated) {
								val alertDialog = DialogHelper.createDialog(
										this@McnDetailActivity,
										null,
										getString(R.string.requestformci_dlg_success),
										getString(R.string.button_ok),
										DialogInterface.OnClickListener { _, _ -> finish() })
								alertDialog!!.show()
							} else {
								// Throwing sends a no-change result to the same catch as DAO
								// errors, so the user sees the error dialog.
								throw Exception("Save Mci fail")
							}
						}
					}
				} catch (ex: Exception) {
					DialogHelper.showErrorDialog(this@McnDetailActivity, 907, null, true)
				}

				// These run after the try/catch, so the keyboard closes and the prompt is
				// dismissed whether saving succeeded or not.
				UiHelper.closeKeyboard(input)
				dialog.cancel()
			}

			builder.setNeutralButton(getString(R.string.button_cancel), CancelDialogListener(input))

			return builder.create()
		}

	private lateinit var codeTextView: TextView

	/**
	 * Container for the editable alternative name; onPostResume shows it only for an IDX extra,
	 * and its visibility decides whether onPause saves.
	 */
	private lateinit var altNameEditView: LinearLayout

	private lateinit var altNameEditText: EditTextBackEvent

	private lateinit var clearBtn: Button

	private lateinit var qrCodeImage: ImageView

	private lateinit var scrollView: ScrollView

	private lateinit var touchLayout: LinearLayout

	private lateinit var titleText: TextView

	private lateinit var saveMciButton: Button

	/**
	 * The layout must be inflated before the bind calls, since each finds its views with
	 * findViewById. A DAO failure is only logged.
	 */
	public override fun onCreate(savedInstanceState: Bundle?) {
		setLogTag(TAG)
		super.onCreate(savedInstanceState)

		inflateContent(R.layout.mcn_detail_activity)

		// Takes a reference on the shared ORMLite helper, which onDestroy hands back with
		// releaseHelper.
		dbHelper = OpenHelperManager.getHelper(this, DatabaseHelper::class.java)
		try {
			dao = dbHelper.getMciDao()
		} catch (ex: SQLException) {
			AppLog.error(TAG, "Cannot get Dao from dbh error:", ex)
		}

		bindAltNameViews()
		bindScrollView()
		bindTitleText()
		bindCodeText()
		bindQrImage()
		bindSaveButton()
	}

	public override fun onDestroy() {
		super.onDestroy()
		try {
			if (dbHelper != null) {
				OpenHelperManager.releaseHelper()
			}
		} catch (exception: Exception) {
			AppLog.error(TAG, "onDestory - close dbh error:", exception)
		}
	}

	public override fun onPause() {
		super.onPause()

		if (altNameEditView.isShown) {
			saveAltName()
		}
	}

	/**
	 * Fills the views from the extras after every resume. Without a non-empty code it returns
	 * before touching any view, so the code text and QR image stay blank.
	 */
	public override fun onPostResume() {
		super.onPostResume()

		val i = intent
		if (i != null) {
			val mciCode = i.getStringExtra(CODE_KEY)
			if (StringHelper.isEmpty(mciCode)) {
				return
			}

			// Only a string extra equal to "true" hides the button; if it is absent or holds any
			// other value, the button stays visible.
			if (true.toString() == i.getStringExtra(HIDE_SAVE_BUTTON_KEY)) {
				saveMciButton.setVisibility(View.GONE)
			}

			val mciIdx = i.getStringExtra(IDX_KEY)
			if (!StringHelper.isEmpty(mciIdx)) {
				altNameEditView.setVisibility(View.VISIBLE)
				altNameEditText.setText(i.getStringExtra(ALT_NAME_KEY))

			}

			codeTextView.setText(getString(R.string.mcicode_is) + mciCode)

			try {
				val qrSize = AppLog.getQrCodeSize(this)
				val bitmap = QrCodeGenerator.createBitmap(mciCode, qrSize, qrSize)
				qrCodeImage.setImageBitmap(bitmap)
			} catch (ex: Exception) {
				// If QR generation fails, an informational dialog is shown; a failure while
				// showing that dialog is swallowed.
				try {
					val alertDialog = DialogHelper.createDialog(
							this,
							null,
							getString(R.string.qrcode_gen_fail_message),
							getString(R.string.button_ok),
							null)
					alertDialog!!.show()
				} catch (ex2: Exception) {
				}

			}

		}
	}

	public override fun onResume() {
		super.onResume()
		UiHelper.hideKeyboard(this)
	}

	private fun bindSaveButton() {
		saveMciButton = findViewById<View>(R.id.save_mci_button) as Button
		saveMciButton.setOnClickListener { v ->
			try {
				dialog.show()
			} catch (ex: Exception) {
				AppLog.error(TAG, "onClick error:", ex)
			}
		}
	}

	private fun bindCodeText() {
		codeTextView = findViewById<View>(R.id.mci_code_text) as TextView
	}

	private fun bindQrImage() {
		qrCodeImage = findViewById<View>(R.id.mci_qr_code_image) as ImageView
	}

	private fun bindScrollView() {
		scrollView = findViewById<View>(R.id.scrollView) as ScrollView
		touchLayout = findViewById<View>(R.id.touch_layout) as LinearLayout
		// Returning false leaves the touch unconsumed, so it is still handled normally after the
		// keyboard is hidden.
		touchLayout.setOnTouchListener { v, event ->
			UiHelper.hideKeyboard(this@McnDetailActivity)
			false
		}
	}

	private fun bindTitleText() {
		titleText = findViewById<View>(R.id.mci_how_to_use_title_text) as TextView
	}

	private fun bindAltNameViews() {
		altNameEditView = findViewById<View>(R.id.mci_alt_name_edit_view) as LinearLayout
		altNameEditText = findViewById<View>(R.id.mci_alt_name_edit_text) as EditTextBackEvent
		clearBtn = findViewById<View>(R.id.mci_edit_clear_btn) as Button

		altNameEditText.setOnClickListener {
			val textView = altNameEditText
			textView.selectAll()
		}

		// Gaining focus selects the whole name and shows the clear button and keyboard; losing
		// focus hides both.
		altNameEditText.setOnFocusChangeListener { v, hasFocus ->
			if (hasFocus) {
				val textView = altNameEditText
				textView.selectAll()

				clearBtn.setVisibility(View.VISIBLE)
				UiHelper.showKeyboard(this@McnDetailActivity, altNameEditText)
			} else {
				clearBtn.setVisibility(View.GONE)
				UiHelper.dismissKeyboard(altNameEditText)
			}
		}
		clearBtn.setOnClickListener {
			val textView = altNameEditText
			textView.setText("")
		}

	}

	/**
	 * Sets the AltName column of each row whose Idx equals the IDX extra to the field's text, with
	 * null text treated as empty; if no row matches, nothing changes. Errors are only logged.
	 */
	private fun saveAltName() {
		UiHelper.hideSoftInput(this)

		val i = intent
		if (i != null) {
			val toolbarEditText = if (altNameEditText.text != null)
				altNameEditText.text.toString()
			else
				""
			try {
				val updateBuilder = dao.updateBuilder()
				updateBuilder.updateColumnValue("AltName", toolbarEditText)
				updateBuilder.where().eq("Idx", i.getStringExtra(IDX_KEY))
				val preparedUpdate = updateBuilder.prepare()
				dao.update(preparedUpdate)
			} catch (ex: SQLException) {
				AppLog.error(TAG, "updateSaveMciToolbarAlternativeNameEditText sql error:", ex)
			} catch (ex: Exception) {
				AppLog.error(TAG, "updateSaveMciToolbarAlternativeNameEditText error:", ex)
			}

		}
	}

	/**
	 * Intent extra keys that callers use to launch this activity; McnMainActivity supplies
	 * CODE_KEY after a valid scan.
	 */
	companion object {

		private val TAG = "MciDetailActivity"

		val CODE_KEY = "DB_MCI_CODE"
		val ALT_NAME_KEY = "DB_MCI_ALTNAME"
		val IDX_KEY = "DB_MCI_IDX"
		val HIDE_SAVE_BUTTON_KEY = "IS_HIDE_SAVE_MCI_BUTTON"
	}
}

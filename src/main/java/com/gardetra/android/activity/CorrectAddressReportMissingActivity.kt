/*
 * Builds a form for reporting a missing address: seven text fields, five of them paired with a
 * button, a submit button and a region spinner. onCreate gives the first five fields a
 * MaxLengthFilter and a CorrectAddressFocusListener built with the same int. The sixth field gets
 * only a focus listener and the seventh only a filter. Each button and the submit button gets a
 * ReportMissingAddressClickListener with its own int, 0 to 5. The listeners are handed the
 * activity, so every lateinit view must be assigned here before the user can touch anything. The
 * spinner's choice is kept in selectedRegion, and each resume hides the keyboard and clears focus.
 */
package com.gardetra.android.activity

import android.app.ProgressDialog
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.Spinner
import com.gardetra.android.R
import com.j256.ormlite.android.apptools.OpenHelperManager
import com.tencent.turingfd.sdk.antibot_oversea.m1_2
import app.database.DatabaseHelper
import app.dialog.AppHelper
import app.listeners.BaseDrawerActivity
import app.listeners.CorrectAddressFocusListener
import app.listeners.MaxLengthFilter
import listeners.ReportMissingAddressClickListener
import org.json.JSONObject
import app.viewmodel.CorrectAddressTouchListener

class CorrectAddressReportMissingActivity : BaseDrawerActivity(), OnItemSelectedListener {

    val tag: String = "CorrectAddressReportMissingActivity"

    /**
     * OpenHelperManager is asked for the helper only the first time this property is read.
     */
    val databaseHelper: DatabaseHelper by lazy { OpenHelperManager.getHelper(this, DatabaseHelper::class.java) }

    lateinit var addressInput1: EditText
    lateinit var addressButton1: Button

    lateinit var addressInput2: EditText
    lateinit var addressButton2: Button

    lateinit var addressInput3: EditText
    lateinit var addressButton3: Button

    lateinit var addressInput4: EditText
    lateinit var addressButton4: Button

    lateinit var addressInput5: EditText
    lateinit var addressButton5: Button

    lateinit var addressInput6: EditText

    lateinit var addressInput7: EditText

    lateinit var regionSpinner: Spinner

    /**
     * Stays null until onItemSelected runs, and then holds one of the strings in regions.
     */
    var selectedRegion: String? = null

    var progressDialog: ProgressDialog? = null

    val antiBotHelper = m1_2(1)

    lateinit var webView: WebView

    var jsonData: JSONObject? = null

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    /**
     * Spinner positions follow this array's order, and onItemSelected indexes the same array, so
     * position 2 yields "NT 新界". Reordering it changes both the display and the stored value
     * together.
     */
    val regions: Array<String> = arrayOf(
        "Hong Kong 香港",
        "Kowloon 九龍",
        "NT 新界"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inflateContent(R.layout.activity_correct_address_report_missing)

        webView = findViewById(R.id.webView)

        val scrollView: ScrollView = findViewById(R.id.scrollView)
        // The scroll view's touch handler gets the activity and 1, so touches anywhere in the form
        // go through it.
        scrollView.setOnTouchListener(CorrectAddressTouchListener(this, 1))

        addressInput1 = findViewById(R.id.addressInput1)
        addressButton1 = findViewById(R.id.addressButton1)
        // Each field's filter int matches its focus-listener int (3/3, 0/0, 2/2, 5/5, 1/1), but
        // the button ints follow another order (0, 3, 4, 1, 5, and 2 for submit). Changing one
        // pairing doesn't imply changing the other.
        addressInput1.setFilters(arrayOf<InputFilter>(MaxLengthFilter(3)))
        addressInput1.onFocusChangeListener = CorrectAddressFocusListener(
            this, 3
        )
        addressButton1.setOnClickListener(ReportMissingAddressClickListener(
            this, 0))

        addressInput2 = findViewById(R.id.addressInput2)
        addressButton2 = findViewById(R.id.addressButton2)
        addressInput2.setFilters(arrayOf<InputFilter>(MaxLengthFilter(0)))
        addressInput2.onFocusChangeListener = CorrectAddressFocusListener(
            this, 0
        )
        addressButton2.setOnClickListener(ReportMissingAddressClickListener(this, 3))

        addressInput3 = findViewById(R.id.addressInput3)
        addressButton3 = findViewById(R.id.addressButton3)
        addressInput3.setFilters(arrayOf<InputFilter>(MaxLengthFilter(2)))
        addressInput3.onFocusChangeListener = CorrectAddressFocusListener(
            this, 2
        )
        addressButton3.setOnClickListener(ReportMissingAddressClickListener(
            this, 4
        ))

        addressInput4 = findViewById(R.id.addressInput4)
        addressButton4 = findViewById(R.id.addressButton4)
        addressInput4.setFilters(arrayOf<InputFilter>(MaxLengthFilter(5)))
        addressInput4.onFocusChangeListener = CorrectAddressFocusListener(
            this, 5
        )
        addressButton4.setOnClickListener(ReportMissingAddressClickListener(this, 1))

        addressInput5 = findViewById(R.id.addressInput5)
        addressButton5 = findViewById(R.id.addressButton5)
        addressInput5.setFilters(arrayOf<InputFilter>(MaxLengthFilter(1)))
        addressInput5.onFocusChangeListener = CorrectAddressFocusListener(
            this, 1
        )
        addressButton5.setOnClickListener(ReportMissingAddressClickListener(this, 5))

        addressInput6 = findViewById(R.id.addressInput6)
        // TYPE_NULL keeps the soft keyboard from editing this field, yet it can still take focus,
        // so its focus listener (4) is what reacts to the user.
        addressInput6.setInputType(
            android.text.InputType.TYPE_NULL
        )
        addressInput6.onFocusChangeListener = CorrectAddressFocusListener(
            this, 4
        )

        addressInput7 = findViewById(R.id.addressInput7)
        // This field has a length filter but no focus listener and no button.
        addressInput7.setFilters(arrayOf<InputFilter>(MaxLengthFilter(4)))

        val submitButton: Button = findViewById(R.id.submitButton)
        submitButton.setOnClickListener(ReportMissingAddressClickListener(this, 2))

        regionSpinner = findViewById(R.id.regionSpinner)
        // The listener is in place before the adapter is attached, so the first selection the
        // spinner makes is already reported.
        regionSpinner.onItemSelectedListener = this

        val adapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_item, regions
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        regionSpinner.setAdapter(adapter)
    }

    override fun onItemSelected(
        parent: AdapterView<*>,
        view: View,
        position: Int,
        id: Long
    ) {
        // The position comes from an adapter built over regions, so it stays within 0..2.
        selectedRegion = regions[position]
    }

    /**
     * With nothing selected, selectedRegion keeps whatever value it last had.
     */
    override fun onNothingSelected(parent: AdapterView<*>) {
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so a field focused before pausing loses focus
        // and its focus listener may fire.
        AppHelper.hideKeyboardClearFocus(this)
    }

}

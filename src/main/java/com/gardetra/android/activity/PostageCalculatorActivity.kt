/*
 * Runs the postage calculator screen: a form with destination, weight, dimensions and units, plus
 * two extra option rows, a banner ad and an info web view. onCreate binds every view, reads the
 * information DAO, adds the option rows, fills in a default destination from the country table,
 * wires the click listeners and picks the ad mode. onResume sizes the header, rebuilds the unit
 * spinner from saved preferences and starts a background load while allowedCountryCodes is null or
 * empty. onActivityResult applies the destination the user picked, and the database helper taken
 * twice in onCreate is released twice in onDestroy.
 */
package com.gardetra.android.activity

import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.z0_2
import androidx.lifecycle.ViewModelProvider
import com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2
import com.gardetra.android.R
import com.gardetra.android.ads.AdHelper
import com.gardetra.android.ads.AdSourceMode
import com.gardetra.android.ads.view.AlternativeSourceAdView
import com.gardetra.android.dao.Information
import com.j256.ormlite.android.apptools.OpenHelperManager
import com.j256.ormlite.dao.Dao
import app.database.DatabaseHelper
import app.dialog.AppHelper
import app.listeners.BaseDrawerActivity
import app.listeners.CalculatorShowListener
import app.listeners.FavouriteClickListener
import app.listeners.InfoDialogClickListener
import app.listeners.LiveDataObserver
import app.listeners.NewsClickListener
import app.listeners.PickupInfoSpinnerListener
import app.listeners.PostageCalcHideListener
import app.listeners.PostageCalcSelectDestinationListener
import app.listeners.PostageCalcSubmitListener
import app.listeners.WebviewLaunchClickListener
import app.model.LocalizedName
import org.json.JSONException
import app.postal.PostalStore
import app.util2.SyncHelper
import app.braravel.NewsLoadTask
import app.util.DisplayUtil
import app.viewmodel.FileViewModel
import java.lang.ref.WeakReference
import java.util.HashSet

class PostageCalculatorActivity
    : BaseDrawerActivity()
{

    companion object {
        const val INITIAL_STATE = 0
    }

    // Its height is recomputed on every resume from the display width.
    var headerLayout: FrameLayout? = null
    var optionsLayout: LinearLayout? = null

    var unitSpinner: Spinner? = null

    var countryLayout: FrameLayout? = null
    var scrollView: ScrollView? = null

    var progressBar: ProgressBar? = null
    var loadingView: View? = null

    var countryText: TextView? = null

    var editText1: EditText? = null
    var editText2: EditText? = null
    var editText3: EditText? = null
    var editText4: EditText? = null

    var button1: Button? = null
    var button2: Button? = null

    var imageView: ImageView? = null

    var firstOptionLayout: LinearLayout? = null
    var secondOptionLayout: LinearLayout? = null
    var radioGroup: RadioGroup? = null

    // Set from the default country row in loadCountry and replaced by the "ctycode" extra after a
    // pick; null until one of those happens.
    var countryCode: String? = null

    var adContainer: View? = null

    var adView: AlternativeSourceAdView? = null

    // Null or empty makes onResume start NewsLoadTask; once set, onActivityResult uses it to show
    // or hide adContainer.
    var allowedCountryCodes: HashSet<String>? = null

    var viewModel14: FileViewModel? = null

    var webView: WebView? = null

    // Assigned twice in onCreate, each time from a separately acquired helper; stays null if both
    // lookups throw.
    var infoDao: Dao<Information, Int>? = null

    // Compared with 3 in loadCountry to decide whether another background attempt starts.
    var retryCount: Int = 0

    val observer = LiveDataObserver(this, 0)

    // Created with the activity, so both exist before onCreate and onResume hand them out;
    // observer goes to fileState and taskCallback becomes the task's result.
    val taskCallback = b_2(this, 22)

    // Reads the country table through app.scan.DatabaseHelper, not the ORMLite helper used
    // elsewhere. Only the first row matching the fixed cty_code filter is read, and the cursor is
    // closed before the result is checked, so it is closed whether or not a row was found.
    fun loadCountry() {
        val db = app.scan.DatabaseHelper.getDatabase(applicationContext)
        val cursor = db.query("country", null, "cty_code='HK'", null, null, null, null, null)

        var country: LocalizedName? = null

        if (cursor.moveToFirst()) {
            country = PostalStore.readCountry(cursor)
        }

        cursor.close()

        if (country != null) {
            try {
                countryCode = country.code
                // The name is read from the names JSON by the app language code; a missing key
                // throws JSONException, which leaves the progress bar showing and the form hidden.
                countryText?.text =
                    country.names
                        .getString(AppHelper.getLanguage(applicationContext))
                progressBar?.visibility = View.GONE
                scrollView?.visibility = View.VISIBLE
            } catch (e1: JSONException) {
                e1.printStackTrace()
            }

        } else if (retryCount < 3) {
            val thread = Thread(z0_2(this, 14))
            thread.start()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every findViewById below searches only within the view returned here.
        val view = inflateContent(R.layout.activity_postage_calculator_new)

        headerLayout = view.findViewById(R.id.fl_header)
        optionsLayout = view.findViewById(R.id.ll_options_layout)
        unitSpinner = view.findViewById(R.id.sp_unit)

        countryLayout = view.findViewById(R.id.fl_countryLayout)

        scrollView = view.findViewById(R.id.sv_scrollView)
        countryText = view.findViewById(R.id.tv_country)

        editText1 = view.findViewById(R.id.et_weight)
        editText2 = view.findViewById(R.id.et_length)
        editText3 = view.findViewById(R.id.et_width)
        editText4 = view.findViewById(R.id.et_height)

        button1 = view.findViewById(R.id.bt_calculate)
        button2 = view.findViewById(R.id.bt_clear)

        imageView = view.findViewById(R.id.imageView_info)
        radioGroup = view.findViewById(R.id.toggleButton)
        firstOptionLayout = view.findViewById(R.id.ll_optionItem1)
        // The first option row starts hidden; its click listener is set below.
        firstOptionLayout?.visibility = View.GONE

        secondOptionLayout = view.findViewById(R.id.ll_optionItem2)

        progressBar = view.findViewById(R.id.activity_post_calc_progress)
        loadingView = view.findViewById(R.id.ll_loading_layout)

        adView = view.findViewById(R.id.ad_view)

        adContainer = view.findViewById(R.id.ll_ad_container)

        webView = view.findViewById(R.id.wv_calculatorInfo)

        // The two strings are joined with no separator.
        countryText?.contentDescription =
                "${getString(R.string.countryFieldAccessLabel)}${getString(R.string.newPostalItemRequiredField)}"

        // First of two helper acquisitions, each matched by one releaseHelper in onDestroy.
        val helper = OpenHelperManager.getHelper(this, DatabaseHelper::class.java) as DatabaseHelper

        try {
            infoDao = helper.informationDao
        } catch (e: java.sql.SQLException) {
            // On failure infoDao stays null here and is assigned again from the second helper
            // further down.
            e.printStackTrace()
        }

        firstOptionLayout!!.setOnClickListener(CalculatorShowListener(this))

        secondOptionLayout!!.setOnClickListener(PostageCalcHideListener(this))

        // Minimum row height in dp, converted to pixels for each row.
        val listItemPadresResVal = 50f
        // Both rows reuse the dashboard item layout, with tv_braraVel as the title. Their heights
        // are switched to wrap content so long text can grow past the minimum.
        run {
            val view2 = LayoutInflater
                .from(applicationContext)
                .inflate(
                    R.layout.activity_home_dashboard_item,
                    null
                )
            val textView: TextView = view2.findViewById<TextView>(R.id.tv_braraVel)
            val linearLayout = view2.findViewById<LinearLayout>(R.id.ll_itemlayout)
            val params = linearLayout.layoutParams as LinearLayout.LayoutParams
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            linearLayout.minimumHeight = Math.round(
                DisplayUtil.dpToPx(
                    applicationContext,
                    listItemPadresResVal
                )
            )
            linearLayout.layoutParams = params
            val params1 = textView.layoutParams as LinearLayout.LayoutParams

            params1.height = ViewGroup.LayoutParams.WRAP_CONTENT
            textView.setTextColor(this.resources.getColor(R.color.textColorPrimary))
            textView.text = resources.getString(R.string.news)
            // The whole row, not just the title, takes the tap; the description adds the button
            // word after a space for screen readers.
            view2.setOnClickListener(NewsClickListener(this))
            view2.contentDescription =
                resources.getString(R.string.news) + " " + resources.getString(R.string.button)
            // Rows are appended in order, so this one sits above the calculator row.
            optionsLayout?.addView(view2)
        }
        run {
            val view2 = LayoutInflater
                .from(applicationContext)
                .inflate(
                    R.layout.activity_home_dashboard_item,
                    null
                )
            val textView: TextView = view2.findViewById<TextView>(R.id.tv_braraVel)
            val linearLayout = view2.findViewById<LinearLayout>(R.id.ll_itemlayout)
            val params = linearLayout.layoutParams as LinearLayout.LayoutParams
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            linearLayout.minimumHeight = Math.round(
                DisplayUtil.dpToPx(
                    applicationContext,
                    listItemPadresResVal
                )
            )
            linearLayout.layoutParams = params
            val params1 = textView.layoutParams as LinearLayout.LayoutParams

            params1.height = ViewGroup.LayoutParams.WRAP_CONTENT
            textView.setTextColor(this.resources.getColor(R.color.textColorPrimary))
            textView.text = resources.getString(R.string.goToPostalCalculator)
            view2.setOnClickListener(WebviewLaunchClickListener(this))
            view2.contentDescription =
                resources.getString(R.string.goToPostalCalculator) + " " + resources.getString(R.string.button)
            optionsLayout?.addView(view2)



        }

        val helper2 = OpenHelperManager.getHelper(this, DatabaseHelper::class.java) as DatabaseHelper
        // A SQLException here is swallowed, leaving whatever the first lookup assigned.
        try {
            infoDao = helper2.informationDao
        } catch (e2: java.sql.SQLException) {
        }


        try {
            if (SyncHelper.isTraditionalChineseLocale(this)) {
                infoDao!!.queryForId(83)
            } else if (SyncHelper.isSimplifiedChineseLocale(this)) {
                infoDao!!.queryForId(84)
            } else {
                infoDao!!.queryForId(82)
            }
        } catch (e3: java.sql.SQLException) {

        }

        // Called after the views are bound because it writes countryText, progressBar and
        // scrollView.
        loadCountry()


        // initialize view model
        val vmp = ViewModelProvider.AndroidViewModelFactory.getInstance(application)

        // create on the factory builds a new FileViewModel each time onCreate runs instead of
        // reusing one kept in this activity's ViewModelStore.
        viewModel14 = vmp.create(FileViewModel::class.java)

        viewModel14!!
            .fileState!!
            .observe(this, observer)


        // The destination row, both buttons and the info icon each get a listener bound to this
        // activity.
        countryLayout?.setOnClickListener(PostageCalcSelectDestinationListener(this))

        button1?.setOnClickListener(PostageCalcSubmitListener(this))

        button2?.setOnClickListener(FavouriteClickListener(this))

        imageView?.setOnClickListener(InfoDialogClickListener(this))

        // AutoSwitch passes true and SingleSource passes false to loadAd; any other mode hides the
        // ad view without loading.
        when (AdHelper.getAdMode(this, AdSourceMode.INFO_ID_04_POSTAGE_CALCULATOR_BANNER)) {
            AdSourceMode.AutoSwitch -> {
                adView?.loadAd(this, true)
            }

            AdSourceMode.SingleSource -> {
                adView?.loadAd(this, false)
            }

            else -> {
                adView!!.visibility = View.GONE
            }
        }
    }

    override fun onResume() {
        super.onResume()

        val params = headerLayout!!.layoutParams as LinearLayout.LayoutParams
        // The header becomes a quarter of the display width in pixels, e.g. 270 px on a display
        // 1080 px wide.
        params.height = (windowManager.defaultDisplay.width * 0.25).toInt()
        headerLayout!!.layoutParams = params

        // The adapter is rebuilt on every resume from the unit_list array.
        val adapter = ArrayAdapter.createFromResource(this, R.array.unit_list, R.layout.app_support_simple_spinner_dropdown_item_1line)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        unitSpinner?.adapter = adapter
        // The saved position is the "units" int in the CACHE_INFO preferences, defaulting to 0,
        // the first unit.
        unitSpinner?.setSelection(
            applicationContext.getSharedPreferences(
                "CACHE_INFO",
                Context.MODE_PRIVATE
            ).getInt("units", 0)
        )
        unitSpinner?.onItemSelectedListener = PickupInfoSpinnerListener(this, 2)

        logScreen("postage_calculator")

        // The check repeats on each resume, so another load starts every time the set is still
        // null or empty.
        if (allowedCountryCodes == null || allowedCountryCodes.orEmpty().isEmpty()) {
            try {
                val task = NewsLoadTask(1)

                // The task gets no target, a weak reference to this activity and taskCallback,
                // then runs on the shared thread pool, so several loads can overlap.
                task.target = null

                task.context = WeakReference(this)

                task.result = taskCallback

                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        viewModel14!!.saveFile(this,"calculator")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 2000 with RESULT_OK is handled; a cancelled pick leaves the current
        // destination untouched.
        if ((requestCode == 2000) && (resultCode == RESULT_OK)) {
            // If data is null, both countryCode and the shown name become null.
            countryCode = data?.getStringExtra("ctycode")

            countryText?.text = data?.getStringExtra("name")
            // Clearing the error removes any error indicator set on the destination field earlier.
            countryText?.error = null

            // The ad container is updated only when the allowed set is loaded and a code came
            // back; otherwise it keeps its previous state. An allowed code also sets the weight
            // field's IME action to Next, and any other code sets it to Done.
            if (adContainer != null && allowedCountryCodes != null) {
                if (countryCode != null) {

                    if (allowedCountryCodes!!.contains(countryCode!!)) {
                        adContainer!!.visibility = View.VISIBLE
                        editText1?.imeOptions = EditorInfo.IME_ACTION_NEXT
                    } else {
                        adContainer!!.visibility = View.GONE
                        editText1?.imeOptions = EditorInfo.IME_ACTION_DONE
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // getHelper is called twice in onCreate, so both references are returned here.
        OpenHelperManager.releaseHelper()
        OpenHelperManager.releaseHelper()
        super.onDestroy()
    }

}

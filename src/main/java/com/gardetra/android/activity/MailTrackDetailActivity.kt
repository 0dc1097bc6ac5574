/*
 * Shows the tracking history of one postal item and lets the user refresh it from the server,
 * share its latest step as text, and give it an alias. onCreate reads the item number and an
 * optional TrackingState from the intent extras, opens the ORMLite helper and its DAOs, and clears
 * interceptTouchEnabled when a state was passed. That flag then decides whether refreshList reads
 * the stored MailTracking and MailTrackingDetail rows or the passed events. refreshList runs on
 * each onResume, fills the row maps behind TrackDetailAdapter and builds an HTML summary through
 * buildStatusText from Information rows. onClick dispatches the refresh, share, alias-save and
 * background actions, and onDestroy releases the helper taken in onCreate.
 */
package com.gardetra.android.activity

import app.adapter.TrackDetailAdapter
import android.annotation.SuppressLint
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.AsyncTask
import android.os.Bundle
import android.text.Html
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import app.listeners.BaseDrawerActivity
import app.listeners.MultiPurposeHelper
import app.util.PostalLinks
import app.listeners.AltNameFocusListener
import com.gardetra.android.R
import com.gardetra.android.dao.MailTracking
import com.gardetra.android.dao.MailTrackingDetail
import com.gardetra.android.dao.TTSCountry
import app.database.DatabaseHelper
import com.gardetra.android.dto.EditTextBackEvent
import com.gardetra.android.widget.LockedScrollView
import com.j256.ormlite.android.apptools.OpenHelperManager
import com.j256.ormlite.dao.Dao
import com.tencent.turingfd.sdk.antibot_oversea.m1_2
import com.tencent.turingfd.sdk.antibot_oversea.u2
import app.dialog.AppHelper
import app.util.DateFormats
import java.sql.SQLException
import java.util.ArrayList
import java.util.HashMap
import java.util.Objects
import app.viewmodel.ActionClickListener2
import app.prefs.PrefsCache
import task.ActivityHolder
import app.sync2.TrackingState
import app.util2.SyncHelper

@SuppressLint("ResourceAsColor")
class MailTrackDetailActivity : BaseDrawerActivity() {
    var countryDao: Dao<TTSCountry, String>? = null
    var dbHelper: DatabaseHelper? = null
    var detailDao: Dao<MailTrackingDetail, *>? = null
    /**
     * Kept between calls so loadDetails can tell whether a load is pending, running or finished.
     */
    var detailLoadTask: ActivityHolder? = null
    /**
     * Raw access to the Information table; every text lookup in this class reads its Value column
     * by InfoID.
     */
    var infoDao: Dao<*, *>? = null
    var progressDialog: ProgressDialog? = null
    var trackingDao: Dao<MailTracking, String>? = null
    var summaryView: TextView? = null
    /**
     * Primary key of the MailTracking row and the ItemNo filter for its details; if the id_itemNo
     * extra is absent, toString on the null result stores the text "null".
     */
    var itemNo: String = ""
    /**
     * True when the screen shows a stored item; onCreate sets it false when a TrackingState
     * arrives, which makes refreshList use the passed events, skips prefilling the alias and hides
     * one button.
     */
    var interceptTouchEnabled: Boolean = true
    var trackResult: TrackingState? = null

    var altNameEdit: EditTextBackEvent? = null
    var inputMethodManager: InputMethodManager? = null
    var listView5: ListView? = null
    var emptyView: LinearLayout? = null
    var scrollView: LockedScrollView? = null
    var backgroundView: LinearLayout? = null
    var adapter: TrackDetailAdapter? = null
    /**
     * Backing list handed to TrackDetailAdapter; each map holds __tagId, countryID, detail and,
     * when a date exists, trackDate, and it is cleared and refilled in place on every refresh.
     */
    var rows: ArrayList<HashMap<String, String>>? = null

    /**
     * Turns a message code and a language letter into summary text by concatenating the Values of
     * the InfoIDs listed for that pair. Only codes 1 to 4 give text; a null index gives an empty
     * string, the letters E, C and S pick offsets 0, 1 and 2 (any other letter counts as E), and a
     * database error returns an empty string.
     */
    fun buildStatusText(index: String?, kind: String): String {
        var result = ""
        var num: String? = null
        try {
            // Twelve lookups fetch the ID lists stored under InfoIDs 112 to 123; a missing row
            // becomes an empty string, which splits into an empty array and so adds no text.
            val queryRaw = infoDao!!.queryRaw("SELECT Value FROM Information WHERE InfoID = ?", "112")
            val results = queryRaw.results
            val value112 = if (results.size > 0) results[0][0] else ""
            queryRaw.close()
            val queryRaw2 = infoDao!!.queryRaw("SELECT Value FROM Information WHERE InfoID = ?", "113")
            val results2 = queryRaw2.results
            val value113 = if (results2.size > 0) results2[0][0] else ""
            queryRaw2.close()
            val queryRaw3 = infoDao!!.queryRaw("SELECT Value FROM Information WHERE InfoID = ?", "114")
            val results3 = queryRaw3.results
            val value114 = if (results3.size > 0) results3[0][0] else ""
            queryRaw3.close()
            val queryRaw4 = infoDao!!.queryRaw("SELECT Value FROM Information WHERE InfoID = ?", "115")
            val results4 = queryRaw4.results
            val value115 = if (results4.size > 0) results4[0][0] else ""
            queryRaw4.close()
            val queryRaw5 = infoDao!!.queryRaw("SELECT Value FROM Information WHERE InfoID = ?", "116")
            val results5 = queryRaw5.results
            val value116 = if (results5.size > 0) results5[0][0] else ""
            queryRaw5.close()
            val queryRaw6 = infoDao!!.queryRaw("SELECT Value FROM Information WHERE InfoID = ?", "117")
            val results6 = queryRaw6.results
            val value117 = if (results6.size > 0) results6[0][0] else ""
            queryRaw6.close()
            val queryRaw7 = infoDao!!.queryRaw("SELECT Value FROM Information WHERE InfoID = ?", "118")
            val results7 = queryRaw7.results
            val value118 = if (results7.size > 0) results7[0][0] else ""
            queryRaw7.close()
            val queryRaw8 = infoDao!!.queryRaw("SELECT Value FROM Information WHERE InfoID = ?", "119")
            val results8 = queryRaw8.results
            val value119 = if (results8.size > 0) results8[0][0] else ""
            queryRaw8.close()
            val queryRaw9 = infoDao!!.queryRaw("SELECT Value FROM Information WHERE InfoID = ?", "120")
            val results9 = queryRaw9.results
            val value120 = if (results9.size > 0) results9[0][0] else ""
            queryRaw9.close()
            val queryRaw10 = infoDao!!.queryRaw("SELECT Value FROM Information WHERE InfoID = ?", "121")
            val results10 = queryRaw10.results
            val value121 = if (results10.size > 0) results10[0][0] else ""
            queryRaw10.close()
            val queryRaw11 = infoDao!!.queryRaw("SELECT Value FROM Information WHERE InfoID = ?", "122")
            val results11 = queryRaw11.results
            val value122 = if (results11.size > 0) results11[0][0] else ""
            queryRaw11.close()
            val queryRaw12 = infoDao!!.queryRaw("SELECT Value FROM Information WHERE InfoID = ?", "123")
            val results12 = queryRaw12.results
            val value123 = if (results12.size > 0) results12[0][0] else ""
            queryRaw12.close()

            // Each entry is a comma-separated list of InfoIDs, three per message code (E, C, S)
            val strs = arrayOfNulls<Array<String>>(12)
            // Code 1 uses InfoIDs 118 to 120, code 2 uses 115 to 117, code 3 uses 112 to 114 and
            // code 4 uses 121 to 123, each in E, C, S order; dropLastWhile removes trailing empty
            // pieces, so "5,6," yields two IDs.
            strs[0] = value118.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            strs[1] = value119.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            strs[2] = value120.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            strs[3] = value115.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            strs[4] = value116.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            strs[5] = value117.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            strs[6] = value112.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            strs[7] = value113.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            strs[8] = value114.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            strs[9] = value121.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            strs[10] = value122.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            strs[11] = value123.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            num = index
            if (num == null) {
                return ""
            }
            // Any other code, including "0" or the text "null", becomes -1; that gives index
            // (-2)*3 plus the offset, a negative position whose exception the outer catch turns
            // into an empty string.
            if (num != "1" && num != "2" && num != "3" && num != "4") {
                num = "-1"
            }

            // Example: code "2" with kind "S" gives (2-1)*3+2 = 5, so strs[5], the list from
            // InfoID 117, is used.
            val parseInt = Integer.parseInt(num) - 1
            val offset = when (kind) {
                "C" -> 1
                "S" -> 2
                "E" -> 0
                else -> 0
            }
            val ss = strs[parseInt * 3 + offset]
            // Values are appended in list order with no separator; if one lookup throws, the text
            // gathered so far is returned instead of an empty string.
            for (element in ss!!) {
                try {
                    val valueRes = infoDao!!.queryRaw("SELECT Value FROM Information WHERE InfoID = ?", element)
                    val tts = valueRes.results
                    if (tts.size > 0) {
                        val vv = tts[0]
                        result = result + vv[0]
                    }
                    valueRes.close()
                } catch (e: Exception) {
                    return result
                }
            }
        } catch (e: Exception) {
            return ""
        }
        if (num == null) {
            return ""
        }
        if (num == "0") {
            return ""
        }
        if (num != "1" && num != "2" && num != "3" && num != "4") {
            return ""
        }
        return result
    }

    /**
     * Starts a server refresh of the item only when both the network and the server checks pass;
     * otherwise it shows error dialog 901 when the network check fails or 902 when only the server
     * check fails.
     */
    fun loadDetails() {
        val networkAvailable = PostalLinks.isNetworkAvailable(this@MailTrackDetailActivity)
        val serverAvailable = SyncHelper.isServerAvailable(this@MailTrackDetailActivity)
        if (networkAvailable && serverAvailable) {
            // The progress dialog is only created here, not shown; if creation throws, the field
            // is left null.
            progressDialog = try {
                AppHelper.createProgressDialog(this@MailTrackDetailActivity, getString(2131952990) + "...")
            } catch (e: Exception) {
                null
            }

            val urls = arrayOf(itemNo)
            try {
                // An AsyncTask can execute only once, so a finished task is replaced by a new
                // ActivityHolder; a task that is still running is left alone and the call does
                // nothing. Exceptions while starting are swallowed.
                if (detailLoadTask == null) {
                    detailLoadTask = ActivityHolder(
                        this@MailTrackDetailActivity,
                        1
                    )
                }
                if (detailLoadTask!!.status == AsyncTask.Status.PENDING) {
                    detailLoadTask!!.execute(urls)
                } else if (detailLoadTask!!.status == AsyncTask.Status.FINISHED) {
                    detailLoadTask!!.cancel(true)
                    detailLoadTask = null
                    detailLoadTask = ActivityHolder(
                        this@MailTrackDetailActivity,
                        1
                    )
                    detailLoadTask!!.execute(urls)
                }
            } catch (e2: Exception) {
            }
        } else if (!networkAvailable) {
            AppHelper.showErrorDialog(this@MailTrackDetailActivity, 901, null, true)
        } else if (!serverAvailable) {
            AppHelper.showErrorDialog(this@MailTrackDetailActivity, 902, null, true)
        }
    }


    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }


    @SuppressLint("NewApi", "ResourceAsColor")
    @Throws(SQLException::class)
    fun onClick(view: View) {
        val x = Intent()
        x.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        val captcha = m1_2(1)
        when (view.getId()) {
            R.id.button6 -> {
                // Passed as the last argument to captcha.a when no recent verification is stored.
                val captchaResult = MultiPurposeHelper(
                    this@MailTrackDetailActivity,
                    1
                )
                // A verification less than a minute old is reused
                if (System.currentTimeMillis() - PrefsCache.getCaptTimestamp(this@MailTrackDetailActivity) <= 60000L && PrefsCache.getCapt(this@MailTrackDetailActivity) != null) {
                    loadDetails()
                    return
                }
                // Without a recent verification a progress dialog is shown and, only when
                // captcha.c returns true, captcha.a is called with the WebView, the Information
                // value 184 and captchaResult; loadDetails is not called directly on this path.
                progressDialog = try {
                    AppHelper.createProgressDialog(this@MailTrackDetailActivity, getString(2131952990) + "...")
                } catch (e3: Exception) {
                    null
                }
                progressDialog?.show()
                if (captcha.c(this@MailTrackDetailActivity)) {
                    captcha.a(
                        findViewById<WebView>(2131363665),
                        true,
                        SyncHelper.getInformationValue(
                            dbHelper,
                            184
                        ),
                        captchaResult
                    )
                }
                return
            }

            // Composes a plain-text message about the item in the current locale and offers it
            // through the system share chooser.
            2131362956 -> {
                val shortURL = itemNo
                val sms = StringBuffer()
                try {
                    val trackDB = trackingDao!!.queryForId(shortURL)
                    if (trackDB != null) {

                        // Template InfoID 31 serves Traditional Chinese, 32 Simplified Chinese and
                        // 30 every other locale; the same order picks 34, 35 and 33 for the detail
                        // template below.
                        val queryRaw = infoDao!!.queryRaw(
                            "SELECT Value FROM Information WHERE InfoID = ?",
                            if (SyncHelper.isTraditionalChineseLocale(this@MailTrackDetailActivity)) "31" else if (SyncHelper.isSimplifiedChineseLocale(
                                    this@MailTrackDetailActivity
                                )
                            ) "32" else "30"
                        )
                        val headerRow = queryRaw.results.get(0)
                        queryRaw.close()
                        // The template must split on %@ into at least three pieces with name and
                        // country placed between them; "Item %@ to %@." gives "Item " + name + "
                        // to " + country + ".". A template ending in %@ loses its empty last
                        // piece, so header[2] throws and the error dialog appears.
                        val header: Array<String> =
                            headerRow[0].split("%@".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        val country = countryDao!!.queryForId(trackDB.destination)
                        val s4 = if (SyncHelper.isTraditionalChineseLocale(this@MailTrackDetailActivity)) {
                            country.nameTC
                        } else {
                            if (SyncHelper.isSimplifiedChineseLocale(this@MailTrackDetailActivity)) {
                                country.nameSC
                            } else {
                                country.nameEng
                            }
                        }
                        sms.append(header[0])
                        // A non-empty alias is shown with the item number in brackets, as "Gift
                        // (RR123)"; otherwise only the item number is used.
                        sms.append(
                            if (trackDB.altName != null && trackDB.altName.length > 0) trackDB.altName + " (" + trackDB.itemNo + ")"
                            else trackDB.itemNo
                        )
                        sms.append(header[1])
                        sms.append(s4)
                        sms.append(header.get(2))
                        val queryRaw2 = infoDao!!.queryRaw(
                            "SELECT Value FROM Information WHERE InfoID = ?",
                            if (SyncHelper.isTraditionalChineseLocale(this@MailTrackDetailActivity)) "34" else if (SyncHelper.isSimplifiedChineseLocale(
                                    this@MailTrackDetailActivity
                                )
                            ) "35" else "33"
                        )
                        val detailHeaderRow = queryRaw2.results.get(0)
                        queryRaw2.close()
                        val detailHeader: Array<String> =
                            detailHeaderRow[0].split("%@".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        // Seq is sorted descending, so the first row is the most recent step; only
                        // that step enters the message, and an item with no steps shares just the
                        // first part.
                        val details = detailDao!!.queryBuilder()
                            .orderBy("Seq", false).where().eq(
                                "ItemNo",
                                shortURL
                            ).query()
                        if (details != null && details.size > 0) {
                            val detail = details.get(0) as MailTrackingDetail
                            sms.append(detailHeader[0])
                            sms.append(
                                if (detail.trackDate != null) DateFormats.displayDateFormat.format(detail.trackDate) + " (" + getString(
                                    2131952554
                                ) + ")" else ""
                            )
                            sms.append(detailHeader[1])
                            // Despite its name, status holds the step's localized country name,
                            // while tmpStatus holds the step's localized detail text.
                            val c = countryDao!!.queryForId(detail.countryID)
                            val status: String
                            val tmpStatus: String
                            if (SyncHelper.isTraditionalChineseLocale(this@MailTrackDetailActivity)) {
                                status = c.nameTC
                                tmpStatus = detail.detailTC
                            } else {
                                if (SyncHelper.isSimplifiedChineseLocale(this@MailTrackDetailActivity)) {
                                    status = c.nameSC
                                    tmpStatus = detail.detailSC
                                } else {
                                    status = c.nameEng
                                    tmpStatus = detail.detailEng
                                }
                            }
                            sms.append(status)
                            sms.append(detailHeader[2])
                            sms.append(tmpStatus)
                            sms.append(detailHeader[3])
                        }
                    }
                    // Templates store line breaks as a backslash followed by n; this turns each
                    // into a real newline. When the item row is missing, an empty message is still
                    // shared.
                    val sms2 = sms.toString().replace("\\n", "\n")
                    val intent = Intent()
                    intent.setAction("android.intent.action.SEND")
                    intent.setType("text/plain")
                    intent.putExtra("android.intent.extra.TEXT", sms2)
                    // Checking for a handler first sends a device with no text receiver to the
                    // same error 102 dialog used for every failure in this branch.
                    val activities: List<ResolveInfo> = packageManager.queryIntentActivities(
                        intent,
                        PackageManager.MATCH_DEFAULT_ONLY
                    )
                    val size = activities.size
                    activities.toString()
                    if (size <= 0) {
                        throw Exception("NoSMSServiceException")
                    }
                    startActivity(
                        Intent.createChooser(
                            intent,
                            getString(2131953230)
                        )
                    )
                } catch (e: Exception) {
                    AppHelper.showErrorDialog(this, 102, null, true)
                }
                return
            }

            // Hides the keyboard, saves the field's text as the stored alias and tells the user
            // about the change.
            R.id.editTextButtonHide -> {
                inputMethodManager!!.hideSoftInputFromWindow(altNameEdit!!.windowToken, 0)

                // altName is the alias stored before the update, while oldAltName holds the new
                // text from the field.
                val altName: String? = trackingDao!!.queryForId(this@MailTrackDetailActivity.itemNo).altName
                val oldAltName: String = if (altNameEdit!!.text != null) altNameEdit!!.text.toString() else ""
                try {
                    val editUpdate = trackingDao!!.updateBuilder()
                    editUpdate.updateColumnValue("AltName", oldAltName)
                    editUpdate.where().eq("ItemNo", this@MailTrackDetailActivity.itemNo)
                    // If the update fails the method returns without showing any dialog.
                    trackingDao!!.update(editUpdate.prepare())
                } catch (e4: Exception) {
                    return
                }


                // No dialog when both old and new aliases are empty; clearing a non-blank alias
                // shows one message, and every other case, including saving the same alias again,
                // shows the other.
                val message: String?
                if (altName != null && altName.length != 0 || oldAltName.length != 0) {
                    if (altName != null && !altName.isBlank() && (oldAltName.isBlank())) {
                        message = getString(2131952582)
                    } else {
                        message = getString(2131952583)
                    }
                } else {
                    message = null
                }
                if (message != null && !message.isBlank()) {
                    val alertDialog: Dialog? = AppHelper.createDialog(
                        this@MailTrackDetailActivity,
                        null,
                        message,
                        getString(R.string.common_ok),
                        null
                    )
                    alertDialog?.show()
                }

                return
            }

            // Tapping the background panel hides it.
            R.id.trackDetailBkg -> {
                backgroundView!!.visibility = View.GONE
                return
            }

            else -> return
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        return super.onContextItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inflateContent(R.layout.mail_track_detail)
        val bundle = intent.extras

        itemNo = bundle!!.getString("id_itemNo").toString()
        // A non-null state here makes the screen show that state's events instead of stored rows.
        trackResult = bundle.getSerializable("result") as TrackingState?
        if (trackResult != null) {
            interceptTouchEnabled = false
        }
        // OpenHelperManager counts references to this helper; the release in onDestroy must stay
        // paired with this call.
        val resultHeader = OpenHelperManager.getHelper(
            this@MailTrackDetailActivity,
            DatabaseHelper::class.java
        ) as DatabaseHelper

        dbHelper = resultHeader
        try {
            detailDao = dbHelper!!.mailTrackingDetailDao
            trackingDao = dbHelper!!.mailTrackingDao
            // The country DAO is created on first use and stored back on the helper; a
            // SQLException leaves the DAOs null, and later calls on them throw.
            if (dbHelper!!.ttsCountryDao == null) {
                dbHelper!!.ttsCountryDao = dbHelper!!.getDao(
                    TTSCountry::class.java
                )
            }
            countryDao = dbHelper!!.ttsCountryDao
            infoDao = dbHelper!!.informationDao
        } catch (e: SQLException) {
        }
        inputMethodManager = getSystemService("input_method") as InputMethodManager
        window.setSoftInputMode(3)
        findViewById<TextView>(2131362951).text = itemNo
        listView5 = findViewById<ListView>(2131363809)
        emptyView = findViewById<LinearLayout>(2131362950)
        findViewById<ImageButton>(2131363402)
        scrollView = findViewById<LockedScrollView>(2131363811)
        summaryView = findViewById<TextView>(2131363400)
        backgroundView = findViewById<LinearLayout>(2131363399)
        altNameEdit = findViewById<EditTextBackEvent>(2131361934)
        altNameEdit!!.setOnClickListener(ActionClickListener2(this, 7))
        altNameEdit!!.setOnFocusChangeListener(AltNameFocusListener(this))
        try {
            // Only a stored item has an alias to prefill; for a passed state the field stays
            // empty.
            if (interceptTouchEnabled) {
                val tracking = trackingDao!!.queryForId(itemNo)
                val altName: String = if (tracking.altName != null) tracking.altName else ""
                altNameEdit!!.setText(altName)
            }
        } catch (e: Exception) {
        }

        // A passed state hides the button with this ID.
        if (!interceptTouchEnabled) {
            findViewById<Button>(2131363132).visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Released only when the helper was obtained, matching the getHelper call in onCreate.
            if (dbHelper != null) {
                OpenHelperManager.releaseHelper()
            }
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the list and summary each time the screen returns to the foreground.
        refreshList()
    }

    /**
     * Rebuilds the rows from one of two sources, recomputes the summary, and sizes the summary
     * area and background by the message code. Every exception is swallowed, so a missing
     * MailTracking row leaves the list and views as they were.
     */
    fun refreshList() {
        try {
            if (rows == null) {
                rows = ArrayList<HashMap<String, String>>()
            }
            rows!!.clear()
            var summary = ""
            var messageCode: String? = null
            if (interceptTouchEnabled) {
                // The item's message code selects the summary text; get(0) requires the
                // MailTracking row to exist.
                val code: String = trackingDao!!.queryBuilder().where().eq(
                    "ItemNo",
                    itemNo
                ).query().get(0).messageCode

                // Details come newest first by Seq, the same order used when sharing.
                val mailDetails = detailDao!!.queryBuilder().orderBy(
                    "Seq",
                    false
                ).where().eq("ItemNo", itemNo).query()
                println("mailDetail Size: " + mailDetails.size)

                for (mailDetail in mailDetails) {
                    mailDetail.itemNo
                    mailDetail.countryID
                    mailDetail.seq
                    Objects.toString(mailDetail.trackDate)
                    var country: String?
                    val status: String
                    val kind: String
                    val data2 = HashMap<String, String>()
                    // __tagId joins item number and Seq with an underscore, such as RR123_4.
                    data2.put("__tagId", mailDetail.itemNo + "_" + mailDetail.seq)
                    if (SyncHelper.isTraditionalChineseLocale(this@MailTrackDetailActivity)) {
                        country = mailDetail.countryTC
                        status = mailDetail.detailTC
                        kind = "C"
                    } else {
                        if (SyncHelper.isSimplifiedChineseLocale(this@MailTrackDetailActivity)) {
                            country = mailDetail.countrySC
                            status = mailDetail.detailSC
                            kind = "S"
                        } else {
                            country = mailDetail.countryEng
                            status = mailDetail.detailEng
                            kind = "E"
                        }
                    }
                    // The summary depends only on the code and language, so each pass recomputes
                    // the same text; with no rows it stays empty and messageCode stays null.
                    summary = buildStatusText("" + code, kind)
                    if (country == null) {
                        country = ""
                    }
                    data2.put("countryID", country)
                    data2.put("detail", status)
                    if (mailDetail.trackDate != null) {
                        data2.put(
                            "trackDate",
                            DateFormats.displayDateFormat.format(mailDetail.trackDate) + " " + mailDetail.trackTime + " (" + getString(
                                2131952554
                            ) + ")"
                        )
                    }
                    rows!!.add(data2)
                    messageCode = code
                }
            } else {
                // With no status the code becomes the text "null", which buildStatusText treats as
                // an unknown code and turns into an empty string.
                val code = (trackResult?.status).toString()
                // events must be non-null here, otherwise the outer catch swallows the exception
                // and nothing is shown.
                val events = trackResult?.events!!
                for (event in events) {
                    var country: String?
                    val status: String
                    val kind: String
                    if (SyncHelper.isTraditionalChineseLocale(this@MailTrackDetailActivity)) {
                        country = event.trdCountry
                        status = event.trdStatus
                        kind = "C"
                    } else {
                        if (SyncHelper.isSimplifiedChineseLocale(this@MailTrackDetailActivity)) {
                            country = event.simCountry
                            status = event.simStatus
                            kind = "S"
                        } else {
                            country = event.engCountry
                            status = event.engStatus
                            kind = "E"
                        }
                    }
                    summary = buildStatusText("" + code, kind)
                    val data2 = HashMap<String, String>()
                    data2["__tagId"] = "${trackResult!!.reference}_${event.seq}"
                    if (country == null) {
                        country = ""
                    }
                    data2["countryID"] = country
                    data2["detail"] = status
                    // Passed events carry a ready datetime string, so no date formatting or
                    // separate time is added, unlike stored rows.
                    if (event.datetime != null) {
                        data2["trackDate"] =
                            event.datetime + " (" + getString(2131952554) + ")"
                    }
                    rows!!.add(data2)
                    messageCode = code
                }
                trackResult.toString()
            }
            // With no rows the empty view takes the list's place, the summary scroll area
            // collapses to zero height and the background gets the first color.
            if (rows!!.isEmpty()) {
                emptyView!!.visibility = View.VISIBLE
                listView5!!.emptyView = emptyView
                val layoutParams = scrollView!!.layoutParams
                layoutParams.height = 0
                scrollView!!.layoutParams = layoutParams
                scrollView!!.requestLayout()
                backgroundView!!.setBackgroundColor(getResources().getColor(2131099794))
            } else {
                emptyView!!.visibility = View.GONE
                listView5!!.emptyView = null
                // The three keys map, in order, to the three view IDs in each row layout.
                adapter = TrackDetailAdapter(
                    this@MailTrackDetailActivity, rows, arrayOf(
                        "countryID",
                        "trackDate",
                        "detail"
                    ), intArrayOf(2131362293, 2131363801, 2131362355)
                )
                listView5!!.adapter = adapter
                // Html.fromHtml renders the concatenated Information values as formatted text.
                summaryView!!.text = Html.fromHtml(summary)

                u2.p(listView5!!)
                // Codes 1 to 4 are the only ones for which buildStatusText gives text, so only
                // then does the scroll area wrap its content and the background take the second
                // color; other codes collapse the area to zero height.
                if (messageCode != null && "0" != messageCode && ("1" == messageCode || "2" == messageCode || "3" == messageCode || "4" == messageCode)) {
                    val listParams = listView5!!.layoutParams
                    listParams.height = -2
                    listView5!!.layoutParams = listParams
                    listView5!!.requestLayout()
                    val scrollParams = scrollView!!.layoutParams
                    scrollParams.height = -2
                    scrollView!!.layoutParams = scrollParams
                    scrollView!!.requestLayout()
                    backgroundView!!.setBackgroundColor(getResources().getColor(2131100724))
                } else {
                    val scrollParams = scrollView!!.layoutParams
                    scrollParams.height = 0
                    scrollView!!.layoutParams = scrollParams
                    scrollView!!.requestLayout()
                    backgroundView!!.setBackgroundColor(getResources().getColor(2131099794))
                    val listParams = listView5!!.layoutParams
                    listParams.height = -2
                    listView5!!.layoutParams = listParams
                    listView5!!.requestLayout()
                }
            }
            // When rows become empty the adapter from an earlier refresh still holds the same
            // cleared list, so it is notified in both cases.
            if (adapter != null) {
                adapter!!.notifyDataSetChanged()
            }
        } catch (e: Exception) {
        }
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}

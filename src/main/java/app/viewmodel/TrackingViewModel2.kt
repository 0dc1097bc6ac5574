/*
 * Drives the tracking screen. It classifies typed or scanned input, enforces the item limit and
 * sends item or receipt queries through trackingApi. It reuses a cached captcha while it is fresh
 * and otherwise goes through captchaHelper. Results return through ShareCallbackHandler objects
 * built around this view model, and state reaches the UI only through LiveData and ObservableData
 * fields. The companion object holds stateless helpers for templates, the detail screen and the
 * scanner.
 */
package app.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.common.GoogleApiAvailability
import com.gardetra.android.R
import com.gardetra.android.ScannerActivity
import com.gardetra.android.activity.MailTrackDetailActivity
import com.huawei.hms.api.HuaweiApiAvailability
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.j256.ormlite.android.apptools.OpenHelperManager
import com.tencent.turingfd.sdk.antibot_oversea.m1_2
import app.prefs.PrefsCache
import executor.BackgroundExecutor
import app.common.Constants
import app.common.ObservableData
import app.data.DatabaseRepository
import app.database.DatabaseHelper
import app.model2.TrackingItem
import app.selection.SelectionMode
import app.services.MobileServicesType
import app.util2.SyncHelper
import java.net.URI
import java.text.SimpleDateFormat
import java.util.Locale
import org.apache.http.client.utils.URLEncodedUtils
import org.json.JSONObject

class TrackingViewModel2 : ViewModel() {
    val layoutMode = 1
    val trackingStatus = MutableLiveData<Any?>()
    val itemList = MutableLiveData<List<TrackingItem>>()
    val errorMessage: MutableLiveData<Int>? = MutableLiveData()
    val selectionMode = MutableLiveData<SelectionMode>()
    val selectedItems = MutableLiveData<HashSet<String>>()
    val progressEvent = ObservableData<Any?>()
    val resultCount = ObservableData<Int>()
    val dialogEvent = ObservableData<Any?>()
    val toastEvent = ObservableData<Any?>()
    val statusMessage: MutableLiveData<String?>? = MutableLiveData()
    val limitWarning: MutableLiveData<String>? = MutableLiveData()
    /** The latest RefreshDate of the stored tracked items, or "--" when none (g_2 kind 23). */
    val lastRefreshDate: MutableLiveData<String>? = MutableLiveData()
    val hint = MutableLiveData<Any?>()
    val emptyState = MutableLiveData<Any?>()
    val lastInput = MutableLiveData<Any?>()
    /**
     * Each path has its own handler: queryItem uses scanListener, queryReceipt uses trackListener
     * and TrackingResultCallback uses retryListener.
     */
    val scanListener = ShareCallbackHandler(this)
    val trackListener = ShareCallbackHandler(this)
    val retryListener = ShareCallbackHandler(this)
    val trackingApi: DatabaseRepository? = DatabaseRepository(8)

    /**
     * Initializers run in declaration order, so the selection state is non-null before any method
     * runs; filterSelectedItems depends on this.
     */
    init {
        selectionMode.setValue(SelectionMode.NON_SELECTING)
        selectedItems.setValue(HashSet())
    }

    val captchaHelper = m1_2(1)

    companion object {
        // Inserts item number, status text, detail text and date into the template
        fun fillTemplate(context: Context, template: String, item: TrackingItem): String {
            val label = context.getString(R.string.unknown)
            val itemNo = item.itemNo ?: ""
            var dateText = ""
            val statusText = item.milestone ?: ""
            val detailText = item.destination ?: ""
            try {
                // If formatting eventDate throws, the error is printed and dateText stays empty,
                // so the fourth placeholder is filled with nothing.
                dateText = SimpleDateFormat("dd-MM-yyyy").format(item.eventDate) + " (" + label + ")"
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
            // Placeholders are filled left to right, one per call. "%s is %s at %s\\n%s" becomes
            // item number, milestone, destination, a line break, then the date. Literal
            // backslash-n pairs become real line breaks.
            return template.replaceFirst("%s", itemNo).replaceFirst("%s", statusText).replaceFirst("%s", detailText).replaceFirst("%s", dateText).replace("\\n", "\n")
        }

        fun openDetail(context: Context, str: String?) {
            // Null or blank numbers start nothing; otherwise the number is passed under the extra
            // key "id_itemNo".
            if (str != null && !str.isBlank()) {
                Intent().apply {
                    setClass(context, MailTrackDetailActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("id_itemNo", str)
                    putExtras(bundle)
                    context.startActivity(this)
                }
            }
        }

        fun startScanner(mainActivity: Activity) {
            // A result of 0 from an availability check counts as the service being usable. The two
            // flags give four MobileServicesType cases.
            val GooglePlayServicesAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mainActivity) == 0
            val HuaweiMobileServicesAvailable = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(mainActivity) == 0
            val other = when {
                GooglePlayServicesAvailable && !HuaweiMobileServicesAvailable -> MobileServicesType.GMS_ONLY
                !GooglePlayServicesAvailable && HuaweiMobileServicesAvailable -> MobileServicesType.HMS_ONLY
                GooglePlayServicesAvailable && HuaweiMobileServicesAvailable -> MobileServicesType.GMS_AND_HMS
                else -> MobileServicesType.OTHERS
            }
            when {
                // Only the HMS-only case uses the Huawei scan kit, which replies with request code
                // 4321. Every other case opens ScannerActivity with code 1234, so the activity's
                // result handling must accept both codes.
                other === MobileServicesType.HMS_ONLY -> ScanUtil.startScan(mainActivity, 4321, HmsScanAnalyzerOptions.Creator().create())
                else -> {
                    val arrayList = ArrayList<String>()
                    // Accepted formats for ScannerActivity. The first matches codes like
                    // RR123456789HK. The last matches an http or https URL whose rn parameter
                    // holds three letters and 13 digits, the same parameter search reads.
                    arrayList.add("^([a-zA-Z]{2}[0-9]{9}[a-zA-Z]{2})$")
                    arrayList.add("^([0-9]{14})$")
                    arrayList.add("^[789]\\d{13}$|^8\\d{11}$")
                    arrayList.add("^([a-zA-Z]{3}[0-9]{13})$")
                    arrayList.add("^https?:\\/\\/.+rn=[a-zA-Z]{3}[0-9]{13}.*")
                    Intent(mainActivity, ScannerActivity::class.java).apply {
                        putStringArrayListExtra("KEY_EXTRA_VALID_FORMAT", arrayList)
                        mainActivity.startActivityForResult(this, 1234)
                    }
                }
            }
        }
    }

    fun queryReceipt(context: Context, webView: WebView?, receiptNumber: String) {
        // When the cached captcha is reused, its JSON goes to saveRecipientInBackground with
        // trackListener. Otherwise this listener, built with the receipt number and 0, is passed
        // to captchaHelper.a.
        val captchaListener = CaptchaResponseListener(context, this, receiptNumber, 0)
        // ORMLite counts helper references, so each getHelper here is paired with the
        // releaseHelper at the end. The helper is used only for SyncHelper.getInformationValue.
        val dbHelper = OpenHelperManager.getHelper(context, DatabaseHelper::class.java)
        val statusMessage = statusMessage
        when {
            // A captcha solved less than five minutes ago is reused
            (System.currentTimeMillis() - PrefsCache.getCaptTimestamp(context) <= 300000) && PrefsCache.getCapt(context) != null -> {
                statusMessage?.postValue(context.getString(R.string.text_search_waiting))
                trackingApi?.run { saveRecipientInBackground(context, receiptNumber, JSONObject(PrefsCache.getCapt(context)), trackListener) }
            }
            else -> {
                statusMessage?.postValue(context.getString(R.string.text_search_waiting))
                if (captchaHelper.c(context)) {
                    captchaHelper.a(webView, true, SyncHelper.getInformationValue(dbHelper, 184), captchaListener)
                }
            }
        }
        OpenHelperManager.releaseHelper()
    }

    fun submitQuery(context: Context, webView: WebView?, str: String) {
        statusMessage?.postValue(context.getString(R.string.text_search_waiting))
        trackingApi?.run {
            // This method makes no captcha check. ensureHelper runs on the calling thread before
            // the task is queued on BackgroundExecutor.executor.
            val callback = androidx.appcompat.app.e(this@TrackingViewModel2, 11, str, webView)
            ensureHelper(context)
            BackgroundExecutor.executor.submit(com.google.firebase.crashlytics.internal.common.g_2(context, 25, str, callback))
        }
    }

    fun queryItem(context: Context, webView: WebView?, itemNo: String) {
        // Same flow as queryReceipt, but with flag 1, and the reuse branch calls refreshItem with
        // scanListener.
        val captchaListener = CaptchaResponseListener(context, this, itemNo, 1)
        val dbHelper = OpenHelperManager.getHelper(context, DatabaseHelper::class.java)
        val statusMessage = statusMessage
        when {
            // A captcha solved less than five minutes ago is reused
            (System.currentTimeMillis() - PrefsCache.getCaptTimestamp(context) <= 300000) && PrefsCache.getCapt(context) != null -> {
                statusMessage?.postValue(context.getString(R.string.text_search_waiting))
                trackingApi?.run { refreshItem(context, itemNo, true, scanListener) }
            }
            else -> {
                statusMessage?.postValue(context.getString(R.string.text_search_waiting))
                if (captchaHelper.c(context)) {
                    captchaHelper.a(webView, true, SyncHelper.getInformationValue(dbHelper, 184), captchaListener)
                }
            }
        }
        OpenHelperManager.releaseHelper()
    }

    fun refreshLocale(context: Context) {
        trackingApi?.run { loadTrackingInBackground(context, SyncHelper.getLocaleEnum(context), ShareCallbackHandler(this@TrackingViewModel2)) }
    }

    fun filterSelectedItems(): ArrayList<TrackingItem>? {
        // Keeps itemList order and returns null when itemList has no value. Items are matched by
        // itemNo against the selected numbers.
        return itemList.value?.filterTo(ArrayList()) { trackingItem ->
            selectedItems.value!!.contains(trackingItem.itemNo)
        }
    }

    fun search(context: Context?, webView: WebView?, input: String) {
        // Resets resultCount even when context is null and nothing else happens.
        resultCount.postValue(0)
        // Spaces and hyphens are dropped, so "RR 123 456-789 HK" is tested as RR123456789HK.
        val dataInput = input.replace(" ", "").replace("-", "")
        if (context != null) {
            // Item patterns are tried first. Input matching none of them is checked as a receipt
            // number, then as a receipt URL; anything else posts error code 2.
            if (!Constants.REGEX_TRACKING_ITEM_V1.matches(dataInput) && !Constants.REGEX_TRACKING_ITEM_V2.matches(dataInput) && !Constants.REGEX_TRACKING_ITEM_V3.matches(dataInput)) {
                // Raw and cleaned input are both tested, but the cleaned, upper-cased text is what
                // gets submitted.
                if (Constants.REGEX_TRACKING_RECEIPT_NUMBER.matches(input) || Constants.REGEX_TRACKING_RECEIPT_NUMBER.matches(dataInput)) {
                    submitQuery(context, webView, dataInput.uppercase(Locale.getDefault()))
                    return
                }
                if (Constants.REGEX_TRACKING_RECEIPT_URL.matches(input) || Constants.REGEX_TRACKING_RECEIPT_URL.matches(dataInput)) {
                    // The receipt number is taken from the "rn" query parameter of the URL
                    var receiptNumber: String? = null
                    for (pair in URLEncodedUtils.parse(URI.create(dataInput), "UTF-8")) {
                        if (pair.name == "rn" && !TextUtils.isEmpty(pair.value)) {
                            receiptNumber = pair.value
                            break
                        }
                    }
                    // A URL without a non-empty rn parameter submits nothing and posts no error.
                    if (receiptNumber != null) {
                        submitQuery(context, webView, receiptNumber.uppercase(Locale.getDefault()))
                    }
                    return
                }
                errorMessage?.postValue(2)
                return
            }
            val itemNo = dataInput.uppercase(Locale.getDefault())
            val size = itemList.value?.size
            val list = itemList.value?.map { it.itemNo }
            // At most 500 items can be tracked; a new item number counts as one more
            if (list != null && size != null && (if (!list.contains(itemNo)) size + 1 else size) > 500) {
                limitWarning?.postValue(itemNo)
            } else {
                queryItem(context, webView, itemNo)
            }
        }
    }

    fun toggleSelection(str: String) {
        // Size is read before the toggle. The set is changed in place and then reposted so that
        // observers are notified.
        val size = selectedItems.value?.size ?: 0
        if (selectedItems.value != null) {
            selectedItems.value?.apply {
                if (contains(str)) {
                    remove(str)
                } else {
                    add(str)
                }
            }
            selectedItems.postValue(selectedItems.value)
        }
        // Removing the last selection (size 1 to 0) leaves selecting mode. The new size comes from
        // the mutated set, not from the pending post.
        if (size == 1 && selectedItems.value?.size == 0) {
            setSelectionMode(SelectionMode.NON_SELECTING)
        }
    }

    fun setSelectionMode(mode: SelectionMode) {
        // Posts only when the mode changes, which avoids redundant notifications.
        if (selectionMode.value != mode) {
            selectionMode.postValue(mode)
        }
    }
}

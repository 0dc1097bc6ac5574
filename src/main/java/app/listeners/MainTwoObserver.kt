/*
 * MainTwoObserver hands each observed value to one private extension function, chosen by the kind
 * given at construction, so each observed stream needs its own instance. The handlers cast the
 * untyped value to the type their kind expects, so an instance registered on the wrong stream
 * throws ClassCastException. They read and write state on the activity: binding views, dialog,
 * progressDialog, and the view models whose repositories and updaters carry the background work.
 * checkConfigUpdates spreads one map of update dates out into jobs on BackgroundExecutor, while
 * the other handlers change views directly.
 */
package app.listeners

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.adapter.JsonPagerAdapter
import executor.BackgroundExecutor
import app.data.UpdateRunnable
import app.database.DatabaseHelper
import app.model2.PromptState
import app.services.MobileServicesType
import app.sync.BackgroundTask
import app.task.DispatchRunnable
import app.util2.SyncHelper
import app.viewmodel.DialogClickListener2
import app.viewmodel.WrapperDelegate
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.crashlytics.internal.common.g_2
import com.gardetra.android.R
import com.gardetra.android.activity.MainTwoActivity
import com.gardetra.android.ads.AdSourceMode
import com.gardetra.android.dao.Information
import com.gardetra.android.model.TrackingRecordModel
import com.huawei.hms.api.HuaweiApiAvailability
import com.j256.ormlite.android.apptools.OpenHelperManager
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Kinds 0 through 7 each pick one handler. Every other kind, negative ones included, goes to
 * updateNewsFeed.
 */
class MainTwoObserver : Observer<Any?> {

    val activity: MainTwoActivity
    val kind: Int

    constructor(activity: MainTwoActivity, kind: Int) {
        this.activity = activity
        this.kind = kind
    }

    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                showInfoDialog(activity, t as String)
            }
            1 -> {
                showServicesPrompt(activity, t as PromptState)
            }
            2 -> {
                updateTrackingTabs(activity, t as List<TrackingRecordModel>?)
            }
            3 -> {
                updateLogo(activity)
            }
            4 -> {
                updateAdView(activity, t as AdSourceMode)
            }
            5 -> {
                updateSeparator(activity, t as Int?)
            }
            6 -> {
                // The List<Nothing> cast is unchecked. Because generics are erased at runtime, any
                // List passes here.
                showTabs(activity, t as List<Nothing>)
            }
            7 -> {
                checkConfigUpdates(activity, t as HashMap<String, Date>?)
            }
            else -> {
                // A null value reaches updateNewsFeed and throws at its non-null assertion.
                updateNewsFeed(activity, t as ArrayList<*>?)
            }
        }
    }

}

/**
 * The banner pager is built once, and later updates only swap its items. The Handler and the first
 * DispatchRunnable are therefore set up only on the first call, based on that call's item count.
 */
private fun MainTwoObserver.updateNewsFeed(activity: MainTwoActivity, response: ArrayList<*>?) {
    // An empty list leaves the pager and its current items untouched.
    if (response!!.isNotEmpty()) {
        // Keeps at most the first five items: 8 items keep indices 0..4, 3
        // items keep 0..2, and 1 item keeps index 0.
        val bannerList = ArrayList<Any?>(response.subList(0, Math.min(5, response.size)))
        if (activity.binding?.legacyPager?.adapter == null) {
            val adapter = JsonPagerAdapter()
            adapter.pageType = 0
            adapter.handler = null
            adapter.context = activity
            adapter.items = bannerList
            adapter.views = java.util.ArrayList<Any?>()
            adapter.layoutId = R.layout.list_item_banner
            activity.binding?.legacyPager?.adapter = adapter
            val viewPager = activity.binding?.legacyPager
            val timeIntervalMs = 10000L
            // timeInterval is set before anything is posted, so the first DispatchRunnable already
            // sees 10,000 ms.
            adapter.timeInterval = timeIntervalMs
            // The Handler and DispatchRunnable are created only when there are at least two items.
            // With one item, handler stays null. Handler() binds to the current thread's Looper.
            if (adapter.items!!.size > 1) {
                adapter.handler = Handler()
                adapter.handler!!.post(
                    DispatchRunnable(adapter, 5, viewPager, false))
            }
            activity.binding?.legacyPager?.invalidate()
        } else {
            // The cast relies on the branch above having installed a JsonPagerAdapter. Replacing
            // items leaves handler and timeInterval as they were.
            val adapter = activity.binding?.legacyPager?.adapter as JsonPagerAdapter
            adapter.items = bannerList
        }
    }
}

/**
 * Splits the records by ownedBy into two lists and caps each list with a limit read from
 * mainViewModel. A limit that is null, or not above zero, means no cap. For example, with
 * successLive at 3 and five matching banner records, finalBanners holds the first three.
 */
private fun MainTwoObserver.updateTrackingTabs(
    activity: MainTwoActivity,
    items: List<TrackingRecordModel>?
) {
    // A null list is ignored rather than clearing the tabs.
    if (items == null) return
    // records of type 3 are shown in both tabs
    val banners: List<TrackingRecordModel> = items.filter { it.ownedBy == 1 || it.ownedBy == 3 }
    val news: List<TrackingRecordModel> = items.filter { it.ownedBy == 2 || it.ownedBy == 3 }
    // The caps are read by casting the current values of successLive and loadingLive, so a non-Int
    // value there throws.
    val maxBanner = activity.mainViewModel.successLive.value as Int?
    val maxNews = activity.mainViewModel.loadingLive.value as Int?
    val finalBanners: List<TrackingRecordModel> = if (maxBanner != null && maxBanner > 0) banners.take(maxBanner) else banners
    val finalNews: List<TrackingRecordModel> = if (maxNews != null && maxNews > 0) news.take(maxNews) else news
    // On the first update the pager and tab strip are only set up, and the filtered lists are
    // dropped. Only later updates reach the tab fragments.
    if (activity.binding?.footerPager?.adapter == null) {
        activity.binding?.footerPager?.adapter = TabPagerAdapter(activity)
        // The two tabs carry no text.
        val titleConfigurationStrategy = TabLayoutMediator.TabConfigurationStrategy { _, _ -> }
        // attach() links footerTabs to footerPager so the tabs follow the adapter's pages. Both
        // bindings are asserted non-null here.
        TabLayoutMediator(
            activity.binding?.footerTabs!!,
            activity.binding!!.footerPager,
            titleConfigurationStrategy,
        ).attach()
    } else {
        // Each tab is refreshed only while isAdded is true, so a tab that is not yet added misses
        // this update.
        if (activity.bannerState != null && activity.bannerState!!.isAdded) {
            activity.bannerState!!.updateItems(finalBanners)
        }
        if (activity.newsState != null && activity.newsState!!.isAdded) {
            activity.newsState!!.updateItems(finalNews)
        }
    }
}

/**
 * Takes a map of named update dates and starts background work for each key that has a date; keys
 * that are missing or mapped to null are skipped. Jobs are submitted to BackgroundExecutor in the
 * order of the checks below, but nothing here waits for them or orders how they finish.
 */
private fun MainTwoObserver.checkConfigUpdates(
    activity: MainTwoActivity,
    result: HashMap<String, Date>?
) {
    // A null map throws here, before any job is submitted.
    val newsUpdateDate: Date? = result!!.get("LATEST_UPDATE_NEWS")
    if (newsUpdateDate != null) {
        val scanViewModel = activity.scanViewModel
        val listener = WrapperDelegate(scanViewModel, 7)
        val updater = scanViewModel.contentUpdater
        if (updater != null) {
            // The updater's databaseHelper is filled from OpenHelperManager only when it is unset,
            // and retryCount goes back to 0 before each submission.
            if (updater.databaseHelper == null) {
                updater.databaseHelper = OpenHelperManager.getHelper(activity, DatabaseHelper::class.java)
            }
            updater.retryCount = 0
            BackgroundExecutor.executor.submit(
                BackgroundTask(updater, newsUpdateDate, activity, listener, 11))
        }
    }
    val landingImageUpdateDate: Date? = result.get("LATEST_UPDATE_LANDING_IMAGE")
    if (landingImageUpdateDate != null) {
        val noticeViewModel = activity.noticeViewModel
        val listener = androidx.appcompat.app.e(activity, 9, landingImageUpdateDate, noticeViewModel)
        val updater = noticeViewModel.contentUpdater
        if (updater != null) {
            if (updater.databaseHelper == null) {
                updater.databaseHelper = OpenHelperManager.getHelper(activity, DatabaseHelper::class.java)
            }
            updater.retryCount = 0
            // BackgroundTask takes activity first and the updater third here with kind 6, the
            // reverse of the news call, which passes updater first with kind 11.
            BackgroundExecutor.executor.submit(
                BackgroundTask(activity, landingImageUpdateDate, updater, listener, 6))
        }
    }
    val mobileAdUpdateDate: Date? = result.get("LATEST_UPDATE_MOBILE_AD")
    if (mobileAdUpdateDate != null) {
        val hotlineViewModel = activity.hotlineViewModel
        // The mobile ad date has no cached-date check, so a job is submitted whenever the key has
        // a date.
        BackgroundExecutor.executor.submit(
            g_2(hotlineViewModel, 1, activity, mobileAdUpdateDate))
    }
    val myMailItemUpdateDate: Date? = result.get("LATEST_UPDATE_MY_MAIL_ITEM_INFO")
    if (myMailItemUpdateDate != null) {
        val mainViewModel = activity.mainViewModel
        try {
            // Dates are compared as text in yyyy-MM-dd HH:mm:ss form, using the default time zone.
            // Two dates within the same second therefore count as equal.
            val updatedDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(myMailItemUpdateDate)
            val cachedDate = activity.getSharedPreferences("CACHE_INFO",
                Context.MODE_PRIVATE).getString("KEY_MY_MAIL_ITEM_CONFIG_LAST_UPDATED_DATE",
                null)
            // The job runs when nothing is cached under the key or the cached text differs. This
            // function only reads the key and never stores updatedDate.
            if ((cachedDate == null) || !cachedDate.equals(updatedDate)) {
                val repository = mainViewModel.taskRunner
                if (repository != null) {
                    // With no taskRunner, the update is dropped without a message.
                    BackgroundExecutor.executor.submit(
                        UpdateRunnable(repository,
                            3, activity, updatedDate))
                }
            }
        } catch (e: java.lang.Exception) {
            // Any exception while formatting, reading preferences or submitting is printed and
            // skipped, so the later keys are still handled.
            e.printStackTrace()
        }
    }
    val postNowHistoryUpdateDate: Date? = result.get("LATEST_UPDATE_POST_NOW_HISTORY_INFO")
    if (postNowHistoryUpdateDate != null) {
        val appViewModel = activity.appViewModel
        try {
            val updatedDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(postNowHistoryUpdateDate)
            val cachedDate = activity.getSharedPreferences("CACHE_INFO",
                Context.MODE_PRIVATE).getString("KEY_POST_NOW_HISTORY_CONFIG_LAST_UPDATED_DATE",
                null)
            // This is the same cached-text check as for mail items, under its own preference key.
            // UpdateRunnable is built here without the kind number that the mail-item call passes
            // as 3.
            if ((cachedDate == null) || !cachedDate.equals(updatedDate)) {
                val repository = appViewModel.repository
                if (repository != null) {
                    BackgroundExecutor.executor.submit(
                        UpdateRunnable(repository,
                            activity, updatedDate))
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
    val notificationUpdateDate: Date? = result
        .get("LATEST_UPDATE_NOTIFICATION_INFO")
    if (notificationUpdateDate != null) {
        val serviceViewModel = activity.serviceViewModel
        try {
            val updatedDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(notificationUpdateDate)
            val cachedDate = activity.getSharedPreferences("CACHE_INFO",
                Context.MODE_PRIVATE).getString("KEY_NOTIFICATION_CONFIG_LAST_UPDATED_DATE",
                null)
            // This is the same check again. The job is a g_2 built from serviceViewModel's
            // repository with kind 28.
            if ((cachedDate == null) || !cachedDate.equals(updatedDate)) {
                val repository = serviceViewModel.repository
                if (repository != null) {
                    BackgroundExecutor.executor.submit(
                        g_2(repository,
                            28, activity, updatedDate))
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
    // The postage calculator's destinations (the country table) follow LATEST_UPDATE_COUNTRY2.
    val countryUpdateDate: Date? = result.get("LATEST_UPDATE_COUNTRY2")
    if (countryUpdateDate != null) {
        // The country sync gets its own helper inside the job. An exception is only printed, so a
        // failed sync is not retried here.
        BackgroundExecutor.executor.submit(Runnable {
            try {
                SyncHelper.syncCountries(activity,
                    OpenHelperManager.getHelper(activity, DatabaseHelper::class.java), countryUpdateDate)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }
    // The promotions screen's rows (PromotionCMS) and the FAQ tables follow their CMS lists.
    for ((key, list) in arrayOf("LATEST_UPDATE_PROMOTION" to "promotions", "LATEST_UPDATE_FAQ" to "faqs")) {
        val updated: Date = result.get(key) ?: continue
        BackgroundExecutor.executor.submit(Runnable {
            try {
                // WSPromotionService starts only when syncCmsList returns true for promotions. A
                // true result for faqs starts nothing.
                if (SyncHelper.syncCmsList(activity, OpenHelperManager.getHelper(activity, DatabaseHelper::class.java),
                        key, updated, "api/$list", list, if (list == "faqs") 1 else 0) && list == "promotions") {
                    // the splash screen's promotions and their banners follow the same date
                    activity.startService(android.content.Intent(activity, com.gardetra.android.service.WSPromotionService::class.java))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }
    // The location finder's places and the holidays follow their LATEST_UPDATE_LOCATION_* and
    // LATEST_UPDATE_HOLIDAY2 dates, one list after another.
    val locationUpdates = SyncHelper.LOCATION_KEYS.filter { result.get(it) != null }
    if (locationUpdates.isNotEmpty()) {
        BackgroundExecutor.executor.submit(Runnable {
            // All listed keys sync one after another in a single executor task. A failure on one
            // key is printed, and the loop moves on to the next.
            for (key in locationUpdates) {
                try {
                    SyncHelper.syncLocations(activity,
                        OpenHelperManager.getHelper(activity, DatabaseHelper::class.java), key, result.get(key)!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }
    val chatBotUrlUpdateDate: Date? = result.get("LATEST_UPDATE_CHATBOT_URL")
    // The chatbot URL date has no cached-date check either.
    if (chatBotUrlUpdateDate != null) {
        val loginViewModel = activity.loginViewModel
        BackgroundExecutor.executor.submit(
            g_2(loginViewModel, 2, activity, chatBotUrlUpdateDate))
    }
    val preDeliveryUpdateDate: Date? = result.get("LATEST_UPDATE_PRE_DELIVERY_INFO")
    if (preDeliveryUpdateDate != null) {
        val infoViewModel = activity.infoViewModel
        try {
            val updatedDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(preDeliveryUpdateDate)
            val cachedDate = activity.getSharedPreferences("CACHE_INFO",
                Context.MODE_PRIVATE).getString("KEY_PRE_DELIVERY_INFO_LAST_UPDATED_DATE", null)
            if ((cachedDate == null) || !cachedDate.equals(updatedDate)) {
                // The repository comes from serviceViewModel, the same one used for the
                // notification update, and the job is built with kind 8.
                val repository = activity.serviceViewModel.repository
                if (repository != null) {
                    BackgroundExecutor.executor.submit(
                        g_2(repository, 8, activity, updatedDate))
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * status is assigned straight to the separator's visibility, so it must be a View visibility
 * constant. Null leaves the separator as it is.
 */
private fun MainTwoObserver.updateSeparator(activity: MainTwoActivity, status: Int?) {
    if (status != null) activity.binding?.separatorTwo?.visibility = status
}

private fun MainTwoObserver.showTabs(activity: MainTwoActivity, tabPageModels: List<Nothing>) {
    activity.setupTabs(tabPageModels)
}

/**
 * Nothing happens while the binding or adView is null. When an ad is loaded, hotlineViewModel's
 * visibilityListener is attached before loadAd is called.
 */
private fun MainTwoObserver.updateAdView(activity: MainTwoActivity, mode: AdSourceMode?) {
    val adView = activity.binding?.adView
    if (adView != null) {
        val viewModel = activity.hotlineViewModel
        val enabled: Boolean
        // The branch follows the view model's current mode. AutoSwitch and SingleSource load an ad
        // with different flags, while Disable or no value hides the view, reports GONE and returns before
        // any listener is attached.
        when (viewModel.modeState?.value) {
            AdSourceMode.AutoSwitch -> {
                enabled = true
            }
            AdSourceMode.SingleSource -> enabled = false
            AdSourceMode.Disable -> {
                viewModel.messageState.postValue(View.GONE)
                adView.visibility = View.GONE
                return
            }
            else -> {
                viewModel.messageState.postValue(View.GONE)
                adView.visibility = View.GONE
                return
            }
        }
        adView.visibilityListener = viewModel.visibilityListener
        adView.loadAd(activity, enabled)
    }
}

/**
 * The observed value is ignored, and every change sets the logo drawable again.
 */
private fun MainTwoObserver.updateLogo(activity: MainTwoActivity) {
    activity.binding?.logoImage?.setImageResource(R.drawable.gardetra_new)
}

/**
 * Puts the observed HTML into the template stored in the Information row with InfoID 145. The
 * result goes to com.bumptech.glide.e.u, and whatever that returns is kept as activity.dialog. For
 * example, template <p>XXXXX</p> with value Hi gives <p>Hi</p>.
 */
private fun MainTwoObserver.showInfoDialog(activity: MainTwoActivity, value: String) {
    if (value.length <= 0) return
    if (value.isBlank()) return
    // While a progress dialog is showing, the value is dropped, not queued, and the current info
    // dialog stays.
    if (activity.progressDialog != null && activity.progressDialog!!.isShowing) return
    activity.dialog?.dismiss()
    var dialog: Dialog? = null
    try {
        // queryForFirst returns null when no row matches. The cast then throws, and the catch
        // below leaves dialog null.
        val outerHTML: String? = (OpenHelperManager.getHelper(activity, DatabaseHelper::class.java)
            .getInformationDao().queryBuilder().where().eq("InfoID", 145).queryForFirst() as Information).value
        val html: String?
        if (TextUtils.isEmpty(outerHTML)) {
            Log.e(SyncHelper::class.java.simpleName,
                "Outer HTML empty")
            html = null
        } else if (TextUtils.isEmpty(value)) {
            Log.e(SyncHelper::class.java.simpleName,
                "Inner HTML empty")
            html = null
        } else if (outerHTML!!.contains("XXXXX")) {
            // replace swaps every occurrence of XXXXX, not only the first.
            html = outerHTML.replace("XXXXX", value)
        } else {
            Log.e(SyncHelper::class.java.simpleName,
                "replaceTarget not found in outer HTML: XXXXX")
            html = null
        }
        if (TextUtils.isEmpty(html)) {
            Log.e(SyncHelper::class.java.simpleName,
                "HTML invalid")
        } else {
            dialog = com.bumptech.glide.e.u(activity, html!!)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // This assignment happens even when dialog is null, so a failed build clears the reference to
    // the dialog dismissed above.
    activity.dialog = dialog
}

/**
 * Checks Google and Huawei mobile services, picks a message for that combination, and shows a
 * dialog only when prompt.show is true.
 */
private fun MainTwoObserver.showServicesPrompt(activity: MainTwoActivity, prompt: PromptState?) {
    // reading the property creates the lazily initialized view model
    val viewModel = activity.reportViewModel
    val dialog: AlertDialog?
    val clickListener: DialogInterface.OnClickListener =
        DialogClickListener2(2, activity, prompt!!)
    val availableGms: Int = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity)
    val availableHms: Int = HuaweiApiAvailability.getInstance()
        .isHuaweiMobileServicesAvailable(activity)
    // a result code of 0 means the services are available
    val gmsAvailable = availableGms == 0
    val hmsAvailable = availableHms == 0
    // For example, Play services missing and Huawei services present gives HMS_ONLY, and both
    // missing gives OTHERS.
    val mobileService: MobileServicesType =
        if (gmsAvailable && !hmsAvailable) MobileServicesType.GMS_ONLY
        else if (!gmsAvailable && hmsAvailable) MobileServicesType.HMS_ONLY
        else if (gmsAvailable && hmsAvailable) MobileServicesType.GMS_AND_HMS
        else MobileServicesType.OTHERS
    // Only HMS_ONLY gets its own text. GMS_ONLY, GMS_AND_HMS and OTHERS all use the non-GMS
    // message.
    val message: String? =
        if (mobileService === MobileServicesType.HMS_ONLY) activity.getString(R.string.feature_unavailable_running_hms_version)
        else activity.getString(R.string.feature_unavailable_running_non_gms_version)

    if (prompt.show) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
        builder.setMessage(message)
        // A blocking prompt cannot be cancelled by back press or an outside touch, which leaves
        // the OK button and its DialogClickListener2 as the way out.
        if (prompt.blocking) builder.setCancelable(false)
        builder.setPositiveButton(R.string.ok, clickListener)
        dialog = builder.show()
    } else {
        dialog = null
    }

    // The prompt is stored in progressDialog, so showInfoDialog skips while it is showing. When
    // prompt.show is false, this clears progressDialog.
    activity.progressDialog = dialog
    // The info dialog is dismissed only when a new prompt was shown, and activity.dialog keeps its
    // reference.
    if (dialog != null && activity.dialog != null && activity.dialog!!.isShowing) activity.dialog!!.dismiss()
}

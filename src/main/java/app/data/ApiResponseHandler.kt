/*
 * Turns JSON replies from the server into stored data and callbacks, with one handler type serving
 * twelve numbered kinds of request plus a default branch, chosen by kind. onResponse first checks
 * meta.code, then writes the data part either to the local database through DatabaseRepository and
 * TrackingSyncTask or to the CACHE_INFO and LOGIN_INFO preference files, and hands the result to
 * the waiting view model, listener or callback. Kinds 0 and 2 to 4 end every path by loading the
 * stored list: on success, on another code and on an exception. The other kinds answer a JSON
 * error by issuing the request again through ContentCache or by falling back to its cached copy,
 * and set retryCount back to 0 on success.
 */
package app.data

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import app.network.JsonCallback
import app.callbacks.TokenSavedListener
import com.google.firebase.crashlytics.internal.common.g_2
import com.gardetra.android.activity.MainTwoActivity
import com.gardetra.android.activity.NewsFilterList
import com.gardetra.android.activity.PostingHistoryListActivity
import com.gardetra.android.dao.CmsNewsCategories
import com.j256.ormlite.misc.TransactionManager
import com.j256.ormlite.support.ConnectionSource
import app.lzma.ContentCache
import app.database.DatabaseHelper
import executor.BackgroundExecutor
import app.listeners.BaseDrawerActivity
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.sync2.TrackingSyncTask
import app.sync2.UpdateTimestampCallback
import app.viewmodel.ResponseCallback
import app.viewmodel.SwitchViewModel
import app.viewmodel.WrapperDelegate
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.gardetra.android.work.SyncMailTrackingWorker
import java.util.Calendar

/**
 * The three Any? fields hold whatever each kind needs and are cast inside its branch, so a handler
 * whose arguments do not match its kind fails with ClassCastException when the reply arrives. The
 * fields do not keep fixed roles: kinds 0 to 4 read a DatabaseRepository from owner, kind 5 reads
 * its UpdateTimestampCallback from owner and its ContentCache from callback, and kind 11 reads its
 * menu handler from target.
 */
class ApiResponseHandler private constructor(
    val kind: Int,
    val owner: Any?,
    val target: Any?,
    val callback: Any?
) : JsonCallback() {

    /**
     * Maps the arguments straight onto the fields. AuthCardTask builds its handler this way:
     * ApiResponseHandler(holder, context, callback, 0) gives kind 0 with owner = holder, target =
     * context and callback = callback.
     */
    constructor(owner: Any?, context: Context, callback: Any?, kind: Int) :
        this(kind, owner, context, callback)

    /**
     * Takes the callback first and the owner third but fills the same fields as the constructor
     * above. The trailing Boolean gives this overload a signature different from that one, which
     * otherwise has the same parameter types.
     */
    constructor(callback: Any?, context: Context, owner: Any?, kind: Int, swapped: Boolean) :
        this(kind, owner, context, callback)

    /**
     * Builds a kind 11 menu handler: owner becomes the activity, target the menu callback and
     * callback the cache, which matches the casts in the kind 11 branch.
     */
    constructor(
        cache: ContentCache,
        activity: BaseDrawerActivity,
        menuHandler: ResponseCallback
    ) : this(
        11,
        activity,
        menuHandler,
        cache
    )

    /**
     * Each branch force-unwraps response, so a null reply throws at its !!. Kinds 0 to 4 catch any
     * Exception there and load the stored list, while kinds 5 and up, including the default
     * branch, catch only JSONException.
     */
    public override fun onResponse(response: JSONObject?) {
        when (kind) {
            // Auth card list. Success here is a meta code of "0", unlike the "RESP_OKAY" that kind
            // 1 and the content kinds check.
            0 -> {
                val callback : WrapperDelegate = this.callback as WrapperDelegate
                val activity = this.target as Context
                val databaseHelper = this.owner as DatabaseRepository
                try {
                    // getJSONObject throws JSONException when meta or data is missing, and the
                    // catch below then loads the stored cards instead.
                    val meta: JSONObject = response!!.getJSONObject("meta")
                    if (meta.getString("code") == "0") {
                        val dataObj: JSONObject = response.getJSONObject("data")
                        // The cards are stored first, then the stored list is loaded, on one
                        // background task so that the list holds the cards just received.
                        val store = g_2(
                                databaseHelper,
                                10,
                                activity,
                                dataObj
                            )
                        BackgroundExecutor.executor.submit {
                            // If store.run() fails, the error is only printed and loadAsync still
                            // runs after it in the same task, so the callback gets whatever is
                            // stored either way.
                            try {
                                store.run()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            databaseHelper.loadAsync(activity, callback)
                        }
                    } else {
                        // A code other than "0" skips the store and loads the cards already
                        // stored.
                        databaseHelper.loadAsync(activity, callback)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    databaseHelper.loadAsync(activity, callback)
                }
            }
            // News categories for the filter screen. enabledState is posted false on every path
            // inside the try: after a stored reply, after a code other than RESP_OKAY, and after
            // an exception.
            1 -> {
                val callback = this.callback as WrapperDelegate
                // callback.delegate must be a SwitchViewModel. This cast sits before the try, so a
                // different delegate throws ClassCastException and enabledState is not posted.
                val viewModel: SwitchViewModel = callback.delegate as SwitchViewModel
                val helper = this.owner as DatabaseRepository

                try {
                    if (response!!.getJSONObject("meta").getString("code") == "RESP_OKAY") {
                        val data = response.getJSONObject("data")
                        val parsedData = helper.parseNewsCategories(data)
                        val filterList = this.target as NewsFilterList

                        // databaseHelper is read only after this call. If it is still null, the !!
                        // below throws into the catch.
                        helper.ensureHelperForFilter(filterList)

                        val databaseHelper = helper.databaseHelper
                        // The DAO is created on first use and kept on the helper, so later replies
                        // reuse it.
                        if (databaseHelper!!.cmsNewsCategoriesDao == null) {
                            databaseHelper.cmsNewsCategoriesDao = databaseHelper.getDao(CmsNewsCategories::class.java)
                        }

                        val dao = databaseHelper.cmsNewsCategoriesDao
                        val connection = databaseHelper.getConnectionSource()
                        // callInTransaction runs TrackingSyncTask inside one database transaction,
                        // which ORMLite rolls back if the task throws. The exception then reaches
                        // the catch, which still posts enabledState false.
                        val transactionManager = TransactionManager(connection)
                        transactionManager.callInTransaction(
                            TrackingSyncTask(
                                helper,
                                filterList,
                                parsedData,
                                dao
                            )
                        )
                    }
                    viewModel.enabledState.postValue(false)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    viewModel.enabledState.postValue(false)
                }
            }
            // Notification history. The notifications are parsed, stored in one transaction with
            // mode 3, and the stored list is loaded for the callback.
            2 -> {
                val callback = this.callback as WrapperDelegate
                val activity = this.target as BaseDrawerActivity
                val historyHelper = this.owner as DatabaseRepository
                try {
                    val meta = response!!.getJSONObject("meta")
                    if (meta.getString("code") == "0") {
                        val dataObj = response.getJSONObject("data")
                        val list = historyHelper.parseNotifications(dataObj)
                        // optString does not throw when retrieveDateTime is missing, so a reply
                        // without it is still stored.
                        val lastRetrieve = dataObj.optString("retrieveDateTime")

                        historyHelper.ensureHelper(activity)

                        val databaseHelper: DatabaseHelper? = historyHelper.databaseHelper
                        val connSource: ConnectionSource? = databaseHelper!!.getConnectionSource()
                        val transactionManager = TransactionManager(connSource)
                        // Mode 3 is passed to TrackingSyncTask for this kind. Kinds 3 and 4 pass 4
                        // and 5 with the same argument order.
                        val mode = 3

                        transactionManager.callInTransaction(
                            TrackingSyncTask(
                                historyHelper,
                                activity,
                                list,
                                lastRetrieve,
                                mode
                            )
                        )

                        // The list is loaded before the retrieve date is saved. Both steps run
                        // only after the transaction returned without throwing.
                        historyHelper.loadNotificationList(activity, callback)
                        // A blank date leaves the previously saved date in place.
                        if (!lastRetrieve.isBlank()) {
                            val sp: SharedPreferences =
                                activity.getSharedPreferences("CACHE_INFO", Context.MODE_PRIVATE)
                            val editor: SharedPreferences.Editor = sp.edit()
                            editor.putString(
                                "KEY_RETRIEVE_ALL_NOTIFICATION_LAST_RETRIEVE_DATE",
                                lastRetrieve
                            )
                            editor.apply()
                        }
                    } else {
                        historyHelper.loadNotificationList(activity, callback)
                    }
                } catch (e: java.lang.Exception) {
                    // A parse or storage failure still loads the stored notifications.
                    e.printStackTrace()
                    historyHelper.loadNotificationList(activity, callback)
                }
            }
            // Posting history. It follows kind 2 with mode 4, except that the retrieve date is
            // saved even when blank and the list is loaded only after the date is written.
            3 -> {
                val callback = this.callback as WrapperDelegate
                val activity = this.target as PostingHistoryListActivity
                val activityHelper = this.owner as DatabaseRepository
                try {
                    val meta = response!!.getJSONObject("meta")
                    val code = meta.getString("code")
                    val message = meta.optString("message")
                    if (code == "0") {
                        val dataObj = response.getJSONObject("data")
                        val list = activityHelper.parsePostingHistories(dataObj)
                        val lastRetrieve = dataObj.optString("retrieveDateTime")

                        activityHelper.ensureHelper(activity)

                        val databaseHelper: DatabaseHelper? = activityHelper.databaseHelper
                        val connSource: ConnectionSource = databaseHelper!!.getConnectionSource();

                        // Wrap the transaction
                        val transactionManager: TransactionManager = TransactionManager(connSource)
                        val mode = 4;

                        transactionManager.callInTransaction(
                            TrackingSyncTask(
                                activityHelper,
                                activity,
                                list,
                                lastRetrieve,
                                mode
                            )
                        )

                        // The date is saved only when the transaction did not throw. A blank
                        // retrieveDateTime overwrites the saved date here, unlike in kind 2.
                        val sp: SharedPreferences =
                            activity.getSharedPreferences("CACHE_INFO", Context.MODE_PRIVATE)
                        val editor: SharedPreferences.Editor = sp.edit()
                        editor.putString("KEY_MY_POSTING_HISTORY_LAST_RETRIEVE_DATE", lastRetrieve)
                        editor.apply()

                        activityHelper.loadPostingHistory(activity, callback)
                    } else {
                        activityHelper.loadPostingHistory(activity, callback)
                    }
                } catch (e: java.lang.Exception) {
                    // Any failure, including a null response, ends here and loads the stored
                    // history.
                    activityHelper.loadPostingHistory(activity, callback)
                }
            }
            // Tracking records fetched by token. The records are stored with mode 5, a one-off
            // SyncMailTrackingWorker is enqueued, and two values are saved in CACHE_INFO: the
            // server's retrieve date and the device time of this reply.
            4 -> {
                val callback = this.callback as WrapperDelegate
                val activity = this.target as MainTwoActivity
                val trackingHelper = this.owner as DatabaseRepository
                try {
                    val meta = response!!.getJSONObject("meta")
                    val code = meta.getString("code")
                    val message = meta.optString("message")

                    if (code == "0") {
                        val dataObj = response.getJSONObject("data")
                        val list = trackingHelper.parseTrackingRecords(dataObj)
                        val lastRetrieve = dataObj.optString("retrieveDateTime")

                        trackingHelper.ensureHelper(activity)

                        val databaseHelper: DatabaseHelper? = trackingHelper.databaseHelper
                        val connSource: ConnectionSource? = databaseHelper!!.connectionSource

                        // Wrap the transaction
                        val transactionManager: TransactionManager = TransactionManager(connSource)
                        val mode = 5;
                        transactionManager.callInTransaction(
                            TrackingSyncTask(
                                trackingHelper,
                                activity,
                                list,
                                lastRetrieve,
                                mode
                            )
                        )
                        // The records are stored with IsUpdatedMailTracking = 0; the worker tracks
                        // each of them again and marks it updated.
                        WorkManager.getInstance(activity)
                            .enqueue(OneTimeWorkRequest.from(SyncMailTrackingWorker::class.java))

                        // This runs only after the transaction and the enqueue succeed. A failure
                        // in either skips both preference writes and goes to the catch.
                        val sp: SharedPreferences =
                            activity.getSharedPreferences("CACHE_INFO", Context.MODE_PRIVATE)
                        val editor: SharedPreferences.Editor = sp.edit()
                        editor.putString("KEY_TRACKING_RECORD_BY_TOKEN_LAST_RETRIEVE_DATE", lastRetrieve)
                        editor.apply()

                        // If Calendar.getInstance throws, -1 stays and is saved as the last access
                        // time. Otherwise the value holds the current time in epoch milliseconds.
                        var timeInMillis: Long = -1
                        try {
                            val c: Calendar = Calendar.getInstance()
                            timeInMillis = c.timeInMillis
                        } catch (e1: java.lang.Exception) {
                            e1.printStackTrace()
                        }


                        // A second editor on the same CACHE_INFO file. Both apply calls update the
                        // in-memory preferences at once and write to disk in the background.
                        val sp2: SharedPreferences = activity.getSharedPreferences("CACHE_INFO", Context.MODE_PRIVATE)
                        val editor2: SharedPreferences.Editor = sp2.edit()
                        editor2.putLong("KEY_TRACKING_RECORD_BY_TOKEN_LAST_ACCESS_API_DATE", timeInMillis)
                        editor2.apply()

                        // Loading comes last, so anything the callback reads from CACHE_INFO
                        // already holds both new values.
                        trackingHelper.loadTrackingRecords(activity, callback)
                    } else {
                        trackingHelper.loadTrackingRecords(activity, callback)
                    }
                } catch (e1: java.lang.Exception) {
                    e1.printStackTrace()
                    // Parse, storage or enqueue failure still loads the stored tracking records.
                    trackingHelper.loadTrackingRecords(activity, callback)
                }
            }
            // About page. Here owner holds the UpdateTimestampCallback and callback holds the
            // ContentCache.
            5 -> {
                val callback = this.owner as UpdateTimestampCallback
                val activity = this.target as Context
                val contentCache = this.callback as ContentCache
                try {
                    if (response!!.getJSONObject("meta").getString("code") == "RESP_OKAY") {
                        // data.content.content is stored as text under "about". The callback
                        // instead gets the object one level deeper, data.content.content.content.
                        val contentString =
                            response.getJSONObject("data").getJSONObject("content")
                                .getJSONObject("content").toString()
                        val sp: SharedPreferences =
                            activity.getSharedPreferences("CACHE_INFO", Context.MODE_PRIVATE)
                        val editor: SharedPreferences.Editor = sp.edit()
                        editor.putString("about", contentString)
                        // commit writes synchronously, so the cached page is on disk before the
                        // callback runs.
                        editor.commit()
                        // A missing innermost content object only skips the callback. The page
                        // stays cached and retryCount is still reset.
                        try {
                            val arg3 = response.getJSONObject("data")
                                .getJSONObject("content")
                                .getJSONObject("content")
                                .getJSONObject("content")
                            callback.onResult(arg3)
                        } catch (ignored: JSONException) {

                        }
                        // retryCount is reset only on RESP_OKAY. Any other code stores nothing,
                        // calls nothing and does not retry.
                        contentCache.retryCount = 0
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    // On a JSON error the same request is issued again through ContentCache with
                    // the same callback.
                    contentCache.fetchAboutProgram(activity, callback)
                }
            }
            // Landing images. The whole data object is cached under "ads", and only the first
            // landing-images entry is passed on.
            6 -> {
                val callback = this.owner as UpdateTimestampCallback
                val activity = this.target as Context
                val contentCache = this.callback as ContentCache
                try {
                    if (response!!.getJSONObject("meta").getString("code") == "RESP_OKAY") {
                        val dataObj = response.getJSONObject("data")
                        val contentString = dataObj.toString()
                        val sp: SharedPreferences =
                            activity.getSharedPreferences("CACHE_INFO", Context.MODE_PRIVATE)
                        val editor: SharedPreferences.Editor = sp.edit()
                        editor.putString("ads", contentString)
                        editor.commit()
                        try {
                            val jsonarray = dataObj.getJSONArray("landing-images")
                            // An empty array calls nothing. With three images, only index 0
                            // reaches the callback.
                            if (jsonarray.length() > 0) {
                                callback.onResult(jsonarray.getJSONObject(0))
                            }
                        } catch (e2: JSONException) {
                            e2.printStackTrace()
                        }
                        // A missing or malformed landing-images array is only printed; the cached
                        // data and the retryCount reset still happen.
                        contentCache.retryCount = 0
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    contentCache.fetchLandingImages(activity, callback)
                }
            }
            // Contact page. It follows kind 5, but caches the text under "contactUs" and retries
            // through fetchContactUs.
            7 -> {
                val callback = this.owner as UpdateTimestampCallback
                val activity = this.target as Context
                val contentCache = this.callback as ContentCache
                try {
                    if (response!!.getJSONObject("meta").getString("code") == "RESP_OKAY") {
                        val contentString =
                            response.getJSONObject("data").getJSONObject("content")
                                .getJSONObject("content").toString()
                        val sp: SharedPreferences =
                            activity.getSharedPreferences("CACHE_INFO", Context.MODE_PRIVATE)
                        val editor: SharedPreferences.Editor = sp.edit()
                        editor.putString("contactUs", contentString)
                        editor.commit()
                        try {
                            val arg3 = response.getJSONObject("data")
                                .getJSONObject("content")
                                .getJSONObject("content")
                                .getJSONObject("content")
                            callback.onResult(arg3)
                        } catch (ignored: JSONException) {

                        }
                        contentCache.retryCount = 0
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    contentCache.fetchContactUs(activity, callback)
                }
            }
            // Sign-in. The access token and device id are saved in LOGIN_INFO, then the optional
            // listener is told.
            8 -> {
                val contentCache = this.callback as ContentCache
                // The listener may be null. It is then skipped on success and passed on as null to
                // the retry.
                val tokenCallback = this.owner as TokenSavedListener?
                val activity = this.target as Context
                try {
                    if (response!!.getJSONObject("meta").getString("code") == "RESP_OKAY") {
                        val dataObj = response.getJSONObject("data")
                        val accessToken = dataObj.getString("access-token")
                        // device-id is read before anything is written, so a reply lacking it
                        // stores neither value and goes to the retry.
                        val deviceId = dataObj.getJSONObject("current_device_info").getString("device-id")
                        val editor: SharedPreferences.Editor =
                            activity.getSharedPreferences("LOGIN_INFO", Context.MODE_PRIVATE).edit()
                        editor.putString("token", accessToken)
                        // The token goes through apply and the device id through commit into the
                        // same LOGIN_INFO file. commit returns only after its write, so
                        // onTokenSaved runs with both values set.
                        editor.apply()
                        val editor2: SharedPreferences.Editor =
                            activity.getSharedPreferences("LOGIN_INFO", Context.MODE_PRIVATE).edit()
                        editor2.putString("device_id", deviceId)
                        editor2.commit()
                        tokenCallback?.onTokenSaved()
                        contentCache.retryCount = 0
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    // A JSON error signs in again with the same listener.
                    contentCache.signIn(activity, tokenCallback)
                }
            }
            // Disclaimer. It follows kind 5, but caches the text under "disclaimer" and retries
            // through fetchDisclaimer.
            9 -> {
                val callback = this.owner as UpdateTimestampCallback
                val activity = this.target as Context
                val contentCache = this.callback as ContentCache
                try {
                    if (response!!.getJSONObject("meta").getString("code") == "RESP_OKAY") {
                        val contentString =
                            response.getJSONObject("data").getJSONObject("content")
                                .getJSONObject("content").toString()
                        val sp: SharedPreferences =
                            activity.getSharedPreferences("CACHE_INFO", Context.MODE_PRIVATE)
                        val editor: SharedPreferences.Editor = sp.edit()
                        editor.putString("disclaimer", contentString)
                        editor.commit()
                        try {
                            val arg3 = response.getJSONObject("data")
                                .getJSONObject("content")
                                .getJSONObject("content")
                                .getJSONObject("content")
                            callback.onResult(arg3)
                        } catch (ignored: JSONException) {

                        }
                        contentCache.retryCount = 0
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    contentCache.fetchDisclaimer(activity, callback)
                }
            }
            // Main page. The whole data object is cached under "mainpage", and its icon_menu array
            // goes to the JsonCallback held in owner.
            10 -> {
                val callback = this.owner as JsonCallback
                val activity = this.target as Context
                val contentCache = this.callback as ContentCache
                // The !! sits outside the try, so a null response throws here before any caching
                // or fallback.
                Log.i("getService", response!!.toString())
                try {
                    if (response.getJSONObject("meta").getString("code") == "RESP_OKAY") {
                        val dataObj = response.getJSONObject("data")
                        val contentString = dataObj.toString()
                        val sp: SharedPreferences =
                            activity.getSharedPreferences("CACHE_INFO", Context.MODE_PRIVATE)
                        val editor: SharedPreferences.Editor = sp.edit()
                        editor.putString("mainpage", contentString)
                        editor.commit()
                        try {
                            // A missing icon_menu skips the callback but keeps the cache write and
                            // the retryCount reset.
                            callback.onArrayResponse(dataObj.getJSONArray("icon_menu"))
                        } catch (ignored: JSONException) {

                        }
                        contentCache.retryCount = 0
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    // Falls back to the cached icon menu through ContentCache itself, not the
                    // instance held in callback.
                    ContentCache.loadIconMenuFromCache(activity, callback)
                }
            }
            // Drawer menu. The data is cached under "menus" and its menu array goes to
            // menuHandler. On a JSON error, ContentCache.loadMenu loads the menu with the activity
            // and handler instead.
            11 -> {
                val menuHandler = this.target as ResponseCallback
                val callback = this.owner as BaseDrawerActivity
                val contentCache = this.callback as ContentCache
                Log.i("getMenuByServer", response!!.toString())
                try {
                    if (response.getJSONObject("meta").getString("code") == "RESP_OKAY") {
                        val dataObj: JSONObject = response.getJSONObject("data")
                        val contentString: String = dataObj.toString()
                        val sp: SharedPreferences =
                            callback.getSharedPreferences("CACHE_INFO", Context.MODE_PRIVATE)
                        val editor: SharedPreferences.Editor = sp.edit()
                        editor.putString("menus", contentString)
                        editor.commit()
                        var result: JSONArray? = null
                        try {
                            result = dataObj.getJSONArray("menu")
                            Log.d("Menu", result.toString())
                            // The array is passed on only when data has a menu array. Otherwise
                            // getJSONArray throws and the handler is not called, although the
                            // cache write already happened.
                            menuHandler.onArrayResponse(result)
                        } catch (ignored: JSONException) {

                        }
                        contentCache.retryCount = 0
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    ContentCache.loadMenu(callback, menuHandler)
                }
            }
            else -> {
                // Any kind not matched above, such as 12 or -1, takes this privacy policy branch.
                // It caches the text under "privacy", passes the inner content object to the
                // callback and retries through fetchPrivacyPolicy.
                val callback = this.owner as UpdateTimestampCallback
                val activity = this.target as Context
                val contentCache = this.callback as ContentCache
                try {
                    if (response!!.getJSONObject("meta").getString("code") == "RESP_OKAY") {
                        val contentString =
                            response.getJSONObject("data").getJSONObject("content")
                                .getJSONObject("content").toString()
                        val sp: SharedPreferences =
                            activity.getSharedPreferences("CACHE_INFO", Context.MODE_PRIVATE)
                        val editor: SharedPreferences.Editor = sp.edit()
                        editor.putString("privacy", contentString)
                        editor.commit()
                        try {
                            val arg3 = response.getJSONObject("data")
                                .getJSONObject("content")
                                .getJSONObject("content")
                                .getJSONObject("content")
                            callback.onResult(arg3)
                        } catch (ignored: JSONException) {

                        }
                        contentCache.retryCount = 0
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    contentCache.fetchPrivacyPolicy(activity, callback)
                }
            }
        }
    }
}

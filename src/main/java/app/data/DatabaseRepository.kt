/*
 * Connects the app's ORMLite database, the server's JSON and SOAP replies, and its screens. Static
 * mappers turn stored rows and server JSON into view items, and parse methods turn server JSON
 * into DAO rows. Instance methods read the database on the calling thread or queue tasks on the
 * shared executor. Every database access goes through the single databaseHelper field, filled
 * lazily from OpenHelperManager with the caller's context, so it must be opened before any DAO is
 * touched. Results come back as return values, listener calls or values posted to the view model a
 * WrapperDelegate holds, and both retrieve methods fall back to stored rows.
 */
package app.data

import android.content.Context

import androidx.appcompat.app.y_2

import app.callbacks.JsonResultListener
import app.database.DatabaseHelper
import app.listeners.BaseDrawerActivity
import app.listeners.NumberMarshal
import app.locale.AppLanguage
import app.model2.CountryItem
import app.model2.DeliveryInfo
import app.model2.PostingHistoryItem
import app.model2.TrackingItem
import executor.BackgroundExecutor
import app.util.DateFormats
import app.dialog.AppHelper
import app.proxy.DeviceUtils
import app.util.PostalLinks
import app.viewmodel.ConfigViewModel
import app.viewmodel.FileViewModel
import app.viewmodel.ScanViewModel
import app.viewmodel.ShareCallbackHandler
import app.viewmodel.LocationHolder
import app.viewmodel.WrapperDelegate
import app.work.WorkTask

import com.gardetra.android.config.ServerConfig
import com.google.firebase.crashlytics.internal.common.g_2

import com.gardetra.android.activity.MainTwoActivity
import com.gardetra.android.activity.NewsFilterList
import com.gardetra.android.activity.PostageServiceActivity
import com.gardetra.android.activity.PostingHistoryListActivity
import com.gardetra.android.dao.CmsNewsCategories
import com.gardetra.android.dao.MailTracking
import com.gardetra.android.dao.MyPostingHistory
import com.gardetra.android.dao.MyTrackingRecord
import com.gardetra.android.dao.Notification
import com.gardetra.android.model.TrackingRecordModel

import com.j256.ormlite.android.apptools.OpenHelperManager

import java.io.IOException
import java.sql.SQLException
import java.util.Date
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject
import org.ksoap2.serialization.MarshalBase64
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapSerializationEnvelope
import org.ksoap2.transport.HttpTransportSE
import org.xmlpull.v1.XmlPullParserException

/**
 * The mode only picks a branch in ensureHelper, and every branch opens the helper the same way, so
 * any value behaves like the default.
 */
class DatabaseRepository(@JvmField val mode: Int) {

    companion object {
        /**
         * Copies itemNo, altName and eventDate unchanged and takes destination and milestone from
         * the column pair of the chosen language. For example, SIMPLIFIED_CHINESE reads
         * destinationSC and milestoneSC.
         */
        @JvmStatic
        fun toLocalizedTracking(tracking: MailTracking, language: AppLanguage): TrackingItem {
            val item = TrackingItem()
            item.itemNo = tracking.itemNo
            item.altName = tracking.altName
            item.eventDate = tracking.eventDate
            when (language) {
                AppLanguage.TRADITIONAL_CHINESE -> {
                    item.destination = tracking.destinationTC
                    item.milestone = tracking.milestoneTC
                }
                AppLanguage.SIMPLIFIED_CHINESE -> {
                    item.destination = tracking.destinationSC
                    item.milestone = tracking.milestoneSC
                }
                AppLanguage.ENGLISH -> {
                    item.destination = tracking.destinationEng
                    item.milestone = tracking.milestoneEng
                }
            }
            return item
        }

        /**
         * Reads the COUNTRY array into CountryItem objects in array order, and optString yields an
         * empty string for an absent field. Any failure, such as malformed JSON or a missing
         * COUNTRY key, is printed, and the method returns the countries parsed before it. A bad
         * third entry therefore yields a list of two.
         */
        @JvmStatic
        fun parseCountries(json: String?): ArrayList<CountryItem> {
            val list = ArrayList<CountryItem>()
            try {
                val countries = JSONObject(json).getJSONArray("COUNTRY")
                val length = countries.length()
                for (i in 0 until length) {
                    val country = CountryItem()
                    val jsonObject = countries.getJSONObject(i)
                    jsonObject.optString("CountryID")
                    country.nameEng = jsonObject.optString("NameEng")
                    country.nameTC = jsonObject.optString("NameTC")
                    country.nameSC = jsonObject.optString("NameSC")
                    country.countryCode = jsonObject.optString("CountryCode")
                    country.phonePattern = jsonObject.optString("PhonePattern")
                    list.add(country)
                }
            } catch (exception: java.lang.Exception) {
                exception.printStackTrace()
            }
            return list
        }

        /**
         * Sends one SOAP getOrderInfo call carrying itemNo inside a nested req object and waits up
         * to 20000 ms. IO and XML parse failures return an empty SoapObject, so callers must
         * expect missing properties rather than an exception. Other exceptions, such as a
         * ClassCastException when the response is a primitive, still propagate to the caller.
         */
        @JvmStatic
        fun getOrderInfo(itemNo: String?): SoapObject {
            val emptyResult = SoapObject()

            val request = SoapObject(
                "https://m.mail.example//mobileAppWS/services/ECustomService",
                "getOrderInfo"
            )

            val envelope = SoapSerializationEnvelope(110)
            // Each marshal must be registered on the envelope before call, because serialisation
            // of the request happens inside call.
            MarshalBase64().register(envelope)
            NumberMarshal(2).register(envelope)
            NumberMarshal(0).register(envelope)
            NumberMarshal(1).register(envelope)
            envelope.setOutputSoapObject(request)

            val params = SoapObject("", "")
            params.addProperty("itemNo", itemNo)

            request.addProperty("req", params)
            request.toString()

            // dotNet changes how ksoap2 writes element namespaces. It is set before call so the
            // request is built with it.
            envelope.dotNet = true

            try {
                val transport = HttpTransportSE(
                    ServerConfig.url(ServerConfig.WS, "https://m.mail.example:443/mobileAppWS/services/ECustomService"),
                    20000
                )
                transport.debug = true
                // The SOAP action is null. The reply is parsed into the envelope by this call, so
                // the envelope's response is only valid afterwards.
                transport.call(null, envelope)
                envelope.response.toString()
                return envelope.response as SoapObject
            } catch (ex: IOException) {
                return emptyResult
            } catch (ex1: XmlPullParserException) {
                return emptyResult
            }
        }

        /**
         * itemNo and postDttm come straight from the row, and the country and service names come
         * from the JSON text kept in itemJson. If itemJson fails to parse, the names keep their
         * defaults. postDttm is still set, because it is assigned after the try.
         */
        @JvmStatic
        fun toPostingHistoryItem(history: MyPostingHistory): PostingHistoryItem {
            val item = PostingHistoryItem()
            item.itemNo = history.itemNo
            try {
                val json = JSONObject(history.itemJson)
                item.destinationCode = json.optString("destinationCode")
                item.recipientCountryNameE = json.optString("recipientCountryNameE")
                item.recipientCountryNameC = json.optString("recipientCountryNameC")
                item.recipientCountryNameS = json.optString("recipientCountryNameS")
                item.deliveryServiceNameE = json.optString("deliveryServiceNameE")
                item.deliveryServiceNameC = json.optString("deliveryServiceNameC")
                item.deliveryServiceNameS = json.optString("deliveryServiceNameS")
            } catch (exception: java.lang.Exception) {
                exception.printStackTrace()
            }
            item.postDttm = history.postDttm
            return item
        }

        /**
         * Plain field-for-field copy into the model the tracking list uses; nothing is converted
         * or localised.
         */
        @JvmStatic
        fun toTrackingRecordModel(record: MyTrackingRecord): TrackingRecordModel {
            return TrackingRecordModel().apply {
                itemNo = record.itemNo
                destinationE = record.destinationE
                destinationS = record.destinationS
                destinationC = record.destinationC
                milestoneE = record.milestoneE
                milestoneS = record.milestoneS
                milestoneC = record.milestoneC
                messageTime = record.messageTime
                ownedBy = record.ownedBy
            }
        }
    }

    /**
     * Null until ensureHelper, ensureHelperForFilter or an inline null check in a load method
     * assigns it. Once set it is reused by every later call and is not released here.
     */
    @JvmField
    var databaseHelper: DatabaseHelper? = null

    /**
     * Flattens every group array under news-categories into one list, walking the keys in whatever
     * order names() gives. Each entry needs an int id plus name and group objects with en, hk and
     * cn strings. Any missing key throws JSONException out of the method, so the whole list is
     * lost.
     */
    @Throws(JSONException::class)
    fun parseNewsCategories(json: JSONObject): ArrayList<CmsNewsCategories> {
        val list = ArrayList<CmsNewsCategories>()
        val categoriesJson = json.getJSONObject("news-categories")
        val names = categoriesJson.names()
        if (names != null) {
            val length = names.length()
            for (i in 0 until length) {
                val group = categoriesJson.getJSONArray(names.get(i) as String)
                val groupLength = group.length()
                for (j in 0 until groupLength) {
                    val item = group.getJSONObject(j)
                    val category = CmsNewsCategories()
                    category.setId(item.getInt("id"))
                    category.setName_EN(item.getJSONObject("name").getString("en"))
                    category.setName_HK(item.getJSONObject("name").getString("hk"))
                    category.setName_CN(item.getJSONObject("name").getString("cn"))
                    category.setGroup_EN(item.getJSONObject("group").getString("en"))
                    category.setGroup_HK(item.getJSONObject("group").getString("hk"))
                    category.setGroup_CN(item.getJSONObject("group").getString("cn"))
                    list.add(category)
                }
            }
        }
        return list
    }

    /**
     * Only JSONException is caught per entry. A missing notifications array or an entry without a
     * data object throws NullPointerException through the !! and ends the whole parse.
     */
    fun parseNotifications(json: JSONObject): ArrayList<Notification> {
        val array = json.optJSONArray("notifications")
        val list = ArrayList<Notification>()
        for (i in 0 until array!!.length()) {
            try {
                val data = array.optJSONObject(i)!!.optJSONObject("data")!!
                val notification = Notification()
                notification.setReceiveDate(data.optString("cre_dttm"))
                // optInt gives 0 for an absent msg_id, so such an entry gets messageId "0"; a
                // msg_id of 42 becomes "42".
                notification.setMessageId(data.optInt("msg_id").toString())
                val readTime = data.optString("read_dttm")
                // A missing, blank or literal "null" read time means unread
                val isRead = if (readTime != null && !readTime.isBlank()) {
                    // Lowercasing with Locale.ROOT makes "NULL" and "Null" count as unread
                    // whatever the device locale is.
                    if (readTime.lowercase(Locale.ROOT) != "null") 1 else 0
                } else {
                    0
                }
                notification.setIsRead(isRead)
                // The full data object is kept as text, so fields not copied above remain
                // available later.
                notification.setDataJson(data.toString())
                list.add(notification)
            } catch (e1: JSONException) {
                e1.printStackTrace()
            }
        }
        return list
    }

    /**
     * The whole item object is kept as itemJson, which is where toPostingHistoryItem later reads
     * the names from. A missing item array throws NullPointerException, which is not caught here.
     */
    fun parsePostingHistories(json: JSONObject): ArrayList<MyPostingHistory> {
        val array = json.optJSONArray("item")
        val list = ArrayList<MyPostingHistory>()
        for (i in 0 until array!!.length()) {
            try {
                val history = MyPostingHistory()
                history.setItemNo(array.optJSONObject(i)!!.optString("itemNo"))
                history.setItemJson(array.optJSONObject(i)!!.toString())
                history.setPostDttm(array.optJSONObject(i)!!.optString("postDttm"))
                val itemNo = history.itemNo
                // An absent itemNo becomes an empty string from optString, so the blank check
                // drops it along with the literal text null.
                if (itemNo != null && !itemNo.isBlank() && history.itemNo != "null") {
                    list.add(history)
                }
            } catch (e1: JSONException) {
                e1.printStackTrace()
            }
        }
        return list
    }

    fun parseTrackingRecords(json: JSONObject): ArrayList<TrackingRecordModel> {
        val array = json.optJSONArray("item")
        val list = ArrayList<TrackingRecordModel>()
        for (i in 0 until array!!.length()) {
            try {
                val record = array.optJSONObject(i)!!
                // TrackingRecordModel reads the object itself. A JSONException from it skips only
                // that entry, so one bad record does not drop the others.
                list.add(TrackingRecordModel(record))
            } catch (e1: JSONException) {
                e1.printStackTrace()
            }
        }
        return list
    }

    /**
     * Deletes every MailTracking row whose ItemNo equals itemNo, so duplicates all go. Errors are
     * printed and swallowed, so callers cannot tell whether anything was removed.
     */
    fun deleteByItemNo(context: Context?, itemNo: String) {
        ensureHelper(context)
        val dao = databaseHelper!!.getMailTrackingDao()
        try {
            val builder = dao.deleteBuilder()
            builder.where().eq("ItemNo", itemNo)
            dao.delete(builder.prepare())
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()
        }
    }

    fun loadAsync(context: Context, delegate: WrapperDelegate) {
        // Returns at once. Unlike the other submit methods it does not open the helper first;
        // AuthCardTask receives this repository and so shares whatever helper it holds.
        BackgroundExecutor.executor.submit(AuthCardTask(this, context, delegate))
    }

    fun saveRecipientInBackground(context: Context, rcptNo: String, json: JSONObject?, callback: ShareCallbackHandler) {
        // The helper is opened on the calling thread before queueing, so the WorkTask finds
        // databaseHelper already set.
        ensureHelper(context)
        BackgroundExecutor.executor.submit(WorkTask(context, this, rcptNo, json, callback, 3))
    }

    /**
     * Runs synchronously on the caller's thread and parses Information row 179 as JSON for the
     * listener. When the row is absent, ORMLite's queryForId returns null and the dereference
     * throws. That case, like a parse error, reaches the listener as null.
     */
    @Throws(JSONException::class)
    fun refreshPostalService(activity: PostageServiceActivity, listener: JsonResultListener) {
        try {
            if (databaseHelper == null) {
                databaseHelper = OpenHelperManager.getHelper(activity, DatabaseHelper::class.java) as DatabaseHelper
            }
            val value = databaseHelper!!.getInformationDao().queryForId(179).value
            listener.onResult(JSONObject(value))
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()
            listener.onResult(null)
        }
    }

    fun loadNotificationList(activity: BaseDrawerActivity, delegate: WrapperDelegate) {
        ensureHelper(activity)
        BackgroundExecutor.executor.submit(y_2(21, this, delegate))
    }

    /**
     * Posts Information row 178 only when it is non-blank. A missing row or a null value throws
     * inside the try and is printed, so nothing is posted and observers keep their previous value.
     */
    fun loadInformationText(context: Context, holder: LocationHolder) {
        try {
            if (databaseHelper == null) {
                databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper::class.java) as DatabaseHelper
            }
            val value = databaseHelper!!.getInformationDao().queryForId(178).value
            if (!value!!.isBlank() && !value.isBlank()) {
                holder.owner.getLoading().postValue(value)
            }
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Reads all stored histories newest first by postDttm in the database, converts each one, and
     * hands the list to the delegate on the calling thread. The catch casts the delegate to
     * ConfigViewModel. Any other delegate type therefore throws from inside the catch instead of
     * posting the null result.
     */
    fun loadPostingHistory(activity: PostingHistoryListActivity, delegate: WrapperDelegate) {
        ensureHelper(activity)
        try {
            val histories = databaseHelper!!.getMyPostingHistoryDao().queryBuilder().orderBy("postDttm", false).query()
            delegate.filterAndSortItems(histories!!.mapTo(ArrayList()) { toPostingHistoryItem(it!!) })
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()
            exception.message
            val viewModel = delegate.delegate as ConfigViewModel
            viewModel.loading.postValue(false)
            viewModel.historyItems.postValue(null)
        }
    }

    fun loadTrackingRecords(activity: MainTwoActivity, delegate: WrapperDelegate) {
        // The cast is outside the try, so a delegate not holding a ScanViewModel fails before any
        // query runs.
        val scanViewModel = delegate.delegate as ScanViewModel
        ensureHelper(activity)
        try {
            // The SQLite substr offsets are 1-based and assume MessageTime is laid out as day,
            // month, four-digit year, hour and minute with one-character separators. Sorting by
            // characters 7–10, then 4–5, 1–2, 12–13 and 15–16, all descending, puts the newest
            // message first.
            val records = databaseHelper!!.getMyTrackingRecordDao().queryBuilder()
                .orderByRaw("substr(MessageTime, 7,4) DESC,substr(MessageTime, 4,2) DESC,substr(MessageTime, 1, 2) DESC,substr(MessageTime, 12, 2) DESC,substr(MessageTime, 15, 2) DESC")
                .query()
            val list = records!!.map { toTrackingRecordModel(it!!) }
            // errorLive is false on both paths. A failed query posts an empty list instead of
            // null, so observers always receive a list.
            scanViewModel.errorLive.postValue(false)
            scanViewModel.resultLive.postValue(list)
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()
            exception.message
            scanViewModel.errorLive.postValue(false)
            scanViewModel.resultLive.postValue(ArrayList<TrackingRecordModel>())
        }
    }

    /**
     * Refreshes the posting history of the bound phone from the server (ApiResponseHandler kind 3
     * stores it and lists it); without a token or on failure the stored rows are listed. The path
     * is not in the tree and was named here after its LATEST_UPDATE_POST_NOW_HISTORY_INFO setting.
     */
    fun retrievePostingHistory(activity: PostingHistoryListActivity, delegate: WrapperDelegate) {
        try {
            val token = AppHelper.getBoundToken(activity)
            if (token == null || token.isEmpty()) {
                throw Exception("Token Not Found")
            }
            val params = HashMap<String, String>()
            params["hkpToken"] = token
            // The cached date is sent only when present, so a first call sends hkpToken alone.
            // Nothing in this method updates that preference.
            val lastRetrieveDate = activity.getSharedPreferences("CACHE_INFO", Context.MODE_PRIVATE)
                .getString("KEY_MY_POSTING_HISTORY_LAST_RETRIEVE_DATE", null)
            if (!(lastRetrieveDate == null || lastRetrieveDate.isEmpty())) {
                params["lastRetrieveDate"] = lastRetrieveDate
            }
            // Only queues the request and returns before any reply arrives.
            PostalLinks.executeAsync(DeviceUtils.buildUrl("mobileAppWS/api/rest/postNow/retrieveAll", params),
                "POST", JSONObject(), JSONObject(), ApiResponseHandler(this, activity, delegate, 3))
        } catch (e: Exception) {
            e.printStackTrace()
            // The same fallback runs when building the URL or starting the request throws, not
            // only when the token is missing.
            loadPostingHistory(activity, delegate)
        }
    }

    /**
     * Asks the server for the bound account's mail items (the hkpToken, and the last retrieve date
     * when one is cached); ApiResponseHandler kind 4 stores them and loads the stored records, which
     * are also loaded when there is no token or the request cannot be sent.
     */
    fun retrieveTrackingRecords(activity: MainTwoActivity, delegate: WrapperDelegate) {
        try {
            val token = AppHelper.getBoundToken(activity)
            if (token == null || token.isEmpty()) {
                throw Exception("Token Not Found")
            }
            val params = HashMap<String, String>()
            params["hkpToken"] = token
            val lastRetrieveDate = activity.getSharedPreferences("CACHE_INFO", Context.MODE_PRIVATE)
                .getString("KEY_TRACKING_RECORD_BY_TOKEN_LAST_RETRIEVE_DATE", null)
            if (!(lastRetrieveDate == null || lastRetrieveDate.isEmpty())) {
                params["lastRetrieveDate"] = lastRetrieveDate
            }
            PostalLinks.executeAsync(DeviceUtils.buildUrl("mobileAppWS/api/rest/myMailItem/retrieveAll", params),
                "POST", JSONObject(), JSONObject(), ApiResponseHandler(this, activity, delegate, 4))
        } catch (e: Exception) {
            e.printStackTrace()
            loadTrackingRecords(activity, delegate)
        }
    }

    /**
     * Uses databaseHelper without opening it, so a repository whose helper was never opened throws
     * on the !! and falls to runPending. When several rows share a messageId, the first one the
     * query returns is acknowledged; a null callback means nothing is told.
     */
    fun findNotification(messageId: String?, callback: NotificationListener?) {
        try {
            val list = databaseHelper!!.getNotificationDao().queryBuilder().where().eq("messageId", messageId).query()
            // An empty result makes first() throw, which routes to runPending.
            val notification = list.first()!!
            callback?.acknowledge(notification)
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()
            callback?.runPending()
        }
    }

    /**
     * Information row 177 holds JSON whose arrays are keyed by key. Only the first object of the
     * chosen array is read, and the field is named by a string resource. An empty array, an absent
     * key (the !! throws) or a parse failure posts null. A first element that is not an object
     * posts an entry whose content is null.
     */
    fun loadInfoByKey(context: Context, delegate: WrapperDelegate, key: String) {
        val viewModel = delegate.delegate as FileViewModel
        try {
            if (databaseHelper == null) {
                databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper::class.java) as DatabaseHelper
            }
            val value = databaseHelper!!.getInformationDao().queryForId(177).value
            val json = JSONObject(value)
            var entry: DeliveryInfo?
            try {
                val array = json.optJSONArray(key)
                entry = DeliveryInfo()
                if (array!!.length() > 0) {
                    val first = array.optJSONObject(0)
                    entry.content = first?.optString(context.getString(2131952420))
                } else {
                    entry = null
                }
            } catch (exception: java.lang.Exception) {
                exception.printStackTrace()
                entry = null
            }
            viewModel.fileState.postValue(entry)
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()
            viewModel.fileState.postValue(null)
        }
    }

    fun refreshItem(context: Context, itemNumber: String, forceRefresh: Boolean, callback: TrackResultListener?) {
        ensureHelper(context)
        // The item number and forceRefresh flag are handed to MailTrackingTask unchanged, with the
        // helper opened beforehand on this thread.
        BackgroundExecutor.executor.submit(MailTrackingTask(context, this, itemNumber, forceRefresh, callback))
    }

    fun saveItemNumbers(context: Context?, json: JSONObject?, itemNumberList: List<*>, callback: ShareCallbackHandler) {
        ensureHelper(context)
        // The list is passed to WorkTask unchanged, and context may be null on its way to
        // ensureHelper.
        BackgroundExecutor.executor.submit(WorkTask(context, this, itemNumberList, json, callback, 2))
    }

    /**
     * Re-reads the latest refresh time of the tracked items for the tracking screen (g_2 kind 23,
     * which posts it to the callback's view model).
     */
    fun poll(context: Context, callback: ShareCallbackHandler) {
        ensureHelper(context)
        BackgroundExecutor.executor.submit(g_2(this, 23, context, callback))
    }

    fun loadTrackingInBackground(context: Context, language: AppLanguage?, callback: ResultListener?) {
        ensureHelper(context)
        // The language may be null; it is forwarded unchecked together with the callback.
        BackgroundExecutor.executor.submit(g_2(this, 24, callback, language))
    }

    /**
     * Parses the value of InfoID 173 as an Int. A missing row makes first() throw, a non-number
     * throws NumberFormatException, and any failure returns 0, so a stored "0" and an error look
     * the same. For example, "12" gives 12 and "12a" gives 0.
     */
    fun readPostingInfoInt(activity: PostingHistoryListActivity): Int {
        return try {
            ensureHelper(activity)
            val result = databaseHelper!!.getInformationDao().queryBuilder().where().eq("InfoID", 173).query()
            result!!.first().value.toInt()
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            0
        }
    }

    fun readTrackingInfoInt(activity: BaseDrawerActivity): Int {
        return try {
            ensureHelper(activity)
            val result = databaseHelper!!.getInformationDao().queryBuilder().where().eq("InfoID", 174).query()
            // Same rule as readPostingInfoInt, for InfoID 174.
            result!!.first().value.toInt()
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            0
        }
    }

    /**
     * General form of the two readers above, which use the fixed ids 173 and 174. It returns 0 on
     * any failure.
     */
    fun readInfoInt(context: Context, infoId: Int): Int {
        return try {
            ensureHelper(context)
            val result = databaseHelper!!.getInformationDao().queryBuilder().where().eq("InfoID", infoId).query()
            result!!.first().value.toInt()
        } catch (ex1: java.lang.Exception) {
            ex1.printStackTrace()
            0
        }
    }

    // Opens the shared database helper on first use
    fun ensureHelper(context: Context?) {
        // Later calls keep the first helper even when given a different context. The context,
        // including a null one, is passed straight to OpenHelperManager.
        when (mode) {
            8 -> {
                if ( databaseHelper == null ) {
                    databaseHelper = OpenHelperManager.getHelper(context,
                        DatabaseHelper::class.java) as DatabaseHelper
                }
            }
            10, 12 -> {
                if ( databaseHelper == null ) {
                    databaseHelper = OpenHelperManager.getHelper(context,
                        DatabaseHelper::class.java) as DatabaseHelper
                }
            }
            0 -> {
                if ( databaseHelper == null ) {
                    databaseHelper = OpenHelperManager.getHelper(context,
                        DatabaseHelper::class.java) as DatabaseHelper
                }
            }
            else -> {
                if ( databaseHelper == null ) {
                    databaseHelper = OpenHelperManager.getHelper(context,
                        DatabaseHelper::class.java) as DatabaseHelper
                }
            }
        }
    }

    /**
     * Same lazy open, with the NewsFilterList itself passed as the context to getHelper.
     */
    fun ensureHelperForFilter(list: NewsFilterList?) {
        if ( databaseHelper == null ) {
            databaseHelper = OpenHelperManager.getHelper(list, DatabaseHelper::class.java) as DatabaseHelper
        }
    }

    /**
     * Compares the stored LATEST_UPDATE_POSTAL_SERVICE time, parsed with
     * DateFormats.dateTimeFormat, against date and returns true when it is earlier. No row, an
     * unparsable value or an unopened helper all leave the result true, so callers see such data
     * as outdated. With two rows, the first row's comparison stands, because result is set before
     * the second pass throws.
     */
    fun isLatestUpdateBefore(date: Date): Boolean {
        var result = true
        try {
            val parameters = databaseHelper!!.getParameterDao().queryBuilder()
                .where().eq("Desc", "LATEST_UPDATE_POSTAL_SERVICE").query()
            var latestUpdate: Date? = null
            for (parameter in parameters) {
                if (latestUpdate != null) {
                    throw SQLException("Multiple LATEST_UPDATE_POSTAL_SERVICE record")
                }
                val parsed = DateFormats.dateTimeFormat.parse(parameter.value)
                latestUpdate = parsed
                result = parsed.before(date)
            }
        } catch (exception2: java.lang.Exception) {
            exception2.printStackTrace()
        }
        return result
    }
}

/*
 * Runs one background job per instance, chosen by the integer taskType, and takes its inputs from
 * the untyped target and arg1 to arg3 fields, which each branch casts to the types it needs.
 * Branches read or write the ORMLite database through a DatabaseRepository, adapter or
 * ContentUpdater helper, write a private log file, read cached SharedPreferences, search
 * PostalStore locations, or send a web request. Results go back either through postValue on
 * view-model fields or through a supplied callback. Several branches open the database helper
 * lazily before using it, and many catch exceptions so that observers still get a fallback value.
 */
package app.sync

import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import app.adapter.SubmittedListAdapter
import executor.BackgroundExecutor
import app.util.DateFormats
import app.data.ContentUpdater
import app.data.DatabaseRepository
import app.data.LocalizedText
import app.data.ResponseHandler
import app.database.DatabaseHelper
import app.json3.NewsItemJson
import app.listeners.DeliveryRequestActivity
import app.locale.AppLanguage
import app.model.LocalizedDetail
import app.model.PostalItem
import app.model2.FilterQuery
import app.model2.NoticeRecord
import app.model2.SubmittedRecord
import app.util.PostalLinks
import app.network.NotificationOpener
import notifications.PooledNotificationTask
import app.postal.PostalStore
import app.proxy.DeviceUtils
import app.sync2.DatabaseTask
import app.util2.SyncHelper
import app.prefs.PrefsCache
import app.viewmodel.LocationHolder
import app.viewmodel.NoticeViewModel
import app.viewmodel.ChangeRequestUpdatedListener
import app.viewmodel.ResultPresenter
import app.viewmodel.ShareCallbackHandler
import app.viewmodel.StateHolder
import app.viewmodel.StatusViewModel
import app.viewmodel.WrapperDelegate
import com.gardetra.android.activity.ChangeDeliveryStep2LocationPickerActivity
import com.gardetra.android.activity.EasyPreCustomsMixedSubmittedActivity
import com.gardetra.android.dao.CmsNews
import com.gardetra.android.dao.Information
import com.gardetra.android.dao.Parameter
import com.j256.ormlite.android.apptools.OpenHelperManager
import com.j256.ormlite.misc.TransactionManager
import com.tencent.turingfd.sdk.antibot_oversea.u2
import java.sql.SQLException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Vector
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Runnable that performs one of several background jobs, selected by [taskType],
 * on the given target and arguments.
 */
class BackgroundTask(
    val target: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val taskType: Int,
) : Runnable {

    /**
     * Each branch casts its fields to fixed types. A cast placed before a branch's try block, or
     * in a branch with no try, throws ClassCastException out of run() if the caller passed the
     * wrong types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Any value not matched below falls into the else branch, including negative numbers,
        // values above 15, and the kinds named in the next comment. Those values then need String
        // values in target and arg1.
        when (this.taskType) {
            // Removed library kinds: 0 (datatransport scheduler), 1 (crashlytics user metadata)
            // and 3 (WorkManager rescheduling); the real libraries run those.
            2 -> {
                // The helper is stored on the adapter the first time, so later runs with the same
                // adapter reuse it and do not open it again.
                val adapter = this.target as SubmittedListAdapter
                if (adapter.dataHolder == null) {
                    adapter.dataHolder = OpenHelperManager.getHelper(
                        this.arg1 as EasyPreCustomsMixedSubmittedActivity,
                        DatabaseHelper::class.java
                    )
                }
                // DatabaseTask mode 1 runs with the two strings inside one transaction, and
                // callInTransaction rolls back if it throws. This branch has no catch, so that
                // exception leaves run().
                val databaseManager = TransactionManager(adapter.dataHolder!!.connectionSource)
                databaseManager.callInTransaction(
                    DatabaseTask(
                        adapter,
                        1,
                        this.arg2 as String,
                        this.arg3 as String
                    )
                )
            }
            4 -> {
                val databaseManager = this.target as DatabaseRepository
                val requestJSON = this.arg1 as String
                val itemNo = this.arg2 as String
                try {
                    val updateBuilder =
                        databaseManager.databaseHelper!!.getChangeDeliveryHistoryDao()
                            .updateBuilder()
                    // This builds UPDATE ... SET RequestJSON = ? WHERE ItemNo = ?. Every row with
                    // that ItemNo is changed, and nothing changes if no row matches.
                    updateBuilder.updateColumnValue("RequestJSON", requestJSON as Any)
                    updateBuilder.where().eq("ItemNo", itemNo as Any)
                    databaseManager.databaseHelper!!.getChangeDeliveryHistoryDao()
                        .update(updateBuilder.prepare())
                } catch (e: Exception) {
                    // A failed update is only logged. reload() below still runs, so the listener
                    // reloads whatever is stored.
                    e.printStackTrace()
                }
                val viewmodel = this.arg3 as ChangeRequestUpdatedListener
                viewmodel.reload()
            }
            5 -> {
                // The value 0 is Context.MODE_PRIVATE, so openFileOutput truncates the file and
                // rewrites it on each run rather than appending to it.
                val option = 0
                val activity = this.target as EasyPreCustomsMixedSubmittedActivity
                val status = this.arg1 as ArrayList<SubmittedRecord>
                val model = this.arg2 as DatabaseRepository
                val viewmodel = (this.arg3 as StateHolder).viewModel
                var internalFile: java.io.FileOutputStream? = null
                try {
                    internalFile = ContextWrapper(activity).openFileOutput(
                        "HKP_submitted.log",
                        option
                    )
                    // The file starts with a count line, followed by four lines per record:
                    // number, name, flag and date. For example, two records give 1 + 2×4 = 9
                    // lines.
                    val size = status.size
                    internalFile.write("${size}\n".toByteArray())
                    for (i in 0 until size) {
                        internalFile.write("${status[i].number}\n".toByteArray())
                        internalFile.write("${status[i].name}\n".toByteArray())
                        internalFile.write("${status[i].flag}\n".toByteArray())
                        val d = status[i].date
                        // Any formatting failure writes an empty line instead of the date. This
                        // keeps every record at exactly four lines, so the count line still
                        // matches the file's layout.
                        val fd = try {
                            SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(d)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            ""
                        }
                        internalFile.write("${fd}\n".toByteArray())
                    }
                    internalFile.close()
                    // selectedCount and deleting are reset the same way on success and on failure,
                    // so the UI leaves its deleting state either way.
                    viewmodel.selectedCount.postValue(0)
                    viewmodel.deleting.postValue(false)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    viewmodel.selectedCount.postValue(0)
                    viewmodel.deleting.postValue(false)
                    // The stream is closed here only when something failed. runCatching stops a
                    // second failure during close from escaping the handler.
                    runCatching { internalFile?.close() }
                }
            }
            6 -> {
                val context = this.target as Context
                val settings: SharedPreferences = context.getSharedPreferences(
                    "CACHE_INFO", Context.MODE_PRIVATE
                )
                // A value of 0 means no timestamp was ever stored.
                val cachedTimestamp: Long = settings.getLong(
                    "KEY_AD_LAST_UPDATED_DATE", 0
                )
                val lastUpdate: Date = this.arg1 as Date
                val lastUpdatedTimestamp = lastUpdate.time
                // If the "ads" entry is missing, the default is an empty JSON object, which
                // parses. So adsJSON is null only when the stored text is not valid JSON.
                val ads = settings.getString("ads", JSONObject().toString())
                val adsJSON: JSONObject? = try {
                    JSONObject(ads!!)
                } catch (ex: JSONException) {
                    ex.printStackTrace()
                    null
                }
                val callback = this.arg3 as androidx.appcompat.app.e
                val updater = this.arg2 as ContentUpdater
                // The images are fetched again when the stored JSON is unreadable, no timestamp
                // was saved, or the stored timestamp differs from lastUpdate to the millisecond.
                // For example, stored 1000 against lastUpdate 1000 uses the cache, while 999
                // against 1000 fetches again.
                if (adsJSON==null || cachedTimestamp==0L || cachedTimestamp!=lastUpdatedTimestamp) {
                    updater.updateLandingImages(context, lastUpdate, callback)
                }
                else {
                    // On a cache hit the URL comes from the stored JSON. If that URL is null, the
                    // callback is not called at all.
                    adsJSON?.let {
                        val uri = ContentUpdater.getLandingImageUrl(context, adsJSON)
                        if (uri != null) {
                            callback.v(uri, lastUpdate)
                        }
                    }
                }
            }
            7 -> {
                val context = this.target as Context
                val model = this.arg2 as LocationHolder
                val expression = this.arg1 as FilterQuery
                val language = this.arg3 as String
                try {
                    // Each store is opened for a fixed type code. Which store serves which
                    // facility flag is set by the if-chain below.
                    val postalStore = PostalStore(context, 8)
                    val i24Store = PostalStore(context, 13)
                    val ps24Store = PostalStore(context, 6)
                    val liftStore = PostalStore(context, 0)
                    val adminStore = PostalStore(context, 5)
                    val dataList: MutableList<Any> = mutableListOf()
                    // Flags are read by index 0 to 4. Index 0 (offices) is searched using the
                    // post-service condition. The other indices are searched only when that
                    // condition is empty.
                    if (expression.postalFacilities[0]) {
                        dataList.addAll(
                            postalStore.searchOffices(
                                expression.districtCondition,
                                expression.workingHourCondition,
                                expression.postServiceCondition, language
                            )
                        )
                    }
                    // Any post-service condition leaves out every non-office facility kind, so
                    // only offices are listed. Flags 1 and 4 use workingHourNullCondition, flag 3
                    // uses workingHourCondition, and flag 2 uses workingHourCollCondition.
                    if (expression.postServiceCondition.isEmpty()) {
                        if (expression.postalFacilities[1]) {
                            dataList.addAll(
                                i24Store.searchLocations(
                                    expression.districtCondition,
                                    expression.workingHourNullCondition,
                                    language
                                )
                            )
                        }
                        // Flags are checked in the order 1, 3, 2, 4. This sets the order in which
                        // results are appended, and that is the final order when no position is
                        // known.
                        if (expression.postalFacilities[3]) {
                            dataList.addAll(
                                ps24Store.searchLocations(
                                    expression.districtCondition,
                                    expression.workingHourCondition,
                                    language
                                )
                            )
                        }
                        if (expression.postalFacilities[2]) {
                            dataList.addAll(
                                liftStore.searchLocations(
                                    expression.districtCondition,
                                    expression.workingHourCollCondition,
                                    language
                                )
                            )
                        }
                        if (expression.postalFacilities[4]) {
                            dataList.addAll(
                                adminStore.searchLocations(
                                    expression.districtCondition,
                                    expression.workingHourNullCondition,
                                    language
                                )
                            )
                        }
                    }
                    // Nearest first once the user's position is known (locationResult).
                    val here = model.owner.locationResult.value
                    // If no position is known yet, the list stays in the order it was appended.
                    if (here != null) {
                        // Each selector call fills the shared one-element buffer and reads it
                        // before returning, so one buffer serves every distance without values
                        // mixing. Every element must be a PostalItem, or the cast throws.
                        val metres = FloatArray(1)
                        dataList.sortBy {
                            android.location.Location.distanceBetween(here.latitude, here.longitude,
                                (it as PostalItem).latitude.toDouble(), it.longitude.toDouble(), metres)
                            metres[0]
                        }
                    }
                    // The list is posted only on success. If a search or cast throws, the catch
                    // below discards the error and observers keep their previous value.
                    model.owner.locationStatus.postValue(dataList as List<PostalItem>)
                } catch (ex: Exception) {
                    /**
                     * Exception
                     * do nothing
                     */
                }
            }
            8 -> {
                val repository = this.target as DatabaseRepository
                val activity = this.arg1 as ChangeDeliveryStep2LocationPickerActivity
                val language = this.arg2 as String
                val model = (this.arg3 as ResultPresenter).model
                try {
                    if (repository.databaseHelper == null) {
                        repository.databaseHelper =
                            OpenHelperManager.getHelper(activity, DatabaseHelper::class.java)
                    }
                    // queryForId returns null when no row has id 176. The cast to Information then
                    // throws, and the catch posts null.
                    val dbinfo = repository.databaseHelper!!.getInformationDao().queryForId(176)
                    val wrapper = JSONObject((dbinfo as Information).getValue())
                    // optJSONArray returns null when the language key is missing or is not an
                    // array, and null is posted in that case. An empty array instead posts an
                    // empty list.
                    val array = wrapper.optJSONArray(language)
                    val noticeList = mutableListOf<NoticeRecord>()
                    if (array != null) {
                        for (i in 0 until array.length()) {
                            // Every element must be a JSONObject. Any other element throws, the
                            // whole list is dropped, and null is posted instead.
                            noticeList.add(NoticeRecord(array[i] as JSONObject))
                        }
                        model.notices.postValue(noticeList)
                    }
                    else {
                        model.notices.postValue(null)
                    }
                }
                catch (ex: Exception) {
                    ex.printStackTrace()
                    model.notices.postValue(null)
                }
            }
            9 -> {
                val model = this.target as DatabaseRepository
                val validItemList = this.arg1 as ArrayList<String>
                val viewmodel = (this.arg2 as ShareCallbackHandler).viewModel
                val activity = this.arg3 as Context
                try {
                    val deleteBuilderDetail =
                        model.databaseHelper!!.getMailTrackingDetailDao().deleteBuilder()
                    val deleteBuilder = model.databaseHelper!!.getMailTrackingDao().deleteBuilder()
                    val whereDetail = deleteBuilderDetail.where()
                    val where = deleteBuilder.where()
                    // iOr counts only the clauses actually added, so or(iOr) joins exactly those.
                    // An item for which u2.q returns true adds no clause to either query.
                    var iOr = 0
                    for (i in validItemList.indices) {
                        if (!u2.q(validItemList[i])) {
                            whereDetail.eq("ItemNo", validItemList[i])
                            where.eq("ItemNo", validItemList[i])
                            iOr++
                        }
                    }
                    // Both where-clauses are joined with the same count, so they match the same
                    // item numbers. For example, three accepted numbers a, b and c give ItemNo=a
                    // OR ItemNo=b OR ItemNo=c in each delete.
                    whereDetail.or(iOr)
                    where.or(iOr)
                    // Detail rows are deleted first, then the tracking rows, each with its own
                    // statement.
                    deleteBuilderDetail.delete()
                    deleteBuilder.delete()
                    // statusMessage is cleared on both paths. Only a successful delete triggers
                    // refreshLocale.
                    viewmodel.statusMessage?.postValue(null)
                    // refreshLocale is reached only if both deletes returned without throwing.
                    viewmodel.refreshLocale(activity)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    viewmodel.statusMessage?.postValue(null)
                }
            }
            10 -> {
                val language = this.target as AppLanguage
                val model = this.arg1 as DatabaseRepository
                val activity = this.arg2 as Context
                val callback = this.arg3 as ShareCallbackHandler
                try {
                    // Each language maps to its own InfoID key. The else branch throws, so an
                    // unmapped language ends in the catch and the callback receives null.
                    val keyID = when (language) {
                        AppLanguage.ENGLISH -> "39"
                        AppLanguage.TRADITIONAL_CHINESE -> "40"
                        AppLanguage.SIMPLIFIED_CHINESE -> "41"
                        else -> throw NoWhenBranchMatchedException()
                    }
                    model.ensureHelper(activity)
                    val rawResults = model.databaseHelper!!.getInformationDao().queryRaw(
                        "SELECT Value FROM Information WHERE InfoID = ?", keyID
                    )
                    // getFirstResult returns the first row's columns, or null when no row matches,
                    // so info is null when the key is missing.
                    val info: String? = rawResults.getFirstResult()?.get(0)
                    rawResults.close()
                    callback.showInformation(activity, info)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    callback.showInformation(activity, null)
                }
            }
            11 -> {
                val updater = this.target as ContentUpdater
                val lastUpdate = this.arg1 as Date
                val activity = this.arg2 as Context

                // reload unless the stored news date is known to be not older than lastUpdate
                var needReload = true
                // The lookup reads the LATEST_UPDATE_NEWS parameter. With no row, or a date that
                // cannot be parsed, needReload stays true.
                try {
                    var latestUpdateNews: Date? = null
                    val results = updater.databaseHelper!!.getParameterDao().queryBuilder().where()
                        .eq("Desc", "LATEST_UPDATE_NEWS")
                        .query()
                    // A second matching row throws only after the first row has already set
                    // needReload, so the first row's comparison is kept.
                    for (i in results.indices) {
                        if (latestUpdateNews != null) {
                            throw SQLException("Multiple LATEST_UPDATE_NEWS record")
                        }
                        val parsed = DateFormats.dateTimeFormat.parse((results[i] as Parameter).getValue())
                        latestUpdateNews = parsed
                        // before() is strict. A stored 10:00 against a lastUpdate of 10:00 gives
                        // false, so equal times skip the reload.
                        needReload = parsed.before(lastUpdate)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                if (needReload) {
                    // updateNews is called before the CMS news table is read below.
                    updater.updateNews(activity, lastUpdate)
                }
                // The news JSON is rebuilt from the local table, newest START_DATE first, with
                // CREATED_AT breaking ties. Only SQLException and JSONException map to null; other
                // exceptions leave run().
                var newsList: JSONObject? = try {
                    val dao = updater.databaseHelper!!.getCmsNewsDao()
                    val qb = dao.queryBuilder()
                    qb.orderBy("START_DATE", false)
                    qb.orderBy("CREATED_AT", false)
                    val results = dao.query(qb.prepare())
                    val arrayNewsItem = JSONArray()
                    for (i in results.indices) {
                        val newsItem = results[i] as CmsNews
                        val update = NewsItemJson(1)
                        val urls = LocalizedText()
                        update.urls = urls
                        val titles = LocalizedText()
                        update.titles = titles
                        update.id = newsItem.id.toInt()
                        update.type = (newsItem.type)
                        // startDate is formatted as yyyy-MM-dd.
                        update.startDate = SimpleDateFormat("yyyy-MM-dd").format(
                            newsItem.getStart_Date()
                        )
                        urls.en = newsItem.getUrl_EN()
                        urls.hk = newsItem.getUrl_HK()
                        urls.cn = newsItem.getUrl_CN()
                        titles.en = newsItem.getTitle_EN()
                        titles.hk = newsItem.getTitle_HK()
                        titles.cn = newsItem.getTitle_CN()
                        arrayNewsItem.put(update.toJson())
                    }
                    val newsTree = JSONObject()
                    newsTree.put("news", arrayNewsItem)
                    newsTree
                }
                catch (ex: SQLException) {
                    null
                }
                catch (ex: JSONException) {
                    null
                }
                if (newsList != null) {
                    // The rebuilt JSON replaces the stored news cache even when its news array is
                    // empty.
                    PrefsCache.saveNewsCache(activity, newsList.toString())
                }
                // The JSON just built is parsed back into LocalizedDetail items. An item missing
                // "id", "title", "start-date" or "type" throws and is skipped alone, so the
                // remaining items are kept.
                newsList?.let {
                    val list = mutableListOf<LocalizedDetail>()
                    try {
                        val newsArr = newsList.getJSONArray("news")
                        if (newsArr.length() > 0) {
                            for (i in 0 until newsArr.length()) {
                                try {
                                    val ele = LocalizedDetail()
                                    val item = newsArr.getJSONObject(i)
                                    // The id value and the type value are read only to check that
                                    // they are present. Both values are discarded.
                                    item.getInt("id")
                                    ele.names = item.getJSONObject("title")
                                    ele.code = item.getString("start-date")
                                    item.getString("type")
                                    if (item.has("url")) {
                                        ele.descriptions = item.getJSONObject("url")
                                    }
                                    list.add(ele)
                                } catch (ex: JSONException) {
                                    /**
                                     * JSONException
                                     * do nothing
                                     */
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    // arg3 is cast only when newsList is not null. If the rebuild failed, arg3 is
                    // never touched.
                    val callback = this.arg3 as WrapperDelegate
                    // An empty list posts nothing, so observers keep their earlier news rather
                    // than receiving an empty list.
                    if (list.isNotEmpty()) {
                        val model = (callback.delegate as StatusViewModel).statusState
                        model?.postValue(list)
                    }
                }
            }
            12 -> {
                val model = this.target as DatabaseRepository
                val name = this.arg2 as String
                val value = this.arg3 as String
                try {
                    val databaseManager = TransactionManager(
                        model.databaseHelper!!.connectionSource
                    )
                    // DatabaseTask mode 5 saves name and value in one transaction. If the save
                    // fails, the early return below skips the follow-up job entirely.
                    databaseManager.callInTransaction(DatabaseTask(model, 5, name, value))
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    return
                }
                // Fields b and c of arg1 supply the Context and the token string for the follow-up
                // job.
                val eparms = this.arg1 as androidx.appcompat.app.f0_2
                try {
                    // The follow-up job uses a new repository, not model, and its helper is opened
                    // here before the job is submitted.
                    val manager = DatabaseRepository(10)
                    val context = eparms.b as Context
                    val syncCallback = NotificationOpener(context, 0)
                    val token = eparms.c as String
                    manager.ensureHelper(context)
                    // submit only queues the job. Errors thrown while the job runs are not seen by
                    // this catch, which covers only the setup steps above.
                    BackgroundExecutor.executor.submit(
                        com.google.firebase.crashlytics.internal.common.g_2(
                            manager,
                            29,
                            token,
                            syncCallback
                        )
                    )
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            13 -> {
                val itemNo = this.arg2 as String
                val viewmodel = this.arg3 as androidx.appcompat.app.f0_2
                val model = this.target as DatabaseRepository
                // The tasks are built from the inside out. Each PooledNotificationTask takes the
                // one built before it as its last argument, and the outermost one goes to
                // findNotification.
                val proceedTask = PooledNotificationTask(model, 3, itemNo, viewmodel)
                val fetchTask = PooledNotificationTask(model, 5, itemNo, proceedTask)
                val activity: DeliveryRequestActivity = this.arg1 as DeliveryRequestActivity
                // This branch has no catch, so an exception from findNotification leaves run().
                model.findNotification(
                    itemNo,
                    PooledNotificationTask(model, 4, activity, fetchTask)
                )
            }
            14 -> {
                val model = this.target as DatabaseRepository
                val lastUpdate = this.arg1 as Date
                val activity = this.arg2 as Context
                try {
                    // Postal services are refreshed only when the stored update time is before
                    // lastUpdate.
                    if (model.isLatestUpdateBefore(lastUpdate)) {
                        SyncHelper.updatePostalServices(
                            activity,
                            model.databaseHelper,
                            DateFormats.dateTimeFormat.format(lastUpdate)
                        )
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                val viewmodel = (this.arg3 as WrapperDelegate).delegate as NoticeViewModel
                // false is posted whether the refresh ran, was skipped or failed. The cast above
                // sits outside the try, so a wrong arg3 type throws before this line.
                viewmodel.noticeState.postValue(false)
            }
            15 -> {
                val model = this.target as DatabaseRepository
                val activity = this.arg1 as Context
                val client = this.arg2 as WrapperDelegate
                val key = this.arg3 as String

                try {
                    // The helper is opened on first use and kept on the repository, like in case
                    // 8.
                    if (model.databaseHelper == null) {
                        model.databaseHelper =
                            OpenHelperManager.getHelper(activity, DatabaseHelper::class.java)
                    }
                    val propertyInfo = SyncHelper.getUserDataInfo(activity)
                    val dbHelper = model.databaseHelper
                    try {
                        // A Vector with a single key limits callGetSystemInfo to key 177 only.
                        val keys = Vector<Int>()
                        keys.add(177)
                        SyncHelper.callGetSystemInfo(propertyInfo, dbHelper, null, null, keys)
                    } catch (ex: Exception) {
                        ex.localizedMessage
                        ex.printStackTrace()
                    }
                    model.loadInfoByKey(activity, client, key)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            else -> {
                val sign1 = this.target as String
                val sign2 = this.arg1 as String
                val activity = this.arg2 as WrapperDelegate
                val callback = this.arg3 as app.data.SessionRepository
                try {
                    val result = JSONObject()
                    val headers = JSONObject()
                    val propertyMap = HashMap<String, String>()
                    // Both values are trimmed of surrounding whitespace before being sent as
                    // key_hash and key_hash_hex.
                    propertyMap["key_hash"] = sign1.trim()
                    propertyMap["key_hash_hex"] = sign2.trim()
                    val bundle = DeviceUtils.buildUrl(
                        "mobileAppWS/api/rest/verifyAndroidSignCert", propertyMap
                    )
                    // result and headers start out as empty JSON objects. The reply is passed to
                    // ResponseHandler kind 3, which holds the delegate and the session repository.
                    PostalLinks.executeAsync(
                        bundle,
                        "POST",
                        result,
                        headers,
                        ResponseHandler(3, activity, callback)
                    )
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }
}

/*
 * Runs one of six database jobs as a Callable, choosing the job by the type code that each
 * constructor fixes and casting the four stored values to different types in each branch. Case 0
 * clears cached detail rows for one key and may add a bare MailTracking row. Case 1 walks a SOAP
 * response and rewrites the detail and summary rows of each item whose found code is 0. Case 2
 * replaces the stored news categories. Cases 3, 4 and the default delete rows older than a
 * configured number of months, along with rows whose keys match the incoming list, and then insert
 * that list. Callers must pass values whose runtime types match the casts for the chosen type.
 */
package app.sync2

import com.gardetra.android.activity.MainTwoActivity
import com.gardetra.android.activity.NewsFilterList
import com.gardetra.android.activity.PostingHistoryListActivity
import com.gardetra.android.dao.CmsNewsCategories
import com.gardetra.android.dao.MailTracking
import com.gardetra.android.dao.MailTrackingDetail
import com.gardetra.android.dao.MyPostingHistory
import com.gardetra.android.dao.MyTrackingRecord
import com.gardetra.android.dao.Notification
import com.gardetra.android.model.TrackingRecordModel
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.dao.GenericRawResults
import app.listeners.BaseDrawerActivity
import app.data.DatabaseRepository
import app.util.DateFormats
import org.ksoap2.serialization.SoapObject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Objects
import java.util.concurrent.Callable

/**
 * Multi-purpose database task. The case is selected by [type] and the parameter fields are re-interpreted per case.
 */
class TrackingSyncTask private constructor(
        @JvmField val type: Int,
        @JvmField val target: Any?,
        @JvmField val argument: Any?,
        @JvmField val primary: Any?,
        @JvmField val secondary: Any?
) : Callable<Any?> {

    /** cases 0, 3, 4 and the default case */
    constructor(target: Any?, primary: Any?, secondary: Iterable<*>?, argument: String?, type: Int) :
            this(type, target, argument, primary, secondary)

    /** case 1: stores the mail tracking results of a SOAP response */
    constructor(result: TrackingSaveResult?, `object`: SoapObject?, dao: Dao<*, *>?, mailTrackingDao: Dao<*, *>?) :
            this(1, result, `object`, dao, mailTrackingDao)

    /** case 2: replaces the stored news categories */
    constructor(databaseRepository: DatabaseRepository?, newsFilterList: NewsFilterList?, list: ArrayList<CmsNewsCategories>?, dao: Dao<*, *>?) :
            this(2, databaseRepository, list, dao, newsFilterList)

    /**
     * Return values differ per case. Case 1 returns the result only when it fails, and null
     * otherwise. Cases 0 returns null, and cases 2, 3, 4 and the default return Unit.
     */
    @Suppress("UNCHECKED_CAST", "ReturnCount", "ThrowingExceptionsWithoutMessageOrCause", "TooGenericExceptionCaught")
    @Throws(Exception::class)
    override fun call(): Any? {
        // Each branch casts its inputs before any try block, so a wrong combination of argument
        // types throws ClassCastException straight out of call.
        when (type) {
            0 -> {
                // Case 0 takes an array, the detail DAO, the MailTracking DAO and an item number.
                val values = target as Array<Any?>
                val dao = primary as Dao<Any, Any>
                val mailTrackingDao = secondary as Dao<Any, Any>
                val itemNo = argument as String?
                try {
                    // A null third element falls back to the key "0". An array shorter than three
                    // elements throws ArrayIndexOutOfBoundsException, which the catch below only
                    // prints.
                    val cacheItemNo = values[2]?.toString() ?: "0"

                    // A delete builder with one equality clause removes every detail row whose
                    // ItemNo equals the key, whatever its sequence.
                    val deleteCacheBuilder = dao.deleteBuilder()
                    deleteCacheBuilder.where().eq("ItemNo", cacheItemNo)
                    dao.delete(deleteCacheBuilder.prepare())

                    // The existence check looks up the id using the cached key, while the new row
                    // takes the itemNo argument. A row is created only when that id is absent.
                    val existCheck = mailTrackingDao.idExists(cacheItemNo)
                    if (!existCheck) {
                        val mailTracking = MailTracking()
                        mailTracking.setItemNo(itemNo)
                        mailTrackingDao.create(mailTracking)
                    }
                } catch (exception: Exception) {
                    // DAO failures are only printed, and case 0 returns null in every outcome.
                    exception.printStackTrace()
                }
                return null
            }
            1 -> {
                val result = target as TrackingSaveResult
                val `object` = argument as SoapObject
                val dao = primary as Dao<Any, Any>
                val mailTrackingDao = secondary as Dao<Any, Any>
                try {
                    // totalRec counts every entry in the response, including entries with a
                    // non-zero found code that store nothing.
                    result.totalRec = `object`.getPropertyCount()
                    for (i in 0 until `object`.getPropertyCount()) {
                        val itemSo = `object`.getProperty(i) as SoapObject
                        // The f property is the found code. A value of 0 stores the item, and any
                        // other value is copied into result.status. A value that Integer.parseInt
                        // rejects throws, which ends the whole loop through the outer catch with
                        // status 3.
                        val found = Integer.parseInt(itemSo.getPropertySafelyAsString("f"))
                        if (found == 0) {
                            val itemNo = itemSo.getPropertyAsString("d")
                            //remove cache
                            val deleteCacheBuilder = dao.deleteBuilder()
                            // Detail rows and the summary row for the item are both deleted before
                            // new rows are written, so repeated responses replace the stored rows
                            // instead of adding duplicates.
                            deleteCacheBuilder.where().eq("ItemNo", itemNo)
                            dao.delete(deleteCacheBuilder.prepare())

                            mailTrackingDao.idExists(itemNo)
                            val deleteTrackingBuilder = mailTrackingDao.deleteBuilder()
                            deleteTrackingBuilder.where().eq("ItemNo", itemNo)
                            mailTrackingDao.delete(deleteTrackingBuilder.prepare())
                            // The e property holds the list of events and g holds the summary. A
                            // cast failure on either one aborts the loop with status 3.
                            val itemNoDetail = itemSo.getProperty("e") as SoapObject
                            val itemNoInfo = itemSo.getProperty("g") as SoapObject
                            Objects.toString(itemNoDetail)
                            Objects.toString(itemNoInfo)

                            // After the loop, lastTrackDate holds the i value of the last event,
                            // or its initial value when e has no children.
                            var lastTrackDate: String? = ""
                            for (subindex in 0 until itemNoDetail.propertyCount) {
                                val itemNoDetailTxn = itemNoDetail.getProperty(subindex) as SoapObject

                                val mailTrackingDetail = MailTrackingDetail()
                                mailTrackingDetail.setItemNo(itemNo)
                                mailTrackingDetail.setDetailEng(itemNoDetailTxn.getPropertySafelyAsString("f"))
                                mailTrackingDetail.setDetailTC(itemNoDetailTxn.getPropertySafelyAsString("g"))
                                mailTrackingDetail.setDetailSC(itemNoDetailTxn.getPropertySafelyAsString("h"))
                                mailTrackingDetail.setCountryEng(itemNoDetailTxn.getPropertySafelyAsString("countryDescEn"))
                                mailTrackingDetail.setCountryTC(itemNoDetailTxn.getPropertySafelyAsString("countryDescTc"))
                                mailTrackingDetail.setCountrySC(itemNoDetailTxn.getPropertySafelyAsString("countryDescSc"))
                                // Each pass overwrites lastTrackDate, so only the final event's
                                // value is visible after the loop.
                                lastTrackDate = itemNoDetailTxn.getPropertySafelyAsString("i")


                                // A null date leaves trackDate and trackTime unset on this detail
                                // row.
                                if (lastTrackDate != null) {
                                    try {
                                        // a 10-character value carries only the date
                                        if (lastTrackDate.length == 10) {
                                            mailTrackingDetail.setTrackDate(DateFormats.DATE_FORMAT.parse(lastTrackDate))
                                            mailTrackingDetail.setTrackTime("")
                                        } else {
                                            // A value of any other length is parsed as a full
                                            // date-time. The parsed Date then gives trackDate as a
                                            // whole and trackTime through TIME_FORMAT.
                                            val d = DateFormats.DATE_TIME_FORMAT.parse(lastTrackDate)
                                            mailTrackingDetail.setTrackDate(d)
                                            mailTrackingDetail.setTrackTime(DateFormats.TIME_FORMAT.format(d))
                                        }

                                    } catch (e: ParseException) {
                                        // A date that fails to parse is only printed, and the row
                                        // is still saved without a track date.
                                        e.printStackTrace()
                                    }
                                }
                                // The j value is the sequence number. A non-numeric value ends
                                // processing with status 3, and detail rows already created for
                                // earlier events stay in the table.
                                mailTrackingDetail.setSeq(Integer.parseInt(itemNoDetailTxn.getPropertySafelyAsString("j")))
                                mailTrackingDetail.setCountryID(itemNoDetailTxn.getPropertySafelyAsString("e"))

                                // One detail row is inserted per event, in response order.
                                dao.create(mailTrackingDetail)
                                mailTrackingDetail.trackDate?.toString()
                            }
                            val mailTracking = MailTracking()
                            // The summary row takes its item number from g's k property, not from
                            // d.
                            mailTracking.setItemNo(itemNoInfo.getPropertySafelyAsString("k"))

                            // The guard tests the last event's date, but the value parsed here is
                            // g's own i property, read as a full date-time. A parse failure leaves
                            // eventDate unset.
                            if (lastTrackDate != null) {
                                try {
                                    val d = DateFormats.DATE_TIME_FORMAT.parse(itemNoInfo.getPropertySafelyAsString("i"))
                                    mailTracking.setEventDate(d)
                                } catch (e: ParseException) {
                                    e.printStackTrace()
                                }

                            }
                            mailTracking.setMilestoneEng(itemNoInfo.getPropertySafelyAsString("l"))
                            mailTracking.setMilestoneTC(itemNoInfo.getPropertySafelyAsString("m"))
                            mailTracking.setMilestoneSC(itemNoInfo.getPropertySafelyAsString("n"))
                            mailTracking.setDestinationEng(itemSo.getPropertySafelyAsString("s"))
                            mailTracking.setDestinationTC(itemSo.getPropertySafelyAsString("t"))
                            mailTracking.setDestinationSC(itemSo.getPropertySafelyAsString("u"))
                            // refreshDate and createDate each take the current time at the moment
                            // the row is built.
                            mailTracking.setRefreshDate(Date())
                            mailTracking.setMessageCode(itemSo.getPropertySafelyAsString("message_code"))
                            mailTracking.setDestination(itemSo.getPropertySafelyAsString("h"))
                            mailTracking.setCreateDate(Date())

                            mailTracking.getItemNo()
                            mailTracking.getMilestoneEng()
                            mailTracking.getMilestoneTC()
                            // The summary row is inserted only after all of the item's detail
                            // rows.
                            mailTrackingDao.create(mailTracking)

                        } else {
                            // keep the non-zero result code as the status
                            result.status = found
                        }
                    }
                } catch (ex: Exception) {
                    // Any exception in the loop sets status 3 and returns the result, which is how
                    // failure reaches the caller. Items already processed stay written.
                    result.status = 3
                    return result
                }
                // On success null is returned even when some items had non-zero found codes; those
                // codes show up only in result.status.
                return null
            }
            2 -> {
                val list = argument as ArrayList<Any>
                val cmsNewsCategoriesDao = primary as Dao<Any, Any>
                val newsFilterList = secondary as NewsFilterList
                val databaseRepository = target as DatabaseRepository

                // The helper is dereferenced with !! right after ensureHelperForFilter, so a
                // helper that is still null throws NullPointerException.
                databaseRepository.ensureHelperForFilter(newsFilterList)
                val databaseHelper = databaseRepository.databaseHelper!!
                // The category DAO is created on first use and stored on the helper, so later runs
                // reuse it.
                if (databaseHelper.cmsNewsCategoriesDao == null) {
                    databaseHelper.cmsNewsCategoriesDao = databaseHelper.getDao(CmsNewsCategories::class.java)
                }

                val cmsNewsCategoriesDaoT = databaseHelper.cmsNewsCategoriesDao
                try {
                    // A delete builder with no where clause removes every category row. A failure
                    // is printed and insertion still runs.
                    val deleteBuilder = cmsNewsCategoriesDaoT.deleteBuilder()
                    cmsNewsCategoriesDaoT.delete(deleteBuilder.prepare())
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    val listSize = list.size
                    // Rows are inserted through the dao passed in as primary. An exception stops
                    // at the failing row and keeps the rows inserted before it.
                    for (i in 0 until listSize) {
                        cmsNewsCategoriesDao.create(list[i])
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                return Unit
            }
            3 -> {
                val activity = primary as BaseDrawerActivity
                val referenceDate = argument as String?
                val databaseRepository = target as DatabaseRepository
                val expiredNotification = databaseRepository.databaseHelper!!.getNotificationDao()
                val deleteBuilderDps = expiredNotification.deleteBuilder()
                var textNotifications: List<String>? = null
                var results: GenericRawResults<Array<String>>? = null
                try {
                    // A month count of zero or less throws inside the try, which skips the age
                    // query. Only notifications whose ids are in the incoming list are then
                    // deleted.
                    val expireMonths = databaseRepository.readTrackingInfoInt(activity)
                    if (expireMonths <= 0)
                        throw Exception("expire months should be larger than 0")

                    val sdf = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
                    val dateReference = sdf.parse(referenceDate)
                    val calendar = Calendar.getInstance()
                    calendar.time = dateReference
                    // The cutoff is the reference moment moved back by whole months; for example,
                    // the 15th with expireMonths 3 gives the 15th three months earlier. Formatting
                    // it as year-month-day then drops the time of day.
                    calendar.add(Calendar.MONTH, -expireMonths)

                    val destinationDS = SimpleDateFormat("yyyy-MM-dd").format(calendar.time)

                    // receiveDate is compared with the cutoff as text, so the match depends on
                    // stored values using the same year-first layout.
                    val sql = "SELECT messageId from Notification WHERE receiveDate < '" + destinationDS + "'"

                    results = databaseRepository.databaseHelper!!.getNotificationDao().queryRaw(sql)

                    // Column 0 of each raw row is the messageId of a notification older than the
                    // cutoff.
                    textNotifications = results.results.map { it[0] }
                    results.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // The finally block closes the raw results even when the query or the mapping
                    // throws.
                    results?.close()
                }

                val list = secondary as ArrayList<Notification>
                val ids = list.map { it.messageId }
                val allIds = ArrayList<String>()
                if (textNotifications != null) {
                    allIds.addAll(textNotifications)
                }
                allIds.addAll(ids)
                // The delete keys are the expired ids plus every incoming messageId, with
                // duplicates removed, so incoming notifications replace stored rows that share
                // their id.
                deleteBuilderDps.where().`in`("messageId", allIds.distinctBy { it })
                expiredNotification.delete(deleteBuilderDps.prepare())

                val notificationDaoT = databaseRepository.databaseHelper!!.getNotificationDao()
                // Every incoming notification is inserted after the delete, including any that are
                // older than the cutoff themselves.
                list.forEach {
                    notificationDaoT.create(it)
                }
                return Unit
            }
            4 -> {
                val activity = primary as PostingHistoryListActivity
                val referenceDate = argument as String?
                val databaseRepository = target as DatabaseRepository
                val expiredPostingHistory = databaseRepository.databaseHelper!!.getMyPostingHistoryDao()
                val deleteBuilderDps = expiredPostingHistory.deleteBuilder()
                var expiredItemNos: List<String>? = null
                var results: GenericRawResults<Array<String>>? = null
                try {
                    // The reference string is parsed to the minute, and the cutoff is formatted
                    // with seconds to match the layout of postDttm for the text comparison.
                    val expireMonths = databaseRepository.readPostingInfoInt(activity)
                    if (expireMonths <= 0)
                        throw Exception("expire months should be larger than 0")

                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
                    val dateReference = sdf.parse(referenceDate)
                    val calendar = Calendar.getInstance()
                    calendar.time = dateReference
                    calendar.add(Calendar.MONTH, -expireMonths)

                    val destinationDS = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.time)

                    // Rows whose postDttm sorts before the cutoff as text are selected, and only
                    // their itemNo is read back.
                    val sql = "SELECT itemNo FROM MyPostingHistory WHERE postDttm < '" + destinationDS + "'"

                    results = databaseRepository.databaseHelper!!.getMyPostingHistoryDao().queryRaw(sql)

                    expiredItemNos = results.results.map { it[0] }
                    results.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    results?.close()
                }

                val list = secondary as ArrayList<MyPostingHistory>
                // Null item numbers are dropped from the delete keys, but those entries are still
                // inserted below.
                val ids = list.map { it.itemNo }.filterNotNull()
                val allIds = ArrayList<String>()
                if (expiredItemNos != null) {
                    allIds.addAll(expiredItemNos)
                }
                allIds.addAll(ids)
                // Expired item numbers and incoming item numbers share one deduplicated IN clause,
                // so a single delete covers both pruning and replacement.
                deleteBuilderDps.where().`in`("ItemNo", allIds.distinctBy { it })
                expiredPostingHistory.delete(deleteBuilderDps.prepare())

                val myPostingHistoryDaoT = databaseRepository.databaseHelper!!.getMyPostingHistoryDao()
                // Insertion follows the delete, so each incoming history row ends up stored
                // exactly once per run.
                list.forEach {
                    myPostingHistoryDaoT.create(it)
                }
                return Unit
            }
            else -> {
                val activity = primary as MainTwoActivity
                val referenceDate = argument as String?
                val databaseRepository = target as DatabaseRepository
                val expiredTrackingRecord = databaseRepository.databaseHelper!!.getMyTrackingRecordDao()
                val deleteBuilderDps = expiredTrackingRecord.deleteBuilder()
                var textNotifications: List<String>? = null
                var results: GenericRawResults<Array<String>>? = null
                try {
                    // A non-positive result from readInfoInt skips the age query, so only rows
                    // matching incoming item numbers are removed.
                    val expireMonths = databaseRepository.readInfoInt(activity, 168)
                    if (expireMonths <= 0)
                        throw Exception("expire months should be larger than 0")

                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    val dateReference = sdf.parse(referenceDate)
                    val calendar = Calendar.getInstance()
                    calendar.time = dateReference
                    calendar.add(Calendar.MONTH, -expireMonths)

                    // The cutoff is formatted to the minute, because the rebuilt MessageTimeNumber
                    // below carries no seconds.
                    val destinationDS = SimpleDateFormat("yyyy-MM-dd HH:mm").format(calendar.time)

                    // MessageTime is rearranged by character positions into a year-first key, so a
                    // value shaped dd/MM/yyyy HH:mm becomes yyyy-MM-dd HH:mm. Characters at
                    // positions 3, 6, 11 and 14 are ignored, so any separators work.
                    val sql = "SELECT " +
                            "itemNo,(SUBSTR(MessageTime, 7,4)||'-'||SUBSTR(MessageTime, 4,2)||'-'||SUBSTR(MessageTime, 1,2)||' '||SUBSTR(MessageTime, 12,2)||':'||SUBSTR(MessageTime, 15,2))" +
                            "AS MessageTimeNumber FROM MyTrackingRecord WHERE MessageTimeNumber<'" + destinationDS + "'"

                    results = databaseRepository.databaseHelper!!.getMyTrackingRecordDao().queryRaw(sql)

                    // Only column 0, the itemNo, is kept from each expired row.
                    textNotifications = results.results.map { it[0] }
                    results.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    results?.close()
                }

                val list = secondary as ArrayList<TrackingRecordModel>
                // Models with a null itemNo are left out of the delete keys but still produce new
                // rows below.
                val ids = list.map { it.itemNo }.filterNotNull()
                val allIds = ArrayList<String>()
                if (textNotifications != null) {
                    allIds.addAll(textNotifications)
                }
                allIds.addAll(ids)
                // A single IN delete removes both expired records and records being replaced by
                // the incoming list.
                deleteBuilderDps.where().`in`("ItemNo", allIds.distinctBy { it })
                expiredTrackingRecord.delete(deleteBuilderDps.prepare())

                val myTrackingRecordDaoT = databaseRepository.databaseHelper!!.getMyTrackingRecordDao()
                list.forEach {
                    // Each model is copied field by field into a new MyTrackingRecord, and
                    // isUpdatedMailTracking is set to 0 on every inserted record.
                    val trackingRecord = MyTrackingRecord()
                    trackingRecord.itemNo = it.itemNo
                    trackingRecord.milestoneE = it.milestoneE
                    trackingRecord.milestoneS = it.milestoneS
                    trackingRecord.milestoneC = it.milestoneC
                    trackingRecord.destinationE = it.destinationE
                    trackingRecord.destinationS = it.destinationS
                    trackingRecord.destinationC = it.destinationC
                    trackingRecord.messageTime = it.messageTime
                    trackingRecord.ownedBy = it.ownedBy
                    trackingRecord.isUpdatedMailTracking = 0

                    myTrackingRecordDaoT.create(trackingRecord)
                }
                return Unit
            }
        }
    }
}

/*
 * Runs one of several database jobs as a Callable, picked by mode. The jobs are: deleting rows by
 * item number from two tables, setting a QR flag on a submitted record, replacing the stored news
 * list from a JSON array and stamping its update time, or replacing a notification by message id.
 * The constructors only store a mode and three untyped slots. call() casts those slots back to the
 * types its branch expects, so a wrong pairing of mode and arguments shows up as a
 * ClassCastException when the task runs, not when it is built. Modes 0 and 4 return null, and the
 * other branches return Unit.
 */
package app.sync2

import android.util.Log
import app.adapter.SubmittedListAdapter
import app.data.ContentUpdater
import app.data.DatabaseRepository
import app.util.DateFormats
import com.gardetra.android.dao.CmsNews
import com.gardetra.android.dao.CmsNewsCategoryAssigns
import com.gardetra.android.dao.Notification
import com.gardetra.android.dao.Parameter
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.table.TableUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.Callable
import org.json.JSONArray

class DatabaseTask : Callable<Any?> {

    /**
     * The slots carry no fixed type. Their meaning for each mode is set by the constructor that
     * fills them and read back by the casts in call().
     */
    @JvmField
    val mode: Int
    @JvmField
    val target: Any?
    @JvmField
    val extra: Any?
    @JvmField
    val data: Any?

    constructor(dao: Dao<Any, Any>, `in`: List<*>, dao_EForm_Enquiry: Dao<Any, Any>) {
        // Mode 0: target is the main DAO, extra the second DAO, and data the list of item numbers
        // whose rows are removed from both.
        mode = 0
        target = dao
        extra = dao_EForm_Enquiry
        data = `in`
    }

    /**
     * General form. What target, extra and data must hold depends on mode; see the casts in
     * call(). Any mode other than 0, 1 and 4 runs the notification branch.
     */
    constructor(target: Any?, mode: Int, extra: Any?, data: Any?) {
        this.mode = mode
        this.target = target
        this.extra = extra
        this.data = data
    }

    @Throws(Exception::class)
    override fun call(): Any? {
        // The branch is chosen only by mode, so target, extra and data must have been filled for
        // that same mode.
        when (mode) {
            0 -> {
                val dao = target as Dao<Any, Any>
                val `in` = data as List<*>
                val dao_EForm_Enquiry = extra as Dao<Any, Any>
                // Both deletes share one try, so a failure in the first skips the second. Errors
                // are printed and rethrown; on success mode 0 returns null.
                try {
                    val deleteBuilder = dao.deleteBuilder()
                    // The in clause matches every row whose ItemNo equals any element of the list,
                    // so one statement removes all listed items; a list holding A1 and B2 deletes
                    // the rows of both.
                    deleteBuilder.where().`in`("ItemNo", `in`)
                    dao.delete(deleteBuilder.prepare())
                    val deleteBuilder_EForm_Enquiry = dao_EForm_Enquiry.deleteBuilder()
                    deleteBuilder_EForm_Enquiry.where().`in`("ItemNo", `in`)
                    dao_EForm_Enquiry.delete(deleteBuilder_EForm_Enquiry.prepare())
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw e
                }
                return null
            }

            1 -> {
                // Mode 1: target is the adapter whose dataHolder supplies the DAO, extra is the
                // new QrFlag value, and data is the ItemNo of the record to change.
                val adapter = target as SubmittedListAdapter
                val qrFlag = extra as String
                val itemNo = data as String
                try {
                    val ub = adapter.dataHolder!!.getEcPreCustomsSubmittedRecordDao()
                        .updateBuilder()
                    // Only the QrFlag column of rows matching the ItemNo is touched; if no row
                    // matches, nothing changes and no error is raised.
                    ub.updateColumnValue("QrFlag", qrFlag)
                    ub.where().eq("ItemNo", itemNo)
                    val psu = ub.prepare()
                    adapter.dataHolder!!.getEcPreCustomsSubmittedRecordDao().update(psu)
                } catch (e: Exception) {
                    // The error is printed and not rethrown, so call() still goes on to return
                    // Unit as it does after a successful update.
                    e.printStackTrace()
                }
            }

            // Removed library kinds: 2 (WorkManager work-spec lookup) and 3 (HMS location GRS
            // helper); the real libraries run those.

            // Both tables are emptied before any insert, and nothing below is caught. A
            // JSONException or ParseException partway through leaves call(), so the caller's
            // transaction (ContentUpdater) rolls back the clearing and the inserts, and skips the
            // LATEST_UPDATE_NEWS update.
            4 -> {
                // Mode 4: target is the ContentUpdater whose helper owns the tables, extra is the
                // JSON array of news items, and data is the Date written to the LATEST_UPDATE_NEWS
                // parameter.
                val dbRepo = target as ContentUpdater
                val o = dbRepo.databaseHelper
                TableUtils.clearTable(o!!.getConnectionSource(), CmsNews::class.java)
                TableUtils.clearTable(o.getConnectionSource(), CmsNewsCategoryAssigns::class.java)
                val cmsNews_Dao = o.getCmsNewsDao()
                val cmsNewsCategoryAssigns_Dao = o.getCmsNewsCategoryAssignsDao()
                val `in` = extra as JSONArray
                // Each array element becomes one CmsNews row plus one CmsNewsCategoryAssigns row
                // per listed category.
                for (i in 0 until `in`.length()) {
                    val ccmsNews = CmsNews()
                    val ccmsCATNews = CmsNewsCategoryAssigns()
                    ccmsNews.clear()
                    ccmsNews.setId((`in`.getJSONObject(i)).getInt("id"))
                    val child = (`in`.getJSONObject(i))
                        .getJSONObject("title")
                    ccmsNews.setTitle_EN(child.getString("en").toString())
                    ccmsNews.setTitle_HK(child.getString("hk").toString())
                    ccmsNews.setTitle_CN(child.getString("cn").toString())
                    val imageChild = (`in`.getJSONObject(i))
                        .getJSONObject("image")
                    ccmsNews.setImage_EN_ID(imageChild.getString("en").toString())
                    ccmsNews.setImage_HK_ID(imageChild.getString("hk").toString())
                    ccmsNews.setImage_CN_ID(imageChild.getString("cn").toString())
                    ccmsNews.setType(`in`.getJSONObject(i).getString("type"))
                    ccmsNews.setContent_Type(`in`.getJSONObject(i).getString("content-type"))
                    val createdAt = (`in`.getJSONObject(i))
                        .getJSONObject("created-at")
                    // A SimpleDateFormat built without a Locale uses the device's default locale
                    // and time zone, and parse(String) ignores text after the matched pattern, so
                    // a value with fractional seconds after the seconds field still parses.
                    ccmsNews.setCreated_At(
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                            .parse(createdAt.getString("date").toString())
                    )
                    ccmsNews.setStart_Date(
                        SimpleDateFormat("yyyy-MM-dd")
                            .parse((`in`.getJSONObject(i)).getString("start-date"))
                    )
                    ccmsNews.setEnd_Date(
                        SimpleDateFormat("yyyy-MM-dd")
                            .parse((`in`.getJSONObject(i)).getString("end-date"))
                    )
                    Log.i(
                        "NEWS ID: ", Integer.toString(
                            (`in`.getJSONObject(i)).getInt("id")
                        )
                    )
                    // Only an exact content-type of url reads the url object; any other value,
                    // including URL in capitals, reads the custom object, so one item never fills
                    // both the url and the content fields.
                    if ((`in`.getJSONObject(i)).getString("content-type") == "url") {

                        val urlChild = (`in`.getJSONObject(i))
                            .getJSONObject("url")
                        ccmsNews.setUrl_EN(urlChild.getString("en").toString())


                        ccmsNews.setUrl_HK(urlChild.getString("hk").toString())


                        ccmsNews.setUrl_CN(urlChild.getString("cn").toString())

                    } else {
                        val contentChild = (`in`.getJSONObject(i))
                            .getJSONObject("custom")

                        ccmsNews.setContent_EN(contentChild.getString("en").toString())


                        ccmsNews.setContent_HK(contentChild.getString("hk").toString())


                        ccmsNews.setContent_CN(contentChild.getString("cn").toString())
                    }

                    // categories is optional, and an item without it gets no assignment rows.
                    if ((`in`.getJSONObject(i)).has("categories")) {

                        val categories = (`in`.getJSONObject(i))
                            .getJSONArray("categories")
                        for (j in 0 until categories.length()) {
                            // One assignment object is reused for every category of this item,
                            // with its fields overwritten before each create. News 12 with
                            // categories [3, 7] yields rows (12, 3) and (12, 7), both dated from
                            // the item's start-date and end-date.
                            ccmsCATNews.setNews_ID(
                                (`in`.getJSONObject(i)).getInt("id")
                            )
                            ccmsCATNews.setNews_Category_ID(categories.getInt(j))
                            ccmsCATNews.setCreated_At(
                                SimpleDateFormat("yyyy-MM-dd")
                                    .parse((`in`.getJSONObject(i)).getString("start-date"))
                            )
                            ccmsCATNews.setUpdated_At(
                                SimpleDateFormat("yyyy-MM-dd")
                                    .parse((`in`.getJSONObject(i)).getString("end-date"))
                            )
                            cmsNewsCategoryAssigns_Dao.create(ccmsCATNews)
                        }
                    }
                    // The news row is written only after all of its category rows.
                    cmsNews_Dao.create(ccmsNews)
                }
                // The parameter is found by its Desc text. The first match is updated, otherwise a
                // new row is created; when several rows share that Desc, only the first one
                // returned is changed.
                val parameter_Dao = o.getParameterDao()

                //Check Exist Parameter
                val checkResultList = parameter_Dao.queryForEq("Desc", "LATEST_UPDATE_NEWS")

                var checkResult: Parameter?
                if (!checkResultList.isNullOrEmpty()) checkResult = checkResultList[0] as Parameter
                else checkResult = null


                if (checkResult != null) {
                    checkResult.setValue(
                        (DateFormats.dateTimeFormat).format(data as Date?)
                    )
                    checkResult.setLastUpdated(Date())
                    parameter_Dao.update(checkResult)
                } else {
                    val param = Parameter()
                    param.setParamID(62)
                    param.setDesc("LATEST_UPDATE_NEWS")
                    param.setValue(
                        (DateFormats.dateTimeFormat).format(data as Date?)
                    )
                    param.setLastUpdated(Date())
                    parameter_Dao.create(param)
                }

                return null
            }

            else ->{
                // target is a DatabaseRepository, extra the message id, and data the
                // notification's JSON text.
                val dbRepo = target as DatabaseRepository
                val o = dbRepo.databaseHelper
                val messageID = extra as String
                val dao_ =  o!!.getNotificationDao()
                // Deleting any row with the same messageId before inserting makes a repeated
                // message replace its earlier copy instead of adding a second row.
                val del = dao_.deleteBuilder()
                val w = del.where()
                w.eq("messageId",messageID)
                dao_.delete(del.prepare())

                val dao =  o!!.getNotificationDao()
                val no = Notification()
                no.setDataJson(data as String)
                val cal: Calendar = Calendar.getInstance()
                val date: Date = cal.getTime()
                // Only the day is kept, as ten characters in yyyy-MM-dd form, so two messages
                // stored at different hours of the same day get the same receive date.
                var dateFormat = SimpleDateFormat("yyyy-MM-dd",
                    Locale.getDefault()).format(date)

                no.setReceiveDate(dateFormat)
                no.setMessageId(messageID)
                no.setIsRead(0)
                dao.create(no)

            }
        }
        return Unit
    }
}

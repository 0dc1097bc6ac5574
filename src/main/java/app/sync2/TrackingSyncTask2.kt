/*
 * Runs one of two tracking jobs as a Callable. Mode 0 walks a SOAP tracking response, and for each
 * item that passes the f check it replaces that item's stored history rows, inserts or updates its
 * MailTracking summary row, and collects a TrackingState. The collected list goes into the
 * TextBuffer's data, and a non-zero f code goes into its count. Mode 1 deletes an item's records
 * through the repository and then saves a ChangeDeliveryHistory row holding the request JSON. Both
 * modes share the same untyped fields, and call() casts each one back to what its mode stored
 * there.
 */
package app.sync2

import android.content.Context
import app.data.DatabaseRepository
import app.task.TextBuffer
import app.util.DateFormats
import com.gardetra.android.dao.ChangeDeliveryHistory
import com.gardetra.android.dao.MailTracking
import com.gardetra.android.dao.MailTrackingDetail
import com.j256.ormlite.dao.Dao
import java.io.Serializable
import java.text.ParseException
import java.util.Date
import java.util.concurrent.Callable
import org.ksoap2.serialization.SoapObject

class TrackingSyncTask2 : Callable<Any?> {

    /**
     * soap, itemDao and payload change meaning with mode: in mode 1 they hold a Context, an item
     * number and a JSON string. dao is the only slot with the same type in both modes.
     */
    @JvmField
    val mode: Int
    @JvmField
    val holder: Any?
    @JvmField
    val soap: Any?
    @JvmField
    val dao: Dao<Any, Any>
    @JvmField
    val itemDao : Any?
    @JvmField
    val payload : Serializable?
    
    
    constructor(textBuffer: TextBuffer, soap: SoapObject, secondDao: Dao<Any, Any>, idao : Dao<Any, Any>, ts: ArrayList<TrackingState>) {
        // Mode 0: holder receives results and error codes, soap is the response, dao is the detail
        // DAO, itemDao is the summary DAO, and payload is the list that collects states; that list
        // is appended to and never cleared.
        mode = 0
        holder = textBuffer
         this.soap = soap
         this.dao = secondDao
         this.itemDao = idao
         this.payload = ts
    }

    constructor(dbRepo : DatabaseRepository,context: Context, itemNo : String,  data : String,  dataDao:Dao<Any, Any>){
        // Mode 1 reuses the same slots for the repository, context, item number and request JSON,
        // and dataDao is the DAO that receives the ChangeDeliveryHistory row.
        mode = 1
        holder = dbRepo
        this.soap = context
        this.dao = dataDao
        this.itemDao = itemNo
        this.payload = data

    }
    @Throws(Exception::class)
    override fun call(): Any? {
        var event_Date: String? = null
        when (mode) {
            0 -> {
                val textBuffer = holder as TextBuffer
                val soap = soap as SoapObject
                val secondDao = dao
                val idao = itemDao as Dao<Any, Any>
                val ts = payload as ArrayList<TrackingState>
                try {
                soap.getPropertyCount()
                // Each top-level property of the response is one item's track response.
                for (i in 0 until soap.getPropertyCount()) {
                    val trackResponse = soap.getProperty(i) as SoapObject
                    // Only responses whose f is "0" go on; any other value is kept as the count
                    // and adds nothing to ts.
                    if (trackResponse.getProperty("f").toString() != "0") { textBuffer.count = trackResponse.getPropertySafelyAsString("f").toInt(); continue }
                    val trackingState =
                        TrackingState()

                    trackResponse.getProperty("f")
                    // An item that reaches this point has its version taken from the same f field
                    // that was checked above.
                    trackingState.version = trackResponse.getPropertySafelyAsString("f")
                        .toInt()
                    // The e object is wrapped as a list for the state's events and is read again
                    // below as the source of the history rows.
                    val rr = ProhibitGeneralTypeList(
                        (trackResponse
                            .getProperty("e") as SoapObject)
                    )
                    trackingState.events = rr.array
                    // f is parsed once more here, and only the zero case reaches the database
                    // writes below.
                    val errorCode =
                        trackResponse.getPropertySafelyAsString("f")
                            .toInt()
                    if (errorCode != 0) {
                        // send error
                        textBuffer.count = errorCode
                    } else {
                        // parse and save data to local db
                        val itemNo = trackResponse.getPropertyAsString("d")
                        trackingState.reference = itemNo
                            // The item's old detail rows are deleted first, so the history written
                            // below replaces what was stored rather than adding to it.
                            val deleteBuilder = secondDao.deleteBuilder()
                            val whr = deleteBuilder.where()
                            whr.eq("ItemNo", itemNo)
                            secondDao.delete(deleteBuilder.prepare())
                        idao.idExists(itemNo)
                            val historyTrack =
                                trackResponse.getProperty("e") as SoapObject
                            val trackSummary =
                                trackResponse.getProperty("g") as SoapObject
                            trackingState.item = TrackingItem(trackSummary)
                            historyTrack.toString()
                            trackSummary.toString()
                            // Reset per item; holds the last history entry's date afterwards
                            event_Date = ""
                            for (j in 0 until historyTrack.getPropertyCount()) {
                                val his = historyTrack.getProperty(j) as SoapObject
                                val item = MailTrackingDetail()
                                item.setItemNo(itemNo)
                                // Each history entry becomes one MailTrackingDetail row, with f, g
                                // and h going to the Eng, TC and SC detail fields and the
                                // countryDesc values to the country fields.
                                item.setDetailEng(his.getPropertySafelyAsString("f"))
                                item.setDetailTC(his.getPropertySafelyAsString("g"))
                                item.setDetailSC(his.getPropertySafelyAsString("h"))
                                item.setCountryEng(his.getPropertySafelyAsString("countryDescEn"))
                                item.setCountryTC(his.getPropertySafelyAsString("countryDescTc"))
                                item.setCountrySC(his.getPropertySafelyAsString("countryDescSc"))
                                event_Date = his.getPropertySafelyAsString("i")
                                if (event_Date != null) {
                                    try {
                                        // A ten-character value is taken as a date alone and
                                        // stored with an empty time. Any other length is parsed
                                        // with the date-time format, and its time part is also
                                        // kept as text, so a full timestamp sets both TrackDate
                                        // and TrackTime.
                                        if (event_Date!!.length == 10) {
                                            item.setTrackDate(
                                                (DateFormats.DATE_FORMAT).parse(event_Date)
                                            )
                                            item.setTrackTime("")
                                        } else {
                                            val date: Date? = (DateFormats.DATE_TIME_FORMAT).parse(event_Date)
                                            if (date != null) {
                                                item.setTrackDate(date)
                                                item.setTrackTime(
                                                    (DateFormats.TIME_FORMAT).format(
                                                        date
                                                    )
                                                )
                                            }
                                        }
                                    } catch (e: ParseException) {
                                        // A parse failure is ignored, leaving this row's date and
                                        // time unset, and the row is still created.
                                        e.toString()
                                    }
                                }

                                // A missing or non-numeric j value throws NumberFormatException,
                                // which is not caught here and ends the whole run through the
                                // outer catch.
                                item.setSeq(
                                    his.getPropertySafelyAsString("j")
                                        .toInt()
                                )
                                item.setCountryID(his.getPropertySafelyAsString("e"))

                                secondDao.create(item)
                                item.getTrackDate().toString()

                            }
                            // The summary row is looked up by the d item number; an existing row
                            // is updated in place, otherwise a new one is built.
                            var finalItem: MailTracking
                            if (idao.idExists(itemNo)) {
                                finalItem = (idao.queryForId(itemNo) as MailTracking)
                                // event_Date holds the last history entry's i value, or an empty
                                // string when there were no entries, and only a null value skips
                                // this parse. The date itself comes from the summary's i field,
                                // not from event_Date.
                                if (event_Date != null) {
                                    try {
                                        finalItem.setEventDate(
                                            (DateFormats.DATE_TIME_FORMAT).parse(
                                                trackSummary.getPropertySafelyAsString(
                                                    "i"
                                                )
                                            )
                                        )
                                    } catch (e: ParseException) {
                                        e.toString()
                                    }
                                }
                                finalItem.setMilestoneEng(
                                    trackSummary.getPropertySafelyAsString("l")
                                )
                                finalItem.setMilestoneTC(
                                    trackSummary.getPropertySafelyAsString("m")
                                )
                                finalItem.setMilestoneSC(
                                    trackSummary.getPropertySafelyAsString("n")
                                )
                                finalItem.setDestinationEng(
                                    trackResponse.getPropertySafelyAsString("s")
                                )
                                finalItem.setDestinationTC(
                                    trackResponse.getPropertySafelyAsString("t")
                                )
                                finalItem.setDestinationSC(
                                    trackResponse.getPropertySafelyAsString("u")
                                )
                                val refreshDate = Date()
                                finalItem.setRefreshDate(refreshDate)

                                    // message_code is stored as text and also parsed into the
                                    // state's status, so a non-numeric code throws into the outer
                                    // catch after the setters have run but before update is
                                    // called.
                                    finalItem.setMessageCode(trackResponse.getPropertySafelyAsString("message_code"))
                                    finalItem.setDestination(trackResponse.getPropertySafelyAsString("h"))
                                   trackResponse
                                           .getPropertySafelyAsString("h")
                                    trackingState.status = (trackResponse
                                        .getPropertySafelyAsString("message_code")
                                        .toInt())
                                    finalItem.getItemNo()
                                    finalItem.getMilestoneEng()
                                    finalItem.getMilestoneTC()
                                    idao.update(finalItem)

                            } else {
                                finalItem = MailTracking()
                                // A new row takes its key from the summary's k field, not from the
                                // d value used for the lookup and for the history rows.
                                finalItem.setItemNo(trackSummary.getPropertySafelyAsString("k"))
                                if (event_Date != null) {
                                    try {
                                        finalItem.setEventDate(
                                            (DateFormats.DATE_TIME_FORMAT).parse(
                                                trackSummary.getPropertySafelyAsString(
                                                    "i"
                                                )
                                            )
                                        )
                                    } catch (e: ParseException) {
                                        e.toString()
                                    }
                                }
                                finalItem.setMilestoneEng(
                                    trackSummary.getPropertySafelyAsString("l")
                                )
                                finalItem.setMilestoneTC(
                                    trackSummary.getPropertySafelyAsString("m")
                                )
                                finalItem.setMilestoneSC(
                                    trackSummary.getPropertySafelyAsString("n")
                                )
                                finalItem.setDestinationEng(
                                    trackResponse.getPropertySafelyAsString("s")
                                )
                                finalItem.setDestinationTC(
                                    trackResponse.getPropertySafelyAsString("t")
                                )
                                finalItem.setDestinationSC(
                                    trackResponse.getPropertySafelyAsString("u")
                                )
                                val refreshDate = Date()
                                finalItem.setRefreshDate(refreshDate)
                                finalItem.setMessageCode(trackResponse.getPropertySafelyAsString("message_code"))
                                finalItem.setDestination(trackResponse.getPropertySafelyAsString("h"))
                                // CreateDate is set only on this path, so an updated row keeps the
                                // creation time it was first given.
                                finalItem.setCreateDate(Date())
                                    trackResponse
                                           .getPropertySafelyAsString("h")
                                trackingState.status = (trackResponse
                                        .getPropertySafelyAsString("message_code")
                                        .toInt())
                                finalItem.getItemNo()
                                finalItem.getMilestoneEng()
                                finalItem.getMilestoneTC()
                                idao.create(finalItem)
                            }

                    }
                    // ts gains one entry for each item that got past the f check, in response
                    // order.
                    ts.add(trackingState)
                }
                // data is assigned only after the loop completes, so a run that throws never
                // assigns it.
                textBuffer.data = ts

            } catch (e: java.lang.Exception) {
                // Any exception, including a parse or cast failure, overwrites count with 3 and
                // returns the buffer itself; rows already written for earlier items are not undone
                // here.
                val errCode = 3
                (holder as TextBuffer).count = errCode
                return holder
            }
            }

            else -> {
                val dbRepo = holder as DatabaseRepository
                val context = soap as Context
                val itemNo = itemDao as String
                val request_json = payload  as String
                // deleteByItemNo runs outside the try, so its failure propagates out of call(),
                // while a failure of the insert below is printed and turned into a Unit result.
                dbRepo.deleteByItemNo(context, itemNo)

                try {
                    val historyTrack = ChangeDeliveryHistory()
                    historyTrack.setItemNo(itemNo)
                    historyTrack.setRequestJSON(request_json)
                    // On success the result is the row count that ORMLite's create reports.
                    return dao.create(historyTrack)

                } catch (e: Exception) {
                    e.printStackTrace()
                    return Unit
                }
            }
        }
        // Only a completed mode 0 run reaches this point, and its results are read from the
        // TextBuffer rather than from this value.
        return null
    }
}

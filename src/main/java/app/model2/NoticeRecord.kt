/*
 * Turns a JSON notice object into a record: text fields are copied with optString, and the
 * EFF_DATE and EXP_DATE strings are parsed once, at construction, into Calendars that stay null
 * when parsing fails. isActive is recomputed against the current time on each read, so the same
 * record can change state as time passes.
 */
package app.model2

import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar

class NoticeRecord(jsonObj: JSONObject) {
    val id: String = jsonObj.optString("ID")
    val effectiveDate: Calendar?
    val expiryDate: Calendar?
    val messageEng: String = jsonObj.optString("MessageEng")
    val messageTc: String = jsonObj.optString("MessageTC")
    val messageSc: String = jsonObj.optString("MessageSC")
    val display: String = jsonObj.optString("DISPLAY")

    val isActive: Boolean
        get() {
            return isActive(expiryDate, effectiveDate)
        }

    init {
        effectiveDate = parseDate(jsonObj.optString("EFF_DATE"))
        expiryDate = parseDate(jsonObj.optString("EXP_DATE"))
    }

    private fun isActive(expiryDate: Calendar?, effectiveDate: Calendar?): Boolean {
        // Active only when an effective date exists and lies before now, and the expiry is either
        // absent or after now; a null effective date always means inactive.
        return ((effectiveDate != null) && effectiveDate.compareTo(Calendar.getInstance()) < 0 && expiryDate != null && expiryDate.compareTo(Calendar.getInstance()) > 0)
                ||
                ((effectiveDate != null) && effectiveDate.compareTo(Calendar.getInstance()) < 0 && expiryDate == null)
    }

    companion object {
        /**
         * Parses a "yyyy-MM-dd HH:mm:ss" date; returns null if it cannot be parsed.
         */
        @JvmStatic
        fun parseDate(dateStr: String): Calendar? {
            try {
                val effDate = SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss"
                ).parse(dateStr)
                val calendar = Calendar.getInstance()
                calendar.time = effDate
                return calendar
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }
}

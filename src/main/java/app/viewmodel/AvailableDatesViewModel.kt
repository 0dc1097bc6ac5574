/*
 * Turns a delivery-date response into calendars and holds the date screen's state.
 * parseAvailableDates reads item.availDlvDateList and keeps only the entries marked available. The
 * view model exposes the chosen date as LiveData, plus two event holders for the screen's buttons.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.ObservableData
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class AvailableDatesViewModel : ViewModel() {
    companion object {
        @JvmStatic
        fun parseAvailableDates(response: JSONObject): Array<Calendar> {
            // Dates are collected in response order. A missing key or wrong type stops the loop,
            // and the outer catch only prints the trace, so any dates already added are still
            // returned.
            val dates = mutableListOf<Calendar>()
            try {
                val item = response.getJSONObject("item")
                val availableDates = item.getJSONArray("availDlvDateList")

                for (i in 0..<availableDates.length()) {
                    val dateObj = availableDates.get(i) as JSONObject
                    val dateStr = dateObj.getString("delivery_date")
                    // Only the exact string "Y" counts; "y", "N" or anything else skips the entry.
                    val isAvailable = dateObj.getString("available") == "Y"
                    if (isAvailable) {
                        try {
                            val calendar = Calendar.getInstance()
                            // A yyyyMMdd string without time fields parses to that day at midnight
                            // in the default time zone. That replaces the current time that
                            // Calendar.getInstance() held.
                            val date = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
                                .parse(dateStr)
                            calendar.time = date!!
                            dates.add(calendar)
                        } catch (e: Exception) {//Skip wrong format dates
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The array is empty when no entry is available or parsing fails before the first one.
            return dates.toTypedArray()
        }
    }

    /** The chosen delivery date, yyyyMMdd. */
    @JvmField
    val availableDates = MutableLiveData<String?>()
    /** Set by the next button: go on to the pre-submit step. */
    @JvmField
    val errorEvents = ObservableData<Any?>()
    /** Set by the date field: open the date picker. */
    @JvmField
    val dateEvents = ObservableData<Any?>()
}

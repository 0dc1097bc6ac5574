/*
 * Reacts to LiveData emissions on the delivery date step, with the mode fixed at construction
 * choosing one of two actions. Mode 0 opens a date picker limited to the dates parsed from the
 * activity's item data, starting on a previously chosen date if there is one. It passes a
 * CompatHolder wrapping the view model as the dialog's callback. Any other mode copies the view
 * model's chosen date into the request model and moves on to the pre-submit activity. Both paths
 * read item data and the request model with non-null assertions, so both must be set before
 * anything is observed.
 */
package app.listeners

import android.content.Intent
import androidx.lifecycle.Observer
import app.compat.CompatHolder
import app.viewmodel.AvailableDatesViewModel
import com.gardetra.android.activity.ChangeDeliveryStep2DatePickerActivity
import com.gardetra.android.activity.ChangeDeliveryStep3PreSubmitActivity
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar
import java.util.TimeZone

/**
 * The emitted value is ignored in both branches, so an emission only acts as a trigger for the
 * action the mode selects.
 */
class ChangeDeliveryDatePickerObserver(
    @JvmField val activity: ChangeDeliveryStep2DatePickerActivity,
    @JvmField val mode: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val b = activity
        when (mode) {
            0 -> {
                val viewModel = b.viewModelHolder.value as AvailableDatesViewModel
                val itemData = b.getItemData!!
                val params = b.getRequestModel!!
                val listener = CompatHolder(viewModel, 26)
                val dateRecords = AvailableDatesViewModel.parseAvailableDates(itemData)
                val availableDates = arrayOfNulls<Calendar>(dateRecords.size)
                // With no available dates there is no default day to start from, so no dialog is
                // shown.
                if (dateRecords.isEmpty()) return
                var initialTime = dateRecords[0]
                val existingValue = viewModel.availableDates.value
                // A previously chosen date (yyyyMMdd) takes precedence over the first available one
                var parsedDate = if (existingValue != null && !existingValue.isBlank()) {
                    try {
                        // The parse uses the default zone. A string that fails to parse is logged
                        // and treated as absent, so the first available date is used. Calendar
                        // months count from zero, so month 03 in the string becomes MONTH 2.
                        val date = java.text.SimpleDateFormat("yyyyMMdd").parse(existingValue)
                        Calendar.getInstance().apply { time = date }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                } else null
                if (parsedDate != null) initialTime = parsedDate
                // Only year, month and day are copied into a new calendar in the dialog's zone, so
                // the source calendar's time of day and zone don't affect which day is shown.
                val year = initialTime[Calendar.YEAR]
                val month = initialTime[Calendar.MONTH]
                val day = initialTime[Calendar.DAY_OF_MONTH]
                val datePickerDialog = DatePickerDialog()
                val calendar = Calendar.getInstance(datePickerDialog.getTimeZone())
                calendar[Calendar.YEAR] = year
                calendar[Calendar.MONTH] = month
                calendar[Calendar.DAY_OF_MONTH] = day
                // initialize keeps a normalized clone, so calendar itself is unchanged.
                datePickerDialog.initialize(listener, calendar)
                // Keep the dialog and its formatters in the time zone of the selected date
                val timeZone: TimeZone = calendar.timeZone
                datePickerDialog.setTimeZone(timeZone)
                datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_2)
                AvailableDatesViewModel.parseAvailableDates(itemData)
                // Only the parsed available dates can be picked in the dialog.
                datePickerDialog.setSelectableDays(AvailableDatesViewModel.parseAvailableDates(itemData))
                datePickerDialog.show(b.supportFragmentManager, "DatePickerDialog")
            }
            else -> {
                val viewModel = b.viewModelHolder.value as AvailableDatesViewModel
                val params = b.getRequestModel!!
                val itemData = b.getItemData!!
                val isInputCode = b.isInitialFromInputCode
                val metaCode = b.getMetaCode
                try {
                    // A null chosen date is copied as null, not rejected.
                    params.deliveryDate = viewModel.availableDates.value
                    // A failure in serializing or starting the activity is logged and leaves the
                    // user on this screen.
                    val reqStr = params.toRequestJson().toString()
                    val next = Intent(b, ChangeDeliveryStep3PreSubmitActivity::class.java)
                    next.putExtra("EXTRA_KEY_J_ITEM_DATA", itemData.toString())
                    next.putExtra("EXTRA_KEY_META_CODE", metaCode)
                    next.putExtra("EXTRA_KEY_REQUEST_MODEL", reqStr)
                    next.putExtra("EXTRA_KEY_IS_INITIAL_FROM_INPUT_CODE_PAGE", isInputCode)
                    b.startActivity(next)
                    // Finishing removes the date step, so going back from pre-submit doesn't
                    // return here.
                    b.finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}

package androidx.appcompat.app

import android.content.Context
import app.model2.SubmittedRecord
import app.viewmodel.StateHolder
import app.viewmodel.AddressViewModelCallback
import app.viewmodel.HomeViewModel
import org.ksoap2.serialization.SoapObject
import java.io.FileNotFoundException
import java.text.SimpleDateFormat
import app.data.DatabaseRepository
import app.viewmodel.DisabledModeViewModel
import com.gardetra.android.ads.AdHelper
import com.gardetra.android.ads.AdSourceMode
import app.viewmodel.NotificationViewModel
import app.viewmodel.WrapperDelegate
import app.viewmodel.CountrySearchViewModel
import app.model.LocalizedName
import app.postal.PostalStore
import com.gardetra.android.dao.Notification

/**
 * Background jobs in one Runnable; [kind] selects the job and [b] and [c] carry its arguments.
 * Each kind casts them to its own types, so a mismatched pair throws ClassCastException.
 */
class y_2(@JvmField val kind: Int, @JvmField val b: Any?, @JvmField val c: Any?) : Runnable {
    /** The third argument of the jobs built with the four-argument constructor. */
    @JvmField
    var d: Any? = null

    /** Jobs with three arguments (the screen first, the kind last). */
    constructor(b: Any?, c: Any?, d: Any?, kind: Int) : this(kind, b, c) {
        this.d = d
    }

    override fun run() {
        when (kind) {
            // The EasyPreCustomsMixedSubmittedActivity records saved in HKP_submitted.log (written
            // by BackgroundTask kind 5: a count line, then item number, list index, status index
            // and date, one line each) go to recordEntries; refreshLoading is turned off.
            17 -> {
                val context = b as Context
                val viewModel = (c as StateHolder).viewModel
                val records = ArrayList<SubmittedRecord>()
                try {
                    context.openFileInput("HKP_submitted.log").bufferedReader().use { reader ->
                        val count = reader.readLine()?.trim()?.toInt() ?: 0
                        val format = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
                        for (i in 0 until count) {
                            val record = SubmittedRecord()
                            record.number = reader.readLine()
                            record.name = reader.readLine()
                            record.flag = reader.readLine()
                            val date = reader.readLine()
                            // A date line that does not parse (written empty) leaves date null.
                            record.date = try {
                                format.parse(date)
                            } catch (e: Exception) {
                                null
                            }
                            records.add(record)
                        }
                    }
                } catch (e: FileNotFoundException) {
                    // Nothing saved yet.
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                viewModel.recordEntries.postValue(records)
                viewModel.refreshLoading.postValue(false)
            }
            // The status lists of EasyPreCustomsEntryLinkActivity (15) and
            // EasyPreCustomsMixedSubmittedActivity (16) into the ListHolder c: no service operation
            // in the tree serves them, so the lists stay empty (a submitted list's status reads
            // "--") and the screen gets an empty reply; 16 then turns loading off.
            15, 16 -> {
                val reply = SoapObject("", "")
                if (kind == 15) {
                    ((d as WrapperDelegate).delegate as HomeViewModel).liveDataA.postValue(reply)
                } else {
                    val viewModel = (d as AddressViewModelCallback).viewModel
                    viewModel.dataReady.postValue(reply)
                    viewModel.loadingState.postValue(false)
                }
            }
            // The notification list: the stored rows, newest first, go to the notification view
            // model behind the callback, and its loading flag is turned off.
            21 -> {
                val repository = b as DatabaseRepository
                val viewModel = (c as WrapperDelegate).delegate as NotificationViewModel
                try {
                    val rows = repository.databaseHelper!!.getNotificationDao().queryBuilder()
                        .orderBy(Notification.RECEIVE_DATE, false)
                        .query()
                    viewModel.sourceData.postValue(rows)
                } catch (e: Exception) {
                    e.printStackTrace()
                    viewModel.sourceData.postValue(ArrayList<Notification>())
                }
                viewModel.loadingState.postValue(false)
            }
            // The home screen's ad mode: the stored mode of the home banner (information row 147)
            // goes to the view model, whose observer shows or hides the ad view.
            7 -> {
                val context = b as Context
                val viewModel = c as DisabledModeViewModel
                viewModel.modeState.postValue(AdHelper.getAdMode(context, AdSourceMode.INFO_ID_02_MAIN_BANNER))
            }
            // SelectDestinationFragment's destinations: the rows of the country table go to the
            // search view model behind the callback, which lists them for an empty keyword, and
            // loading is turned off.
            14 -> {
                val viewModel = (c as WrapperDelegate).delegate as CountrySearchViewModel
                @Suppress("UNCHECKED_CAST")
                val countries = PostalStore(b as Context, 1).listByKind() as List<LocalizedName>
                viewModel.countries.postValue(countries)
                viewModel.filterCountries("", countries)
                viewModel.loading.postValue(false)
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}

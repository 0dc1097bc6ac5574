package soap

import android.content.Context
import app.data.DatabaseRepository
import app.database.DatabaseHelper
import com.gardetra.android.dao.ECPreCustomsSubmittedRecord
import com.gardetra.android.service.SoapService
import com.j256.ormlite.android.apptools.OpenHelperManager
import viewmodel.EasyPreCustomsSubmitCallback
import java.util.Date

/**
 * Background jobs of the easy pre-customs screens; [kind] selects the job. Kind 0
 * (EasyPreCustomsEntrySubmittedActivity): the view model's form is sent (ECustomService
 * createOrder), an accepted declaration is kept as an ECPreCustomsSubmittedRecord through the
 * repository [client] (the submitted list reads them), and the reply goes to the callback.
 */
class SoapTask(
    @JvmField val kind: Int,
    @JvmField val activity: Any?,
    @JvmField val client: Any?,
    @JvmField val callback: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val repository = client as DatabaseRepository
                val submitCallback = callback as EasyPreCustomsSubmitCallback
                val form = submitCallback.viewModel.formData
                val reply = if (form != null) SoapService.callService("createOrder", form) else null
                if (reply != null && reply.getPropertySafelyAsString("status") == "0") {
                    try {
                        if (repository.databaseHelper == null) {
                            repository.databaseHelper =
                                OpenHelperManager.getHelper(activity as Context, DatabaseHelper::class.java)
                        }
                        val record = ECPreCustomsSubmittedRecord()
                        record.itemNo = reply.getPropertySafelyAsString("itemNo")
                        record.prepareDate = Date()
                        // The form names the destination once, in the language it was filled in.
                        record.countryNameEN = form!!.recipientCountry
                        record.countryNameTC = form.recipientCountry
                        record.countryNameSC = form.recipientCountry
                        repository.databaseHelper!!.getEcPreCustomsSubmittedRecordDao().createOrUpdate(record)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                val results = ArrayList<Any>()
                if (reply != null) {
                    results.add(reply)
                }
                submitCallback.onResponse(results)
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}

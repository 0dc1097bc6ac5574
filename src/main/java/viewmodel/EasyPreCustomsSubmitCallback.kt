package viewmodel

import app.model2.SubmittedRecord
import com.gardetra.android.service.SoapCallback
import com.gardetra.android.viewmodel.FormViewModel
import org.ksoap2.serialization.SoapObject
import java.util.Date

/**
 * Hands the reply of EasyPreCustomsEntrySubmittedActivity's submission (SoapTask kind 0) to its
 * view model: the record of an accepted declaration to submitStatus, then the reply to
 * submitResult, null when the call failed or the service refused the form (the screen stays).
 */
class EasyPreCustomsSubmitCallback(@JvmField val viewModel: FormViewModel) : SoapCallback() {
    override fun onResponse(results: ArrayList<Any>?) {
        val reply = results?.firstOrNull() as SoapObject?
        val accepted = reply != null && reply.getPropertySafelyAsString("status") == "0"
        val records = ArrayList<SubmittedRecord>()
        if (accepted) {
            val record = SubmittedRecord()
            record.number = reply!!.getPropertySafelyAsString("itemNo")
            record.date = Date()
            records.add(record)
        }
        viewModel.submitStatus.postValue(records)
        viewModel.submitResult.postValue(if (accepted) reply else null)
    }
}

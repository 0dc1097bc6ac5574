/*
 * Forwards captcha and country-list results into a ReportViewModel: errors reset its status with a
 * message, and captcha responses land in resultLive.
 */
package app.viewmodel

import androidx.appcompat.app.AppCompatActivity
import app.data.CaptchaListener
import app.listeners.JsonResultCallback
import app.model2.CountryItem
import app.state.BindPhoneState
import org.json.JSONObject
import java.util.ArrayList

class CaptchaCallback(val viewModel: ReportViewModel) : CaptchaListener, JsonResultCallback {
    override fun onError(errMsg: String?) {
        viewModel.statusLive.value = BindPhoneState.INITIAL
        viewModel.errorLive.value = errMsg ?: "UNKNOWN"
    }

    override fun onResult(
        data: AppCompatActivity,
        arrayList: ArrayList<CountryItem>
    ) {
        viewModel.submitLive?.postValue(arrayList)
        // The list is posted for observers and also filtered at once, using "852" when no pending
        // code is set.
        viewModel.filterItems(
            viewModel.pendingLive?.value as String? ?: "852",
            arrayList
        )
    }

    override fun onError(dialog: AppCompatActivity) {

    }

    override fun onResult(captchaResponse: JSONObject) {
        viewModel.resultLive.value = captchaResponse
    }
}

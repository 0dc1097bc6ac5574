package app.viewmodel

import android.content.Context
import executor.BackgroundExecutor
import app.work.WorkTask
import org.json.JSONObject

class SubmitCallback(
    val presenter: ItemViewModel,
    val context: Context,
    val itemNo: String,
    val passcode: String,
    val allowSkip: Boolean,
    val isSilent: Boolean
) {
    /**
     * A null code is reported as "UNKNOWN_ERROR". The loading flag is cleared only when it exists.
     */
    fun onFailure(errCd: String?) {
        val viewModel = presenter
        if (errCd != null) {
            viewModel.errorMessage.postValue(errCd)
        } else {
            viewModel.errorMessage.postValue("UNKNOWN_ERROR")
        }
        val loading = viewModel.loading
        if (loading != null) {
            loading.postValue(false)
        }
    }

    fun submitRequest(itemData: JSONObject?, metaCode: String?) {
        val viewModel = presenter
        // All inputs are bundled into one object so the background task carries them together.
        val requestState = SubmitRequest()
        requestState.viewModel = viewModel
        requestState.context = context
        requestState.itemNo = itemNo
        requestState.passcode = passcode
        requestState.itemData = itemData
        requestState.metaCode = metaCode
        requestState.allowSkip = allowSkip
        requestState.isSilent = isSilent
        val repository = viewModel.repository
        if (repository != null) {
            repository.ensureHelper(context)
            // For a blank item number the repository is still prepared but no work is queued, and
            // loading is not reset here.
            if (!itemNo.isBlank()) {
                BackgroundExecutor.executor.submit(WorkTask(repository, context, itemNo, itemData, requestState, 1))
            }
        }
    }
}

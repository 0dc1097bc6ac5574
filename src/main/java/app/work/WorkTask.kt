/*
 * Runnable that carries one of several background jobs, chosen by mode, with its inputs in five
 * untyped slots whose meaning changes per mode. The slots are cast in run, so a mismatched slot
 * throws ClassCastException there. Mode 1 rebuilds a stored delivery-change request with the
 * expected-delivery fields from a response and submits it to BackgroundExecutor, or reports
 * onSkipped. The other branches call SyncHelper helpers and post status and error codes to the
 * view model held by a ShareCallbackHandler.
 */
package app.work

import android.content.Context
import executor.BackgroundExecutor
import app.data.DatabaseRepository
import app.model2.ChangeDeliveryParams
import app.sync.BackgroundTask
import app.util2.SyncHelper
import app.viewmodel.DeliveryChangeCallback
import app.viewmodel.ShareCallbackHandler
import com.gardetra.android.dao.ChangeDeliveryHistory
import org.json.JSONObject

class WorkTask : Runnable {
    val mode: Int
    val owner: Any?
    val key: Any?
    val subject: Any?
    val payload: Any?
    val callback: Any?

    constructor(owner: Any?, key: Any?, subject: Any?, payload: Any?, callback: Any?, mode: Int) {
        this.mode = mode
        this.owner = owner
        this.key = key
        this.subject = subject
        this.payload = payload
        this.callback = callback
    }

    /**
     * This constructor takes subject before key, unlike the first one. When the third argument is
     * a String and the fourth a JSONObject, Kotlin picks this more specific overload, so the third
     * argument lands in key rather than subject.
     */
    constructor(owner: Any?, subject: Any?, key: String?, payload: JSONObject?, callback: Any?, mode: Int) {
        this.mode = mode
        this.owner = owner
        this.subject = subject
        this.key = key
        this.payload = payload
        this.callback = callback
    }

    override fun run() {
        // Any mode other than 1 or 2, including 0, runs the last branch.
        when (this.mode) {
            // Removed library kind: 0 (WorkManager operation launch with tracing); the real
            // library runs it.
            // Builds new delivery parameters from the stored request for itemNo, overwritten with
            // the expected-delivery fields from the response.
            1 -> {
                val context = subject as Context
                val itemNo = key as String
                val response = payload as JSONObject
                val repository = owner as DatabaseRepository
                var changeDeliveryParams: ChangeDeliveryParams?
                try {
                    // This must run before databaseHelper is read with !!, which throws if the
                    // helper is still null.
                    repository.ensureHelper(context)
                    val list = repository.databaseHelper!!.changeDeliveryHistoryDao.queryBuilder()
                        .where().eq("ItemNo", itemNo).query()
                    val item = response.optJSONObject("item")

                    // Params are built only when a history row exists for itemNo and the response
                    // has an "item" object. Otherwise the callback is told to skip.
                    if (!list.isEmpty() &&
                        item != null
                    ) {
                        val deliveryType = item.optJSONObject("expDlvType")
                        val deliveryLocation = item.optJSONObject("expDlvLoc")
                        val deliveryDate = item.optString("expDlvDate")
                        val deliverySession = item.optString("expDlvSess")
                        // Only the first matching history row serves as the base request.
                        val request = JSONObject((list.get(0) as ChangeDeliveryHistory).getRequestJSON())
                        val newParams = ChangeDeliveryParams(request)
                        newParams.deliveryType = deliveryType
                        newParams.deliveryLocation = deliveryLocation
                        newParams.deliveryDate = deliveryDate
                        newParams.deliverySession = deliverySession
                        changeDeliveryParams = newParams
                    } else {
                        changeDeliveryParams = null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    changeDeliveryParams = null
                }
                val resultCallback = callback as DeliveryChangeCallback
                if (changeDeliveryParams != null) {
                    val requestJson = changeDeliveryParams.toJson().toString()
                    repository.ensureHelper(context)
                    // A blank item number or blank request JSON skips the submit, and the method
                    // still returns without calling onSkipped.
                    if (!itemNo.isBlank() && !requestJson.isBlank()) {
                        // The task is only submitted here, so run returns before that work
                        // completes.
                        BackgroundExecutor.executor.submit(
                            BackgroundTask(
                                repository,
                                requestJson,
                                itemNo,
                                resultCallback,
                                4
                            )
                        )
                    }
                    return
                }
                resultCallback.onSkipped()
            }

            2 -> {
                val context = owner as Context
                val repository = key as DatabaseRepository
                val items = subject as List<*>?
                val request = payload as JSONObject?
                val shareCallbackHandler = callback as ShareCallbackHandler
                try {
                    val result = SyncHelper.callMailTrackingDetailCaptWS(
                        context,
                        repository.databaseHelper,
                        items,
                        request,
                        false
                    )
                    // A nonzero count is treated as an error code and posted to errorMessage. Zero
                    // means success.
                    val resultCode = result.count
                    if (resultCode != 0) {
                        val viewModel = shareCallbackHandler.viewModel
                        // The status message is cleared on every path, whether the call succeeds,
                        // returns an error code or throws.
                        val statusMessage = viewModel.statusMessage
                        if (statusMessage != null) {
                            statusMessage.postValue(null)
                        }
                        val errorMessage = viewModel.errorMessage
                        if (errorMessage != null) {
                            errorMessage.postValue(resultCode)
                        }
                    } else {
                        val resultList = result.data as ArrayList<*>
                        val viewModel = shareCallbackHandler.viewModel
                        val statusMessage = viewModel.statusMessage
                        if (statusMessage != null) {
                            statusMessage.postValue(null)
                        }
                        viewModel.refreshLocale(context)
                        val trackingRepository = viewModel.trackingApi
                        if (trackingRepository != null) {
                            val nextHandler = ShareCallbackHandler(viewModel)
                            // A follow-up job for the same view model, with a new
                            // ShareCallbackHandler, is queued only when trackingApi is non-null.
                            BackgroundExecutor.executor.submit(
                                com.google.firebase.crashlytics.internal.common.g_2(
                                    trackingRepository,
                                    23,
                                    context,
                                    nextHandler
                                )
                            )
                        }
                    }
                } catch (e: Exception) {
                    val viewModel = shareCallbackHandler.viewModel
                    val statusMessage = viewModel.statusMessage
                    if (statusMessage != null) {
                        statusMessage.postValue(null)
                    }
                    val errorMessage = viewModel.errorMessage
                    if (errorMessage != null) {
                        // Any exception is reported with the fixed code 3002 instead of a code
                        // from the call.
                        errorMessage.postValue(3002)
                    }
                }
            }

            else -> {
                val context = owner as Context
                val repository = subject as DatabaseRepository
                val itemNo = key as String?
                val request = payload as JSONObject?
                val shareCallbackHandler = callback as ShareCallbackHandler
                try {
                    // User data read from the context is passed to trackReceipt along with the
                    // item number and the request.
                    val userData = SyncHelper.getUserDataInfo(context)
                    val verifyResult = SyncHelper.trackReceipt(
                        repository.databaseHelper,
                        itemNo,
                        userData,
                        request
                    )
                    val result = verifyResult.lower
                    // verifyResult.lower holds the result code. A nonzero code is posted as an
                    // error, and zero runs cleanupOldMailTracking before the whole result is
                    // handed to the handler.
                    if (result != 0) {
                        val viewModel = shareCallbackHandler.viewModel
                        val statusMessage = viewModel.statusMessage
                        if (statusMessage != null) {
                            statusMessage.postValue(null)
                        }
                        val errorMessage = viewModel.errorMessage
                        if (errorMessage != null) {
                            errorMessage.postValue(result)
                        }
                    } else {
                        SyncHelper.cleanupOldMailTracking(repository.databaseHelper)
                        shareCallbackHandler.handleResult(context, verifyResult)
                    }
                } catch (e: Exception) {
                    // Unlike mode 2, this branch prints the stack trace before posting 3002.
                    e.printStackTrace()
                    val viewModel = shareCallbackHandler.viewModel
                    val statusMessage = viewModel.statusMessage
                    if (statusMessage != null) {
                        statusMessage.postValue(null)
                    }
                    val errorMessage = viewModel.errorMessage
                    if (errorMessage != null) {
                        errorMessage.postValue(3002)
                    }
                }
            }
        }
    }
}

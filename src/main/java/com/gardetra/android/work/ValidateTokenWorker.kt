/*
 * Background job that sends the token from its input data to the validateToken endpoint as a URL
 * parameter, with an empty JSON body and empty headers, and passes the reply to a callback that
 * holds this worker. A missing input key gives failure. Any other path gives success, even a blank
 * token, which sends nothing. A companion function turns service return codes into localized
 * message strings.
 */
package com.gardetra.android.work

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.proxy.DeviceUtils as UrlHelper
import app.util.PostalLinks as ApiClient
import app.viewmodel.ResponseCallback as TokenCallback
import org.json.JSONObject

class ValidateTokenWorker(appContext: Context, workerParams: WorkerParameters)
    : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        // Only a missing key fails the job, and a whitespace-only token skips the request.
        val hkpToken = inputData.getString("KEY_ARG_HKPTOKEN") ?: return Result.failure()
        if (hkpToken.trim().isNotEmpty()) {
            try {
                val jsonObject = JSONObject()
                val headerJsonObject = JSONObject()
                val urlCombinedParameters = HashMap<String, String>()
                urlCombinedParameters["hkpToken"] = hkpToken
                val url = UrlHelper.buildUrl("mobileAppWS/api/rest/account/validateToken", urlCombinedParameters)
                // doWork returns success right after this call, so the worker's result does not
                // reflect the server's answer, which reaches only the callback.
                ApiClient.executeAsync(url, "POST",
                    jsonObject, headerJsonObject, TokenCallback(this, 10))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return Result.success()
    }

    companion object {
        /**
         * Codes are matched as exact strings: eight listed codes each get their own resource, and
         * any other code gets the last one. For example, "1" does not match "0001" and falls
         * through to the default.
         */
        @JvmStatic
        fun getErrorMessage(context: Context, serviceReturnCode: String): String =
            if (serviceReturnCode == "0001") {
                context.getString(2131951797)
            } else if (serviceReturnCode == "20001") {
                context.getString(2131951798)
            } else if (serviceReturnCode == "20002") {
                context.getString(2131951799)
            } else if (serviceReturnCode == "20003") {
                context.getString(2131951800)
            } else if (serviceReturnCode == "20004") {
                context.getString(2131951801)
            } else if (serviceReturnCode == "20005") {
                context.getString(2131951802)
            } else if (serviceReturnCode == "3") {
                context.getString(2131951803)
            } else {
                context.getString(2131951806)
            }
    }
}

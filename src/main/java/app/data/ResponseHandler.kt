/*
 * Routes JSON replies from network calls to screens and view models, picking the branch by the
 * type set at construction. target and extra carry whatever objects that branch needs and are cast
 * there without checks. Object replies are handled for types 1 to 3 and array replies only for
 * type 0; any other combination is ignored. In the object branches, meta.code "0" means success;
 * other codes go back to the caller's error handler for types 1 and 2 and are dropped for type 3.
 */
package app.data

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.viewpager2.widget.l_2
import app.banner.CaptchaClient
import app.captcha.PoolConfig
import app.dialog.AppHelper
import app.model2.PromptState
import app.network.JsonCallback
import app.state.BindPhoneState
import app.viewmodel.CaptchaCallback
import app.viewmodel.QrCodeCountDownTimer
import app.viewmodel.ScannerViewModel
import app.viewmodel.SessionViewModel
import app.viewmodel.WrapperDelegate
import com.gardetra.android.activity.MainTwoActivity
import com.gardetra.android.activity.UserCenterBoundSuccessActivity
import org.json.JSONArray
import org.json.JSONObject

class ResponseHandler : JsonCallback {

    /**
     * Meaning depends on type: for 1, a CaptchaCallback and a CaptchaClient; for 2, an l_2 and the
     * string given to saveBoundAccount; for 3, a WrapperDelegate and a SessionRepository; for 0,
     * extra is a WrapperDelegate.
     */
    val target: Any?
    val extra: Any?
    val type: Int

    constructor(type: Int, target: Any?, arg: Any?) {

        this.type = type
        this.target = target
        extra = arg

    }

    /**
     * Array-reply form: fixes type to 0, keeping the PoolConfig as target and the WrapperDelegate
     * as extra.
     */
    constructor(activity: MainTwoActivity, c: PoolConfig, c2: WrapperDelegate) {

        type = 0
        target = c
        extra = c2

    }

    override fun onResponse(response: JSONObject?) {

        when (type) {

            1 -> {

                var callback = target as CaptchaCallback

                try {

                    val meta = response!!.getJSONObject("meta")

                    val responseCode = meta.getString("code")
                    val responseMessage = meta.getString("message")

                    // On "0", sets the bind-phone status to INPUT_PASSCODE, posts 90 to
                    // retryCountLive and starts a 90000 ms QrCodeCountDownTimer.
                    if (responseCode == "0") {

                        val data = response.getJSONObject("data")

                        var viewModel = callback.viewModel
                        viewModel.statusLive.postValue(BindPhoneState.INPUT_PASSCODE)
                        viewModel.retryCountLive.postValue(90)
                        viewModel.statusLive.postValue(BindPhoneState.INPUT_PASSCODE)
                        QrCodeCountDownTimer(viewModel, 90000).start()

                        var client = extra as CaptchaClient

                        // Stores the reply's data object on the CaptchaClient passed as extra.
                        client.responseData = data
                    } else {

                        callback.onError(responseCode)

                    }

                } catch (e: Exception) {

                    e.printStackTrace()
                    e.message
                    // Parse failures, including a null response hitting !!, are reported with a
                    // null code instead of a server code.
                    callback.onError(null)

                }

            }

            2 -> {

                var tuple = target as l_2
                var id = tuple.e_2 as String?
                var context = tuple.b as Context
                var phone = tuple.d as String?
                var boxId = tuple.c as String?

                try {

                    val meta = response!!.getJSONObject("meta")

                    val responseCode = meta.getString("code")
                    val responseMessage = meta.getString("message")

                    when (responseCode) {

                        "0" -> {

                            // On success, saves the bound account from the tuple fields and extra,
                            // finishes the current screen if the context is an Activity, then
                            // opens the success screen from that same context.
                            AppHelper.saveBoundAccount(context, boxId, phone, extra as String?)

                            if (context is Activity) {

                                (context as Activity).finish()

                            }

                            context.startActivity(
                                Intent(context, UserCenterBoundSuccessActivity::class.java)
                            )

                        }
                        else -> {

                            // Non-zero codes are passed to tuple.i; parse failures below pass null
                            // instead.
                            tuple.i(responseCode)

                        }

                    }

                } catch (e: Exception) {

                    e.printStackTrace()
                    e.message

                    tuple.i(null)

                }

            }

            3 -> {

                var wrapper = target as WrapperDelegate

                try {

                    val meta = response!!.getJSONObject("meta")

                    val responseCode = meta.getString("code")

                    // Only "0" is acted on; any other code leaves the session state unchanged.
                    when (responseCode) {

                        "0" -> {

                            var data = response.getJSONObject("data")
                            var payment = extra as SessionRepository

                            var model = PromptState()
                            var promptFlag = data.optString("is_prompt_user")
                            var forceCloseFlag = data.optString("is_forceclose_app")

                            // Each flag is true only for the exact string "Y"; a missing key reads
                            // as "" and gives false.
                            model.prompt = "Y" == promptFlag
                            model.forceClose = "Y" == forceCloseFlag

                            var s = wrapper.delegate as SessionViewModel
                            s.sessionState.postValue(model)

                        }

                    }

                } catch (e: Exception) {

                    e.printStackTrace()

                }

            }

            else -> {

            }

        }

    }

    override fun onArrayResponse(response: JSONArray?) {

        when (type) {

            0 -> {

                var wrapper = extra as WrapperDelegate

                try {

                    // A null array, an empty parse result or any exception leaves items unchanged.
                    if (response != null) {

                        var result = PoolConfig.parseArray(response)

                        if (result.size > 0) {

                            if (!result.isEmpty()) {

                                var viewModel = wrapper.delegate as ScannerViewModel
                                viewModel.items.postValue(result)

                            }

                        }

                    }

                } catch (e: Exception) {

                    // failures are ignored

                }

            }

            else -> {

            }

        }

    }

}

/*
 * Drives the phone-binding screen from LiveData updates. The constructor's kind picks which branch
 * onChanged runs, so one class serves several observed streams, and each instance must watch a
 * stream whose value fits that branch's cast. Kinds 0 to 4 update the screen: an error dialog, the
 * calling-code prefix, the input error, view visibility per BindPhoneState, and the resend
 * countdown. Kind 5 opens the calling-code picker, kind 6 starts the captcha step, and any other
 * kind sends the passcode request on BackgroundExecutor. All kinds read and write the shared
 * activity.viewModel and activity.binding, and every binding access is null-safe, so updates
 * arriving without a binding change nothing on screen.
 */
package app.listeners

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import androidx.lifecycle.Observer
import app.captcha.CaptchaTask
import app.dialog.AppHelper
import executor.BackgroundExecutor
import app.state.BindPhoneState
import app.util2.SyncHelper
import app.viewmodel.CaptchaCallback
import com.gardetra.android.R
import com.gardetra.android.activity.CountryCallingCodePickerActivity
import com.gardetra.android.activity.UserCenterBindPhoneActivity
import app.database.DatabaseHelper
import com.j256.ormlite.android.apptools.OpenHelperManager
import org.json.JSONObject

class BindPhoneObserver(val activity: UserCenterBindPhoneActivity, val kind: Int) : Observer<Any?> {
    override fun onChanged(obj: Any?) {
        when (kind) {
            0 -> { //Show error
                var msg = activity.getString(R.string.no_network)
                // Codes not listed, and a null value, keep the no_network text; for example "407"
                // shows api_error_message_407, while "999" shows no_network.
                when (obj as String?) {
                    "0001" -> msg =
                        activity.getString(R.string.api_error_message_0001)
                    "20001" -> msg =
                        activity.getString(R.string.api_error_message_20001)
                    "20002" -> msg =
                        activity.getString(R.string.api_error_message_20002)
                    "20003" -> msg =
                        activity.getString(R.string.api_error_message_20003)
                    "20004" -> msg =
                        activity.getString(R.string.api_error_message_20004)
                    "20005" -> msg =
                        activity.getString(R.string.api_error_message_20005)
                    "3" -> msg =
                        activity.getString(R.string.api_error_message_3)
                    "407" -> msg =
                        activity.getString(R.string.api_error_message_407)
                    else -> {}
                }
                // The dialog is shown only when createNeutralDialog returns non-null.
                val tmpDialog =
                    AppHelper.createNeutralDialog(activity, null, msg, activity.getString(R.string.gen_ok))
                tmpDialog?.show()
            }
            1 -> {
                val callingCode = obj as String?
                if (callingCode != null) {
                    activity.binding?.messageText?.setText("+$callingCode")
                    // The description joins title_otp, "+" plus the code, and
                    // title_verify_phone_number with no spaces; for "852" it is title_otp + "+852"
                    // + title_verify_phone_number.
                    activity.binding?.contentLayout?.setContentDescription(
                        activity.getString(R.string.title_otp) + "+" + callingCode + activity.getString(
                            R.string.title_verify_phone_number
                        )
                    )
                } else {
                    activity.binding?.messageText?.setText("--")
                    activity.binding?.contentLayout?.setContentDescription(
                        activity.getString(R.string.title_otp) + "--" + activity.getString(
                            R.string.title_verify_phone_number
                        )
                    )
                }
            }
            // true puts the msg_text_empty error on codeInput and false clears it; the non-null
            // cast means a null value throws.
            2 -> if (obj as Boolean) {
                activity.binding?.codeInput?.setError(activity.getString(R.string.msg_text_empty))
            } else {
                activity.binding?.codeInput?.error = null
            }
            // Each state sets the same four views, so the screen does not depend on the previous
            // state; INVISIBLE keeps a view's layout space and GONE frees it. The two requesting
            // states look the same, and so do BINDING and BOUND_SUCCESS.
            3 -> when (obj as BindPhoneState) {
                BindPhoneState.INITIAL -> {
                    activity.binding?.titleText?.setVisibility(View.INVISIBLE)
                    activity.binding?.pinInput?.setVisibility(View.INVISIBLE)
                    activity.binding?.progressBar?.setVisibility(View.GONE)
                    activity.binding?.submitButton?.setVisibility(View.VISIBLE)
                }
                BindPhoneState.REQUESTING_TCAPTCHA -> {
                    // Hides the keyboard before the progress bar appears; with no focused view the
                    // token is null.
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus()?.windowToken, 0)
                    activity.binding?.titleText?.setVisibility(View.INVISIBLE)
                    activity.binding?.pinInput?.setVisibility(View.INVISIBLE)
                    activity.binding?.progressBar?.setVisibility(View.VISIBLE)
                    activity.binding?.submitButton?.setVisibility(View.INVISIBLE)
                }
                BindPhoneState.REQUESTING_PASSSCODE -> {
                    val kbMgr = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    kbMgr.hideSoftInputFromWindow(activity.getCurrentFocus()?.windowToken, 0)
                    activity.binding?.titleText?.setVisibility(View.INVISIBLE)
                    activity.binding?.pinInput?.setVisibility(View.INVISIBLE)
                    activity.binding?.progressBar?.setVisibility(View.VISIBLE)
                    activity.binding?.submitButton?.setVisibility(View.INVISIBLE)
                }
                BindPhoneState.INPUT_PASSCODE -> {
                    activity.binding?.titleText?.setVisibility(View.VISIBLE)
                    activity.binding?.pinInput?.setVisibility(View.VISIBLE)
                    activity.binding?.progressBar?.setVisibility(View.GONE)
                    activity.binding?.submitButton?.setVisibility(View.VISIBLE)
                    // Moves focus to the PIN field once it is visible.
                    activity.binding?.pinInput?.requestFocus()
                }
                BindPhoneState.BINDING -> {
                    activity.binding?.titleText?.setVisibility(View.VISIBLE)
                    activity.binding?.pinInput?.setVisibility(View.VISIBLE)
                    activity.binding?.progressBar?.setVisibility(View.VISIBLE)
                    activity.binding?.submitButton?.setVisibility(View.GONE)
                }
                BindPhoneState.BOUND_SUCCESS -> {
                    activity.binding?.titleText?.setVisibility(View.VISIBLE)
                    activity.binding?.pinInput?.setVisibility(View.VISIBLE)
                    activity.binding?.progressBar?.setVisibility(View.VISIBLE)
                    activity.binding?.submitButton?.setVisibility(View.GONE)
                }
            }
            4 -> {
                // For 30 the button is disabled and shows gen_resend_with_remain formatted with
                // 30; at 0 or below it is enabled and shows gen_resend.
                val resendTimeout = obj as Int
                activity.binding?.submitButton?.setEnabled(resendTimeout <= 0)
                activity.binding?.submitButton?.setText(
                    if (resendTimeout > 0) activity.getString(
                        R.string.gen_resend_with_remain, resendTimeout
                    ) else activity.getString(R.string.gen_resend)
                )
            }
            5 -> {
                val intent = Intent(activity, CountryCallingCodePickerActivity::class.java)
                // Request code 0 tags the picker result when it returns to the activity.
                activity.startActivityForResult(intent, 0)
            }
            6 -> {
                val viewModel = activity.viewModel
                val phoneNumber = activity.binding?.codeInput?.getText().toString()
                val webView = activity.findViewById<View>(R.id.web_view) as WebView
                // Comparing with true sends both false and null to the else branch, which only
                // sets loadingLive to true.
                if (viewModel.matchesKeyword(phoneNumber) == true) {
                    viewModel.loadingLive.setValue(false)
                    // The status moves to REQUESTING_TCAPTCHA before the captcha is started, so
                    // the state observer shows progress and hides the keyboard first.
                    viewModel.statusLive.setValue(BindPhoneState.REQUESTING_TCAPTCHA)
                    val callback = CaptchaCallback(viewModel)
                    // The helper taken here is released below on every path through this branch,
                    // whether or not c returns true.
                    val helper = OpenHelperManager.getHelper(activity, DatabaseHelper::class.java)
                    val captchaHelper = viewModel.antiBot
                    // Information value 181 and the CaptchaCallback that wraps viewModel are
                    // passed to a only when c returns true.
                    if (captchaHelper.c(activity)) {
                        val appId = SyncHelper.getInformationValue(helper, 181)
                        captchaHelper.a(webView, false, appId, callback)
                    }
                    OpenHelperManager.releaseHelper()
                } else {
                    viewModel.loadingLive.setValue(true)
                }
            }
            else -> {
                // Reached for any kind other than 0 to 6, including negative ones.
                var phoneNumber = activity.binding?.codeInput?.getText().toString()
                activity.findViewById<View>(R.id.web_view) as WebView
                // The same check as kind 6; when it fails, loadingLive is set to true instead.
                if (activity.viewModel.matchesKeyword(phoneNumber) == true) {
                    val helper = OpenHelperManager.getHelper(
                        activity, DatabaseHelper::class.java
                    )
                    // Encrypt the number when a key is stored in the database
                    if (SyncHelper.getInformationValue(helper, 180) != "") {
                        phoneNumber = SyncHelper.encryptAes(
                            phoneNumber, SyncHelper.getInformationValue(
                                helper, 180
                            )
                        )
                    }
                    // The helper is released once both reads of value 180 are done.
                    OpenHelperManager.releaseHelper()
                    activity.viewModel.loadingLive.setValue(false)
                    // A request goes out only when a result exists, retryCountLive is 0 or below,
                    // and the number is not blank after trimming; otherwise nothing more happens.
                    if (activity.viewModel.resultLive.getValue() != null) {
                        val json = activity.viewModel.resultLive.getValue() as JSONObject?
                        if (activity.viewModel.retryCountLive.getValue() as Int <= 0
                            && phoneNumber.trim().length != 0
                        ) {
                            // The status is set before rateLimiter is checked, so it changes even
                            // when no request is submitted.
                            activity.viewModel
                                .statusLive.setValue(BindPhoneState.REQUESTING_PASSSCODE)
                            val apiClient = activity.viewModel.rateLimiter
                            if (apiClient != null) {
                                // The pending reference number and the matcher callback are passed
                                // unchanged into the task.
                                val referenceNumber =
                                    activity.viewModel.pendingLive.value as String
                                val callback = activity.viewModel.matcher
                                // getString throws JSONException if the result lacks ticket or
                                // randstr.
                                val ticket = json!!.getString("ticket")
                                val randstr = json.getString("randstr")
                                // The language code defaults to "sc". English is tested first and
                                // gives "en", and traditional Chinese gives "tc".
                                var lang = "sc"
                                if (SyncHelper.isEnglishLocale(activity)) {
                                    lang = "en"
                                } else if (SyncHelper.isTraditionalChineseLocale(activity)) {
                                    lang = "tc"
                                }
                                // The task runs on the shared BackgroundExecutor.executor rather
                                // than the observer's thread, with the possibly encrypted number
                                // and the rateLimiter client.
                                BackgroundExecutor.executor
                                    .submit(
                                        CaptchaTask(
                                            referenceNumber,
                                            phoneNumber,
                                            lang,
                                            ticket,
                                            randstr,
                                            callback,
                                            apiClient
                                        )
                                    )
                            }
                        }
                    }
                } else {
                    activity.viewModel.loadingLive.setValue(true)
                }
            }
        }
    }
}

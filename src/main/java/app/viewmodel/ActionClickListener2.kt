package app.viewmodel

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import app.adapter.JsonPagerAdapter
import app.status.ServiceStatus
import app.database.DatabaseHelper
import app.dialog.AppHelper
import app.dialog.CancelDialogListener
import app.listeners.BraravelStepFourCallback
import app.location.LocationSearchFragment
import app.util.PostalLinks
import app.util2.SyncHelper
import app.postoffice.PhoneValidator
import com.gardetra.android.activity.ChangeCollectionMixActivity
import com.gardetra.android.activity.ChangeCollectionOfficeFormThreeActivity
import com.gardetra.android.activity.ChangeCollectionOfficeMainActivity
import com.gardetra.android.activity.ChangeDeliveryStep2LocationPickerActivity
import com.gardetra.android.activity.EAuthorityCardQRCode
import com.gardetra.android.activity.BraravelDetailStepFourActivity
import com.gardetra.android.activity.FindAddressActivity
import com.gardetra.android.activity.MailTrackDetailActivity
import com.gardetra.android.activity.MainTwoActivity
import com.gardetra.android.activity.NNewsActivity
import com.gardetra.android.activity.PickupSearchOrder2MethodActivity
import com.gardetra.android.activity.UserCenterBindPhoneActivity
import com.gardetra.android.activity.UserCenterHomeActivity
import com.gardetra.android.activity.WebviewActivity
import com.gardetra.android.config.ServerConfig
import com.gardetra.android.dao.Information
import com.j256.ormlite.android.apptools.OpenHelperManager
import com.tencent.turingfd.sdk.antibot_oversea.u2
import org.json.JSONException
import java.util.regex.Pattern

/**
 * One listener serves many screens. The kind value picks the branch and fixes the type that target
 * is cast to, so a kind paired with the wrong target throws ClassCastException on click.
 */
class ActionClickListener2(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val context = target as ChangeCollectionMixActivity
                val intent = Intent(context, ChangeCollectionOfficeMainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    context.startActivity(intent)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            1 -> {
                // The context comes from the clicked view rather than target, so a null view makes
                // the click do nothing.
                val context = view?.context ?: return
                val intent = Intent()
                // Logged-in users open the user center, and everyone else is sent to phone binding
                // first.
                val isLoggedIn = PostalLinks.isLoggedIn(context)
                if (isLoggedIn) {
                    intent.setClass(context, UserCenterHomeActivity::class.java)
                } else {
                    intent.setClass(context, UserCenterBindPhoneActivity::class.java)
                }
                // Assigning flags replaces any set earlier. With CLEAR_TOP, if the screen is
                // already in the back stack, the screens above it are finished instead of stacking
                // another copy.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                context.startActivity(intent)
            }

            2 -> {
                val activity = target as ChangeCollectionOfficeFormThreeActivity
                val refNumber = activity.refInput.text.toString()
                val emailAddress = activity.itemInput.text.toString()
                val emailPattern =
                    "^[a-zA-Z0-9_+&*-]+(?:\\.[a-zA-Z0-9_+&*-]+)*@(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,7}\$"
                val emailMatcher =
                    Pattern.compile(emailPattern).matcher(emailAddress)
                if (emailMatcher.matches() && PhoneValidator.isValidPhoneNumber(refNumber)) {
                    // WrapperDelegate with 26 is handed to the client as the action to run when
                    // the request completes.
                    val action = WrapperDelegate(activity, 26)
                    val client = activity.antiBotClient
                    // The request goes out only when c(activity) returns true. On false the click
                    // has no visible effect.
                    if (client.c(activity)) {
                        val webView = activity.webView
                        client.a(
                            webView,
                            false,
                            SyncHelper.getInformationValue(activity.dbHelper, 181),
                            action
                        )
                    }
                } else {
                    val message = activity.resources.getString(2131951874)
                    AlertDialog.Builder(activity)
                        .setMessage(message)
                        .setPositiveButton("OK", null)
                        .show()
                }
            }

            3 -> {
                val activity = target as ChangeDeliveryStep2LocationPickerActivity
                // Does nothing while the binding is not set.
                val binding = activity.binding ?: return
                binding.editSearch?.setText("")
            }

            4 -> {
                val eAuthorityCardQRCode = target as EAuthorityCardQRCode
                val handler = eAuthorityCardQRCode.handler
                val runnable = eAuthorityCardQRCode.refreshTask
                // Drops any queued run first, so the manual refresh and a scheduled one are not
                // both pending.
                handler.removeCallbacks(runnable)
                runnable.run()
            }

            5 -> {
                val braravelDetailStepFourActivity =
                    target as BraravelDetailStepFourActivity
                val callback = BraravelStepFourCallback(braravelDetailStepFourActivity, 1)
                val captchaVerifier = braravelDetailStepFourActivity.captchaVerifier
                // As with the form-three submit, the request is sent only when c returns true,
                // with callback kind 1 handling the result.
                if (captchaVerifier.c(braravelDetailStepFourActivity)) {
                    val webView = braravelDetailStepFourActivity.webView
                    val cdlUrl = SyncHelper.getInformationValue(
                        braravelDetailStepFourActivity.databaseHelper,
                        181
                    )
                    captchaVerifier.a(
                        webView,
                        false,
                        cdlUrl,
                        callback
                    )
                }
            }

            6 -> {
                val findAddressActivity = target as FindAddressActivity
                val requestTracker = findAddressActivity.requestTracker
                try {
                    AppHelper.hideKeyboardClearFocus(findAddressActivity)
                    val floorArray = findAddressActivity.floorArray
                    val currentSearchText = findAddressActivity.searchText.text.toString()
                    // Needs an exact, case-sensitive match of the typed text against the loaded
                    // names. A null floorArray gives null, which is treated as an unknown
                    // location.
                    val matchingLocation =
                        floorArray?.firstOrNull { it.locName.equals(currentSearchText) }

                    // Validation logic
                    if (isEmpty(findAddressActivity.searchText.text.toString())) {
                        AppHelper.createDialog(
                            findAddressActivity, null,
                            findAddressActivity.getString(2131952166),
                            findAddressActivity.getString(2131951991),
                            null
                        )?.show()
                        findAddressActivity.searchText.requestFocus()
                    } else if (matchingLocation == null) {
                        AppHelper.createDialog(
                            findAddressActivity, null,
                            findAddressActivity.getString(2131952171),
                            findAddressActivity.getString(2131951991),
                            null
                        )?.show()
                        findAddressActivity.searchText.requestFocus()
                    } else if (isEmpty(findAddressActivity.floorInput.text.toString())
                        && findAddressActivity.getFloorNames().isNotEmpty()
                    ) {
                        AppHelper.createDialog(
                            findAddressActivity, null,
                            findAddressActivity.getString(2131952163),
                            findAddressActivity.getString(2131951991),
                            null
                        )?.show()
                    } else if (findAddressActivity.floorLayout.isShown
                        && findAddressActivity.unitTypeInput.isEnabled
                        && isEmpty(findAddressActivity.unitTypeInput.text.toString())
                        && findAddressActivity.getFloorTypeNames().isNotEmpty()
                        && findAddressActivity.floorLayout.isShown
                        && findAddressActivity.unitNumberInput.isEnabled
                        && !isEmpty(findAddressActivity.unitNumberInput.text.toString())
                    ) {
                        // Reached when the floor panel is visible and a unit number is filled but
                        // the unit type is empty while types are available.
                        AppHelper.createDialog(
                            findAddressActivity, null,
                            findAddressActivity.getString(2131952165),
                            findAddressActivity.getString(2131951991),
                            null
                        )?.show()
                    } else if (findAddressActivity.floorLayout.isShown
                        && findAddressActivity.unitTypeInput.isEnabled
                        && !isEmpty(findAddressActivity.unitTypeInput.text.toString())
                        && findAddressActivity.getFloorTypeNames().isNotEmpty()
                        && findAddressActivity.floorLayout.isShown
                        && findAddressActivity.unitNumberInput.isEnabled
                        && isEmpty(findAddressActivity.unitNumberInput.text.toString())
                    ) {
                        // This is the reverse case: a type is chosen but the number is empty, so
                        // focus and the keyboard move to the number field.
                        AppHelper.createDialog(
                            findAddressActivity, null,
                            findAddressActivity.getString(2131952164),
                            findAddressActivity.getString(2131951991),
                            null
                        )?.show()
                        findAddressActivity.unitNumberInput.requestFocus()
                        AppHelper.toggleKeyboard(findAddressActivity)
                    } else if (isEmpty(findAddressActivity.blockInput.text.toString())
                        && findAddressActivity.getRoomNames(true).isNotEmpty()
                    ) {
                        AppHelper.createDialog(
                            findAddressActivity, null,
                            findAddressActivity.getString(2131952167),
                            findAddressActivity.getString(2131951991),
                            null
                        )?.show()
                    } else if (findAddressActivity.flatLayout.isShown
                        && findAddressActivity.buildingInput.isEnabled
                        && isEmpty(findAddressActivity.buildingInput.text.toString())
                        && findAddressActivity.getUnitTypeNames().isNotEmpty()
                        && findAddressActivity.flatLayout.isShown
                        && findAddressActivity.buildingNumberInput.isEnabled
                        && !isEmpty(findAddressActivity.buildingNumberInput.text.toString())
                    ) {
                        // Same pairing rule as the unit fields, applied to the flat panel's
                        // building input and building number.
                        AppHelper.createDialog(
                            findAddressActivity, null,
                            findAddressActivity.getString(2131952169),
                            findAddressActivity.getString(2131951991),
                            null
                        )?.show()
                    } else if (findAddressActivity.flatLayout.isShown
                        && findAddressActivity.buildingInput.isEnabled
                        && !isEmpty(findAddressActivity.buildingInput.text.toString())
                        && findAddressActivity.getUnitTypeNames().isNotEmpty()
                        && findAddressActivity.flatLayout.isShown
                        && findAddressActivity.buildingNumberInput.isEnabled
                        && isEmpty(findAddressActivity.buildingNumberInput.text.toString())
                    ) {
                        AppHelper.createDialog(
                            findAddressActivity, null,
                            findAddressActivity.getString(2131952168),
                            findAddressActivity.getString(2131951991),
                            null
                        )?.show()
                        findAddressActivity.buildingNumberInput.requestFocus()
                        AppHelper.toggleKeyboard(findAddressActivity)
                    } else {
                        // Only reached after every check passes, so matchingLocation is non-null
                        // here.
                        val callback = androidx.appcompat.app.f0_2(
                            19,
                            findAddressActivity,
                            matchingLocation
                        )
                        if (requestTracker.c(findAddressActivity)) {
                            requestTracker.a(
                                findAddressActivity.webView,
                                false,
                                SyncHelper.getInformationValue(
                                    findAddressActivity.databaseHelper,
                                    181
                                ),
                                callback
                            )
                        }
                    }
                } catch (e: Exception) {
                }
            }

            7 -> {
                val activity = target as MailTrackDetailActivity
                // Selecting the whole name lets the next typed text replace it.
                val altNameEdit = activity.altNameEdit!!
                altNameEdit.selectAll()
            }

            8 -> {
                val activity = target as MainTwoActivity
                val loginViewModel = activity.loginViewModel
                // Only HEALTHY and FAILED act. A null or any other status leaves the click
                // with no effect.
                val chatbotStatus = loginViewModel.statusLive?.value as ServiceStatus?
                when (chatbotStatus) {
                    ServiceStatus.HEALTHY -> {
                        var chatbotUrl: String? = null
                        try {
                            // Any failure reading information id 154, including a missing row, is
                            // printed and falls back to the default address.
                            val helper = OpenHelperManager.getHelper(activity, DatabaseHelper::class.java)
                            try {
                                chatbotUrl = (helper
                                    .getInformationDao().queryForId(154) as Information).value
                            } finally {
                                OpenHelperManager.releaseHelper()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        if (chatbotUrl == null || isEmpty(chatbotUrl)) {
                            chatbotUrl = ServerConfig.url(ServerConfig.CHAT, "https://chatbot.mailservice.example")
                        }
                        val urlBuilder = StringBuilder(if (!chatbotUrl.endsWith("/")) "$chatbotUrl/" else chatbotUrl)
                        val finalUrl = urlBuilder.append(mapLanguageToChatbotPath(AppHelper.getLanguage(activity))).toString()
                        // Only the live chatbot sets the always-open-links-externally extra; the
                        // maintenance page does not.
                        startWebviewActivityWithAddress(activity, finalUrl, true)
                    }

                    ServiceStatus.FAILED -> {
                        val language = mapLanguageToChatbotPath(AppHelper.getLanguage(activity))
                        val finalUrl = ServerConfig.url(ServerConfig.WEB, "https://www.mailservice.example/$language/chatbot/maintenance.html")
                        startWebviewActivityWithAddress(activity, finalUrl)
                    }

                    else -> {}
                }
            }

            9 -> {
                val activity = target as PickupSearchOrder2MethodActivity
                // Buttons are numbered as base plus row index. A view id of pickButtonIdBase + 2
                // gives index 2, so the fields with ids hiddenAccIdBase + 2 and hiddenEditIdBase +
                // 2 are read.
                val clickedViewId = view!!.id
                val baseId = activity.pickButtonIdBase
                val index = clickedViewId - baseId
                val accEditId = activity.hiddenAccIdBase + index
                val phoneEditId = activity.hiddenEditIdBase + index
                val accEdit = activity.findViewById<EditText>(accEditId)
                val phoneEdit = activity.findViewById<EditText>(phoneEditId)
                // The values are stored on the activity before the dialog opens, so the listeners
                // created with the activity can read them after confirmation.
                activity.pendingValue = accEdit.text.toString()
                val phone = phoneEdit.text.toString()
                activity.pendingPhone = phone
                activity.confirmListener = DialogClickListener(activity, 6)
                activity.cancelListener = CancelDialogListener(3)
                try {
                    // Every literal "xxxx" in the template is replaced with the phone number.
                    val message = activity.getString(2131953101)
                        .replace(Regex("xxxx"), phone)
                    val title = activity.getString(2131952020)
                    val positiveText = activity.getString(2131952016)
                    AppHelper.createConfirmDialog(
                        activity,
                        message,
                        title,
                        activity.confirmListener,
                        positiveText,
                        activity.cancelListener
                    ).show()
                } catch (e: Exception) {
                    println("DeleteDialog Exception: $e")
                }
            }

            10 -> {
                val context = (target as JsonPagerAdapter).context
                try {
                    val intent = Intent(context, NNewsActivity::class.java)
                    // Opens the news screen on its first tab.
                    intent.putExtra("tabIndex", 0)
                    context.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            11 -> {
                (target as Dialog).dismiss()
            }

            else -> {
                // Every kind not listed above lands here, including negatives, so those kinds need
                // a LocationSearchFragment target.
                val fragment = target as LocationSearchFragment
                val binding = fragment.binding ?: return
                binding.searchView?.clearFocus()
            }
        }
    }

    // Helper functions to replace multiple calls
    private fun isEmpty(str: String?): Boolean = u2.q(str)

    /**
     * The external-link extra is added only when true, so receivers find it absent rather than
     * false otherwise.
     */
    private fun startWebviewActivityWithAddress(
        context: Context,
        address: String,
        externalLink: Boolean = false
    ) {
        val intent = Intent(context, WebviewActivity::class.java)
        intent.putExtra("EXTRA_KEY_ADDRESS", address)
        if (externalLink) {
            intent.putExtra("EXTRA_KEY_ALWAYS_OPEN_LINK_EXTERNAL", true)
        }
        context.startActivity(intent)
    }

    /**
     * Maps "cn" to "sc" and "hk" to "tc". Any other code, including unknown ones, gives "en".
     */
    private fun mapLanguageToChatbotPath(language: String?): String {
        return when (language) {
            "cn" -> "sc"
            "hk" -> "tc"
            else -> "en"
        }
    }
}

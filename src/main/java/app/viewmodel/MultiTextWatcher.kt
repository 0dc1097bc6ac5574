/*
 * Serves one TextWatcher for several screens and picks its behaviour by the type number given with
 * the target. The target is cast to the class that kind expects. Kind 2 filters a country list as
 * text changes. Kinds 0 and 1 push the new text into a view model. Kind 3 starts a captcha check
 * once six characters are entered. Any other kind caps a fee amount at the fragment's total. A
 * target of the wrong class makes the cast throw.
 */
package app.viewmodel

import android.text.Editable
import android.text.TextWatcher
import android.webkit.WebView
import com.gardetra.android.R
import com.gardetra.android.activity.PosterSelectCountry
import com.gardetra.android.activity.UserCenterBindPhoneActivity
import com.j256.ormlite.android.apptools.OpenHelperManager
import app.database.DatabaseHelper
import app.location.FeeFragment
import app.util2.SyncHelper

class MultiTextWatcher(val target: Any, val type: Int) : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        // Only kind 2 acts during the change; its filter errors are swallowed so typing goes on.
        when (type) {
            2 -> {
                val activity = target as PosterSelectCountry
                try {
                    activity.listAdapter.getFilter().filter(activity.searchBox.getText())
                } catch (e: Exception) {
                    // filtering errors are ignored
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when (type) {
            0 -> {
                val viewModel = target as DeliveryPointViewModel
                viewModel.nameEvents.value = s.toString()
            }

            1 -> {
                val viewModel = target as SearchViewModel
                // Trimmed, unlike kind 0, so leading or trailing spaces do not change the query.
                viewModel.queryLive.value =
                    s.toString().trim()
            }

            // Kind 2 was already handled in onTextChanged.
            2 -> {}
            3 -> {
                // The check runs only at exactly six trimmed characters; five or seven do nothing.
                if (s.toString().trim().length == 6) {
                    val activity = target as UserCenterBindPhoneActivity
                    val viewModel = activity.viewModel
                    val captchaLayer: WebView =
                        activity.findViewById(R.id.web_view)
                    val selectedCountry =
                        activity.binding?.codeInput?.getText().toString()
                    val passcode = s.toString().trim()
                    val currentCountryDialingCode = viewModel.pendingLive?.value
                    // A pending dialing code and a non-blank code input are also required;
                    // otherwise nothing happens.
                    if (currentCountryDialingCode != null && passcode.trim().length == 6 && selectedCountry.trim().length != 0) {
                        val fallback = androidx.viewpager2.widget.l_2(
                            viewModel,
                            activity,
                            currentCountryDialingCode,
                            selectedCountry,
                            6
                        )
                        val dialog =
                            androidx.appcompat.app.e(viewModel, 13, passcode, fallback)
                        // The helper is needed to read information row 181. It is released below
                        // whether or not the captcha layer is shown.
                        val helper = OpenHelperManager.getHelper(
                            activity,
                            DatabaseHelper::class.java
                        )
                        val config = viewModel.antiBot
                        val shouldShow = config.c(activity)
                        // The captcha layer is loaded only when config.c returns true for this
                        // activity.
                        if (shouldShow) {
                            config.a(
                                captchaLayer,
                                false,
                                SyncHelper.getInformationValue(helper, 181),
                                dialog
                            )
                        }
                        OpenHelperManager.releaseHelper()
                    }
                }
            }

            else -> {
                try {
                    val fee = target as FeeFragment
                    // An empty or non-numeric amount throws NumberFormatException and leaves the
                    // field as typed. With a total of 50.0 and input 80, the text becomes 50.0.
                    // setText fires this watcher again, but 50.0 is not above the total, so it
                    // stops there.
                    if (fee.amountInput.getText().toString()
                            .toDouble() > fee.total
                    ) {
                        fee.amountInput.setText(fee.total.toString())
                    }
                } catch (e: NumberFormatException) {
                }
            }
        }
    }
    
}

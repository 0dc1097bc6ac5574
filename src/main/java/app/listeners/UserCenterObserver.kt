/*
 * Reacts to UserCenterHomeActivity LiveData, with `type` selecting one of twelve behaviours. These
 * are opening the language, font size or confirm dialogs, setting the switch, launching
 * notification settings or the notification center, checking for a Play in-app update, opening
 * contact-us content, and writing text fields. Most branches act only when the binding has a view
 * model, so emissions before binding do nothing. Several branches read the view model's own
 * LiveData instead of the observed value.
 */
package app.listeners

import android.widget.Toast
import androidx.lifecycle.Observer
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.gardetra.android.R
import com.gardetra.android.activity.UserCenterHomeActivity
import app.lzma.ContentCache

class UserCenterObserver(val activity: UserCenterHomeActivity, val type: Int) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                if (activity.binding?.vm != null) {
                    activity.showLanguageDialog()
                }
                return
            }
            1 -> {
                if (activity.binding?.vm != null) {
                    activity.showFontSizeDialog()
                }
                return
            }
            2 -> {
                // A null or false value unchecks the switch, and only true checks it.
                val isEnabled = value as Boolean?
                activity.binding?.settingSwitch?.isChecked = isEnabled == true
                return
            }
            3 -> {
                if (activity.binding?.vm != null) {
                    // Both branches use the same action and differ only in the extras. Android O
                    // and later take the package under the platform extra key. Older releases take
                    // the package name and uid under separate keys. Any exception, such as no
                    // activity resolving the intent, is printed and swallowed.
                    try {
                        val intent = android.content.Intent()
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                            intent.putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
                        } else {
                            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                            intent.putExtra("app_package", activity.packageName)
                            intent.putExtra("app_uid", activity.applicationInfo.uid)
                        }
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return
            }
            4 -> {
                val model = activity.binding?.vm
                if (model != null) {
                    val appUpdateManager = AppUpdateManagerFactory.create(activity)
                    // A null upgrade info gives null availability, so neither the update flow nor
                    // a toast happens. Availability values other than the three checked are
                    // ignored silently as well.
                    val info = model.upgradeInfo.value as AppUpdateInfo?
                    val updateAvailability = info?.updateAvailability()
                    if (updateAvailability == UpdateAvailability.UPDATE_AVAILABLE) {
                        // Starts a flexible update flow, hosted by this activity, from the same
                        // upgrade info.
                        appUpdateManager.startUpdateFlow(
                            model.upgradeInfo.value!! as AppUpdateInfo,
                            activity,
                            AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE),
                        )
                    } else if (updateAvailability == UpdateAvailability.UPDATE_NOT_AVAILABLE) {
                        Toast
                            .makeText(
                                activity,
                                R.string.update_toast_latest_version,
                                Toast.LENGTH_LONG,
                            ).show()
                    } else if (updateAvailability == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                        Toast
                            .makeText(
                                activity,
                                R.string.update_toast_in_progress,
                                Toast.LENGTH_LONG,
                            ).show()
                    }
                }
                return
            }
            5 -> {
                if (activity.binding?.vm != null) {
                    ContentCache.openContactUsFromCache(activity)
                }
                return
            }
            6 -> {
                if (activity.binding?.vm != null) {
                    val intent =
                        android.content.Intent(
                            activity,
                            com.gardetra.android.activity.NotificationCenterActivity::class.java,
                        )
                    // If the notification center is already in the task, the activities above it
                    // are cleared and that instance is brought forward.
                    intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    activity.startActivity(intent)
                }
                return
            }
            7 -> {
                // The shown text is built from the bound country code and phone number, not from
                // the observed value. For example, code "44" and phone "2079460000" display as
                // "+44 2079460000".
                val pneNum = value as String?
                val binding = activity.binding
                if (binding?.contactNo != null) {
                    val codeStr = binding.vm?.boundCountryCode?.value as String?
                    val phoneStr = binding.vm?.boundPhoneNumber?.value as String?
                    binding.contactNo!!.text = "+$codeStr $phoneStr"
                }
                return
            }
            8 -> {
                // Any non-String value throws ClassCastException. A null value clears the text.
                val type = value as String?
                val binding = activity.binding
                if (binding?.hboOaApiText != null) {
                    binding.hboOaApiText!!.text = type
                }
                return
            }
            9 -> {
                val name = value as String?
                activity.binding?.message?.text = name
                return
            }
            10 -> {
                val email = value as String?
                val binding = activity.binding
                if (binding?.lptacText != null) {
                    binding.lptacText!!.text = email
                }
                return
            }
            else -> {
                // Types 11 and above, and negative types, show the confirm dialog whatever the
                // value and even when no view model is bound.
                activity.showConfirmDialog()
                return
            }
        }
    }
}

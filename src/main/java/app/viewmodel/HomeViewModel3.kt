/*
 * Holds the settings screen's values as LiveData and fills them once, at construction. It fills
 * the bound country code and phone, the language and font-size labels, the version name and the
 * notification setting, and it starts an asynchronous app-update check. The labels are picked by
 * index from string arrays, so each index mapping below must match the order of its array. The
 * ObservableData event fields are declared but never posted here.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.dialog.AppHelper
import app.common.ObservableData
import com.gardetra.android.R
import com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import androidx.core.app.NotificationManagerCompat

class HomeViewModel3(application: Application) : AndroidViewModel(application) {
    val boundCountryCode = MutableLiveData<String?>()
    val boundPhoneNumber = MutableLiveData<String?>()
    val languageLabel = MutableLiveData<String?>()
    val fontSizeLabel = MutableLiveData<String?>()
    val versionName = MutableLiveData<String?>()
    val notificationsEnabled = MutableLiveData<Boolean?>()
    val loginEvent = ObservableData<Any?>()
    val logoutEvent = ObservableData<Any?>()
    val errorEvent = ObservableData<Any?>()
    val toastEvent = ObservableData<Any?>()
    val refreshEvent = ObservableData<Any?>()
    val dialogEvent = ObservableData<Any?>()
    val finishEvent = ObservableData<Any?>()
    val upgradeInfo = MutableLiveData<Any?>()
    val fontSizeListener = CorrectAddressTouchListener(this, 0)

    init {
        val app = getApplication<Application>()
        // Read straight from the CACHE_INFO preferences; the value is null when no code has been
        // stored.
        val code = app.getSharedPreferences("CACHE_INFO", 0)
            .getString("KEY_BOUND_COUNTRY_CALLING_CODE", null)
        // Values are posted rather than set, so observers receive them on the main thread some
        // time after init returns.
        boundCountryCode.postValue(code)

        val phone = AppHelper.getBoundPhone(getApplication<Application>())
        boundPhoneNumber.postValue(phone)

        // Language codes map to indexes in array_avaliable_languages: "hk" gives 1, "cn" gives 2,
        // and any other value, null included, gives 0.
        val locale = when (AppHelper.getLanguage(getApplication<Application>())) {
            "hk" -> 1
            "cn" -> 2
            else -> 0
        }
        languageLabel.postValue(getApplication<Application>().resources.getStringArray(R.array.array_avaliable_languages)[locale])

        // "font_small" gives 0 and "font_big" gives 2; any other value gives 1, so the middle
        // entry of Font_size is the default.
        val font = when (AppHelper.getFontSize(getApplication<Application>())) {
            "font_small" -> 0
            "font_big" -> 2
            else -> 1
        }
        fontSizeLabel.postValue(getApplication<Application>().resources.getStringArray(R.array.Font_size)[font])

        versionName.postValue(AppHelper.getVersionName(getApplication<Application>()))

        notificationsEnabled.postValue(NotificationManagerCompat.from(getApplication<Application>()).areNotificationsEnabled())

        val update = AppUpdateManagerFactory.create(getApplication<Application>())
        val info = update.getAppUpdateInfo()
        // The update info arrives later, on success only, through CallbackAdapter(this, 0) passed
        // to b_2 with 19; a failed check leaves nothing posted here.
        info.addOnSuccessListener(b_2(CallbackAdapter(this, 0), 19))
    }
}

package app.viewmodel

import android.app.Application
import androidx.lifecycle.a_2
import androidx.lifecycle.p0_2
import app.dialog.AppHelper
import app.events.ObservableData
import com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import t.e0_2
import t.f0_2

class HomeViewModel3(application: Application) : a_2(application) {
    val boundCountryCode = p0_2<String?>()
    val boundPhoneNumber = p0_2<String?>()
    val countryOptions = p0_2<String?>()
    val fontSizeOptions = p0_2<String?>()
    val localeName = p0_2<String?>()
    val updateAvailable = p0_2<Boolean?>()
    val loginEvent = ObservableData()
    val logoutEvent = ObservableData()
    val errorEvent = ObservableData()
    val toastEvent = ObservableData()
    val refreshEvent = ObservableData()
    val dialogEvent = ObservableData()
    val finishEvent = ObservableData()
    private val upgradeInfo = p0_2<Any?>()
    private val fontSizeListener = CorrectAddressTouchListener(this, 0)

    init {
        val app = c()
        // Mode 0 is private. The value is null when no calling code has been cached yet.
        val code = app.getSharedPreferences("CACHE_INFO", 0)
            .getString("KEY_BOUND_COUNTRY_CALLING_CODE", null)
        boundCountryCode.k(code)

        val phone = AppHelper.getBoundPhoneNumber(c())
        boundPhoneNumber.k(phone)

        // "hk" maps to index 1, "cn" to 2, and any other language to 0. The string array below
        // must keep its entries in this order.
        val locale = when (AppHelper.getLanguage(c())) {
            "hk" -> 1
            "cn" -> 2
            else -> 0
        }
        countryOptions.k(c().resources.getStringArray(2130903044)[locale])

        // Small is 0, big is 2, and any other stored value, including none, falls back to 1.
        val font = when (AppHelper.getFontSize(c())) {
            "font_small" -> 0
            "font_big" -> 2
            else -> 1
        }
        fontSizeOptions.k(c().resources.getStringArray(2130903041)[font])

        localeName.k(AppHelper.getVersionName(c()))

        val appUpdateManager = f0_2(c()).a
        updateAvailable.k(e0_2.a(appUpdateManager))

        val update = AppUpdateManagerFactory.create(c())
        val info = update.getAppUpdateInfo()
        // Update info arrives asynchronously. Only success is listened for, so a failed lookup
        // leaves nothing set here.
        info.addOnSuccessListener(b_2(CallbackAdapter(this, 0), 19))
    }
}

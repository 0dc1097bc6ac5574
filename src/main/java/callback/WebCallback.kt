package callback

import androidx.appcompat.app.AppCompatActivity
import app.captcha.CaptchaConfig
import app.captcha.CaptchaError
import app.captcha.CaptchaRecord
import app.captcha.TencentCaptchaHandler
import app.data.CaptchaListener
import app.model2.CountryItem

/**
 * Listener of one captcha page load (startTime anchors the elapsed time, appId is the app id
 * saved with each record). A failure to prepare or script the page is saved as a
 * CAPTCHA_EXCEPTION record and reported through the tracker.
 */
class WebCallback(
    @JvmField val startTime: Long,
    @JvmField val appId: String?,
    @JvmField val config: CaptchaConfig?,
    @JvmField val record: CaptchaRecord,
    @JvmField val tracker: TencentCaptchaHandler
) : CaptchaListener {

    override fun onError(errMsg: String?) {
        val error = CaptchaError.CAPTCHA_EXCEPTION
        error.msg = errMsg
        TencentCaptchaHandler.save(record, appId ?: "", error.code, System.currentTimeMillis() - startTime, error.msg)
        tracker.uploadRecords(error, null)
    }

    /** The country list is not loaded through this listener. */
    override fun onResult(activity: AppCompatActivity, countries: ArrayList<CountryItem>) {
    }

    /** The country list is not loaded through this listener. */
    override fun onError(activity: AppCompatActivity) {
    }
}

package app.data

import androidx.appcompat.app.AppCompatActivity
import app.model2.CountryItem

/**
 * Listener of the captcha and of the country list load that comes before it: the captcha reports
 * its error message, the load reports the countries read or its failure.
 */
interface CaptchaListener {
    fun onError(errMsg: String?)

    fun onResult(activity: AppCompatActivity, countries: ArrayList<CountryItem>)

    fun onError(activity: AppCompatActivity)
}

/*
 * Builds searchable country items from localized names, filters them by a keyword and publishes
 * the result through LiveData. filterCountries reads each entry's "en", "hk" and "cn" names, sorts
 * the items by English name, then posts the matches and, separately, the Hong Kong item. It
 * publishes with postValue, so it may be called off the main thread.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.captcha.PoolConfig
import app.model.LocalizedName
import app.model2.CountryItem2

class CountrySearchViewModel(application: Application) : AndroidViewModel(application) {
    val countries = MutableLiveData<List<LocalizedName>>()
    val filteredCountries = MutableLiveData<List<CountryItem2>>()
    val hongKongItem = MutableLiveData<CountryItem2?>(null)
    val searchKeyword = MutableLiveData("")
    val loading = MutableLiveData(false)
    val countryRepository = PoolConfig(21)

    /**
     * A null list returns without posting, so observers keep their previous values.
     */
    fun filterCountries(keyword: String, list: List<LocalizedName>?) {
        if (list == null) {
            return
        }
        val countryItems = list.map { localizedName ->
            CountryItem2().apply {
                englishName = localizedName.names.optString("en")
                traditionalName = localizedName.names.optString("hk")
                simplifiedName = localizedName.names.optString("cn")
                code = localizedName.code
            }
        }
        var sortedItems = countryItems.sortedWith(compareBy { it.englishName })
        if (sortedItems.isNotEmpty()) {
            // A country matches when one of its names starts with the keyword or has a word starting with it
            sortedItems = sortedItems.filter { countryItem ->
                val nameEn = countryItem.englishName
                val nameHk = countryItem.traditionalName
                val nameCn = countryItem.simplifiedName
                // && binds tighter than ||, so each name test is a null check paired with a
                // case-insensitive match. The last four terms are aliases: "chi" matches the CN
                // item through "china", and "tur" matches TR through "turkey". An empty keyword
                // matches every item.
                nameEn != null && nameEn.startsWith(keyword, true) || nameEn != null && nameEn.contains(" " + keyword, true) || nameHk != null && nameHk.startsWith(keyword, true) || nameHk != null && nameHk.contains(" " + keyword, true) || nameCn != null && nameCn.startsWith(keyword, true) || nameCn != null && nameCn.contains(" " + keyword, true) || "china".contains(keyword, true) && countryItem.code.equals("CN", true) || "中國".contains(keyword, true) && countryItem.code.equals("CN", true) || "中国".contains(keyword, true) && countryItem.code.equals("CN", true) || "turkey".contains(keyword, true) && countryItem.code.equals("TR", true)
            }
        }
        filteredCountries.postValue(sortedItems)
        // Hong Kong is looked up in the unfiltered list, so it is posted whatever the keyword is.
        // If there is no HK entry, hongKongItem keeps its old value.
        val hongKongItems = countryItems.filter { it.code == "HK" }
        if (hongKongItems.isNotEmpty()) {
            hongKongItem.postValue(hongKongItems[0])
        }
    }
}

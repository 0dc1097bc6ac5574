/*
 * Holds the state of a delivery-point picking screen: district, point and name lists, search text,
 * and loading and submitting flags. submitSearch raises the loading flag and hands the work to a
 * background task built from this view model. fillDeliveryPoint turns the search text into the
 * location JSON of a change request when a district entry matches it. The text watcher is built
 * with kind 0, so edits in its field are written into nameEvents.
 */
package app.viewmodel

import androidx.activity.d_2
import androidx.lifecycle.MutableLiveData
import app.model2.NoticeRecord
import androidx.lifecycle.ViewModel
import app.captcha.PoolConfig
import executor.BackgroundExecutor
import app.common.ObservableData
import app.data.DatabaseRepository
import app.model.PostalItem
import app.model2.ChangeDeliveryParams
import com.tencent.turingfd.sdk.antibot_oversea.v0_2
import org.json.JSONObject

class DeliveryPointViewModel : ViewModel() {
    val searchWatcher = MultiTextWatcher(this, 0)
    val captchaPool = PoolConfig(28)
    val repository = DatabaseRepository(7)

    val loading = MutableLiveData<Boolean>(false)
    val districtList = MutableLiveData<MutableList<PostalItem>?>()
    val districtEvents = MutableLiveData<MutableList<PostalItem>?>()
    /**
     * The applied district filter (FragmentClickListener): the districts' names, and their ids,
     * which d_2 kind 13 compares with each point's rank.
     */
    val pointList = MutableLiveData<List<String>?>()
    val pointEvents = MutableLiveData<List<String>?>()
    val nameList = MutableLiveData<MutableList<PostalItem>>()
    val nameEvents = MutableLiveData<String>()
    val searchText = MutableLiveData<String?>()
    val submitting = MutableLiveData<Boolean>()
    val locationEvents = ObservableData<Any?>()
    val locationErrors = ObservableData<Any?>()
    /** The suspension notices for the selected point type, read from information row 176. */
    val notices = MutableLiveData<List<NoticeRecord>?>()

    var selectedPointCode: String? = null

    init {
        // submitting has no initial value otherwise; loading is set to false again here.
        submitting.value = false
        loading.value = false
    }

    fun fillDeliveryPoint(model2: ChangeDeliveryParams) {
        val modelSearchText = searchText.value
        // Blank or unset search text leaves model2.location untouched.
        if (modelSearchText != null && !modelSearchText.isBlank()) {
            val listPoints = districtList.value
            val forEachPoint = if (listPoints != null) {
                val result = ArrayList<PostalItem>()
                (listPoints).forEach { item ->
                    if (modelSearchText.equals(v0_2.x(item), false)) {
                        result.add(item)
                    }
                }
                result
            } else {
                null
            }
            // The first match wins; with no match, the location stays as it was.
            val first = forEachPoint!!.firstOrNull()
            if (first != null) {
                val json = JSONObject()
                val jDlvItem = first.names
                // optString still fills each name field when a language key is missing.
                val nameEN = jDlvItem.optString("en")
                val nameTC = jDlvItem.optString("hk")
                val nameSC = jDlvItem.optString("cn")
                // The stored code is the search text itself, which equals the matched item's value
                // from v0_2.x.
                json.put("dlv_loc_code", modelSearchText)
                json.put("name_e", nameEN)
                json.put("name_c", nameTC)
                json.put("name_s", nameSC)
                model2.location = json
            }
        }
    }

    fun submitSearch() {
        // The flag is set on the calling thread before the task is queued, so observers see
        // loading at once.
        loading.value = true
        BackgroundExecutor.executor.submit(d_2(this, 13))
    }
}

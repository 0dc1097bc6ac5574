package app.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.ObservableData
import app.data.DatabaseRepository
import app.listeners.DeliveryRequestActivity
import app.model2.ChangeDeliveryParams
import com.bumptech.glide.d_2
import com.gardetra.android.activity.ChangeDeliveryPointsToNoteActivity
import com.gardetra.android.activity.ChangeDeliveryStep2DatePickerActivity
import com.gardetra.android.activity.ChangeDeliveryStep2LocationPickerActivity
import com.gardetra.android.activity.ChangeDeliveryStep3PreSubmitActivity
import org.json.JSONException
import org.json.JSONObject

class DeliveryRouteViewModel : ViewModel() {

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun startChangeDelivery(
            context: Context,
            deliveryCode: String,
            model2: ChangeDeliveryParams,
            itemData: JSONObject,
            isInitialFromInputCode: Boolean,
            metaCode: String?
        ) {
            // When d_2.p(itemData) is false, every delivery code opens the points-to-note screen
            // and the code switch is never consulted.
            val intent = if (d_2.p(itemData)) {
                // An unlisted code gives a null intent, so nothing below runs and the current
                // activity stays open.
                when (deliveryCode) {
                    "MGT", "DTD" ->
                        Intent(context, ChangeDeliveryStep2DatePickerActivity::class.java)

                    "PLK", "CTR" ->
                        Intent(context, ChangeDeliveryStep2LocationPickerActivity::class.java)

                    "NOG" ->
                        Intent(
                            context,
                            ChangeDeliveryStep3PreSubmitActivity::class.java
                        )

                    else -> null
                }
            } else {
                Intent(context, ChangeDeliveryPointsToNoteActivity::class.java)
            }

            intent?.apply {
                putExtra("EXTRA_KEY_J_ITEM_DATA", itemData.toString())
                putExtra("EXTRA_KEY_META_CODE", metaCode)
                putExtra(
                    "EXTRA_KEY_IS_INITIAL_FROM_INPUT_CODE_PAGE",
                    isInitialFromInputCode
                )
                // Missing "item" or "allowDlvType" throws JSONException to the caller after the
                // extras are set but before anything starts.
                var j = itemData.getJSONObject("item")
                val allowDlvType = j.getJSONArray("allowDlvType")
                // "NOG" takes the keep-original option without looking at allowDlvType. For other
                // codes, if no entry matches, deliveryType keeps its earlier value.
                if (deliveryCode == "NOG") {
                    model2.deliveryType = DeliveryRequestActivity.keepOriginalOption
                } else {
                    for (i in 0..<allowDlvType.length()) {
                        // Each entry must be a JSONObject or the cast throws. If several entries
                        // match, the last one wins.
                        val item = allowDlvType.get(i) as JSONObject
                        if (deliveryCode == item.getString("dlv_code")) {
                            model2.deliveryType = item
                        }
                    }
                }
                // Serialised only after deliveryType is set, so the request carries the chosen
                // type.
                putExtra("EXTRA_KEY_REQUEST_MODEL", model2.requestModel().toString())
                // context must be an Activity. The cast happens after the next screen has been
                // started.
                context.startActivity(this)
                (context as Activity).finish()
            }
        }
    }

    val repositoryMode1 = DatabaseRepository(1)
    val repositoryMode7 = DatabaseRepository(7)

    var metaCode: String? = null
    val stepLive = MutableLiveData<InfoGetItemResponseResult>()
    val stepEvents = ObservableData<InfoGetItemResponseResult>()
    val errorLive = MutableLiveData<String?>()
    val errorEvents = ObservableData<String?>()
    val loadingLive = MutableLiveData<Boolean>()
    val resultLive = MutableLiveData<JSONObject>()
    /** The information text loaded for this route (InfoLoadTask, wording callback). */
    val wording = MutableLiveData<String?>()
    /** The station code picked in a station list (ActionClickListener, default action). */
    val selectedStation = MutableLiveData<String?>()

    /** The item number of the request this screen shows (the request model's code). */
    val sourceCode = MutableLiveData<String?>()
    /** 0 after the stored requests were read, 1 when reading them failed. */
    val state = MutableLiveData<Int?>()
    /** When the stored requests were last applied to this item; null before the first time. */
    val updatedAt = MutableLiveData<Long?>()
    /** Whether this item already has a stored change request. */
    val step = MutableLiveData<Boolean>()
    /** False for the meta codes that allow no change (SI3116, SI3122). */
    val enabled = MutableLiveData<Boolean>()
    /** The stored change requests (history), read by historyLoader. */
    val history = MutableLiveData<List<ChangeDeliveryParams>>()
    /** The stored change request of this item, when there is one. */
    val storedRequest = MutableLiveData<ChangeDeliveryParams?>()
    val historyLoader: ChangeHistoryLoader? = ChangeHistoryLoader(this, repositoryMode7)

    /** Set by the action button (item details). */
    val action = MutableLiveData<Int>()
    /** Set by the submit button. */
    val dialog = MutableLiveData<Int>()
    /** The dlv_code of the delivery-type button pressed. */
    val deliveryCode = MutableLiveData<String>()

    /** The item number of the request this screen shows. */
    fun getItemNumberLive(): MutableLiveData<String?> = sourceCode
    /** The binding shows the loaded wording as its alarm text. */
    val alarm: MutableLiveData<String?>
        get() = wording
    /** The binding shows the error text as its message. */
    val message: MutableLiveData<String?>
        get() = errorLive
    /** The meta code picks the delivery-type buttons the binding shows. */
    val buttons: String?
        get() = metaCode

    /** The item numbers of the stored requests. */
    fun getIdList(): List<String> {
        val ids = ArrayList<String>()
        history.value?.forEach { request -> request.itemNo?.let { ids.add(it) } }
        return ids
    }

    /**
     * First use of the stored requests: with onlyMy only this item's number (sourceCode) is looked
     * up in ids, otherwise the first of ids.
     */
    fun loadInitialData(context: Context, ids: List<String>, onlyMy: Boolean) {
        val itemNo = if (onlyMy) sourceCode.value else ids.firstOrNull()
        applyStoredRequest(if (itemNo != null && ids.contains(itemNo)) itemNo else null)
    }

    /**
     * A swipe: refresh reads the stored requests again (state and loading then lead back here);
     * otherwise this item's stored request is looked up again in ids.
     */
    fun onSwipe(refresh: Boolean, context: Context, ids: List<String>) {
        if (refresh) {
            historyLoader?.let { repository ->
                executor.BackgroundExecutor.executor.submit(Runnable { repository.loadList(context) })
            }
        } else {
            val itemNo = sourceCode.value
            applyStoredRequest(if (itemNo != null && ids.contains(itemNo)) itemNo else null)
        }
    }

    private fun applyStoredRequest(itemNo: String?) {
        val request = history.value?.firstOrNull { it.itemNo == itemNo }
        storedRequest.value = request
        step.value = request != null
        updatedAt.value = System.currentTimeMillis()
    }
}

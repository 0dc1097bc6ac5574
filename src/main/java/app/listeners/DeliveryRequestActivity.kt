/*
 * Base activity that keeps the item data, meta code, entry flag and request model passed in as
 * intent extras. Each getter reads its extra on first use, parses it where needed and caches it in
 * a field, so later calls return the cached object. Two DeliveryRequestCallback instances, built
 * with variants 0 and 1, are exposed to Java as fields. The companion maps meta codes to messages
 * and holds the fixed keep-original delivery option.
 */
package app.listeners

import android.content.Context
import app.model2.ChangeDeliveryParams
import com.gardetra.android.R
import org.json.JSONObject

abstract class DeliveryRequestActivity : BaseDrawerActivity() {

    @JvmField
    val primaryObserver = DeliveryRequestCallback(this, 0)

    @JvmField
    val secondaryObserver = DeliveryRequestCallback(this, 1)

    @get:JvmName("cachedItemData")
    var itemData: JSONObject? = null
    var initialFromInputCode: Boolean? = null
    @get:JvmName("cachedMetaCode")
    var metaCode: String? = null
    @get:JvmName("cachedRequestModel")
    var requestModel: ChangeDeliveryParams? = null

    /** Shows the shared progress dialog (primaryObserver). */
    fun setLoading() {
        primaryObserver.onChanged(true)
    }

    /** Dismisses the shared progress dialog. */
    fun stopLoading() {
        primaryObserver.onChanged(false)
    }

    val isInitialFromInputCode: Boolean
        get() {
            return initialFromInputCode
                ?: intent.getBooleanExtra("EXTRA_KEY_IS_INITIAL_FROM_INPUT_CODE_PAGE", false).also {
                    initialFromInputCode = it
                }
        }

    @get:JvmName("copyRequestModel")
    val copyRequestModel: ChangeDeliveryParams
        get() {
            // Only the two codes are copied into a fresh model; every other field is left as the
            // no-argument constructor sets it.
            val model = getRequestModel
            return ChangeDeliveryParams().apply {
                applicationCode = model?.applicationCode
                verificationCode = model?.verificationCode
            }
        }

    @get:JvmName("getItemData")
    val getItemData: JSONObject?
        get() = itemData ?: JSONObject(intent.getStringExtra("EXTRA_KEY_J_ITEM_DATA")!!).also { itemData = it }

    @get:JvmName("getMetaCode")
    val getMetaCode: String?
        get() = metaCode ?: intent.getStringExtra("EXTRA_KEY_META_CODE").also { metaCode = it }

    @get:JvmName("getRequestModel")
    val getRequestModel: ChangeDeliveryParams?
        get() = requestModel
            ?: ChangeDeliveryParams(JSONObject(intent.getStringExtra("EXTRA_KEY_REQUEST_MODEL")!!)).also { model ->
                requestModel = model
            }

    companion object {

        @JvmStatic
        fun getMetaCodeMessage(context: Context, metaCode: String) : String {
            // Six known codes get their own string; any other code falls back to the general
            // failure message.
            return when (metaCode) {
                "SI3121" -> context.getString(R.string.meta_code_si3121)
                "SI3103" -> context.getString(R.string.meta_code_si3103)
                "SI3110" -> context.getString(R.string.meta_code_si3110)
                "SI3115" -> context.getString(R.string.meta_code_si3115)
                "SI3119" -> context.getString(R.string.meta_code_si3119)
                "SI3120" -> context.getString(R.string.meta_code_si3120)
                else -> context.getString(R.string.meta_code_general_fail)
            }
        }

        @JvmField
        val keepOriginalOption = JSONObject("""
                {
                    "dlv_code": "NOG",
                    "name_e": "Keep the original choice of collection point",
                    "name_c": "維持所選地點不變",
                    "name_s": "维持所选地点不变"
                }
            """)
    }


}

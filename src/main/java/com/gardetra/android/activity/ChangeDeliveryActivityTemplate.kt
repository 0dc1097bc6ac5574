/*
 * Lazily reads the delivery-change inputs (a flag, item JSON, meta code and request model) from
 * the launching Intent's extras, caching each in a public field so later calls skip the Intent. A
 * field that is already non-null is returned as is, so assigning it directly bypasses the Intent
 * entirely. copyRequestModel builds on the cached request model. The companion holds a shared
 * fixed option object and maps a meta code to a navigation title.
 */
package com.gardetra.android.activity

import android.annotation.SuppressLint
import android.content.Context
import com.gardetra.android.R
import app.model2.ChangeDeliveryParams as RequestModel
import org.json.JSONObject
import app.listeners.DeliveryRequestCallback as ClickHandler

@SuppressLint("Registered")
open class ChangeDeliveryActivityTemplate : ActivityTemplate() {
    /**
     * Null means "not yet read"; the getter fills it once and never reads the Intent again.
     */
    var isInitialFromInputCode: Boolean? = null
    @JvmField
    var itemData: JSONObject? = null
    @JvmField
    var metaCode: String? = null
    @JvmField
    var requestModel: RequestModel? = null

    /**
     * Both handlers are built at construction time with this activity and a distinct index, 0 or
     * 1.
     */
    val firstClickHandler = ClickHandler(this, 0)
    val secondClickHandler = ClickHandler(this, 1)

    fun getIsInitialFromInputCode(): Boolean {
        if (isInitialFromInputCode == null) {
            // A missing extra yields false, and that false is cached like any other value.
            isInitialFromInputCode =
                getIntent().getBooleanExtra("EXTRA_KEY_IS_INITIAL_FROM_INPUT_CODE_PAGE", false)
        }
        // The elvis only satisfies the nullable type; the field is non-null by this point.
        return isInitialFromInputCode ?: false
    }

    fun getItemData(): JSONObject? {
        if (itemData == null) {
            val strItemData = getIntent().getStringExtra("EXTRA_KEY_J_ITEM_DATA")
            // The JSON string is parsed only on the first call; later calls return the same
            // JSONObject instance.
            itemData = JSONObject(strItemData)
        }
        return itemData
    }

    fun getMetaCode(): String? {
        if (metaCode == null) {
            metaCode = getIntent().getStringExtra("EXTRA_KEY_META_CODE")
        }
        return metaCode
    }

    fun getRequestModel(): RequestModel? {
        if (requestModel == null) {
            val strRequestModel = getIntent().getStringExtra("EXTRA_KEY_REQUEST_MODEL")
            // The model is built from the parsed extra and cached, so copyRequestModel reuses it
            // rather than re-parsing.
            requestModel = RequestModel(JSONObject(strRequestModel))
        }
        return requestModel
    }

    /**
     * Builds a fresh model carrying only applicationCode and verificationCode. Every other field keeps its
     * RequestModel() default. Both ids are null when no previous model exists.
     */
    fun copyRequestModel(): RequestModel {
        // Goes through the getter so the cached model, or the Intent on first use, supplies the
        // two ids.
        val prevRequestModel = getRequestModel()
        val requestModel = RequestModel()
        requestModel.applicationCode = prevRequestModel?.applicationCode
        requestModel.verificationCode = prevRequestModel?.verificationCode
        return requestModel
    }
    companion object Constant {
        /**
         * One JSONObject in the companion is shared by every caller, so any change made to it is
         * seen everywhere.
         */
        val keepOriginalOption = JSONObject(
            """{
                    "dlv_code": "NOG",
                    "name_e": "Keep the original choice of collection point",
                    "name_c": "維持所選地點不變",
                    "name_s": "维持所选地点不变"
                }"""
        )

        fun getTitleForMetaCode(context: Context, metaCode: String): String {
            // Exact string match: listed codes get their own title, and every other code,
            // including "SI3101" itself, falls to the SI3101 title.
            return when (metaCode) {
                "SI3103" -> {
                    context.getString(R.string.SI3103_naviTitle)
                }
                "SI3110" -> {
                    context.getString(R.string.SI3110_naviTitle)
                }
                "SI3115" -> {
                    context.getString(R.string.SI3115_naviTitle)
                }
                "SI3119" -> {
                    context.getString(R.string.SI3119_naviTitle)
                }
                "SI3120" -> {
                    context.getString(R.string.SI3120_naviTitle)
                }
                "SI3121" -> {
                    context.getString(R.string.SI3121_naviTitle)
                }
                else -> {
                    context.getString(R.string.SI3101_naviTitle)
                }
            }
        }
    }
}

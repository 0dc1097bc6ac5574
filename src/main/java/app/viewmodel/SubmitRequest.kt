package app.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.model2.ChangeDeliveryParams
import com.gardetra.android.activity.ChangeDeliveryStep1Activity
import org.json.JSONObject

/**
 * The inputs and the reply of one item look-up, carried through the background tasks that update
 * the stored change request. Whether a stored request was updated (reload) or not (onSkipped), the
 * history is reloaded and the change flow goes on to step 1 with the item data of the reply, its
 * meta code and a request model holding the item number and passcode.
 */
class SubmitRequest : DeliveryChangeCallback, ChangeRequestUpdatedListener {
    var viewModel: ItemViewModel? = null
    var context: Context? = null
    var itemNo: String? = null
    var passcode: String? = null
    var itemData: JSONObject? = null
    var metaCode: String? = null
    var allowSkip: Boolean = false
    var isSilent: Boolean = false

    override fun onSkipped() {
        openStep1()
    }

    override fun reload() {
        openStep1()
    }

    private fun openStep1() {
        val context = context ?: return
        viewModel?.loading?.postValue(false)
        viewModel?.refresh(context)
        val model = ChangeDeliveryParams()
        model.itemNo = itemNo
        model.passcode = passcode
        val intent = Intent(context, ChangeDeliveryStep1Activity::class.java)
        intent.putExtra("EXTRA_KEY_J_ITEM_DATA", itemData.toString())
        intent.putExtra("EXTRA_KEY_META_CODE", metaCode)
        intent.putExtra("EXTRA_KEY_IS_INITIAL_FROM_INPUT_CODE_PAGE", true)
        intent.putExtra("EXTRA_KEY_REQUEST_MODEL", model.toJson().toString())
        context.startActivity(intent)
        (context as? Activity)?.finish()
    }
}

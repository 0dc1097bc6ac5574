package app.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.DatabaseRepository
import com.gardetra.android.activity.ChangeDeliveryInputCodeActivity
import app.model2.ChangeDeliveryParams
import com.google.firebase.crashlytics.internal.common.g_2
import executor.BackgroundExecutor
import java.util.Locale
import org.json.JSONObject

/**
 * View model of the change delivery input-code screen: the item number and passcode typed in are
 * looked up on the server, and the items of earlier change requests are listed from the stored
 * change history.
 */
class ItemViewModel : ViewModel() {

    @JvmField
    val repository: DatabaseRepository? = DatabaseRepository(0)

    /** The stored change requests, one per item number. */
    @JvmField
    val items = MutableLiveData<List<ChangeDeliveryParams>>()

    @JvmField
    val loading = MutableLiveData<Boolean>()

    /** Set by the search button of the form. */
    @JvmField
    val clickEvent = MutableLiveData<Int>()

    /** 2 asks the screen to verify the codes typed in; 0 is idle. */
    @JvmField
    val state = MutableLiveData<Int?>()

    @JvmField
    val errorMessage = MutableLiveData<String?>()

    /** True while no look-up is running. */
    fun canCheckVerify(): Boolean? = loading.value != true

    /** Asks the screen to verify its codes: the state observer then calls verifyCode. */
    fun checkVerify(activity: ChangeDeliveryInputCodeActivity) {
        state.value = 2
    }

    /**
     * Looks up the item number and passcode typed in. The item number is trimmed and upper-cased,
     * the passcode only trimmed.
     */
    fun verifyCode(activity: ChangeDeliveryInputCodeActivity) {
        state.value = 0
        val binding = activity.binding ?: return
        val itemNo = binding.editTextCode.text.toString().trim().uppercase(Locale.getDefault())
        val passcode = binding.editTextTextPersonName.text.toString().trim()
        searchItem(activity, itemNo, passcode, true, true)
    }

    /** Loads the stored history into items. */
    fun attach(activity: ChangeDeliveryInputCodeActivity) {
        refresh(activity)
    }

    /**
     * Reads the stored change history on the background executor and posts its requests to items.
     */
    fun refresh(context: Context) {
        val repository = repository ?: return
        BackgroundExecutor.executor.submit {
            try {
                repository.ensureHelper(context)
                val list = ArrayList<ChangeDeliveryParams>()
                for (history in repository.databaseHelper!!.getChangeDeliveryHistoryDao().queryForAll()) {
                    list.add(ChangeDeliveryParams(JSONObject(history.getRequestJSON())))
                }
                items.postValue(list)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Looks up the item of a change-delivery link ("gardetra://change_delivery...") opened from a
     * notification, like codes typed in: the link's itemNo and passcode query parameters (the
     * names getItemInfo takes) are passed to searchItem. A link without them is looked up with
     * blank codes, and the server's error code goes to errorMessage.
     */
    fun loadItem(context: Context, link: String, allowSkip: Boolean) {
        val uri = Uri.parse(link)
        val itemNo = uri.getQueryParameter("itemNo")?.trim()?.uppercase(Locale.getDefault()) ?: ""
        val passcode = uri.getQueryParameter("passcode")?.trim() ?: ""
        searchItem(context, itemNo, passcode, allowSkip, true)
    }

    /**
     * Asks the server for the item (getItemInfo). Loading stays on until SubmitCallback handles the
     * reply.
     */
    fun searchItem(context: Context, itemNo: String, passcode: String, allowSkip: Boolean, isSilent: Boolean) {
        loading.value = true
        BackgroundExecutor.executor.submit(
            g_2(itemNo, 6, passcode, SubmitCallback(this, context, itemNo, passcode, allowSkip, isSilent))
        )
    }
}

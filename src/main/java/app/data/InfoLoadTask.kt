/*
 * Reads one Information row by id, takes a string array from its JSON value and posts it to up to
 * two view models, once joined into a single text and once as a list. The array is picked by the
 * key AppUtils.loadString returns for the activity. The kind of each CompatHolder decides which
 * view model type its value is cast to. A null holder is skipped, and an empty or missing array
 * posts nothing.
 */
package app.data

import com.j256.ormlite.android.apptools.OpenHelperManager
import app.compat.CompatHolder
import app.database.DatabaseHelper
import app.listeners.DeliveryRequestActivity
import org.json.JSONObject
import app.support.AppUtils
import app.viewmodel.DeliveryRouteViewModel
import app.viewmodel.FormViewModel
import app.viewmodel.HomeViewModel2
import app.viewmodel.PaymentViewModel

class InfoLoadTask(
    val holder: DatabaseRepository,
    val context: DeliveryRequestActivity,
    val infoId: Int,
    val wordingCallback: CompatHolder?,
    val listCallback: CompatHolder?
) : Runnable {
    override fun run() {

        // The helper is opened on first use and kept on the holder for later tasks.
        if (holder.databaseHelper == null) {
            holder.databaseHelper =
                OpenHelperManager.getHelper(context, DatabaseHelper::class.java)
        }

        val databaseHelper = holder.databaseHelper

        val info = databaseHelper!!.informationDao.queryForId(infoId)

        val valueJson = JSONObject(info.value)
        // optJSONArray returns null when the key is absent or not an array, and both outputs then
        // stay empty.
        val callbacks = valueJson.optJSONArray(AppUtils.loadString(context));
        var callbacksString = "";
        val infoList = ArrayList<String>()

        if (callbacks != null) {
            // Newlines go only between entries: ["A", "B", "C"] gives the text "A\nB\nC" and the
            // list [A, B, C].
            for (i in 0 until callbacks.length()) {
                callbacksString += callbacks[i] as String
                if (i != callbacks.length() - 1) {
                    callbacksString += "\n";
                }
                infoList.add(callbacks[i] as String)
            }
        }

        if (wordingCallback != null) {
            // Kind 22 means the value is a FormViewModel; any other kind is cast to
            // DeliveryRouteViewModel.
            when (wordingCallback.kind) {
                22 -> {
                    if (callbacksString.isNotEmpty()) {
                        (wordingCallback.value as FormViewModel).resultState?.postValue(callbacksString)
                    }
                }
                else -> {
                    if (callbacksString.isNotEmpty()) {
                        (wordingCallback.value as DeliveryRouteViewModel).wording?.postValue(callbacksString)
                    }
                }
            }
        }
        if (listCallback != null) {
            // Kind 24 means the value is a PaymentViewModel; any other kind is cast to
            // HomeViewModel2.
            when (listCallback.kind) {
                24 -> {
                    if (infoList.isNotEmpty()) {
                        (listCallback.value as PaymentViewModel).resultState?.postValue(infoList)
                    }
                }
                else -> {
                    if (infoList.isNotEmpty()) {
                        (listCallback.value as HomeViewModel2).resultLive?.postValue(infoList)
                    }
                }
            }
        }
    }
}

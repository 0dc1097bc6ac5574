package app.viewmodel

import android.content.Context
import app.data.DatabaseRepository
import app.model2.ChangeDeliveryParams
import org.json.JSONObject

/**
 * Reads the stored change requests (the change-delivery history, one per item number) for the
 * change-delivery step 1 screen. Runs on the background executor: loading is on while the history
 * is read, and state is 0 after a good read or 1 when the read failed (the error text goes to
 * errorLive).
 */
class ChangeHistoryLoader(
    private val viewModel: DeliveryRouteViewModel,
    private val repository: DatabaseRepository
) {
    fun loadList(context: Context) {
        viewModel.loadingLive.postValue(true)
        try {
            repository.ensureHelper(context)
            val list = ArrayList<ChangeDeliveryParams>()
            for (history in repository.databaseHelper!!.getChangeDeliveryHistoryDao().queryForAll()) {
                list.add(ChangeDeliveryParams(JSONObject(history.getRequestJSON())))
            }
            viewModel.history.postValue(list)
            viewModel.state.postValue(0)
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.errorLive.postValue(e.message)
            viewModel.state.postValue(1)
        }
        viewModel.loadingLive.postValue(false)
    }
}

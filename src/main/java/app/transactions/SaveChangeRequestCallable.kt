package app.transactions

import android.content.Context
import app.data.DatabaseRepository
import com.gardetra.android.dao.ChangeDeliveryHistory
import com.j256.ormlite.dao.Dao
import java.util.concurrent.Callable

/**
 * Stores the submitted change request of one item in the change history, inside the transaction
 * that runs it: the row of that item number is created or replaced.
 */
class SaveChangeRequestCallable(
    val repository: DatabaseRepository,
    val context: Context,
    val itemNo: String,
    val requestJson: String,
    val dao: Dao<ChangeDeliveryHistory, String>
) : Callable<Any?> {

    override fun call(): Any? {
        val history = ChangeDeliveryHistory()
        history.setItemNo(itemNo)
        history.setRequestJSON(requestJson)
        return dao.createOrUpdate(history)
    }
}

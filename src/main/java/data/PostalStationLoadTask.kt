package data

import app.model.PostalItem
import app.postal.PostalStore
import app.scan.DatabaseHelper
import app.viewmodel.ResultPresenter
import com.gardetra.android.activity.ChangeDeliveryStep2LocationPickerActivity

/**
 * Loads the collection points of the change delivery location picker from the local location
 * database and hands them to the presenter: type 1 the post offices (locations), type 0 the iPostal
 * stations (ipostal_location, by English name). A read failure hands over the points read so far.
 */
class PostalStationLoadTask(
    val activity: ChangeDeliveryStep2LocationPickerActivity,
    val presenter: ResultPresenter,
    val type: Int
) : Runnable {

    override fun run() {
        val list = ArrayList<PostalItem>()
        try {
            val db = DatabaseHelper.getDatabase(activity)
            when (type) {
                1 -> {
                    val cursor = db.query("locations", null, null, null, null, null, null, null)
                    while (cursor.moveToNext()) {
                        list.add(PostalItem(PostalStore.readOffice(cursor)))
                    }
                    cursor.close()
                }
                else -> {
                    val cursor = db.query("ipostal_location", null, null, null, null, null, "pl_name_e ASC", null)
                    while (cursor.moveToNext()) {
                        list.add(PostalItem(PostalStore.readPostalLocation(cursor)))
                    }
                    cursor.close()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        presenter.showResults(list)
    }
}

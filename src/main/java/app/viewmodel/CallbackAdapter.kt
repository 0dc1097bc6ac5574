/*
 * Routes one function-typed callback by mode: 3 feeds a station status list to a fragment's list
 * adapter, 0 posts update info to a view model's LiveData, and any other mode renders a collection
 * element as text.
 */
package app.viewmodel

import app.location.LocationSearchFragment
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.gardetra.android.model.IPostalStationFullStatusListModel

class CallbackAdapter(val owner: Any?, val mode: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (mode) {
            3 -> {
                val data = value as IPostalStationFullStatusListModel
                val adapter = (owner as LocationSearchFragment).adapter
                // With a null adapter the received list is dropped and nothing is refreshed.
                if (adapter != null) {
                    adapter.model = data
                    adapter.notifyDataSetChanged()
                }
                return Unit
            }
            0 -> {
                val info = value as AppUpdateInfo
                (owner as HomeViewModel3).upgradeInfo.postValue(info)
                return Unit
            }
            // Kinds 1 (a serialization descriptor's element name) and 2 (a database connection
            // holder) were library code and are left out.
            else -> {
                // The owner itself prints as a placeholder so that a collection holding itself
                // does not recurse forever; a null value prints as "null".
                return if (value === (owner as AbstractCollection<*>)) "(this Collection)" else value.toString()
            }
        }
    }

}

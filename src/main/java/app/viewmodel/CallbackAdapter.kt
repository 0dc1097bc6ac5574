package app.viewmodel

import app.banner.ConnectionManager
import app.location.LocationSearchFragment
import app.serialization.GeneratedDescriptor
import app.storage.DatabaseHandle
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.gardetra.android.model.IPostalStationFullStatusListModel

/**
 * The mode selects the branch and fixes the types owner and value must have; a mismatch throws
 * ClassCastException.
 */
class CallbackAdapter(val owner: Any?, val mode: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (mode) {
            3 -> {
                val data = value as IPostalStationFullStatusListModel
                val adapter = (owner as LocationSearchFragment).adapter
                // With no adapter, the data is dropped.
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
            2 -> {
                val db = value as DatabaseHandle
                (owner as ConnectionManager).database = db
                return Unit
            }
            1 -> {
                val index = value as Int
                val descriptor = owner as GeneratedDescriptor
                // The index must be valid for elementNames. The result reads "name: serialName".
                return descriptor.elementNames[index] + ": " + descriptor.elementDescriptor(index).serialName()
            }
            else -> {
                // A collection that contains itself prints "(this Collection)" instead of
                // recursing. A null value prints "null".
                return if (value === (owner as AbstractCollection<*>)) "(this Collection)" else value.toString()
            }
        }
    }

}

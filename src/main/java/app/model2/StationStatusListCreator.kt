/*
 * Rebuilds a station status list model from a parcel, reading a millisecond timestamp into a Date
 * and then two string lists, the available list first and the nearly full list second; the writing
 * side must use the same order.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.gardetra.android.model.IPostalStationFullStatusListModel
import java.util.ArrayList
import java.util.Date

class StationStatusListCreator : Parcelable.Creator<IPostalStationFullStatusListModel?> {
    override fun createFromParcel(parcel: Parcel?): IPostalStationFullStatusListModel {
        val iPostalStationFullStatusListModel = IPostalStationFullStatusListModel()
        iPostalStationFullStatusListModel.lastUpdateDatetime = Date(parcel!!.readLong())

        // Each list is created empty before readList, which fills the list it is given rather than
        // returning one.
        iPostalStationFullStatusListModel.availableList = ArrayList<String>()
        parcel.readList(
            iPostalStationFullStatusListModel.availableList,
            String::class.java.classLoader
        )

        iPostalStationFullStatusListModel.nearlyFullList = ArrayList<String>()
        parcel.readList(
            iPostalStationFullStatusListModel.nearlyFullList,
            String::class.java.classLoader
        )

        return iPostalStationFullStatusListModel
    }

    override fun newArray(i: Int): Array<IPostalStationFullStatusListModel?> {
        return arrayOfNulls<IPostalStationFullStatusListModel>(i)
    }
}

/*
 * Holds a station fill-status snapshot: a last-update time plus two lists of strings, one for
 * stations with space and one for stations that are nearly full. It is built either empty or from
 * a JSON object. It moves between Android components as a Parcelable, and the write and read sides
 * must use the same field order.
 */
package com.gardetra.android.model

import android.os.Parcel
import android.os.Parcelable

import dates.DateFormatter

import org.json.JSONObject

import java.util.Date

class IPostalStationFullStatusListModel : Parcelable {
    var lastUpdateDatetime: Date? = null
    var availableList: ArrayList<String>? = null
    var nearlyFullList: ArrayList<String>? = null

    constructor()

    /**
     * An absent array key leaves the matching list null, so callers can tell a missing list from
     * an empty one. Each element is read with optString, so non-string entries become their string
     * form.
     */
    constructor(jsonObject: JSONObject) {
        lastUpdateDatetime = DateFormatter.parse(
            jsonObject.optString("last_update_time"),
            "yyyy-MM-dd HH:mm"
        )
        jsonObject.optJSONArray("available_list")?.let {
            availableList = arrayListOf()
            for (i in 0 until it.length()) {
                availableList?.add(it.optString(i))
            }
        }
        jsonObject.optJSONArray("nearly_full_list")?.let {
            nearlyFullList = arrayListOf()
            for (i in 0 until it.length()) {
                nearlyFullList?.add(it.optString(i))
            }
        }
    }

    override fun toString(): String {
        return "lastUpdateDatetime=$lastUpdateDatetime, availableList=$availableList, nearlyFullList=$nearlyFullList"
    }

    /**
     * Writes the time, then the two lists, in the order createFromParcel reads them back.
     * lastUpdateDatetime must be non-null here.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(lastUpdateDatetime!!.time)
        parcel.writeList(this.availableList)
        parcel.writeList(this.nearlyFullList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IPostalStationFullStatusListModel> {
        override fun createFromParcel(parcel: Parcel): IPostalStationFullStatusListModel {
            val iPostalStationFullStatusListModel = IPostalStationFullStatusListModel()
            parcel.readLong().also { iPostalStationFullStatusListModel.lastUpdateDatetime = Date(it) }
            parcel.readArrayList(ClassLoader.getSystemClassLoader())
                .also { iPostalStationFullStatusListModel.availableList = it as ArrayList<String>? }
            parcel.readArrayList(ClassLoader.getSystemClassLoader())
                .also { iPostalStationFullStatusListModel.nearlyFullList = it as ArrayList<String>? }
            return iPostalStationFullStatusListModel
        }

        override fun newArray(size: Int): Array<IPostalStationFullStatusListModel?> {
            return arrayOfNulls(size)
        }
    }
}

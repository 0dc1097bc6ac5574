package com.gardetra.android.model

import org.json.JSONException
import org.json.JSONObject

/**
 * One tracking record: the item number with its destination and milestone in English (E),
 * traditional (C) and simplified (S) Chinese, the message time and owner, as stored in
 * MyTrackingRecord; plus the parcelled record fields (country, status, date, time, location,
 * description, remark, record type). ownedBy picks the home tab: 1 the first (sent by the bound
 * account), 2 the second (sent to it), 3 both.
 */
class TrackingRecordModel() {
    var itemNo: String? = null
    var destinationE: String? = null
    var destinationC: String? = null
    var destinationS: String? = null
    var milestoneE: String? = null
    var milestoneC: String? = null
    var milestoneS: String? = null
    var messageTime: String? = null
    var ownedBy: Int? = null
    var countryCode: String? = null
    var status: String? = null
    var date: String? = null
    var time: String? = null
    var location: String? = null
    var description: String? = null
    var remark: String? = null
    var recordType: Int? = null

    /** Reads one record of the tracking response; a missing "itemNo" throws JSONException. */
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this() {
        itemNo = json.getString("itemNo")
        destinationE = json.optString("destinationE")
        destinationC = json.optString("destinationC")
        destinationS = json.optString("destinationS")
        milestoneE = json.optString("milestoneE")
        milestoneC = json.optString("milestoneC")
        milestoneS = json.optString("milestoneS")
        messageTime = json.optString("messageTime")
        ownedBy = json.optInt("ownedBy")
    }
}

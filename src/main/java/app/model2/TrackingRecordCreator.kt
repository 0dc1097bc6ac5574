/*
 * Restores a tracking record from a parcel by reading eight strings in a fixed order, then the
 * record type, so the writer must match this sequence.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.gardetra.android.model.TrackingRecordModel

class TrackingRecordCreator : Parcelable.Creator<TrackingRecordModel?> {
    override fun createFromParcel(p: Parcel?): TrackingRecordModel {
        val trackingRecord = TrackingRecordModel()
        trackingRecord.itemNo = p!!.readString()
        trackingRecord.countryCode = p.readString()
        trackingRecord.status = p.readString()
        trackingRecord.date = p.readString()
        trackingRecord.time = p.readString()
        trackingRecord.location = p.readString()
        trackingRecord.description = p.readString()
        trackingRecord.remark = p.readString()
        // The safe cast leaves recordType null when the stored value is null or not an Int,
        // instead of throwing.
        trackingRecord.recordType = p.readValue(Int::class.java.classLoader) as? Int
        return trackingRecord
    }

    override fun newArray(size: Int): Array<TrackingRecordModel?> {
        return arrayOfNulls<TrackingRecordModel>(size)
    }
}

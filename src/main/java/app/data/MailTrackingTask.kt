package app.data

import android.content.Context
import app.sync2.TrackingItem
import app.util2.SyncHelper

class MailTrackingTask(val mContext: Context,
                                          val owner: DatabaseRepository,
                                          val trackingNumber: String,
                                          val forceRefresh: Boolean,
                                          val listener: MailTrackingListener?) : Runnable {

    override fun run() {
        try {
            val item: TrackingItem = SyncHelper.getMailTracking(mContext, owner.databaseHelper,
                trackingNumber, false, forceRefresh)
            SyncHelper.cleanupOldMailTracking(owner.databaseHelper)

            listener?.onTrackingLoaded(mContext, trackingNumber, item)

        } catch (e: Exception) {
            e.printStackTrace()
            listener?.onTrackingFailed(mContext, trackingNumber)
        }

    }

}

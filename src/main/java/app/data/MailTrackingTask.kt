/*
 * A Runnable that looks up one tracking number through SyncHelper with the owner's database
 * helper, prunes old tracking records, and reports the state to the optional listener; any
 * exception from these steps is printed and reported through onTrackError instead.
 */
package app.data

import android.content.Context
import app.sync2.TrackingState
import app.util2.SyncHelper

class MailTrackingTask(val mContext: Context,
                                          val owner: DatabaseRepository,
                                          val trackingNumber: String,
                                          val forceRefresh: Boolean,
                                          val listener: TrackResultListener?) : Runnable {

    override fun run() {
        try {
            val item: TrackingState = SyncHelper.getMailTracking(mContext, owner.databaseHelper,
                trackingNumber, false, forceRefresh)
            SyncHelper.cleanupOldMailTracking(owner.databaseHelper)

            listener?.onTrackResult(mContext, trackingNumber, item)

        } catch (e: Exception) {
            e.printStackTrace()
            listener?.onTrackError(mContext, trackingNumber)
        }

    }

}

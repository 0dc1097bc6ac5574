/*
 * Background job that loads tracking records whose IsUpdatedMailTracking column is 0, sorted
 * newest first by MessageTime, and asks a second repository to refresh each one online by item
 * number, with a callback built on the first repository. A failure on one record is logged and
 * that record is skipped, and a failed query is logged too. The job returns success in every case,
 * so WorkManager never retries it.
 */
package com.gardetra.android.work

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.data.DatabaseRepository
import app.viewmodel.WrapperDelegate

class SyncMailTrackingWorker(appContext: Context, workerParams: WorkerParameters)
    : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        val trackingService = DatabaseRepository(8)
        val mailTrackingService = DatabaseRepository(14)
        // The helper must be set up before databaseHelper is read; if it is still null, the !!
        // below throws and the outer catch logs it.
        mailTrackingService.ensureHelper(applicationContext)
        try {
            // The substr offsets read MessageTime as text with the day at 1, month at 4, year at
            // 7, hour at 12 and minute at 15. For example, "05-03-2024 14:30" sorts by 2024, 03,
            // 05, 14, 30.
            val updatedMailTrackingList =
                mailTrackingService.databaseHelper!!.myTrackingRecordDao.queryBuilder()
                    .orderByRaw("substr(MessageTime, 7,4) DESC,substr(MessageTime, 4,2) DESC," +
                            "substr(MessageTime, 1, 2) DESC,substr(MessageTime, 12, 2) DESC," +
                            "substr(MessageTime, 15, 2) DESC")
                    .where().eq("IsUpdatedMailTracking", 0).query()
                    .map (DatabaseRepository::toTrackingRecordModel)
            for(updatedMailTracking in updatedMailTrackingList) {
                try {
                    // A null itemNo makes the !! throw, and the inner catch skips only this
                    // record.
                    val trackingRecord = updatedMailTracking.itemNo
                    val onlineTrackingCallback = WrapperDelegate(mailTrackingService, 21)
                    trackingService.refreshItem(applicationContext, trackingRecord!!, true,
                        onlineTrackingCallback)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return Result.success()
    }
}

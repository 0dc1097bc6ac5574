/*
 * Wraps several unrelated jobs as one Callable, where a picks the job and b holds the object it
 * works on, so any of them can be handed to an executor. The last branch empties four tables of
 * the captcha client's database and returns the delete count of the last table only.
 */
package com.google.firebase.crashlytics.internal.common

import com.google.firebase.installations.FirebaseInstallations
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface

import app.compat.JsReplyProxyAdapter
import app.banner.CaptchaClient
import app.database.DatabaseHelper

import java.sql.SQLException
import java.util.concurrent.Callable

class i_2(
    val b: Any,
    val a: Int

): Callable<Any?> {

    @Throws(SQLException::class)
    override fun call(): Any? {
        when (a) {
            0 -> {
                return CrashlyticsCore.b(this.b as CrashlyticsCore)
            }
            1 -> {
                return FirebaseInstallations.a(this.b as FirebaseInstallations)
            }
            2 -> {
                return JsReplyProxyAdapter(this.b as JsReplyProxyBoundaryInterface)
            }
            else  -> {
                val client = this.b as CaptchaClient
                val authCardDao = (client.databaseHelper as DatabaseHelper).getAuthCardDao()
                val postingHistoryDao = (client.databaseHelper as DatabaseHelper).getMyPostingHistoryDao()
                val trackingRecordDao = (client.databaseHelper as DatabaseHelper).getMyTrackingRecordDao()
                val notificationDao = (client.databaseHelper as DatabaseHelper).getNotificationDao()

                // A DeleteBuilder prepared without a where clause matches every row, so each
                // delete clears its whole table; an SQLException from any delete propagates out of
                // call, and tables cleared before it stay cleared.
                val updateBase = authCardDao.deleteBuilder()
                val updateRef = postingHistoryDao.deleteBuilder()
                val updateMaster = trackingRecordDao.deleteBuilder()
                val updateService = notificationDao.deleteBuilder()

                authCardDao.delete(updateBase.prepare())
                postingHistoryDao.delete(updateRef.prepare())
                trackingRecordDao.delete(updateMaster.prepare())
                return notificationDao.delete(updateService.prepare())
            }
        }
    }
}

/*
 * Loads the country list on a background Runnable: it reads the user's sync credentials, opens the
 * ORMLite helper if the repository lacks one, optionally refreshes the Information row with InfoID
 * 156 from the server, then reads that row's Value and parses it into countries. Results go to the
 * listener as onResult with the parsed list, or onError when a step fails or no value is found.
 */
package com.google.firebase.crashlytics.internal.common

import androidx.appcompat.app.AppCompatActivity

import com.j256.ormlite.android.apptools.OpenHelperManager

import app.util2.SyncHelper
import app.database.DatabaseHelper
import app.data.DatabaseRepository
import app.data.CaptchaListener

import org.ksoap2.serialization.PropertyInfo

class k private constructor(
    val a: Int,
    val b: Boolean,
    val c: Any,
    val d: Any,
    val e: Any
): Runnable {

    override fun run() {
        // Removed library kind: 0 (crashlytics SessionReportingCoordinator event persisting); the
        // real library runs it.
        when (this.a) {
            else -> (this.c as AppCompatActivity).let { context ->
                val user = this.d as DatabaseRepository
                val listener = this.e as CaptchaListener
                val api: PropertyInfo
                try {
                    // Credentials are fetched before the helper is opened; if either step throws,
                    // onError fires and the database is never read.
                    api = SyncHelper.getUserDataInfo(context)
                    if (user.databaseHelper == null) {
                        user.databaseHelper = OpenHelperManager.getHelper<DatabaseHelper>(
                            context,
                            DatabaseHelper::class.java
                        )
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    listener.onError(context)
                    return
                }
                try {
                    // A failed refresh is only logged, so the code falls back to whatever value is
                    // already stored in the table.
                    if (b) {
                        val db = user.databaseHelper
                        try {
                            SyncHelper.callGetSystemInfoRange(
                                api,
                                db,
                                null,
                                null,
                                156,
                                156
                            )
                        } catch (ex: Exception) {
                            ex.localizedMessage
                            ex.printStackTrace()
                        }
                    }
                    val couldPexDb1 = user.databaseHelper!!.getInformationDao()
                    val result = "156"
                    val raw = couldPexDb1.queryRaw("SELECT Value FROM Information WHERE InfoID = ?", result)
                    // The raw query yields one String array per row; only the first row's first
                    // column is used, and closing the results releases the cursor before the
                    // listener runs.
                    val firstResult = raw.firstResult as Array<String>?
                    val data = if (firstResult != null) firstResult[0] else null
                    raw.close()
                    if (data != null) {
                        listener.onResult(context, DatabaseRepository.parseCountries(data))
                        return
                    }
                    listener.onError(context)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    listener.onError(context)
                }
            }
        }
    }

    /**
     * The public constructor fixes a to 1, so every instance made through it takes the else
     * branch; b chooses whether to ask the server before reading the table.
     */
    constructor(c: AppCompatActivity, d: DatabaseRepository, b: Boolean, e: CaptchaListener): this(1, b, c, d, e) {
    }
}

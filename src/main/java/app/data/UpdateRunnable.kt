package app.data

import android.content.Context
import app.util2.SyncHelper
import app.viewmodel.WrapperDelegate
import com.gardetra.android.activity.MainTwoActivity
import com.gardetra.android.activity.PostingHistoryListActivity
import java.util.Vector

/**
 * Background jobs of the home screen on a [DatabaseRepository]; [kind] selects the job.
 *
 * Kind 0 (a = the posting history screen, b = the WrapperDelegate on its ConfigViewModel, c = the
 * repository) refreshes the posting history of the bound phone from the server and loads the stored rows into that view model.
 * Kind 2 (a = the repository, b = the home activity, c = the WrapperDelegate on its ScanViewModel)
 * retrieves the bound account's tracking records and loads the stored ones.
 * Kind 3 (a = the repository, b = a context, c = the update date as text) syncs the my-mail-item settings (information rows 169 and 170, the numbers of
 * items the home tabs show) and records the date under KEY_MY_MAIL_ITEM_CONFIG_LAST_UPDATED_DATE.
 * Kind 4, built with the three-argument constructor, syncs the posting-history setting
 * (information row 173) and records the date under KEY_POST_NOW_HISTORY_CONFIG_LAST_UPDATED_DATE.
 * A date is recorded only when its sync succeeded, so a failed sync is tried again on the next
 * update notice.
 */
class UpdateRunnable(
    @JvmField val a: Any?,
    @JvmField val kind: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?
) : Runnable {

    constructor(repository: DatabaseRepository, context: Context, updatedDate: String) :
        this(repository, 4, context, updatedDate)

    override fun run() {
        when (kind) {
            0 -> {
                (c as DatabaseRepository).retrievePostingHistory(a as PostingHistoryListActivity, b as WrapperDelegate)
            }
            2 -> {
                (a as DatabaseRepository).retrieveTrackingRecords(b as MainTwoActivity, c as WrapperDelegate)
            }
            3 -> syncAndRecord(169, 170, key = "KEY_MY_MAIL_ITEM_CONFIG_LAST_UPDATED_DATE")
            4 -> syncAndRecord(173, key = "KEY_POST_NOW_HISTORY_CONFIG_LAST_UPDATED_DATE")
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }

    private fun syncAndRecord(vararg infoIds: Int, key: String) {
        val repository = a as DatabaseRepository
        val context = b as Context
        val date = c as String
        try {
            repository.ensureHelper(context)
            val userData = SyncHelper.getUserDataInfo(context)
            var suc: Boolean
            try {
                val vector = Vector<Int>()
                for (infoId in infoIds) {
                    vector.add(infoId)
                }
                SyncHelper.callGetSystemInfo(userData, repository.databaseHelper, null, null, vector)
                suc = true
            } catch (e: Exception) {
                e.printStackTrace()
                suc = false
            }
            if (suc) {
                context.getSharedPreferences("CACHE_INFO", Context.MODE_PRIVATE).edit().putString(key, date).apply()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

package app.data

import com.gardetra.android.dao.Notification
import org.json.JSONException

/**
 * Receives the outcome of DatabaseRepository.findNotification: acknowledge gets the stored
 * notification, runPending runs when none could be read.
 */
interface NotificationListener {
    fun acknowledge(notification: Notification?)

    @Throws(JSONException::class)
    fun onTokenSaved()

    fun runPending()
}

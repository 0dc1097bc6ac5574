package notifications

import android.content.Context
import androidx.appcompat.app.f0_2
import app.callbacks.TokenSavedListener
import app.data.ContentUpdater
import app.data.DatabaseRepository
import app.data.NotificationListener
import app.dialog.AppHelper
import app.listeners.DeliveryRequestActivity
import app.proxy.DeviceUtils
import app.util.PostalLinks
import app.viewmodel.ResponseCallback
import com.gardetra.android.dao.Notification
import org.json.JSONException
import org.json.JSONObject
import java.util.Date
import java.util.HashMap

/**
 * Fields change meaning with the kind: kinds 2 to 5 run notification and news work. (The library
 * kinds merged into this class, a Glide factory pool and a Jackson class-stack frame, are not
 * app code and are left to their libraries.)
 */
class PooledNotificationTask(@JvmField val owner: Any?, @JvmField val kind: Int, @JvmField val payload: Any?, @JvmField var data: Any?) : TokenSavedListener, NotificationListener
{
    fun runTask() {
        when (kind) {
            // Kind 3 passes the message id and data straight to findNotification.
            3 -> (owner as DatabaseRepository?)!!.findNotification(payload as String?, data as f0_2?)
            else -> {
                val messageId = payload as String?
                val repository = (owner as DatabaseRepository?)!!
                // Mark the notification as read
                try {
                    // Failures are printed and swallowed so the chained task in data still runs.
                    val helper = repository.databaseHelper!!
                    val builder = helper.getNotificationDao().updateBuilder()
                    builder.updateColumnValue("isRead", 1)
                    builder.where().eq("messageId", messageId)
                    repository.databaseHelper!!.getNotificationDao().update(builder.prepare())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                (data as PooledNotificationTask?)!!.runTask()
            }
        }
    }

    // Acknowledges the notification's message id to the server; without an id, or on failure, runs the next task.
    override fun acknowledge(notification: Notification?) {
        val activity = payload as DeliveryRequestActivity
        val render = data as PooledNotificationTask
        // The fallback task is the data of data, the same one runPending runs.
        val proceed = (render.data) as PooledNotificationTask?
        (owner as DatabaseRepository?)!!
        var proceedRan = false
        try {
            val body = JSONObject()
            val headers = JSONObject()
            val params: HashMap<String?, String?> = HashMap<String?, String?>()
            val msgId = notification!!.messageId
            // A null or empty id skips the request and continues the chain directly.
            if (msgId == null || msgId.length == 0) { proceedRan = true; proceed!!.runTask() }
            else {
                params.put("msg_id", msgId)
                params.put("hkpToken", AppHelper.getBoundToken(activity))
                AppHelper.getBoundToken(activity)
                // Body and headers are sent empty; the id and token travel as URL parameters.
                PostalLinks.executeAsync(DeviceUtils.buildUrl("mobileAppWS/api/rest/notification/acknowledge2", params), "POST", body, headers, ResponseCallback(render, 6))
            }
        } catch (e: Exception) {
            // Any failure here, including a null notification, falls back to the next task.
            e.printStackTrace()
            if (!proceedRan) proceed!!.runTask()
        }
    }

    @Throws(JSONException::class)
    override fun onTokenSaved() {
        (owner as ContentUpdater?)!!.updateNews(payload as Context, data as Date)
    }

    override fun runPending() {
        // Runs the task two data links away.
        val p = (data as PooledNotificationTask?)!!.data as PooledNotificationTask
        p.runTask()
    }
}

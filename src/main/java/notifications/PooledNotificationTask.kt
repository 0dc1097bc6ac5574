package notifications

import android.content.Context
import android.util.Log
import androidx.appcompat.app.f0_2
import app.callbacks.Poolable
import app.captcha.PoolConfig
import app.data.ContentUpdater
import app.data.DatabaseRepository
import app.data.NotificationListener
import app.dialog.AppHelper
import app.listeners.DeliveryRequestActivity
import app.pool.ObjectPool
import app.pool.SynchronizedObjectPool
import app.proxy.DeviceUtils
import app.util.PostalLinks
import app.viewmodel.ResponseCallback
import com.gardetra.android.dao.Notification
import org.json.JSONException
import org.json.JSONObject
import java.util.Date
import java.util.HashMap

/**
 * Fields change meaning with the constructor: kind 0 is a pool, kind 1 a class-stack frame, other
 * kinds run notification work.
 */
class PooledNotificationTask(@JvmField val owner: Any?, @JvmField val kind: Int, @JvmField val payload: Any?, @JvmField var data: Any?) : ObjectPool, Poolable, NotificationListener
{
    // Kind 1 frame: owner is the previous frame, payload the class, data an optional ArrayList of
    // self-references.
    constructor(owner: PooledNotificationTask?, type: Class<*>?) : this(owner, 1, type, null) {}

    // Kind 0 pool: data is the backing pool, and owner creates instances when it is empty.
    constructor(data: SynchronizedObjectPool?, owner: AppUtils?, payload: PoolConfig?) : this(owner, 0, payload, data)

    override fun release(forRecycling: Any?): Boolean {
        // Lock-backed instances are flagged as released so acquire can reset the flag.
        if (forRecycling is CountedLock) {
            val ownerState = forRecycling.getReleaseState() // mark as released
            ownerState.isReleased = true
        }

        // Every type except 15 clears the list before it goes back to the pool
        when ((payload as PoolConfig?)!!.type) {
            15 -> {
            }

            else -> (forRecycling as MutableList<*>?)!!.clear()
        }

        // The list is cleared before this call even if the backing pool then refuses it.
        return (data as SynchronizedObjectPool?)!!.release(forRecycling)
    }

    override fun acquire(): Any? {
        var instance = (data as SynchronizedObjectPool?)!!.acquire()
        // Empty pool: create through owner, logging only when VERBOSE is enabled for the
        // FactoryPools tag.
        if (instance == null) {
            instance = (owner as AppUtils?)!!.create()
            if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                Log.v("FactoryPools", "Created new " + instance!!.javaClass)
            }
        }

        // New and reused instances alike are marked as not released.
        if (instance is CountedLock) {
            val ownerState = instance.getReleaseState() // handed out again
            ownerState.isReleased = false
        }

        return instance
    }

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
        val activity = payload as DeliveryRequestActivity?
        val render = data as PooledNotificationTask
        // The fallback task is the data of data, the same one runPending runs.
        val proceed = (render.data) as PooledNotificationTask?
        (owner as DatabaseRepository?)!!
        try {
            val body = JSONObject()
            val headers = JSONObject()
            val params: HashMap<String?, String?> = HashMap<String?, String?>()
            val msgId = notification!!.messageId
            // A null or empty id skips the request and continues the chain directly.
            if (msgId == null || msgId.length == 0) proceed!!.runTask()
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
            proceed!!.runTask()
        }
    }

    @Throws(JSONException::class)
    override fun onTokenSaved() {
        (owner as ContentUpdater?)!!.updateNews(payload as Context?, data as Date?)
    }

    override fun runPending() {
        // Runs the task two data links away.
        val p = (data as PooledNotificationTask?)!!.data as PooledNotificationTask
        p.runTask()
    }

    override fun toString(): String {
        when (kind) {
            1 -> {
                // For frame B whose owner is A, this prints "[ClassStack (self-refs: 0) B A]",
                // innermost first.
                val sb = StringBuilder("[ClassStack (self-refs: ")
                sb.append(if (data == null) "0" else (data as ArrayList<*>?)!!.size.toString())
                sb.append(')')
                var frame: PooledNotificationTask? = this
                do {
                    sb.append(' ')
                    sb.append((frame!!.payload as Class<*>).name)
                    frame = frame.owner as PooledNotificationTask?
                } while (frame != null)
                sb.append(']')
                return sb.toString()
            }
        }
        return super.toString()
    }
}

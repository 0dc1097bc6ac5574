package app.network

import android.content.Context
import android.content.Intent
import com.gardetra.android.activity.NotificationEntryDetailsActivity
import com.gardetra.android.dao.Notification

/**
 * Receives a notification message once it has been stored (BackgroundTask kind 12, through
 * g_2's lookup by messageId). Kind 0 opens that message directly, as a launch with
 * KEY_EXTRA_NOTIFICATION_ID does on the home screen.
 */
class NotificationOpener(val context: Context, val kind: Int) {

    fun onNotification(notification: Notification) {
        val intent = Intent()
        intent.setClass(context, NotificationEntryDetailsActivity::class.java)
        intent.putExtra("KEY_EXTRA_NOTIFICATION_ID", notification.getMessageId())
        intent.putExtra("KEY_EXTRA_IS_DIRECT_OPEN_ACTION", true)
        // The context may be the application, so the screen starts in a task of its own.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        context.startActivity(intent)
    }
}

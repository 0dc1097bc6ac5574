package app.viewmodel

import com.gardetra.android.dao.Notification
import kotlinx.coroutines.flow.FlowCollector

/**
 * The kind value picks how each upstream value is converted before being passed on.
 */
class FlowCountCollector(
    val upstream: FlowCollector<Any?>,
    val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Emits the number of unread notifications
                @Suppress("UNCHECKED_CAST")
                val notifications = value as List<Notification>?
                var unreadCount = 0
                notifications?.forEach { notification ->
                    val isRead = notification.isRead
                    // Only an isRead of exactly 0 counts as unread. Entries with a null isRead are
                    // skipped, and a null list emits 0.
                    if (isRead != null && isRead == 0) {
                        unreadCount++
                        if (unreadCount < 0) throw ArithmeticException("Count overflow has happened.")
                    }
                }
                upstream.emit(unreadCount)
            }

            // Kind 1 (DataStore's state unwrapping) and the type filter that followed were library
            // code merged in here; the library runs them itself.
        }
    }
}

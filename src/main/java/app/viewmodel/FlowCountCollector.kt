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

            1 -> {
                val state = value as m0.x1_2<*>
                if (state is m0.o1_2<*>) {
                    // A stored failure is rethrown to the collector.
                    throw state.b
                }
                // Only the m0.e state passes its value on. Every other state ends collection with
                // an exception.
                if (state !is m0.e<*>) {
                    if (state is m0.b1_2<*> || state is m0.y1_2) {
                        throw IllegalStateException(
                            "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                        )
                    }
                    throw NoWhenBranchMatchedException()
                }
                upstream.emit(state.b)
            }

            else -> {
                // Passes on only values of the expected type
                if (value is l2.b_2) {
                    upstream.emit(value)
                }
            }
        }
    }
}

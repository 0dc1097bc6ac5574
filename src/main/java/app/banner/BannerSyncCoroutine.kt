/*
 * syncBanners turns the callback's counter changes into ADD or REMOVE edits and dispatches them.
 * Under the callback's lock it clears the change flag, compares each count against the tracked
 * flags and updates those flags. It dispatches an ItemClickListener only when at least one id
 * changed, and returns at once when needsSync() is true.
 */
package app.banner

import java.util.concurrent.locks.ReentrantLock

suspend fun SearchableMapAdapter.syncBanners( item: ListItem ) {
    if (needsSync())
        return
    val callback = item.callback
    val count = callback.listener as LongArray
    val failed = callback.context as ReentrantLock
    var edits: Array<ServerSelector>? = null
    failed.lock()
    try {
        var dirty = false
        if (callback.failed) {
            // Clearing the flag under the lock means any acquire or release that happens later
            // raises it again for the next sync.
            callback.failed = false
            edits = Array(count.size) {ServerSelector.NO_OP}
            // Compare each counter against the last synced state
            for (i in edits.indices) {
                // Example: counts [1,0] with tracked [false,false] give edits [ADD,NO_OP] and
                // tracked becomes [true,false].
                val b = count.get(i) > 0
                val tracked = callback.manager as BooleanArray
                if (b != tracked.get(i)) {
                    dirty = true
                    tracked.set(i, b)
                    edits.set(i, if (b)
                        ServerSelector.ADD
                    else
                        ServerSelector.REMOVE)

                } else {

                    edits.set(i, ServerSelector.NO_OP)
                }
            }
            if (!dirty) {
                edits = null
            }
        }
    } finally {
        failed.unlock()
    }

    // Dispatch happens after the lock is released.
    if( edits != null ) {
        dispatch( TrackingStatus.IMMEDIATE, ItemClickListener( edits, item, this, null ) )
    }
}

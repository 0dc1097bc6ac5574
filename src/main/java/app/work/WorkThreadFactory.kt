/*
 * Creates threads whose names join a prefix chosen by useTaskPrefix with an atomic counter. The
 * first thread ends in 1, and names stay distinct within one factory even across threads.
 */
package app.work

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class WorkThreadFactory(val useTaskPrefix: Boolean) : ThreadFactory {

    val counter = AtomicInteger(0)

    override fun newThread(runnable: Runnable): Thread {
        val prefix = if (useTaskPrefix) "WM.task-" else "androidx.work-"
        return Thread(runnable, prefix + counter.incrementAndGet())
    }
}

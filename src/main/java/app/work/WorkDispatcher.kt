package app.work

import app.coroutines.DispatcherRegistry
import app.coroutines.TaskDispatcher
import app.scheduler.SchedulerDispatcher
import kotlin.coroutines.CoroutineContext

/**
 * Forwards every dispatch to the shared background dispatcher.
 */
class WorkDispatcher : TaskDispatcher() {

    companion object {
        val delegate: SchedulerDispatcher = DispatcherRegistry.background

        val INSTANCE: WorkDispatcher = WorkDispatcher()
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        delegate.dispatch(context, block)
    }

    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        // Always true, so blocks are never run inline on the calling thread.
        return !false
    }
}

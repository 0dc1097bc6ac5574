/*
 * Coroutine dispatcher that forwards every block to Dispatchers.Default. isDispatchNeeded always
 * returns true, so resumed coroutines are always dispatched rather than run in place.
 */
package app.work

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

class WorkDispatcher : CoroutineDispatcher() {

    companion object {
        val delegate: CoroutineDispatcher = Dispatchers.Default

        val INSTANCE: WorkDispatcher = WorkDispatcher()
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        delegate.dispatch(context, block)
    }

    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        return !false
    }
}

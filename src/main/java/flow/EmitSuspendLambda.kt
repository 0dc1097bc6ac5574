package flow

import kotlinx.coroutines.flow.FlowCollector

/**
 * Suspending callback that forwards each value it receives to [emitter].
 */
class EmitSuspendLambda(private val emitter: FlowCollector<Any?>) {
    /**
     * Returns only after the collector's emit has finished for this value.
     */
    suspend fun invokeSuspend(value: Any?) {
        emitter.emit(value)
    }
}

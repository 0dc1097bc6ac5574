package flow

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds [FlowCollector.emit] as a plain three-argument function that takes the continuation explicitly.
 */
abstract class EmitHolder {
    companion object {
        /**
         * The cast exposes the suspend function's hidden continuation parameter, so callers must
         * pass it explicitly.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val emitter: Function3<FlowCollector<Any?>, Any?, Continuation<Unit>, Any?> =
            EmitReference.instance as Function3<FlowCollector<Any?>, Any?, Continuation<Unit>, Any?>
    }
}

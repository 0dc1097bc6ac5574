package flow

import kotlinx.coroutines.flow.FlowCollector

/**
 * Not instantiable; only the companion's shared emit reference is used.
 */
class EmitReference private constructor() {
    companion object {
        /** Unbound reference to [FlowCollector.emit]; the collector is passed as the first argument. */
        @JvmField
        val instance = FlowCollector<Any?>::emit
    }
}

package app.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * The kind value picks how source is collected. Kinds 0, 2 and 3 wrap the collector with
 * FlowCountCollector kinds 0, 1 and 2.
 */
class FlowSourceWrapper(
    val source: Any,
    val kind: Int
) : Flow<Any?> {
    /**
     * Uses kind 4, which falls to the builder branch.
     */
    constructor(block: suspend FlowCollector<Any?>.() -> Unit) : this(block, 4)

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                val src = source as Flow<Any?>
                src.collect(FlowCountCollector(collector, 0))
            }

            // Kinds 1 to 3 (combine, and the DataStore and type-filter collectors) were library
            // code merged in here; the library runs them itself.
            else -> {
                // Runs the builder block on a safe collector
                val func = source as suspend FlowCollector<Any?>.() -> Unit
                flow(func).collect(collector)
            }
        }
    }
}

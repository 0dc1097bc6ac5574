package app.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform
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

            1 -> {
                val flows = source as Array<Flow<Any?>>
                val transform = l2.n_2(3, null) as suspend FlowCollector<Any?>.(Array<Any?>) -> Unit
                // combineTransform emits nothing until every flow has produced at least one value.
                combineTransform(*flows, transform = transform).collect(collector)
            }

            2 -> {
                val src = source as Flow<Any?>
                src.collect(FlowCountCollector(collector, 1))
            }

            3 -> {
                val src = source as Flow<Any?>
                src.collect(FlowCountCollector(collector, 2))
            }

            else -> {
                // Runs the builder block on a safe collector
                val func = source as suspend FlowCollector<Any?>.() -> Unit
                flow(func).collect(collector)
            }
        }
    }
}

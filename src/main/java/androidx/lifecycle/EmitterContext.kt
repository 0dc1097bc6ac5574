package androidx.lifecycle

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/**
 * Holds the live data that receives emitted values and the context emissions run in.
 */
class EmitterContext<T>(
    @JvmField val target: CoroutineLiveData<T>,
    context: CoroutineContext,
) {
    /**
     * Dispatchers.Main.immediate is added last, so it replaces any dispatcher in context.
     * Emissions run on the main thread, without redispatch when already there.
     */
    @JvmField
    val coroutineContext: CoroutineContext = context + Dispatchers.Main.immediate
}

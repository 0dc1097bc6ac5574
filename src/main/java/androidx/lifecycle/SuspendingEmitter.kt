package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

/**
 * Clears the current source of the target live data, then sets [value] on it.
 */
class SuspendingEmitter<T>(
    @JvmField val scope: EmitterContext<T>,
    @JvmField val value: T,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // The source is cleared before setting, so the value set next is the latest value written
        // by this emitter. LiveData.value must be set on the main thread.
        scope.target.clearSource()
        scope.target.value = value
    }
}

/*
 * Supplies, as a CoroutineWorker extension, a suspending block to run in a CoroutineScope.
 */
package app.work

import androidx.work.CoroutineWorker
import kotlinx.coroutines.CoroutineScope

fun CoroutineWorker.runWorker(): suspend CoroutineScope.() -> Any? = {
    throw IllegalStateException("Not implemented")
}

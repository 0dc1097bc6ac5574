package app.work

import androidx.work.CoroutineWorker
import app.coroutines.TaskScope

fun CoroutineWorker.runWorker(): suspend TaskScope.() -> Any? = {
    throw IllegalStateException("Not implemented")
}

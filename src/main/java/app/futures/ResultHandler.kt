/*
 * Callback that takes one value and, depending on mode, completes a future, signals a channel or
 * shuts a channel down, with target and extra carrying the objects each mode needs. In mode 0 the
 * value is an optional Throwable that decides whether a CallbackToFutureAdapter completer is
 * cancelled, failed or set from a PendingValue. In mode 1 a matching file name sends Unit into a
 * ChannelProducer's channel. Any other mode invokes target with the error, closes the QueueChannel
 * held by extra and drains its remaining elements to ElementCallbacks.onUndelivered.
 */
package app.futures

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.concurrent.futures.p_2
import androidx.viewpager2.widget.l_2
import app.channels.BlockingSendTask
import app.channels.ChannelProducer
import app.channels.FailedResult
import app.channels.QueueChannel
import app.coroutines.CoroutineBuilders
import app.coroutines.PendingValue
import app.runtime.ElementCallbacks
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.EmptyCoroutineContext

/**
 * target and extra are cast according to mode inside invoke, so objects of the wrong type only
 * fail there, with a ClassCastException.
 */
class ResultHandler(val mode: Int, val target: Any?, val extra: Any?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> {
                val error = value as Throwable?
                val completer = target as CallbackToFutureAdapter.Completer<Any?>
                if (error != null) {
                    // Cancellation is handled apart from other errors.
                    if (error is CancellationException) {
                        completer.setCancelled()
                    } else {
                        completer.setException(error)
                    }
                } else {
                    // A null error means success, and only then is the PendingValue in extra read
                    // for the completed value.
                    completer.set((extra as PendingValue).completedValue())
                }
            }

            1 -> {
                // Only a value equal to the target file's name triggers the send. A null value
                // never matches, since File.name is never null.
                if ((value as String?) == (target as File).name) {
                    val producer = extra as ChannelProducer
                    val sent = producer.channel.trySend(Unit)
                    // Retry with a blocking send when the immediate send fails.
                    if (sent is FailedResult) {
                        CoroutineBuilders.runBlocking(EmptyCoroutineContext, BlockingSendTask(producer, null))
                    }
                }
            }

            else -> {
                val error = value as Throwable?
                (target as p_2).invoke(error)
                // The channel is closed with the same error that was passed to target, before any
                // element is drained.
                val holder = extra as l_2
                (holder.d as QueueChannel).closeWith(error, false)
                // Hand every element still queued to the undelivered-element callback.
                var handled: Unit?
                do {
                    // A FailedResult counts as no element and ends the loop. Each real element is
                    // handed to the callback together with the close error, and the loop continues
                    // until nothing more is received.
                    var element: Any? = (holder.d as QueueChannel).tryReceive()
                    if (element is FailedResult) {
                        element = null
                    }
                    handled = null
                    if (element != null) {
                        ElementCallbacks.onUndelivered.invoke(element, error)
                        handled = Unit
                    }
                } while (handled != null)
            }
        }
        // Every mode returns Unit, so callers only get the side effects.
        return Unit
    }
}

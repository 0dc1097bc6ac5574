package app.task

import android.app.Application
import android.content.Context
import android.graphics.Typeface
import android.os.StrictMode
import android.util.Log
import androidx.appcompat.app.z_2
import androidx.viewpager.widget.ViewPager
import app.bitmap.BitmapConfigState
import app.constraints.ConstraintTracking
import app.context.EmptyContext
import app.coroutines.ContinuationTask
import app.coroutines.EventHandle
import app.coroutines.ExceptionHandlers
import app.coroutines.TaskDispatcher
import app.delayed.DelayedWorkTracker
import app.dispatch.LimitedTaskDispatcher
import app.draw.FirstDrawListener
import app.executor.ExecutorThreadFactory
import app.font.FontCallback
import app.foreground.ForegroundDispatcher
import app.location.CallbackForwarder
import app.ids.WorkSpecIds
import app.model.WorkSpec
import app.net.MenuResponseHandler
import app.recreate.RecreateHelper
import app.recreate.RecreationCallbacks
import app.segments.ResultSegment
import app.ui.BannerSlider
import app.ui.MenuAdapter
import app.util.Threads
import app.work.Constraints
import app.work.Logger
import com.tencent.turingfd.sdk.antibot_oversea.z1_2
import org.json.JSONArray

class DispatchRunnable : Runnable {
    // Selects which task run() performs.
    @JvmField
    val tag: Int
    /**
     * Mutable because the default branch replaces target with each next task it runs.
     */
    @JvmField
    var target: Any?
    @JvmField
    val argument: Any?

    constructor(type: Int, object_: Any?, value: Any?) : super() {
        tag = type
        target = object_
        argument = value
    }

    /**
     * The argument order is swapped here: object_ becomes argument and value becomes target.
     */
    constructor(object_: Any?, type: Int, value: Any?, flag: Boolean) : this(type, value, object_)

    override fun run() {
        when (tag) {
            0 -> {
                val g = target as CallbackForwarder<*>
                val l = g.target as FontCallback?
                val tf = argument as Typeface
                if (l != null) {
                    l.onFontRetrieved(tf)
                }
            }
            5 -> {
                val slider = argument as BannerSlider
                if (slider.position >= slider.items.size) {
                    slider.position = 0
                }
                try {
                    val pager = target as ViewPager
                    // Position is read and then advanced before paging. With 3 items the pages
                    // shown are 0, 1, 2, and the next run resets to 0.
                    val index = slider.position
                    slider.position++
                    pager.setCurrentItem(index, true)
                    // Reposts itself, so the slideshow keeps advancing every delay until the
                    // handler's callbacks are removed.
                    slider.handler.postDelayed(this, slider.delay)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            14 -> {
                try {
                    // Uses the overload that takes a reason string when it was found, and
                    // otherwise the two-argument stop method.
                    val method = RecreateHelper.stopWithReasonMethod
                    if (method != null) {
                        method.invoke(target, argument, false, "AppCompat recreation")
                    } else {
                        RecreateHelper.stopMethod.invoke(target, argument, false)
                    }
                } catch (e: RuntimeException) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop"
                    // propagates. Every other failure is logged and swallowed.
                    if (e.javaClass == RuntimeException::class.java && e.message?.startsWith("Unable to stop") == true) {
                        throw e
                    }
                } catch (throwable: Throwable) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", throwable)
                }

            }
            4 -> {
                val parseMenuItems = (argument as MenuResponseHandler).target.parseMenuItems(target as JSONArray?)
                (argument as MenuResponseHandler).target.listView.adapter = MenuAdapter((argument as MenuResponseHandler).target, 2131558596, parseMenuItems)
                (argument as MenuResponseHandler).target.listView.invalidate()
            }
            7 -> {
                val dispatcher = argument as ForegroundDispatcher
                val processor = dispatcher.workManager.processor
                val workSpecId = target as String
                // The worker wrapper is read under the processor lock. Only its WorkSpec escapes
                // the block.
                val spec = synchronized(processor.lock) {
                    val wrapper = processor.getWorkerWrapper(workSpecId)
                    if (wrapper != null) wrapper.workSpec else null
                }
                // Work with no constraints is never tracked here.
                if (spec != null && Constraints.NONE != spec.constraints) {
                    // Both maps are keyed by the same generational id and are updated together
                    // under dispatcher.lock.
                    synchronized(dispatcher.lock) {
                        dispatcher.workSpecById[WorkSpecIds.generationalId(spec)] = spec
                        val job = ConstraintTracking.listen(dispatcher.constraintsTracker, spec, dispatcher.taskExecutor.c as TaskDispatcher, dispatcher)
                        dispatcher.trackedWorkSpecs[WorkSpecIds.generationalId(spec)] = job
                    }
                }
            }
            1 -> {
                (target as ValueConsumer).accept(argument)
            }
            2 -> {
                val b2 = argument as HashMap<*, *>
                z1_2.e(target as Context, b2)
            }
            3 -> {
                val factory = argument as ExecutorThreadFactory
                if (factory.strictNetwork) {
                    // Any network access on this thread then kills the process instead of just
                    // being reported.
                    StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build())
                }
                try {
                    (target as Runnable).run()
                } catch (throwable: Throwable) {
                    // Throwables from the task are logged, if the level allows, and not rethrown.
                    if (Log.isLoggable("GlideExecutor", Log.ERROR)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", throwable)
                    }
                }
            }
            6 -> {
                val logger = Logger.get()
                val logTag = DelayedWorkTracker.TAG
                val spec = target as WorkSpec
                logger.debug(logTag, "Scheduling work " + spec.id)
                (argument as DelayedWorkTracker).scheduler.schedule(spec)
            }
            8 -> {
                val state = BitmapConfigState.getInstance()
                // Fails if the listener fires off the main thread, before any state is changed.
                Threads.assertMainThread()
                state.hardwareAllowed.set(true)
                (argument as FirstDrawListener).state.drawn = true
                val listener = target as FirstDrawListener
                (argument as FirstDrawListener).view.getViewTreeObserver().removeOnDrawListener(listener)
                (argument as FirstDrawListener).state.callbacks.clear()
            }
            9 -> {
                try {
                    (argument as Runnable?)!!.run()
                } finally {
                    val executor = target as z_2
                    synchronized(executor.d) {
                        executor.a()
                    }
                }
            }
            10 -> {
                val task = argument as ContinuationTask
                val handle = target as EventHandle
                task.handleEvent(handle)
            }
            11 -> {
                val task = target as ContinuationTask
                val segment = argument as ResultSegment
                task.handleResult(segment)
            }
            12 -> {
                val callbacks = target as RecreationCallbacks
                val d = argument
                callbacks.currentActivity = d
            }
            13 -> {
                val application = target as Application
                val callbacks = argument as RecreationCallbacks
                application.unregisterActivityLifecycleCallbacks(callbacks)
            }
            else -> {
                var i = 0

                while (true) {
                    try {
                        (target as Runnable).run()
                    } catch (th3: Throwable) {
                        // Failures are handed to the handler so the loop goes on to the next task.
                        ExceptionHandlers.handleException(th3, EmptyContext.INSTANCE)
                    }

                    val limited = argument as LimitedTaskDispatcher
                    // The loop ends as soon as the limited dispatcher has no queued task.
                    val next = limited.nextTask() ?: return
                    // The same runnable is reused for the next task instead of allocating a new
                    // one.
                    target = next
                    // After 16 tasks in a row, yield to the underlying dispatcher if it wants to.
                    if (++i >= 16 && limited.dispatcher.isDispatchNeeded(limited)) {
                        // This runnable is handed back with the current target still set, so no
                        // dequeued task is lost.
                        limited.dispatcher.dispatch(limited, this)
                        return
                    }
                }
            }
        }
    }
}

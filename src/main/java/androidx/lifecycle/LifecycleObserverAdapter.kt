/*
 * Combines several lifecycle reactions in one LifecycleEventObserver: kind picks the branch in
 * onStateChanged, and target and delegate hold the objects that branch casts and uses. Each
 * specialised constructor fixes the kind and fills both fields. The general constructor leaves
 * their pairing to the caller, and a mismatch throws ClassCastException when an event arrives.
 * Kind 1, kind 3 and the fallback kinds unregister this observer after acting once. Kind 0 removes
 * its wrapped observer on resume, and kind 2 keeps forwarding every event.
 */
package androidx.lifecycle

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.DelayedCallback
import emoji.AsyncHandlerFactory
import emoji.EmojiCompatLifecycleObserver
import emoji.EmojiLoadRunnable
import pager.FragmentItemHolder
import pager.StateFragmentAdapter
import savedstate.RecreationRegistry

/**
 * Lifecycle observer whose reaction to events is chosen by [kind].
 */
class LifecycleObserverAdapter : LifecycleEventObserver {

    /**
     * Chooses the branch in onStateChanged. Kinds 0 to 3 have their own handling, and any other
     * value cancels a delayed callback on destroy.
     */
    @JvmField
    val kind: Int
    /**
     * Depending on kind, this is the emoji observer, a Lifecycle, the annotated observer, a
     * fragment view holder or a Handler.
     */
    @JvmField
    val target: Any?
    @JvmField
    val delegate: Any?

    constructor(kind: Int, target: Any?, delegate: Any?) {
        this.kind = kind
        this.target = target
        this.delegate = delegate
    }

    // kind 0: forwards events to a default lifecycle observer, then to an optional delegate
    constructor(handler: EmojiCompatLifecycleObserver, delegate: LifecycleEventObserver?) {
        kind = 0
        target = handler
        this.delegate = delegate
    }

    // kind 2: dispatches events to the annotated methods of the observer
    constructor(observer: LifecycleObserver) {
        kind = 2
        target = observer
        val classesInfoCache = ClassesInfoCache.sInstance
        val observerClass = observer.javaClass
        val cached = classesInfoCache.mCallbackMap[observerClass]
        // Callback info is reused from the cache when this class was seen before; otherwise
        // createInfo builds it.
        delegate = cached ?: classesInfoCache.createInfo(observerClass, null)
    }

    // kind 3: places the fragment into the view holder once transactions are allowed
    constructor(delegate: StateFragmentAdapter, target: FragmentItemHolder) {
        kind = 3
        this.target = target
        this.delegate = delegate
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val d = delegate
        val t = target
        when (kind) {
            0 -> {
                val observer = t as EmojiCompatLifecycleObserver
                when (event) {
                    Lifecycle.Event.ON_CREATE -> {
                    }
                    Lifecycle.Event.ON_START -> {
                    }
                    Lifecycle.Event.ON_RESUME -> {
                        val looper = Looper.getMainLooper()
                        // On resume, a load runnable is posted on the main looper to run 500 ms
                        // later, using an asynchronous handler from API 28. The wrapped observer
                        // is then removed from its lifecycle.
                        val handler = if (Build.VERSION.SDK_INT >= 28) {
                            AsyncHandlerFactory.createAsync(looper)
                        } else {
                            Handler(looper)
                        }
                        handler.postDelayed(EmojiLoadRunnable(), 500L)
                        observer.lifecycle.removeObserver(observer)
                    }
                    Lifecycle.Event.ON_PAUSE -> {
                    }
                    Lifecycle.Event.ON_STOP -> {
                    }
                    Lifecycle.Event.ON_DESTROY -> {
                    }
                    Lifecycle.Event.ON_ANY -> {
                        // ON_ANY is only a match-all key and is never delivered as an event, so
                        // receiving it is treated as an error. The delegate, if any, still sees
                        // every other event.
                        throw IllegalArgumentException("ON_ANY must not been send by anybody")
                    }
                }
                (d as LifecycleEventObserver?)?.onStateChanged(source, event)
            }
            1 -> {
                // The observer removes itself on the first ON_START, then runs the registry's
                // recreation work, so that work runs once per registration.
                if (event == Lifecycle.Event.ON_START) {
                    val lifecycle = t as Lifecycle
                    lifecycle.removeObserver(this)
                    (d as RecreationRegistry).runOnNextRecreation()
                }
            }
            2 -> {
                val info = d as ClassesInfoCache.CallbackInfo
                val observer = t
                val callbacks = info.mEventToHandlers
                val specific = callbacks[event]
                // Handlers registered for the exact event run first, then those registered for
                // ON_ANY. Each handler receives the owner and the event.
                ClassesInfoCache.CallbackInfo.invokeMethodsForEvent(specific, source, event, observer)
                val anyList = callbacks[Lifecycle.Event.ON_ANY]
                ClassesInfoCache.CallbackInfo.invokeMethodsForEvent(anyList, source, event, observer)
            }
            3 -> {
                val notify = d as StateFragmentAdapter
                // While the fragment manager's state is saved, the observer stays registered and
                // tries again on later events. Once it is not saved, the observer unregisters and
                // places the fragment, but only if the item view is attached to a window.
                if (!notify.fragmentManager.isStateSaved()) {
                    source.lifecycle.removeObserver(this)
                    val viewHolder = t as FragmentItemHolder
                    val itemView = viewHolder.itemView
                    val itemViewFrame = itemView as FrameLayout
                    if (itemViewFrame.isAttachedToWindow) {
                        notify.placeFragmentInViewHolder(viewHolder)
                    }
                }
            }
            else -> {
                // On destroy, the pending callback is removed from the handler so it cannot run
                // after the owner is gone, and then the observer unregisters.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    val handler = t as Handler
                    handler.removeCallbacks(d as DelayedCallback)
                    source.lifecycle.removeObserver(this)
                }
            }
        }
    }
}

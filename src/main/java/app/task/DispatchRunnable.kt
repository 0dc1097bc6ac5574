package app.task

import android.os.StrictMode
import android.util.Log
import androidx.core.util.Consumer
import androidx.viewpager.widget.ViewPager
import app.adapter.JsonPagerAdapter
import app.adapter.MenuItemAdapter
import app.listeners.BaseDrawerActivity
import app.thread.NamedThreadFactory
import app.viewmodel.ResponseCallback
import com.gardetra.android.R
import com.tencent.turingfd.sdk.antibot_oversea.PrefsConfig
import org.json.JSONArray

class DispatchRunnable : Runnable {
    // Selects which task run() performs.
    @JvmField
    val tag: Int
    /**
     * Mutable because the removed default branch (a library worker loop) replaced target with each
     * next task it ran.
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
            3 -> {
                val factory = argument as NamedThreadFactory
                if (factory.daemon) {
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
            // Removed library kinds: 0 (font request callback), 6 and 7
            // (WorkManager delayed and greedy schedulers), 8 (Glide first-draw hardware bitmap
            // state), 9 (AppCompat serial executor), 10 and 11 (coroutine continuation events),
            // 12 to 14 (AppCompat activity recreation) and the old default branch (the coroutine
            // limited dispatcher's worker loop). The real libraries run those.
            5 -> {
                val slider = argument as JsonPagerAdapter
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
                    slider.handler.postDelayed(this, slider.timeInterval)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            4 -> {
                // The drawer menu reply: argument is the ResponseCallback whose owner is the drawer
                // activity, target the menu array.
                val activity = (argument as ResponseCallback).owner as BaseDrawerActivity
                activity.listView.adapter = MenuItemAdapter(activity, R.layout.item_menu, activity.parseMenuItems(target as JSONArray))
                activity.listView.invalidate()
            }
            1 -> {
                (target as Consumer<Any?>).accept(argument)
            }
            2 -> {
                val b2 = argument as HashMap<*, *>
                PrefsConfig.saveAll(target as android.content.Context, b2)
            }
            else -> throw IllegalArgumentException("Unknown kind $tag")
        }
    }
}

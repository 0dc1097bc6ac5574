package androidx.activity

import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.view.Choreographer
import android.widget.EditText

import androidx.appcompat.app.b1_2
import androidx.fragment.app.j0_2
import androidx.lifecycle.u0_2

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.material.button.MaterialButton
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.datepicker.DateSelector
import com.google.android.material.motion.MaterialBackOrchestrator
import com.google.firebase.installations.FirebaseInstallations
import com.gardetra.android.GardeTraApplication
import com.gardetra.android.activity.FindAddressActivity
import com.gardetra.android.activity.SplashActivity
import com.huawei.hms.location.LocationResult
import com.huawei.hms.locationSdk.k1_2
import com.huawei.hms.locationSdk.l1_2
import com.huawei.hms.locationSdk.w0_2
import com.huawei.riemann.location.gwivdr.utils.InputFreqCheckThread
import com.huawei.riemann.location.gwivdr.utils.KeepAliveManager
import com.tencent.turingfd.sdk.antibot_oversea.v0_2

import core.TaskRunnable
import emoji.FontMetadataLoader
import app.model.PostalItem
import network.ApiClient
import recreation.RecreateCallbacks
import recreation.RecreateHelper
import task.CancellableTask
import typeface.TypefaceCreator
import util.CommonUtils
import app.viewmodel.DeliveryPointViewModel
import app.viewmodel.ResponseCallback

import org.json.JSONObject

import java.util.HashMap

/**
 * The type of b depends on a, and each branch casts b to its own type, so a mismatched pair throws
 * ClassCastException.
 */
class d_2(@JvmField val b: Any?, @JvmField val a: Int) : Runnable {
  override fun run() {
    when (a) {
      0 -> (b as j0_2).invalidateMenu()
      1 -> {
        val runner = b as n_2
        // The pending runnable runs at most once, because the field is cleared after it runs.
        val runnable = runner.b
        if (runnable != null) {
          runnable.run()
          runner.b = null
        }
      }
      2 -> q_2.a(b as q_2)
      3 -> {
        // Advances every registered animation by one frame.
        val callback = (b as androidx.dynamicanimation.animation.c_2).c
        val frameTime = SystemClock.uptimeMillis()
        val looper = callback.handler as androidx.dynamicanimation.animation.c_2
        val currentTime = SystemClock.uptimeMillis()
        var i = 0
        while (i < looper.b.size) {
          val animation = looper.b[i] as androidx.dynamicanimation.animation.i_2?
          if (animation != null) {
            // An animation with a recorded start time is skipped until that time has passed. The
            // entry is then dropped so later frames do not check it again.
            val startTime = looper.a.get(animation) as Long?
            if (startTime == null || startTime < currentTime) {
              if (startTime != null) {
                looper.a.remove(animation)
              }
              val lastFrameTime = animation.g
              // A zero g marks the first frame, which only records the time and reports the
              // current value without stepping the spring.
              if (lastFrameTime == 0L) {
                animation.g = frameTime
                animation.c(animation.b)
              } else {
                animation.g = frameTime

                // A scale of zero gives an elapsed time of Int.MAX_VALUE, so the spring jumps to
                // rest. Otherwise 16 ms at scale 0.5 counts as 32 ms.
                val scale = androidx.dynamicanimation.animation.i_2.b().g
                val elapsedTime = if (scale == 0.0f) {
                  Int.MAX_VALUE.toLong()
                } else {
                  ((frameTime - lastFrameTime) / scale).toLong()
                }
                // When m is set, the animation jumps straight to its final position, taking any
                // pending target l first.
                val value = if (animation.m) {
                  if (animation.l != Float.MAX_VALUE) {
                    animation.k.i = animation.l.toDouble()
                    animation.l = Float.MAX_VALUE
                  }

                  animation.b = animation.k.i.toFloat()
                  animation.a = 0.0f
                  animation.m = false
                  true
                } else {
                  // A pending target, meaning l is not Float.MAX_VALUE, splits the step. The first
                  // half moves toward the old target and the second half toward the new one.
                  // Integer halving drops the odd millisecond, so 33 ms becomes two steps of 16.
                  if (animation.l != Float.MAX_VALUE) {
                    val springState = animation.k.c(
                      animation.b.toDouble(),
                      animation.a.toDouble(),
                      elapsedTime / 2,
                    )

                    val springForce = animation.k
                    springForce.i = animation.l.toDouble()
                    animation.l = Float.MAX_VALUE

                    val endState = springForce.c(
                      springState.a.toDouble(),
                      springState.b.toDouble(),
                      elapsedTime / 2,
                    )

                    animation.b = endState.a.toFloat()
                    animation.a = endState.b.toFloat()
                  } else {
                    val endState = animation.k.c(
                      animation.b.toDouble(),
                      animation.a.toDouble(),
                      elapsedTime,
                    )

                    animation.b = endState.a.toFloat()
                    animation.a = endState.b.toFloat()
                  }

                  // Clamping keeps the position within the finite float range.
                  animation.b = animation.b.coerceIn(
                    -Float.MAX_VALUE,
                    Float.MAX_VALUE,
                  )

                  // Settles the animation once both velocity and distance fall under the thresholds.
                  val springForce = animation.k
                  if (Math.abs(animation.a) < springForce.e &&
                    Math.abs(animation.b - springForce.i.toFloat()) < springForce.d
                  ) {
                    animation.b = animation.k.i.toFloat()
                    animation.a = 0.0f
                    true
                  } else {
                    false
                  }
                }

                animation.b = animation.b.coerceIn(
                  -Float.MAX_VALUE,
                  Float.MAX_VALUE,
                )
                animation.c(animation.b)
                // A finished animation's slot is set to null rather than removed, so the indices
                // of the running loop stay valid. f asks for compaction after the loop.
                if (value) {
                  animation.f = false
                  val handler = androidx.dynamicanimation.animation.i_2.b()
                  handler.a.remove(animation)
                  val index = handler.b.indexOf(animation)
                  if (index >= 0) {
                    handler.b.set(index, null)
                    handler.f = true
                  }
                  animation.g = 0L
                  animation.c = false

                  val listeners = animation.i
                  for (listener in listeners) {
                    if (listener != null) {
                      throw ClassCastException()
                    }
                  }

                  // Removal runs backwards so that each removal does not shift entries not yet
                  // visited.
                  for (j in listeners.size - 1 downTo 0) {
                    if (listeners[j] == null) {
                      listeners.removeAt(j)
                    }
                  }
                }
              }
            }
          }
          i++
        }

        // Null slots left by finished animations are compacted here, after iteration.
        if (looper.f) {
          for (j in looper.b.size - 1 downTo 0) {
            if (looper.b[j] == null) {
              looper.b.removeAt(j)
            }
          }

          // Once no animations remain, the duration-scale listener is unregistered on API 33 and
          // above, and its reference is cleared.
          if (looper.b.size == 0) {
            if (Build.VERSION.SDK_INT >= 33) {
              val value = looper.h

              ValueAnimator.unregisterDurationScaleChangeListener(
                value.b as androidx.dynamicanimation.animation.a_2,
              )

              value.b = null
            }
          }

          looper.f = false
        }

        // The next frame callback is posted only while animations remain, so the loop stops by
        // itself.
        if (looper.b.size > 0) {
          val choreographer = looper.e

          val frame = androidx.dynamicanimation.animation.b_2(looper.d)

          (choreographer.b as Choreographer).postFrameCallback(frame)
        }
      }
      4 -> {
        val processOwner = b as u0_2
        val counter = processOwner.b
        val registry = processOwner.f
        // ON_PAUSE is sent when b reaches zero, and ON_STOP only after a pause with a also zero,
        // so stop never comes before pause.
        if (counter == 0) {
          processOwner.c = true
          registry.e(androidx.lifecycle.x_2.ON_PAUSE)
        }

        if (processOwner.a == 0 && processOwner.c) {
          registry.e(androidx.lifecycle.x_2.ON_STOP)
          processOwner.d = true
        }
      }
      5 -> WorkInitializer.b(b as WorkInitializer)
      6 -> MaterialButton.a(b as MaterialButton)
      7 -> CarouselLayoutManager.d(b as CarouselLayoutManager)
      8 -> DateSelector.e(b as EditText)
      9 -> (b as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
      10 -> FirebaseInstallations.d(b as FirebaseInstallations)
      11 -> l1_2.d(b as LocationResult)
      12 -> w0_2.f(b as k1_2)
      13 -> {
        val viewModel = b as DeliveryPointViewModel

        // The search text is cleared before the list is rebuilt.
        viewModel.searchText.k(null)
        val districtList = viewModel.districtList.d() as List<PostalItem>?
        val pointList = (viewModel.pointEvents.d() as List<*>?)?.takeIf { it.isNotEmpty() }

        // Keeps only the entries whose rank is among the selected values.
        val customizedDistricts = pointList
                  ?.toHashSet()
                  ?.let { ranks -> districtList?.filter { it.rank.toString() in ranks } }
                  ?: districtList

        // toString turns a null value into "null", which is rejected here together with blank
        // input, so no name filter applies then.
        val term = (viewModel.nameEvents.d() as Any?).toString()
              .takeIf { it != "null" && it.trim().isNotEmpty() }
        // The match is case-insensitive and accepts a hit in any language of the names or
        // attributes, or in v0_2.x(item).
        val finalDistricts = term
              ?.let { query ->
                customizedDistricts?.filter { item ->
                          listOf(
                            item.names.optString("en"),
                            item.names.optString("hk"),
                            item.names.optString("cn"),
                            item.attributes.optString("en"),
                            item.attributes.optString("hk"),
                            item.attributes.optString("cn"),
                            v0_2.x(item),
                          ).any { it.contains(query, true) }
                        }
              }
              ?: customizedDistricts

        // The result is posted sorted, and the loading flag is then turned off.
        viewModel.districtEvents.k(finalDistricts?.sortedWith(androidx.coordinatorlayout.widget.i_2(3)))
        viewModel.loading?.k(false)
      }
      14 -> {
        val activity = b as FindAddressActivity

        val floors = activity.floorArray
        val name = activity.searchInput.text.toString()
        // The second argument is true when no floor entry matches the typed name, or when the
        // match is not a group. A null getIsGroup() on a match throws.
        val entry = floors?.find { it.getLocName() == name }
        activity.queryAddress(
                  activity.searchInput.text.toString(),
                  entry == null || !entry.getIsGroup()!!,
                )
      }
      15 -> {
        val activity = b as SplashActivity
        val rect = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(rect)
        activity.application as GardeTraApplication
      }
      // A null b does nothing.
      16 -> (b as CancellableTask?)?.cancel(null)
      17 -> InputFreqCheckThread.a(b as InputFreqCheckThread)
      18 -> KeepAliveManager.a(b as KeepAliveManager)
      19 -> {
        val queue = b as FontMetadataLoader

        synchronized(queue.lock) {
          // Without a callback there is nobody to notify, so the fetch is skipped.
          if (queue.callback == null) return
        }
        val reason: Throwable = try {
          val result = queue.fetchFonts()
          val code = result.resultCode
          if (code == 2) {
            synchronized(queue.lock) {}
          }
          // Any non-zero result code is routed to the failure callback through the catch below.
          if (code != 0) {
            throw RuntimeException("fetchFonts result is not OK. ($code)")
          }

          Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")

          // The nested trace sections are closed in finally blocks, so they stay balanced even
          // when creation throws.
          val config = try {
            val context = queue.context

            val font = TypefaceCreator.impl.createFromFontInfo(
              context,
              arrayOf(result),
              Typeface.NORMAL,
            )

            val buffer = CommonUtils.mapFile(
              queue.context,
              result.uri,
            )

            if (buffer == null || font == null) {
              throw RuntimeException("Unable to open file.")
            }

            Trace.beginSection("EmojiCompat.MetadataRepo.create")
            try {
              androidx.viewpager2.widget.l_2(
                font,
                com.bumptech.glide.e.s(buffer),
              )
            } finally {
              Trace.endSection()
            }
          } finally {
            Trace.endSection()
          }

          // The callback is read under the lock. The success path returns here, so t and s are
          // never both called, and cleanUp runs on both paths.
          synchronized(queue.lock) {
            queue.callback?.t(config)
          }
          queue.cleanUp()
          return
        } catch (e2: Throwable) {
          e2
        }
        synchronized(queue.lock) {
          queue.callback?.s(reason)
        }
        queue.cleanUp()
      }
      20 -> {
        val activity = b as Activity

        if (!activity.isFinishing) {
          val sdk = Build.VERSION.SDK_INT

          // From API 28, recreate() is used directly.
          if (sdk >= 28) {
            activity.recreate()
          } else {
            // On API 26 and 27, the relaunch method must be present. On other versions, a stop
            // method is needed instead.
            val disable = sdk == 26 || sdk == 27
            val relaunch = RecreateHelper.relaunchMethod
            var stopped = false

            // Relaunches through the main thread object; any failure falls back to recreate().
            if ((!disable || relaunch != null) &&
              (RecreateHelper.stopMethod != null || RecreateHelper.legacyStopMethod != null)
            ) {
              try {
                // A null token or main thread falls back to plain recreate().
                val value = RecreateHelper.tokenField.get(activity)
                if (value == null) {
                  stopped = true
                } else {
                  val mainThread = RecreateHelper.mainThreadField.get(activity)
                  if (mainThread == null) {
                    stopped = true
                  } else {
                    val app = activity.application
                    val callbacks = RecreateCallbacks(activity)
                    // The callbacks are registered before the relaunch. Their removal is posted in
                    // finally, so it happens even if the relaunch throws.
                    app.registerActivityLifecycleCallbacks(callbacks)

                    val handler = RecreateHelper.mainHandler
                    handler.post(TaskRunnable(12, callbacks, value))

                    if (disable) {
                      try {
                        relaunch.invoke(
                            mainThread,
                            value,
                            null,
                            null,
                            0,
                            false,
                            null,
                            null,
                            false,
                            false,
                          )
                      } finally {
                        handler.post(TaskRunnable(13, app, callbacks))
                      }
                    } else {
                      try {
                        activity.recreate()
                      } finally {
                        handler.post(TaskRunnable(13, app, callbacks))
                      }
                    }
                  }
                }
              } catch (t: Throwable) { stopped = true }
            } else {
              stopped = true
            }

            if (stopped) {
              activity.recreate()
            }
          }
        }
      }
      else -> {
        val activity = b as b1_2

        try {
          ApiClient.request(
            CommonUtils.buildUrl(
              "mobileAppWS/api/rest/getIPostalStationFullStatusList",
              HashMap(),
            ),
            "POST",
            JSONObject(),
            JSONObject(),
            ResponseCallback(activity, 4),
          )
        } catch (e: Exception) {
          e.printStackTrace()
          e.message
          // A failed request still calls e() on the activity.
          activity.e()
        }
      }
    }
  }
}

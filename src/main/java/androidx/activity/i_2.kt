/*
 * Lifecycle observer whose behaviour is chosen by a: tear-down on destroy, input cancellation on
 * stop, one-time ViewModelStore setup, or back dispatcher wiring on create.
 */
package androidx.activity

import android.os.Build
import android.window.OnBackInvokedDispatcher

import androidx.fragment.app.j0_2
import androidx.lifecycle.e0_2

class i_2(@JvmField val b: o_2, @JvmField val a: Int) :
  androidx.lifecycle.c0_2 {
  override fun d(owner: e0_2, actor: androidx.lifecycle.x_2) {
    when (a) {
      0 -> {
        if (actor == androidx.lifecycle.x_2.ON_DESTROY) {
          val activity = b as j0_2
          activity.mContextAwareHelper.b = null
          // Skipping the clear during configuration changes keeps ViewModels across recreation.
          if (!activity.isChangingConfigurations) {
            activity.viewModelStore.a()
          }

          val mReportFullyDrawnExecutor = activity.mReportFullyDrawnExecutor as n_2
          val drawnActivity = mReportFullyDrawnExecutor.d
          // Removes the fully-drawn executor so no pending callback or draw listener outlives the
          // activity.
          drawnActivity.window.decorView.removeCallbacks(mReportFullyDrawnExecutor)
          drawnActivity.window.decorView.viewTreeObserver.removeOnDrawListener(mReportFullyDrawnExecutor)
        }
      }
      1 -> {
        if (actor == androidx.lifecycle.x_2.ON_STOP) {
          val activity = b as j0_2
          val decorView = activity.window?.peekDecorView()
          decorView?.cancelPendingInputEvents()
        }
      }
      2 -> {
        val activity = b as j0_2
        activity.ensureViewModelStore()
        // Runs on the first event of any kind.
        activity.lifecycle.b(this)
      }
      else -> {
        // OnBackInvokedDispatcher exists only from API 33.
        if (actor != androidx.lifecycle.x_2.ON_CREATE || Build.VERSION.SDK_INT < 33) return

        val backDispatcher = b.mOnBackPressedDispatcher
        val invoker: OnBackInvokedDispatcher = k.a(owner as o_2)
        backDispatcher.e = invoker
        backDispatcher.c(backDispatcher.g)
      }
    }
  }
}

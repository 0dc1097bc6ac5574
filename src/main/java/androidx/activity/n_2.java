/*
 * Defers an action until the activity's decor view draws, acting as an Executor and a draw
 * listener. N registers it as a draw listener once. execute stores the action and then forces a
 * redraw, or, when not registered, posts the action to the next animation frame. onDraw runs and
 * clears the pending action and, once a fully drawn state is reported, or when nothing is pending
 * after a deadline 10 seconds past construction, posts itself so run removes the listener.
 */
package androidx.activity;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentActivity;

public final class n_2 implements java.util.concurrent.Executor, ViewTreeObserver.OnDrawListener, Runnable {
  public final FragmentActivity d;
  public final long a;
  public boolean c;
  public Runnable b;

  public n_2(FragmentActivity activity) {
    this.d = activity;
    // Deadline after which a draw with no pending action unregisters the listener.
    this.a = SystemClock.uptimeMillis() + 10000;
    this.c = false;
  }

  public final void N(View view) {
    // c prevents adding the same draw listener twice and is cleared when removal is scheduled.
    if (!this.c) {
      this.c = true;
      view.getViewTreeObserver().addOnDrawListener(this);
    }
  }

  @Override
  public final void execute(Runnable action) {
    this.b = action;
    FragmentActivity act = this.d;
    View root = act.getWindow().getDecorView();
    if (this.c) {
      // invalidate is only valid on the main thread; other threads use postInvalidate so the
      // redraw, and then onDraw, is scheduled on the UI thread.
      if (Looper.myLooper() == Looper.getMainLooper()) {
        root.invalidate();
      } else {
        root.postInvalidate();
      }
    } else {
      // hook into next frame
      root.postOnAnimation(() -> {
        if (this.b != null) {
          this.b.run();
          this.b = null;
        }
      });
    }
  }

  @Override
  public final void onDraw() {
    Runnable act = this.b;
    if (act != null) {
      act.run();
      this.b = null;
      boolean reported = this.d.getFullyDrawnReporter().isFullyDrawnReported();
      if (reported) {
          this.c = false;
          FragmentActivity act2 = this.d;
          View root = act2.getWindow().getDecorView();
          // ViewTreeObserver does not allow removing a draw listener from inside onDraw, so
          // removal is posted to run after the draw pass.
          root.post(this);
      }
    } else {
        long now = SystemClock.uptimeMillis();
        if (now > this.a) {
            this.c = false;
            View root = this.d.getWindow().getDecorView();
            root.post(this);
        }
    }
}

  @Override
  public final void run() {
        View root = this.d.getWindow().getDecorView();
        root.getViewTreeObserver().removeOnDrawListener(this);
  }
}

/*
 * Fades out a fast-scroll thumb over 100 ms. The first run starts the fade and repaints the view;
 * while alpha stays above zero, each run repaints only the thumb's rectangle, and once it reaches
 * zero the view is marked not visible and repainted.
 */
package app.dialog;

import android.os.SystemClock;

import com.gardetra.android.ui.CustomFastScrollView;

public final class ScrollFadeRunnable implements Runnable {
  public final CustomFastScrollView view;
  public long startTime;
  public long duration;
  public boolean fading;

  public ScrollFadeRunnable(CustomFastScrollView view) {
    this.view = view;
  }

    @Override
    public final void run() {
        if (!this.fading) {
            this.duration = 100;
            this.startTime = SystemClock.uptimeMillis();
            this.fading = true;
            this.view.invalidate();
        }
        // While alpha is positive only the thumb strip at the right edge, from width - thumbW to
        // width, is redrawn.
        if (currentAlpha() > 0) {
            int width = view.getWidth();
            int thumbW = view.thumbWidth;
            int thumbH = view.thumbHeight;
            int ty = view.thumbTop;
            view.invalidate(width - thumbW, ty, width, ty + thumbH);
            return;
        }
        this.fading = false;
        int noSection = CustomFastScrollView.NO_SECTION;
        view.visible = false;
        this.view.invalidate();
    }

  public final int currentAlpha() {
        if (!this.fading) {
            // Before a fade starts the thumb reports the starting alpha of 200.
            return 200;
        }
        long now = SystemClock.uptimeMillis();
        if (now > this.startTime + this.duration) {
            return 0;
        }
        // Alpha falls linearly from 200 to 0; for example, 50 ms into a 100 ms fade gives 200 -
        // 50*200/100 = 100.
        return (int)(200L - (now - this.startTime) * 200L / this.duration);
    }
}

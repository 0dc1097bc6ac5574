/*
 * Animator update listener that, for kinds 0 and 1, scrolls the target submittedItemView
 * horizontally to the animator's current value; other kinds do nothing.
 */
package app.dialog;

import android.animation.ValueAnimator;
import android.view.View;

import com.gardetra.android.ui.submittedItemView;

public final class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  public final int kind;
  public final View target;

  public ValueUpdateListener(int kind, View target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    switch (kind) {
      case 0:
        // The cast needs the animator to produce Integer values, as ValueAnimator.ofInt does;
        // vertical scroll stays pinned at 0.
        int transx = (int) animation.getAnimatedValue();
        View view = target;
        ((submittedItemView) view).scrollTo(transx, 0);
        return;
      case 1:
        transx = (int) animation.getAnimatedValue();
        view = target;
        ((submittedItemView) view).scrollTo(transx, 0);
        return;
      default:
        // The PinView text animation (library code merged here) was dropped; the library runs its
        // own.
        break;
    }
  }
}

package app.click;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * A helper-class which can be used for collapsing a view inside a ProhibitEaseInOutView or a
 * MultipleSelectionView; as the interpolated time progresses towards 1.0, the view shrinks,
 * and once it reaches 1.0 the view is set to gone.
 */
public final class CollapseAnimation extends Animation {

    /**
     * Both branches below are identical, so every mode value behaves the same, not only 0 and 1.
     */
    public final int mode;
    public final View target;
    public final int startHeight;

    /**
     * Constructor.
     *
     * @param target The target view to collapse.
     * @param startHeight The height of the target before it starts collapsing.
     * @param mode 0 when used for a MultipleSelectionView, 1 when used for a
     *             ProhibitEaseInOutView; both behave the same.
     */
    public CollapseAnimation(View target, int startHeight, int mode) {
        this.mode = mode;
        this.target = target;
        this.startHeight = startHeight;
    }

    /**
     * If interpolatedTime reaches 1, set the target to gone, otherwise reduce its height
     * from the start height in proportion to interpolatedTime, for a smooth shrinking of the
     * target view.
     *
     * @param interpolatedTime Progress of the animation from 0 up to 1.
     * @param t A Transformation object (part of the signature of the superclass, but unused).
     */
    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {

        if (this.mode == 0) {
            View v = this.target;
            // The last frame hides the view with GONE instead of leaving a height of 0. The next
            // expansion therefore has to set the view VISIBLE again, which both click listeners
            // do.
            if (interpolatedTime == 1) {
                v.setVisibility(View.GONE);
            }
            else {
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                // The truncated product is subtracted, so the height effectively rounds up.
                // Example: startHeight 300 at 0.5 gives 150, and at 0.999 it gives 300 - 299 = 1.
                // The layout height is left at this small value once the view is GONE.
                layoutParams.height = this.startHeight - (int) (this.startHeight * interpolatedTime);
                v.requestLayout();
            }
        }
        else {
            View v = this.target;
            if (interpolatedTime == 1) {
                v.setVisibility(View.GONE);
            }
            else {
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = this.startHeight - (int) (this.startHeight * interpolatedTime);
                v.requestLayout();
            }
        }
    }

    /**
     * Returns true to let Android know that this animation changes the bounds of the view,
     * in this case its layout dimensions.
     *
     * @return Boolean true.
     */
    @Override
    public final boolean willChangeBounds() {
        return true;
    }
}

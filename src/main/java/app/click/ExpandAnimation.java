package app.click;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import com.gardetra.android.view.MultipleSelectionView;
import com.gardetra.android.view.ProhibitEaseInOutView;

/**
 * A helper-class which can be used for expanding a view inside a ProhibitEaseInOutView or a
 * MultipleSelectionView; as the interpolated time progresses towards 1.0, the view grows,
 * and once it reaches 1.0 the view is set to wrap its content and its container is marked
 * as expanded.
 */
public final class ExpandAnimation extends Animation {

    /**
     * Mode 0 casts layout to MultipleSelectionView and any other value casts it to
     * ProhibitEaseInOutView. A layout of the other type throws ClassCastException on the first
     * frame.
     */
    public final int mode;
    public final LinearLayout layout;
    public final View target;
    public final int targetHeight;

    /**
     * Constructor.
     *
     * @param layout View containing the target to expand.
     * @param target The target view to expand.
     * @param targetHeight The final expanded height of the target.
     * @param mode 0 if the layout is a MultipleSelectionView, any other value if it is a
     *             ProhibitEaseInOutView.
     */
    public ExpandAnimation(LinearLayout layout, View target, int targetHeight, int mode) {
        this.mode = mode;
        this.layout = layout;
        this.target = target;
        this.targetHeight = targetHeight;
    }

    /**
     * If interpolatedTime reaches 1, set the target's height to wrap its content and mark
     * the container as expanded; before that, scale the container's previously recorded
     * height by interpolatedTime if it is greater than 0, otherwise scale "targetHeight".
     *
     * @param interpolatedTime Progress of the animation from 0 up to 1.
     * @param t A Transformation object (part of the signature of the superclass, but unused).
     */
    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {

        if (this.mode == 0) {
            MultipleSelectionView selection = (MultipleSelectionView) this.layout;
            View v = this.target;
            // The check is exact equality with 1, so the finishing step runs only on the final
            // frame. After it, the list sizes to its content rather than to the measured target.
            if (interpolatedTime == 1) {
                v.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                selection.list.setExpanded(true);
            }
            else {
                // A recorded height above zero takes priority over targetHeight. Example:
                // collapsedHeight 400 at interpolatedTime 0.25 gives a height of 100. The recorded
                // height may be stale if the content changed since the last collapse.
                if (selection.collapsedHeight > 0)
                    v.getLayoutParams().height = (int) (selection.collapsedHeight * interpolatedTime);
                else
                    v.getLayoutParams().height = (int) (this.targetHeight * interpolatedTime);
            }
            v.requestLayout();
        }
        else {
            ProhibitEaseInOutView toggle = (ProhibitEaseInOutView) this.layout;
            View v = this.target;
            if (interpolatedTime == 1) {
                v.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                toggle.expanded = true;
            }
            else {
                // The same rule applies here: toggle.height is used when it is above zero,
                // otherwise targetHeight is used.
                if (toggle.height > 0)
                    v.getLayoutParams().height = (int) (toggle.height * interpolatedTime);
                else
                    v.getLayoutParams().height = (int) (this.targetHeight * interpolatedTime);
            }
            v.requestLayout();
        }
    }

    /**
     * Returning true tells Android that this animation resizes the view, not just redraws it.
     */
    @Override
    public final boolean willChangeBounds() {
        return true;
    }
}

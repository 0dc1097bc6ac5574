/*
 * A LinearLayout that swallows all touch input while interactionEnabled is false. That is also its
 * starting value, so setUserInteractionEnabled(true) must be called before the layout or its
 * children react. While disabled, intercepting returns true so children never see events,
 * onTouchEvent consumes them, and performClick returns true without clicking. While enabled,
 * performClick runs the click but returns false.
 */
package app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public abstract class LockableLinearLayout extends LinearLayout {
    public boolean interactionEnabled;

    public LockableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!interactionEnabled)
            return true;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!interactionEnabled) {
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    public final boolean performClick() {
        if (!interactionEnabled) {
            return true;
        } else {
            super.performClick();
            return false;
        }
    }

    public void setUserInteractionEnabled(boolean b) {
        interactionEnabled = b;
    }
}

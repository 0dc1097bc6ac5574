/*
 * A RelativeLayout that swallows touches while userInteractionEnabled is false. It intercepts
 * every gesture from its children, consumes it, and reports clicks as handled. The field starts
 * false, so the layout is locked until it is enabled.
 */
package com.gardetra.android.widget;

import android.view.MotionEvent;
import android.widget.RelativeLayout;

public final class LockedRelativeLayout extends RelativeLayout {
    public boolean userInteractionEnabled;

    public void setUserInteractionEnabled(boolean enabled) {
        this.userInteractionEnabled = enabled;
    }

    @Override // android.view.ViewGroup
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (!this.userInteractionEnabled) {
            // Intercepting routes the gesture to this layout's own onTouchEvent, so no child
            // receives it.
            return true;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (!this.userInteractionEnabled) {
            // Returning true consumes the event so the parent does not see it either.
            return true;
        }
        super.onTouchEvent(motionEvent);
        return false;
    }

    @Override // android.view.View
    public final boolean performClick() {
        if (!this.userInteractionEnabled) {
            return true;
        }
        // When enabled, the normal click handling still runs before false is returned.
        super.performClick();
        return false;
    }

    protected LockedRelativeLayout() {
        super(null);
    }
}

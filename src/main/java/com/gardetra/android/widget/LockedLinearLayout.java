/*
 * A LinearLayout that can block all touch input. While userInteractionEnabled is false, it
 * intercepts touches before its children see them, consumes them itself and treats clicks as
 * handled. The flag starts false, so a new layout stays locked until
 * setUserInteractionEnabled(true) is called.
 */
package com.gardetra.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class LockedLinearLayout extends LinearLayout {
    public boolean userInteractionEnabled;

    public void setUserInteractionEnabled(boolean enabled) {
        this.userInteractionEnabled = enabled;
    }

    @Override // android.view.ViewGroup
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Returning true sends the rest of the gesture to this layout's onTouchEvent, so children
        // receive nothing while the layout is locked.
        if (!this.userInteractionEnabled) {
            return true;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    public LockedLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Consuming the event stops it from bubbling up to the parent.
        if (!this.userInteractionEnabled) {
            return true;
        }
        // When enabled, the default handling still runs, such as pressed state and click
        // detection, but its result is not passed on.
        super.onTouchEvent(motionEvent);
        return false;
    }

    @Override // android.view.View
    public final boolean performClick() {
        if (!this.userInteractionEnabled) {
            return true;
        }
        super.performClick();
        return false;
    }
}

/*
 * A TextView that ignores touches and clicks while userInteractionEnabled is false, and consumes
 * them so they do not reach its parent. It has no children, so no intercept step is needed. The
 * flag defaults to false, so the view starts locked.
 */
package com.gardetra.android.widget;

import android.view.MotionEvent;
import android.widget.TextView;

public final class LockedTextView extends TextView {
    public boolean userInteractionEnabled;

    public void setUserInteractionEnabled(boolean enabled) {
        this.userInteractionEnabled = enabled;
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Consuming the event here keeps the parent from handling it while the view is locked.
        if (!this.userInteractionEnabled) {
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
        // When enabled, the default click handling still runs.
        super.performClick();
        return false;
    }

    protected LockedTextView() {
        super(null);
    }
}

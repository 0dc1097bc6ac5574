/*
 * Routes a touch on a view to AppHelper's keyboard helpers, with the screen picked by mode: 0 for
 * FindAddressActivity, 1 for a target that wraps a FindAddressLoader, and any other value for
 * PrintCorrectAddressActivity. The target must be of the type its mode expects, or the cast
 * throws. The listener always returns false, so the touch still reaches the view's own handling.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import app.dialog.AppHelper;

import com.gardetra.android.activity.FindAddressActivity;
import com.gardetra.android.activity.PrintCorrectAddressActivity;

public final class ActivityTouchListener implements View.OnTouchListener {
    public final Object target;
    public final int mode;

    public ActivityTouchListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (mode) {
            case 0:
                FindAddressActivity activity = (FindAddressActivity) target;
                // addressListener can be null; only then is the detach step skipped before focus
                // is cleared.
                if (activity.addressListener != null) {
                    activity.addressListener.detachFromParent();
                }
                AppHelper.hideKeyboardClearFocus(activity);
                break;
            case 1:
                FindAddressLoader loader = (FindAddressLoader) ((androidx.appcompat.app.z0_2) target).b;
                AppHelper.hideKeyboard(loader.activity);
                break;
            default:
                PrintCorrectAddressActivity printActivity = (PrintCorrectAddressActivity) target;
                AppHelper.hideKeyboardClearFocus(printActivity);
                break;
        }
        return false;
    }
}

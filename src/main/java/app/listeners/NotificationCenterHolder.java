/*
 * Holds a fixed reference to a NotificationCenterActivity and has no behaviour of its own.
 */
package app.listeners;

import com.gardetra.android.activity.NotificationCenterActivity;

public final class NotificationCenterHolder {
    public final NotificationCenterActivity activity;

    public NotificationCenterHolder(NotificationCenterActivity activity) {
        this.activity = activity;
    }
}

/*
 * Base binding for a notification row. It stores the row's four views in final fields and leaves
 * the notification and the holder as plain fields for callers to assign. Passing 0 up means
 * nothing is observed at this level.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.gardetra.android.dao.Notification;
import app.listeners.NotificationCenterHolder;

/**
 * Row of the notification center list (item_notification_list); NotificationItemBinding fills
 * title, time and text from the row's notification.
 */
public abstract class AbstractNotificationBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Not final and not set by the constructor, so it stays null until a caller assigns it.
     */
    public Notification mItem;

    public final View point;

    public final TextView text;

    public final TextView time;

    public final TextView title;

    public NotificationCenterHolder mViewModel;

    public AbstractNotificationBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, View point, TextView text, TextView time, TextView title) {
        super(bindingComponent, view, 0);
        this.point = point;
        this.text = text;
        this.time = time;
        this.title = title;
    }
}

/*
 * Caches a checkable row's title and check box, kept as the row's tag.
 */
package app.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

public final class CheckableRowHolder {
    public TextView titleView;
    public CheckBox checkBox;
}

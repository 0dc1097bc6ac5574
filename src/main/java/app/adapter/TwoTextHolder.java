/*
 * Caches the title and value text views of a two-text list row.
 */
package app.adapter;

import android.widget.TextView;

public final class TwoTextHolder {
    public TextView titleView;
    public TextView valueView;
}

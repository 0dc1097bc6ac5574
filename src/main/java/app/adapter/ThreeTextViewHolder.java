/*
 * Caches a row's title, value and amount text views, which AmountListAdapter fills.
 */
package app.adapter;

import android.widget.TextView;

public final class ThreeTextViewHolder {

    public TextView titleView;
    public TextView valueView;
    public TextView amountView;
}

/*
 * Caches the one text view of a simple list row.
 */
package app.adapter;

import android.widget.TextView;

public final class SingleTextHolder {

    public TextView textView;

}

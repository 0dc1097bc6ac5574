/*
 * Tag object caching a row's TextView so that recycled rows skip findViewById.
 */
package app.adapter;

import android.widget.TextView;

public final class SimpleTextHolder {
    public TextView textView;
}

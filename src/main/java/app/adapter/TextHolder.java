/*
 * Plain holder with one TextView field, which its user assigns.
 */
package app.adapter;

import android.widget.TextView;

public final class TextHolder {
    public TextView textView;
}

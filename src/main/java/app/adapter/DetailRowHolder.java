/*
 * Plain holder for four row layouts and three text labels of one list row; no behavior.
 */
package app.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class DetailRowHolder {
    public LinearLayout rowOne;
    public LinearLayout rowTwo;
    public TextView labelOne;
    public TextView labelTwo;
    public TextView labelThree;
    public LinearLayout rowFour;
    public LinearLayout rowThree;
}

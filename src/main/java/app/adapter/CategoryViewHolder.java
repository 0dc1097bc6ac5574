/*
 * Caches the views of one MenuItemAdapter row as its tag, so a reused row skips the lookups;
 * subList and subGrid take nested menu adapters.
 */
package app.adapter;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardetra.android.view.ExpandableHeightListView;

public final class CategoryViewHolder {
    public ImageView iconView;
    public LinearLayout container;
    public TextView titleView;
    public TextView subtitleView;
    public ExpandableHeightListView subList;
    public GridView subGrid;
}

package app.click;

import android.view.View;
import android.view.animation.Animation;

import com.gardetra.android.view.ExpandableHeightListView;
import com.gardetra.android.view.MultipleSelectionView;

/**
 * Click-listener for a button to expand or collapse a ListView attached to a MultipleSelectionView.
 */
public final class ExpandCollapseClickListener implements View.OnClickListener {

    public final MultipleSelectionView selection;

    public ExpandCollapseClickListener(MultipleSelectionView selection) {
        this.selection = selection;
    }

    /**
     * When the expand/collapse button is clicked for a ListView, if the ListView is currently
     * expanded then use the helper-class [CollapseAnimation] to shrink it to zero height
     * over half a second; otherwise the ListView is currently collapsed, so use the
     * helper-class [ExpandAnimation] to expand it to its measured height over half a second.
     * In both cases [rotateArrow] is called first.
     *
     * @param v The View triggering this click-event.
     */
    @Override
    public void onClick(View v) {

        ExpandableHeightListView list = this.selection.list;
        if (list.expanded) {
            this.selection.rotateArrow();
            // This height is the collapse start, and ExpandAnimation later grows back to it
            // instead of to a fresh measurement whenever it is above zero.
            this.selection.collapsedHeight = list.getMeasuredHeight();
            Animation a = new CollapseAnimation(list, this.selection.collapsedHeight, 0);
            a.setDuration(500);
            list.startAnimation(a);
            // The flag is cleared right away, but it is set again only on ExpandAnimation's last
            // frame, so a click during an expansion takes the expand branch again.
            this.selection.list.setExpanded(false);
        }
        else {
            this.selection.rotateArrow();
            // The list is shrunk to one pixel before it is shown, so the first visible frame does
            // not flash its old height.
            list.getLayoutParams().height = 1;
            list.setVisibility(View.VISIBLE);
            // UNSPECIFIED in both directions gives the list's natural, unconstrained size, which
            // becomes the expand target.
            list.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int targetHeight = list.getMeasuredHeight();
            Animation a = new ExpandAnimation(this.selection, list, targetHeight, 0);
            a.setDuration(500);
            list.startAnimation(a);
        }
    }
}

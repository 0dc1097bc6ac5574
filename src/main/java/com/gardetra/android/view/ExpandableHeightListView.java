/*
 * Lets a list view be measured to the full height of all its rows, so it can sit inside a
 * scrolling parent without scrolling itself; when not expanded it measures like a plain list view.
 */
package com.gardetra.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

public final class ExpandableHeightListView extends ListView {
   public boolean expanded;

   public ExpandableHeightListView(Context context) {
      super(context);
      this.expanded = false;
   }

   public ExpandableHeightListView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.expanded = false;
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      if (this.expanded) {
         // Measure with the largest AT_MOST height so every row is laid out and the list does not scroll.
         int expandSpec = MeasureSpec.makeMeasureSpec(16777215, Integer.MIN_VALUE);
         super.onMeasure(widthMeasureSpec, expandSpec);
         ViewGroup.LayoutParams params = this.getLayoutParams();
         // Writes the measured full height into the layout params, so later layouts keep that
         // height instead of the originally requested one.
         params.height = this.getMeasuredHeight();
      } else {
         super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      }

   }

   /**
    * Only records the flag; it takes effect at the next measure pass, as nothing here requests a
    * layout.
    */
   public void setExpanded(boolean expanded) {
      this.expanded = expanded;
   }
}

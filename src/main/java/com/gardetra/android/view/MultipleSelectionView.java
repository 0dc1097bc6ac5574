/*
 * Wraps an ExpandableHeightListView of checkable rows under an optional header with a title and an
 * arrow. When expandable, the header shows, and a tap on the view or toggleSelection runs
 * ExpandCollapseClickListener, while rotateArrow turns the arrow by the list's expanded flag.
 * Otherwise the header is hidden and the list always shows every row. setExpandable rebuilds the
 * inflated layout, so a title or adapter set before it stays on the discarded views.
 */
package com.gardetra.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.click.ExpandCollapseClickListener;

import app.adapter.CheckableListAdapter;

public final class MultipleSelectionView extends LinearLayout {
   /**
    * Set to 100 only when the layout is built in expandable mode.
    */
   public int collapsedHeight;
   public boolean expandable;
   public RelativeLayout header;
   public TextView title;
   public ImageView arrow;
   public ExpandableHeightListView list;

   public MultipleSelectionView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.expandable = false;
      this.addView(this.getView());
   }

   public final void rotateArrow() {
      this.arrow.clearAnimation();
      Animation anim;
      // From expanded the arrow turns back from 180 to 0 degrees, otherwise from 0 to 180, both
      // about its own center.
      if (this.list.expanded) {
         anim = new RotateAnimation(180.0F, 0.0F, 1, 0.5F, 1, 0.5F);
      } else {
         anim = new RotateAnimation(0.0F, 180.0F, 1, 0.5F, 1, 0.5F);
      }

      anim.setInterpolator(new LinearInterpolator());
      // Keeps the final angle once the 400 ms turn ends; clearAnimation above stops a turn still
      // running.
      anim.setFillAfter(true);
      anim.setRepeatCount(0);
      anim.setDuration(400L);
      this.arrow.startAnimation(anim);
   }

   public View getView() {
      View view = LayoutInflater.from(this.getContext()).inflate(2131558813, (ViewGroup)null);
      this.header = (RelativeLayout)view.findViewById(2131363416);
      this.title = (TextView)view.findViewById(2131363832);
      this.arrow = (ImageView)view.findViewById(2131362027);
      this.list = (ExpandableHeightListView)view.findViewById(2131362605);
      // Read at build time, and the constructor sets it false first, so a new view always starts
      // non-expandable until setExpandable(true) rebuilds it.
      if (this.expandable) {
         this.header.setVisibility(View.VISIBLE);
         this.collapsedHeight = 100;
         this.list.setExpanded(false);
         view.setOnClickListener(new ExpandCollapseClickListener(this));
      } else {
         this.header.setVisibility(View.GONE);
         // -2 is WRAP_CONTENT; with the list expanded, this sizes the list to all its rows.
         this.list.getLayoutParams().height = -2;
         this.list.setExpanded(true);
         this.list.setVisibility(View.VISIBLE);
      }

      return view;
   }

   public CheckableListAdapter getAdapter() {
      return (CheckableListAdapter) this.list.getAdapter();
   }

   public void setAdapter(CheckableListAdapter adapter) {
      this.list.setAdapter(adapter);
   }

   public boolean isExpandable() {
      return this.expandable;
   }

   public void setExpandable(boolean expandable) {
      this.expandable = expandable;
      this.removeAllViews();
      this.addView(this.getView());
   }

   public void setTitle(String text) {
      this.title.setText(text);
   }

   /**
    * Expands or collapses the list, the same as a tap on the view.
    */
   public void toggleSelection() {
      new ExpandCollapseClickListener(this).onClick(this);
   }

}

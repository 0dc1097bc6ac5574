/*
 * Builds a collapsible section. getView inflates the row layout, caches its title, arrow and
 * details views, hides the details, and hands this object to an ExpandListener on the whole row.
 * animateArrow turns the arrow in a direction that depends on the expanded flag, so whoever
 * changes expanded also decides which way the arrow turns. Call getView before setTitle or
 * animateArrow, because both use views that getView looks up.
 */
package com.gardetra.android.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import listeners.ExpandListener;

public final class EasingInOutView extends LinearLayout {
    public ImageView arrowView;
    public LinearLayout detailsView;
    public boolean expanded;
    public int progress;
    public TextView titleView;

    public final void animateArrow() {
        Animation animation;
        this.arrowView.clearAnimation();
        // When expanded is true, the arrow turns back from 90 to 0 degrees; otherwise it turns
        // from 0 to 90. Pivot type 1 means relative to the view itself, so 0.5f places the pivot
        // at the arrow's center.
        if (this.expanded) {
            animation = new RotateAnimation(90.0f, 0.0f, 1, 0.5f, 1, 0.5f);
        } else {
            animation = new RotateAnimation(0.0f, 90.0f, 1, 0.5f, 1, 0.5f);
        }
        animation.setInterpolator(new LinearInterpolator());
        // setFillAfter keeps the arrow at its end angle after the 400 ms run instead of snapping
        // back.
        animation.setFillAfter(true);
        animation.setRepeatCount(0);
        animation.setDuration(400);
        this.arrowView.startAnimation(animation);
    }

    public View getView() {
        this.expanded = false;
        this.progress = 100;
        View view = LayoutInflater.from(getContext()).inflate(2131558808, null);
        this.titleView = (TextView) view.findViewById(2131363811);
        this.arrowView = (ImageView) view.findViewById(2131362021);
        this.detailsView = (LinearLayout) view.findViewById(2131362890);
        // Matches expanded starting as false.
        this.detailsView.setVisibility(View.GONE);
        // The listener receives this view, which lets it reach expanded, detailsView and
        // animateArrow.
        view.setOnClickListener(new ExpandListener(this));
        return view;
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    protected EasingInOutView() {
        super(null);
    }
}

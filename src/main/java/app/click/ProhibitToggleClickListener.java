/*
 * Toggles the content view of a ProhibitEaseInOutView, swapping the arrow image and running a
 * half-second CollapseAnimation or ExpandAnimation in mode 1. The two branches share state through
 * the view's expanded and height fields. Collapsing clears expanded at once, while expanding
 * leaves it false until ExpandAnimation reaches its end and sets it true.
 */
package app.click;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.Animation;

import com.gardetra.android.R;
import com.gardetra.android.view.ProhibitEaseInOutView;

/**
 * Click-listener for a button to expand or collapse the content view of a ProhibitEaseInOutView,
 * switching the arrow image accordingly.
 */
@SuppressLint ("UseCompatLoadingForDrawables")
public final class ProhibitToggleClickListener implements View.OnClickListener {

    public final ProhibitEaseInOutView view;

    public ProhibitToggleClickListener(ProhibitEaseInOutView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {

        if (this.view.expanded) {
            View toggle = this.view.content;
            this.view.arrow.setImageDrawable(this.view.getResources().getDrawable(R.drawable.png_arrow_right));
            // The height is saved before collapsing because ExpandAnimation in mode 1 scales
            // view.height when it is above 0. With 300 saved, the next expansion gives 150 at
            // interpolatedTime 0.5.
            this.view.height = toggle.getMeasuredHeight();
            Animation a = new CollapseAnimation(toggle, this.view.height, 1);
            a.setDuration(500);
            toggle.startAnimation(a);
            this.view.expanded = false;
        }
        else {
            View toggle = this.view.content;
            this.view.arrow.setImageDrawable(this.view.getResources().getDrawable(R.drawable.png_arrow_down));
            // The content is made visible at height 1 before measuring, so the expansion starts
            // near zero height.
            toggle.getLayoutParams().height = 1;
            toggle.setVisibility(View.VISIBLE);
            // UNSPECIFIED specs let the content measure at its natural size, which becomes
            // targetHeight.
            toggle.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int targetHeight = toggle.getMeasuredHeight();
            Animation a = new ExpandAnimation(this.view, toggle, targetHeight, 1);
            a.setDuration(500);
            toggle.startAnimation(a);
        }
    }
}

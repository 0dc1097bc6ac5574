/*
 * Click handler that reveals the second option layout of PostageCalculatorActivity, fetching it
 * through the getter on each click.
 */
package app.listeners;

import android.view.View;

import com.gardetra.android.activity.PostageCalculatorActivity;

/**
 * Implements OnClickListener that makes a view of
 * PostageCalculatorActivity visible.
 */
public final class CalculatorShowListener implements View.OnClickListener {
    public final PostageCalculatorActivity activity;

    public CalculatorShowListener(PostageCalculatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 0 is View.VISIBLE, so repeated clicks leave the layout visible.
        activity.getSecondOptionLayout().setVisibility(0);
    }
}

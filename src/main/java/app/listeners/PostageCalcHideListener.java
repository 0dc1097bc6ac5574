/*
 * On click, sets the postage calculator's second option layout to GONE so it stops taking space.
 * Nothing in this listener makes it visible again.
 */
package app.listeners;

import android.view.View;

import com.gardetra.android.activity.PostageCalculatorActivity;

public final class PostageCalcHideListener implements View.OnClickListener {
    public final PostageCalculatorActivity activity;

    public PostageCalcHideListener(PostageCalculatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.getSecondOptionLayout().setVisibility(View.GONE);
    }
}

/*
 * Forwards each click on the second step's browse control straight to that activity's onBrowse,
 * passing the clicked view along.
 */
package app.listeners;

import android.view.View;

import com.gardetra.android.activity.BraravelDetailStepTwoActivity;

public final class BraravelStepTwoBrowseListener implements View.OnClickListener {
    public final BraravelDetailStepTwoActivity activity;

    public BraravelStepTwoBrowseListener(BraravelDetailStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBrowse(v);
    }
}

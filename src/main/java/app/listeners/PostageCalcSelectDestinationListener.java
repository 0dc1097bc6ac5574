/*
 * Opens the destination picker for the postage calculator and waits for its result. Request code
 * 2000 identifies that reply when it comes back to the calculator's onActivityResult.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.gardetra.android.activity.PostageCalculatorActivity;
import com.gardetra.android.activity.SelectDestinationPostageCalActivity;

public final class PostageCalcSelectDestinationListener implements View.OnClickListener {
    public final PostageCalculatorActivity activity;

    public PostageCalcSelectDestinationListener(PostageCalculatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,
                SelectDestinationPostageCalActivity.class);
        activity.startActivityForResult(intent, 2000);
    }
}

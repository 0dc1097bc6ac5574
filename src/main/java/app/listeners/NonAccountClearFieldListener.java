/*
 * Empties the third text field of the non-account pickup screen on click, so the attached view
 * acts as a clear control for that field.
 */
package app.listeners;

import android.view.View;

import com.gardetra.android.activity.PickupNonAccountMethodActivity;

public final class NonAccountClearFieldListener implements View.OnClickListener {

    public final PickupNonAccountMethodActivity activity;

    public NonAccountClearFieldListener(PickupNonAccountMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        activity.thirdField.setText("");
    }
}

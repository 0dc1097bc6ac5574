/*
 * Forwards a click on the view it is attached to into the drawer activity's back handling, exactly
 * as if back were pressed.
 */
package app.listeners;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {

    public final BaseDrawerActivity activity;

    public BackClickListener(BaseDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        activity.onBackPressed();
    }
}

/*
 * Handles view clicks for an ActionViewModel by action code. Codes 0 and 1 post 0 to the model's
 * open or close trigger. Any other code starts EasyPreCustomsMixedSubmittedActivity from the
 * clicked view's context.
 */
package app.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.gardetra.android.activity.EasyPreCustomsMixedSubmittedActivity;

public final class ViewClickListener implements View.OnClickListener {

    public final int action;
    public final ActionViewModel owner;

    public ViewClickListener(final ActionViewModel owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // A null view, or a view with no context, makes the click do nothing.
                if (view == null || view.getContext() == null) {
                    return;
                }
                // Every click posts the same value 0, whichever view fired it.
                Integer openValue = 0;
                owner.openTrigger.postValue(openValue);
                break;
            case 1:
                if (view == null || view.getContext() == null) {
                    return;
                }
                Integer closeValue = 0;
                owner.closeTrigger.postValue(closeValue);
                break;
            // Codes other than 0 and 1, such as 2 from postalClickListener, land here.
            default:
                if (view == null) {
                    return;
                }
                Context context = view.getContext();
                if (context == null) {
                    return;
                }
                // No new-task flag is added, so the view's context needs to be an activity for
                // this start to work.
                context.startActivity(new Intent(context, EasyPreCustomsMixedSubmittedActivity.class));
                break;
        }
    }
}

/*
 * Click handler that routes a tap on its view to the form-four activity's onBackPressed, so the
 * view acts like the system back action.
 */
package app.listeners;

import android.view.View;

import com.gardetra.android.activity.ChangeCollectionOfficeFormFourActivity;

public final class FormFourBackListener implements View.OnClickListener {
    public final ChangeCollectionOfficeFormFourActivity activity;

    public FormFourBackListener(ChangeCollectionOfficeFormFourActivity activityParam) {
        this.activity = activityParam;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}

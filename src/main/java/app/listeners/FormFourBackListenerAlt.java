/*
 * Click handler that behaves exactly like FormFourBackListener: a tap calls the form-four
 * activity's onBackPressed, matching the system back action.
 */
package app.listeners;

import android.view.View;

import com.gardetra.android.activity.ChangeCollectionOfficeFormFourActivity;

public final class FormFourBackListenerAlt implements View.OnClickListener {
    public final ChangeCollectionOfficeFormFourActivity activity;

    public FormFourBackListenerAlt(ChangeCollectionOfficeFormFourActivity activityParam) {
        this.activity = activityParam;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}

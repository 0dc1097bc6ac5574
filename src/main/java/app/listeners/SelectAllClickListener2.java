/*
 * Click handler that selects all the text in the pickup screen's contact phone input.
 */
package app.listeners;

import android.view.View;

import com.gardetra.android.activity.PickupInfo2MethodActivity;

public final class SelectAllClickListener2 implements View.OnClickListener {
    public final PickupInfo2MethodActivity activity;

    public SelectAllClickListener2(PickupInfo2MethodActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.contactPhoneInput.selectAll();
    }
}

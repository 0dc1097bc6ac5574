/*
 * Maps a click on a row's toggle button back to its row index, which is the view id minus
 * toggleButtonIdBase. The activity then refreshes the rows for that index.
 */
package app.listeners;

import android.view.View;

import com.gardetra.android.activity.PickupInfo1MethodActivity;

public final class PickupInfoItemClickListener implements View.OnClickListener {
    public final PickupInfo1MethodActivity activity;

    public PickupInfoItemClickListener(PickupInfo1MethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int index = v.getId() - activity.toggleButtonIdBase;
        activity.refreshRows(index);
    }
}

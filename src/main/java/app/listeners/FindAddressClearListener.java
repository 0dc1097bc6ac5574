/*
 * Click handler that empties the find-address screen's building-number input and changes nothing
 * else on the screen.
 */
package app.listeners;

import android.view.View;

import com.gardetra.android.activity.FindAddressActivity;

public final class FindAddressClearListener implements View.OnClickListener {
    public final FindAddressActivity activity;

    public FindAddressClearListener(FindAddressActivity activityParam) {
        this.activity = activityParam;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.buildingNumberInput.setText("");
    }
}

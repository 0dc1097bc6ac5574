/*
 * Click handler that empties the altNameText field of FindAddressActivity.
 */
package app.listeners;

import android.view.View;

import com.gardetra.android.activity.FindAddressActivity;

/**
 * Implements OnClickListener for the "clear" button at
 * FindAddressActivity.
 */
public final class FindAddressClearListener2 implements View.OnClickListener {
    public final FindAddressActivity activity;

    public FindAddressClearListener2(FindAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Setting the text also notifies any TextWatcher attached to that field.
        activity.altNameText.setText("");
    }
}

/*
 * On click, empties the activity's searchText field; that counts as a text change for any watcher
 * attached to the field.
 */
package app.listeners;

import android.view.View;

import com.gardetra.android.activity.FindAddressActivity;

public final class FindAddressClearListener3 implements View.OnClickListener {
    public final FindAddressActivity activity;

    public FindAddressClearListener3(FindAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchText.setText("");
    }
}

/*
 * Context-menu builder for the saved-address list that adds one delete entry, with its
 * accessibility description, each time the menu is created.
 */
package app.listeners;

import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import androidx.core.view.MenuItemCompat;
import com.gardetra.android.R;
import com.gardetra.android.activity.CorrectAddressSavedListActivity;

public final class CorrectAddressContextMenuListener implements View.OnCreateContextMenuListener {
    public final CorrectAddressSavedListActivity activity;

    public CorrectAddressContextMenuListener(CorrectAddressSavedListActivity activityParam) {
        this.activity = activityParam;
    }

    @Override // android.view.View.OnCreateContextMenuListener
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        int defaultId = CorrectAddressSavedListActivity.DEFAULT_ID;
        // Group, id and order are all 0, and this is the only item added, so it is identified by
        // id 0.
        MenuItem menuItem = menu.add(0, 0, 0, this.activity.getString(R.string.label_menu_delete_address));
        // The two strings are joined with no separator, so any spacing must come from the
        // resources.
        MenuItemCompat.setContentDescription(menuItem, this.activity.getString(R.string.label_menu_delete_address) + this.activity.getString(R.string.content_menu_delete_address));
    }
}

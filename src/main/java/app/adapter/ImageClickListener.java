/*
 * Handles a tap on the icon of an icon-url or app menu row by sending the CategoryGroup to
 * PostalLinks with the adapter's activity and image cache.
 */
package app.adapter;

import android.view.View;

import androidx.core.view.GravityCompat;

import app.model.CategoryGroup;
import app.util.PostalLinks;

public final class ImageClickListener implements android.view.View.OnClickListener {
    public final MenuItemAdapter adapter;
    public final CategoryGroup item;

    public ImageClickListener(MenuItemAdapter adapter, CategoryGroup item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        PostalLinks
                .handleActionItem(adapter.activity, this.item, adapter.imageLoaderCache);
        // The activity's end-edge drawer closes afterwards, the same way as in the other two menu
        // listeners.
        adapter.activity.drawerLayout.closeDrawer(GravityCompat.END);
    }
}

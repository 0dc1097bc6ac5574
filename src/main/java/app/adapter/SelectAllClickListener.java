/*
 * Toggles a ListItem's checked flag (showAll) when its check box is tapped and announces the new
 * state for accessibility. For an item whose visible flag is set, the new state spreads to every
 * check box in parent and to every item in the adapter, so such an item works as a select-all
 * control.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import app.model.ListItem;

import com.gardetra.android.R;

public final class SelectAllClickListener implements View.OnClickListener {

    public final CheckableListAdapter adapter;
    public final ListItem item;
    public final ViewGroup parent;

    public SelectAllClickListener(CheckableListAdapter adapter, ListItem item, ViewGroup parent) {
        this.adapter = adapter;
        this.item = item;
        this.parent = parent;
    }

    @Override
    public final void onClick(View view) {
        String string;
        ListItem listItem;
        // The branch follows the flag as it was before the tap, so false means this tap selects.
        // Example: tapping an unchecked visible item checks all shown boxes and sets showAll on
        // every item.
        if (!(this.item.showAll)) {
            string = "" + view.getResources().getString(R.string.select_selected);
            this.item.showAll = true;
            if (this.item.visible) {
                for (int i = 0; i < this.parent.getChildCount(); ++i) {
                    // Children without a root view are skipped; all others must carry a
                    // CheckableRowHolder tag.
                    if (this.parent.getChildAt(i).getRootView() == null) continue;
                    ((CheckableRowHolder) this.parent.getChildAt(i).getTag()).checkBox
                            .setChecked(true);
                }
                // Every item of the adapter's list takes the same state, shown or not.
                for (int i = 0; i < this.adapter.items.size(); ++i) {
                    listItem = (ListItem) this.adapter.items.get(i);
                    listItem.showAll = true;
                }
            }
        } else {
            string = "" + view.getResources().getString(R.string.select_unselected);
            this.item.showAll = false;
            if (this.item.visible) {
                for (int i = 0; i < this.parent.getChildCount(); ++i) {
                    if (this.parent.getChildAt(i).getRootView() == null) continue;
                    ((CheckableRowHolder) this.parent.getChildAt(i).getTag()).checkBox
                            .setChecked(false);
                }
                for (int i = 0; i < this.adapter.items.size(); ++i) {
                    listItem = (ListItem) this.adapter.items.get(i);
                    listItem.showAll = false;
                }
            }
        }
        // Announces the select_selected or select_unselected text, then a space, then the item's
        // code.
        view.announceForAccessibility((new StringBuilder().append(string).append(" ")).append(this.item.code).toString());
    }
}

/*
 * Makes a tap anywhere on a CheckableListAdapter row act as a tap on that row's check box.
 */
package app.adapter;

import android.view.View;

public final class CheckRowClickListener implements View.OnClickListener {

    public final CheckableListAdapter adapter;
    public final CheckableRowHolder holder;

    public CheckRowClickListener(CheckableListAdapter adapter, CheckableRowHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        CheckableListAdapter adapter = this.adapter;
        if (!adapter.allChecked) {
            adapter.clearChecks();
        }
        // performClick runs the box's SelectAllClickListener, which flips the item's showAll flag
        // and announces the new state.
        this.holder.checkBox.performClick();
    }
}

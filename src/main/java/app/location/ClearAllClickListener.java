/*
 * Unchecks every item in each checkable list adapter held by the owning filter fragment when the
 * view it is attached to is clicked; the adapters themselves stay in place.
 */
package app.location;

import android.view.View;

import app.adapter.CheckableListAdapter;

public final class ClearAllClickListener implements View.OnClickListener {
    public final LocationFilterFragment owner;

    public ClearAllClickListener(LocationFilterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        LocationFilterFragment filterFragment = this.owner;
        for (int i = 0; i < filterFragment.adapters.size(); i++) {
            ((CheckableListAdapter) filterFragment.adapters.get(i)).clearChecks();
        }
    }
}

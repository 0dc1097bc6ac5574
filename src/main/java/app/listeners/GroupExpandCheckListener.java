package app.listeners;

import android.view.View;
import android.widget.ExpandableListView;

public final class GroupExpandCheckListener implements ExpandableListView.OnGroupClickListener {
    public final int mode;

    public GroupExpandCheckListener(int mode) {
        this.mode = mode;
    }

    /**
     * Callback method to be invoked when a group in this expandable list has
     * been clicked.
     * 
     * @param parent
     *            The ExpandableListConnector where the click happened
     * @param v
     *            The view within the expandable list/ListView that was clicked
     * @param groupPosition
     *            The group position that was clicked
     * @param id
     *            The row id of the group that was clicked
     * @return True if the click was handled
     */
    @Override
    public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Every mode gives the same result. An expanded group reports the click as handled, so
        // tapping it never collapses it. A collapsed group returns false and expands as usual.
        switch (mode) {
            case 0:
                return parent.isGroupExpanded(groupPosition);

            case 1:
                return parent.isGroupExpanded(groupPosition);

            default:
                return parent.isGroupExpanded(groupPosition);
        }
    }
}

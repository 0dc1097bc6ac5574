/*
 * Feeds an expandable FAQ list from two parallel lists: groups holds one Tag per header, and
 * children holds, at the same index, that header's list of FaqChild entries. Group rows inflate
 * widget_row_one and show the tag text. Child rows inflate widget_row_two and show a title and a
 * value. Each row caches its TextViews in a holder stored as the view tag. Ids are plain
 * positions.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.gardetra.android.R;

import app.listeners.BaseDrawerActivity;
import app.pairs.FaqChild;
import app.pairs.Tag;

import java.util.ArrayList;

public final class FaqExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Must hold one inner list per entry in groups, since getChildrenCount, getChild and
     * getChildView index it by group position.
     */
    public final ArrayList children;
    public final BaseDrawerActivity context;
    public final ArrayList groups;

    public FaqExpandableAdapter(ArrayList arrayList, ArrayList arrayList2, BaseDrawerActivity baseDrawerActivity) {
        this.groups = arrayList;
        this.children = arrayList2;
        this.context = baseDrawerActivity;
    }

    @Override // android.widget.ExpandableListAdapter
    public final Object getChild(int i, int i2) {
        return ((ArrayList) this.children.get(i)).get(i2);
    }

    /**
     * The child position alone is the id, so children in different groups share ids.
     */
    public final long getChildId(int i, int i2) {
        return i2;
    }

    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View rowRootView, ViewGroup anotherViewGroup) {
        View viewWrapper = rowRootView;
        final TwoTextHolder holder;
        if (viewWrapper == null) {
            // Inflating against the parent with attach set to false applies the parent's layout
            // params without adding the row to the parent.
            viewWrapper = LayoutInflater.from(this.context).inflate(R.layout.widget_row_two, anotherViewGroup, false);
            holder = new TwoTextHolder();
            holder.titleView = (TextView) viewWrapper.findViewById(R.id.detailTitle);
            holder.valueView = (TextView) viewWrapper.findViewById(R.id.detailValue);
            viewWrapper.setTag(holder);
        } else {
            holder = (TwoTextHolder) viewWrapper.getTag();
        }

        // The entry is looked up again by group and child position, so a recycled row always shows
        // the entry for its new position.
        holder.titleView.setText(((FaqChild) ((ArrayList) this.children.get(groupPosition)).get(childPosition)).title);
        holder.valueView.setText(((FaqChild) ((ArrayList) this.children.get(groupPosition)).get(childPosition)).value);
        return viewWrapper;
    }

    @Override // android.widget.ExpandableListAdapter
    public final int getChildrenCount(int groupPosition) {
        return ((ArrayList) this.children.get(groupPosition)).size();
    }

    @Override // android.widget.ExpandableListAdapter
    public final Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    public final int getGroupCount() {
        return this.groups.size();
    }

    public final long getGroupId(int i) {
        return i;
    }

    public final View getGroupView(int i, boolean z, View view, ViewGroup viewGroup) {
        View viewWrapper = view;
        final SingleTextHolder holder;
        if (viewWrapper == null) {
            viewWrapper = LayoutInflater.from(this.context).inflate(R.layout.widget_row_one, viewGroup, false);
            holder = new SingleTextHolder();
            holder.textView = viewWrapper.findViewById(R.id.rowOneText);
            viewWrapper.setTag(holder);
        } else {
            holder = (SingleTextHolder) viewWrapper.getTag();
        }
        holder.textView.setText(((Tag) this.groups.get(i)).text);
        return viewWrapper;
    }

    /**
     * Position-based ids shift whenever the lists change, so they are reported as not stable.
     */
    public final boolean hasStableIds() {
        return false;
    }

    public final boolean isChildSelectable(int i, int i2) {
        return true;
    }
}

/*
 * Turns a list of maps into list rows: getView pairs toViewIds[i] with fromKeys[i] and copies each
 * value's toString into that text view, while getFilter creates one SearchFilter on its first call
 * and returns that same one after that.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.gardetra.android.R;
import com.gardetra.android.activity.MailTrackDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Rows of the mail tracking detail list: each row is a map whose values under fromKeys are shown in
 * the text views toViewIds of the row layout (mail_track_detail_item). SearchFilter narrows items
 * and keeps the full list in searchItems.
 */
public final class TrackDetailAdapter extends BaseAdapter implements Filterable {
    public List items;
    public ArrayList searchItems;
    public final String[] fromKeys;
    /**
     * The loop in getView runs over this array's length, so fromKeys needs at least as many
     * entries or the lookup throws ArrayIndexOutOfBoundsException.
     */
    public final int[] toViewIds;
    public final LayoutInflater inflater;
    public SearchFilter filter;

    public TrackDetailAdapter(MailTrackDetailActivity activity, ArrayList rows, String[] fromKeys, int[] toViewIds) {
        this.items = rows;
        this.fromKeys = fromKeys;
        this.toViewIds = toViewIds;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getView are not reached for it.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; every mapped view is written below, with a null row
        // or missing key giving empty text, so no text from an earlier row remains.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.mail_track_detail_item, parent, false);
        Map row = (Map) items.get(position);
        for (int i = 0; i < toViewIds.length; i++) {
            TextView textView = view.findViewById(toViewIds[i]);
            if (textView != null) {
                Object value = row == null ? null : row.get(fromKeys[i]);
                textView.setText(value == null ? "" : value.toString());
            }
        }
        return view;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new SearchFilter(this, 1);
        }
        return filter;
    }
}

/*
 * RecyclerView holder that looks up its title and subtitle TextViews once in the constructor, so
 * binding code can set them without repeated lookups.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView subtitleView;

    public HeaderViewHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(2131362867);
        this.subtitleView = (TextView) view.findViewById(2131362869);
    }
}

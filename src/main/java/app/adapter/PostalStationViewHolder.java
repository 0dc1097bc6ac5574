/*
 * RecyclerView holder for a postal station row; the constructor only passes the view up, and the
 * adapter assigns these view fields after inflating the row.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class PostalStationViewHolder extends RecyclerView.ViewHolder {
    public TextView addressView;
    public TextView distanceView;
    public ImageView favIconView;
    public ImageView iconView;
    public TextView subtitleView;
    public TextView titleView;

    public PostalStationViewHolder(View view) {
        super(view);
    }
}

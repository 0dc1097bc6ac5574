/*
 * Holds a FAQ row's question and description TextViews, looked up once from the row view when the
 * holder is created so later binding needs no lookups.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardetra.android.R;

public final class FaqItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView subtitleView;
    public final TextView titleView;

    public FaqItemViewHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.faq_questiontext_id);
        this.subtitleView = (TextView) view.findViewById(R.id.faq_desc_id);
    }
}

/*
 * RecyclerView holder for a FAQ question row whose two TextViews stay null until a caller assigns
 * them.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class FaqQuestionViewHolder extends RecyclerView.ViewHolder {
    public TextView subtitleView;
    public TextView titleView;

    public FaqQuestionViewHolder(View view) {
        super(view);
    }
}

/*
 * RecyclerView holder built from a TitleTextBinding; it hands the binding's root view to the base
 * holder and keeps the binding for filling the row.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TitleTextBinding;

public final class BoundViewHolder extends RecyclerView.ViewHolder {
    public final TitleTextBinding binding;

    public BoundViewHolder(TitleTextBinding titleTextBinding) {
        super(titleTextBinding.getRoot());
        this.binding = titleTextBinding;
    }
}

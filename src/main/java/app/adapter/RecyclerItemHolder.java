/*
 * RecyclerView holder whose item view is the ImageBinding root; keeping the binding lets binds
 * reach its views directly.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ImageBinding;

public final class RecyclerItemHolder extends RecyclerView.ViewHolder {

    public final ImageBinding binding;

    public RecyclerItemHolder(ImageBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}

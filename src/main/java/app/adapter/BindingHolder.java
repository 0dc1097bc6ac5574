/*
 * RecyclerView row holder built from a TextLabelBinding: the binding's root becomes the item view,
 * and the binding stays reachable for later binds.
 */
package app.adapter;

import app.databinding.TextLabelBinding;

public final class BindingHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder
{

    public BindingHolder(TextLabelBinding textlabelbinding)
    {
        super(textlabelbinding.getRoot());
        binding = textlabelbinding;
    }

    public final TextLabelBinding binding;
}

package app.adapter;

import app.databinding.TextLabelBinding;

/**
 * Keeps the TextLabelBinding; the row view is the binding's root.
 */
public final class BindingHolder extends androidx.recyclerview.widget.n1_2
{

    public BindingHolder(TextLabelBinding textlabelbinding)
    {
        super(textlabelbinding.root);
        binding = textlabelbinding;
    }

    public final TextLabelBinding binding;
}

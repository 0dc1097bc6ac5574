package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.model2.CardItem;

public abstract class AbstractIconBinding extends androidx.databinding.ViewDataBinding {

    public final ImageView icon;

    public final TextView text;

    public CardItem itemModel;

    public final ConstraintLayout mRoot;

    /**
     * The arguments are in the order icon, root, text, which differs from field order. The 0
     * passed up matches IconBinding, whose onFieldChange() observes nothing.
     */
    public AbstractIconBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, ImageView imageView, ConstraintLayout constraintLayout, TextView textView) {
        super(bindingComponent, view, 0);
        this.icon = imageView;
        this.mRoot = constraintLayout;
        this.text = textView;
    }
}

package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.model2.CardItem;

public abstract class AbstractIconBinding extends j0.k {

    public final ImageView icon;

    public final TextView text;

    public CardItem itemModel;

    public final ConstraintLayout mRoot;

    /**
     * The arguments are in the order icon, root, text, which differs from field order. The 0
     * passed up matches IconBinding, whose E() observes nothing.
     */
    public AbstractIconBinding(j0.d_2 bindingComponent, View view, ImageView imageView, ConstraintLayout constraintLayout, TextView textView) {
        super(view, 0, bindingComponent);
        this.icon = imageView;
        this.mRoot = constraintLayout;
        this.text = textView;
    }
}

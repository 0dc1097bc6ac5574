/*
 * Gives typed access to a header block's icon, title, action button, footer text and RecyclerView,
 * and to its container, panel and footer layouts, plus a ConfigViewModel field for binding. The
 * constructor only stores the views it receives, and it gives the base class a count of three
 * local observer slots.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.ConfigViewModel;

public abstract class ListHeaderBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.ImageView iconView;
    public final android.widget.TextView titleView;
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final android.widget.Button actionButton;
    public final androidx.constraintlayout.widget.ConstraintLayout panel;
    /**
     * mViewModel is public and non-final and sits among the view fields; assigning it directly
     * does not by itself request a rebind.
     */
    public ConfigViewModel mViewModel;
    public final android.widget.TextView footerView;
    public final androidx.constraintlayout.widget.ConstraintLayout footer;
    public final androidx.recyclerview.widget.RecyclerView itemList;
    public ListHeaderBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
        ImageView iconView, TextView titleView, ConstraintLayout container,
        Button actionButton, ConstraintLayout panel, TextView footerView,
        ConstraintLayout footer, RecyclerView itemList) {
        super(_bindingComponent, _root, 3);
        this.iconView = iconView;
        this.titleView = titleView;
        this.container = container;
        this.actionButton = actionButton;
        this.panel = panel;
        this.footerView = footerView;
        this.footer = footer;
        this.itemList = itemList;
    }

}

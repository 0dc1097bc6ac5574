/*
 * Exposes the container, icon, title and RecyclerView of a list layout, plus a
 * NotificationViewModel field that the generated implementation reads on every binding pass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.NotificationViewModel;

public abstract class ImageTextListBinding extends androidx.databinding.ViewDataBinding {

    public final android.view.View containerView;
    public final android.widget.ImageView iconView;
    public final android.widget.TextView titleView;
    public final RecyclerView itemList;
    public NotificationViewModel mViewModel;
    public ImageTextListBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
        View containerView, ImageView iconView, TextView titleView,
        RecyclerView itemList) {
        // The 2 reserves two observer slots, which ImageTextListBindingImpl uses as local field 0
        // for loadingState and 1 for sourceData.
        super(_bindingComponent, _root, 2);
        this.containerView = containerView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.itemList = itemList;
    }

}

/*
 * Holds a header view, a divider and three text views of a row, plus an ItemViewModel and a
 * SubmitViewModel that callers assign directly because no setters are declared. The constructor
 * reserves two local observer slots in the base class and stores the views as given.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import app.viewmodel.ItemViewModel;
import app.viewmodel.SubmitViewModel;

public abstract class ThreeTextRowBinding extends androidx.databinding.ViewDataBinding {

    public final android.view.View headerView;
    public final android.view.View divider;
    public final android.widget.TextView titleView;
    public final android.widget.TextView subtitleView;
    public final android.widget.TextView footerView;
    public ItemViewModel mDetailViewModel;
    public SubmitViewModel mDataViewModel;
    public ThreeTextRowBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
        View headerView, View divider, TextView titleView,
        TextView subtitleView, TextView footerView) {
        super(_bindingComponent, _root, 2);
        this.headerView = headerView;
        this.divider = divider;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
    }

}

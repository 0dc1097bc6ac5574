/*
 * Holds the container ConstraintLayout plus a RefreshViewModel and a NoticeViewModel;
 * LayoutContainerBindingImpl combines them into one flag, which is true while refreshing and
 * otherwise the notice value.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.viewmodel.NoticeViewModel;
import app.viewmodel.RefreshViewModel;

public abstract class LayoutContainerBinding extends androidx.databinding.ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public RefreshViewModel mDataModel;
    public NoticeViewModel mStateModel;
    public LayoutContainerBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
        ConstraintLayout container) {
        super(_bindingComponent, _root, 2);
        this.container = container;
    }

}

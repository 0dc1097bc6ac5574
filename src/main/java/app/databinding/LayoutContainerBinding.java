package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.viewmodel.NoticeViewModel;
import app.viewmodel.RefreshViewModel;

public abstract class LayoutContainerBinding extends j0.k {

    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public RefreshViewModel mDataModel;
    public NoticeViewModel mStateModel;
    public LayoutContainerBinding(j0.d_2 _bindingComponent, View _root,
        ConstraintLayout container) {
        // The 2 matches local field ids 0 (StateModel.error) and 1 (DataModel.refresh) handled by
        // the implementation's E.
        super(_root, 2, _bindingComponent);
        this.container = container;
    }

}

/*
 * Holds the left, right and progress views of a row, plus a SwitchViewModel field that
 * ProgressRowBindingImpl reads on each binding pass.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

public abstract class ProgressRowBinding extends androidx.databinding.ViewDataBinding {

    public final android.view.View leftView;
    public final android.view.View rightView;
    public final android.widget.ProgressBar progressBar;
    public app.viewmodel.SwitchViewModel mViewModel;
    public ProgressRowBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
        View leftView, View rightView, ProgressBar progressBar) {
        // The 1 matches the single local field id 0 (ViewModel.enabledState) that
        // ProgressRowBindingImpl.E handles.
        super(_bindingComponent, _root, 1);
        // The constructor only stores the views; callers assign the model directly because no
        // setter is declared here.
        this.leftView = leftView;
        this.rightView = rightView;
        this.progressBar = progressBar;
    }

}

package app.databinding;

import android.view.View;

public abstract class ButtonProgressBinding extends j0.k {

    public final android.widget.Button actionButton;
    public final android.view.View progressView;
    /**
     * mViewModel starts null. The constructor sets only the button and progress view.
     */
    public app.viewmodel.AvailableDatesViewModel mViewModel;
    public ButtonProgressBinding(j0.d_2 _bindingComponent, View _root,
        android.widget.Button actionButton, android.view.View progressView) {
        super(_root, 1, _bindingComponent);
        this.actionButton = actionButton;
        this.progressView = progressView;
    }

}

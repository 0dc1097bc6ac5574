/*
 * Holds the action button and progress view of a layout, plus an AvailableDatesViewModel field
 * that callers assign directly because no setter is declared; the base class gets one observer
 * slot.
 */
package app.databinding;

import android.view.View;

public abstract class ButtonProgressBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.Button actionButton;
    public final android.view.View progressView;
    public app.viewmodel.AvailableDatesViewModel mViewModel;
    public ButtonProgressBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
        android.widget.Button actionButton, android.view.View progressView) {
        super(_bindingComponent, _root, 1);
        this.actionButton = actionButton;
        this.progressView = progressView;
    }

}

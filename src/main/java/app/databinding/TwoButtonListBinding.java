/*
 * Holds two buttons, a RecyclerView and a content view, plus a PaymentViewModel field.
 * TwoButtonListBindingImpl reads that field on a button click and posts 0 to cancelState or
 * paymentState, so clicks do nothing until the model is assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

public abstract class TwoButtonListBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.Button primaryButton;
    public final android.widget.Button secondaryButton;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.view.View contentView;
    public app.viewmodel.PaymentViewModel mViewModel;
    public TwoButtonListBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
        Button primaryButton, Button secondaryButton, RecyclerView recyclerView,
        View contentView) {
        super(_bindingComponent, _root, 0);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.recyclerView = recyclerView;
        this.contentView = contentView;
    }

}

/*
 * Final screen of a delivery change request. It inflates a data-binding layout and gives it the
 * FormViewModel, the request model and the item JSON from DeliveryRequestActivity, then observes
 * the view model's submitState through a DispatchingConsumer. After binding, it checks the item
 * data. When d_2.p returns true for it, a fixed error string is posted to the view model.
 * Otherwise an InfoLoadTask with code 164 is submitted to the shared background executor with a
 * CompatHolder callback. Nothing is loaded when the item data is null or the view model has no
 * repository.
 */
package com.gardetra.android.activity;

import android.os.Bundle;

import androidx.activity.e;
import androidx.lifecycle.DispatchingConsumer;

import androidx.databinding.ViewDataBinding;
import app.common.LazyValue;
import app.compat.CompatHolder;
import app.data.DatabaseRepository;
import app.data.InfoLoadTask;
import app.databinding.ButtonTextBinding;
import bindings.ChangeDeliveryDoneBinding;
import executor.BackgroundExecutor;
import app.listeners.DeliveryRequestActivity;
import app.model2.ChangeDeliveryParams;
import app.viewmodel.FormViewModel;

import com.bumptech.glide.d_2;
import com.gardetra.android.R;

import org.json.JSONObject;

public final class ChangeDeliveryDoneActivity extends DeliveryRequestActivity {
    public static final int $stable;
    public ButtonTextBinding binding;
    public final LazyValue viewModel3$delegate = new LazyValue(new e(this, 4));
    public final DispatchingConsumer observer = new DispatchingConsumer(this, 1);

    static {
        $stable = 0;
    }

    public final LazyValue getViewModel3() {
        return this.viewModel3$delegate;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButtonTextBinding inflateBinding = (ButtonTextBinding) inflateBinding(2131558428);
        this.binding = inflateBinding;
        FormViewModel viewModel = (FormViewModel) this.viewModel3$delegate.getValue();
        ChangeDeliveryDoneBinding bindingImpl = (ChangeDeliveryDoneBinding) inflateBinding;
        // Each binding update follows the same pattern: set the field, set its dirty bit under the
        // binding's lock, notify the property id, then invalidate so the views rebind. The view
        // model, request model and item data use the separate bits 8, 2 and 4.
        bindingImpl.mViewmodel = viewModel;
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 8L;
        }
        bindingImpl.notifyPropertyChanged(24);
        bindingImpl.invalidateAll();
        ButtonTextBinding buttonTextBinding = this.binding;
        if (buttonTextBinding != null) {
            ChangeDeliveryParams requestModel = getRequestModel();
            ChangeDeliveryDoneBinding requestBindingImpl = (ChangeDeliveryDoneBinding) buttonTextBinding;
            requestBindingImpl.mModel = requestModel;
            synchronized (requestBindingImpl) {
                requestBindingImpl.dirtyFlags |= 2L;
            }
            requestBindingImpl.notifyPropertyChanged(18);
            requestBindingImpl.invalidateAll();
        }
        ButtonTextBinding buttonTextBinding2 = this.binding;
        if (buttonTextBinding2 != null) {
            JSONObject itemData = getItemData();
            ChangeDeliveryDoneBinding itemBindingImpl = (ChangeDeliveryDoneBinding) buttonTextBinding2;
            itemBindingImpl.mObj = itemData;
            synchronized (itemBindingImpl) {
                itemBindingImpl.dirtyFlags |= 4L;
            }
            itemBindingImpl.notifyPropertyChanged(13);
            itemBindingImpl.invalidateAll();
        }
        ViewDataBinding buttonTextBinding3 = this.binding;
        if (buttonTextBinding3 != null) {
            // With this activity as lifecycle owner, LiveData used in the layout's expressions
            // updates the views while the activity is active.
            buttonTextBinding3.setLifecycleOwner(this);
        }
        ((FormViewModel) this.viewModel3$delegate.getValue()).submitState.observe(this, this.observer);
        FormViewModel formViewModel = (FormViewModel) this.viewModel3$delegate.getValue();
        JSONObject itemData = getItemData();
        if (itemData != null) {
            if (d_2.p(itemData)) {
                // postValue queues the error for delivery on the main thread. No load is started
                // in this branch.
                formViewModel.errorMessage.postValue(getString(R.string.change_delivery_finish_ecget_desc));
            } else {
                // The callback goes in the fourth argument, with null in the fifth. The
                // points-to-note screen uses the opposite slots.
                CompatHolder callback = new CompatHolder(formViewModel, 22);
                DatabaseRepository repository = formViewModel.repository;
                if (repository != null) {
                    // The task runs on the shared executor, off the main thread. With a null
                    // repository, the request is skipped without any message.
                    BackgroundExecutor.executor.submit(new InfoLoadTask(repository, this, 164, callback, null));
                }
            }
        }
    }
}

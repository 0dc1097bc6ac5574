/*
 * Date-picking step of a delivery change. It binds an AvailableDatesViewModel, read through a
 * LazyValue, to the inflated layout. Its dateEvents and errorEvents are observed by two
 * ChangeDeliveryDatePickerObserver instances indexed 0 and 1. Back opens
 * ChangeDeliveryStep1Activity with the item data, meta code, entry flag and a JSON copy of the
 * request model, then finishes this screen.
 */
package com.gardetra.android.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.e;

import androidx.databinding.ViewDataBinding;
import app.common.LazyValue;
import app.databinding.ButtonProgressBinding;
import app.databinding.ButtonPanelBinding;
import app.listeners.ChangeDeliveryDatePickerObserver;
import app.listeners.DeliveryRequestActivity;
import app.viewmodel.AvailableDatesViewModel;

public final class ChangeDeliveryStep2DatePickerActivity extends DeliveryRequestActivity {
    public static final int $stable;
    public ButtonProgressBinding binding;
    public final ChangeDeliveryDatePickerObserver firstObserver = new ChangeDeliveryDatePickerObserver(this, 0);
    public final ChangeDeliveryDatePickerObserver secondObserver = new ChangeDeliveryDatePickerObserver(this, 1);
    public final LazyValue viewModelHolder$delegate = new LazyValue(new e(this, 8));

    static {
        $stable = 0;
    }

    public final LazyValue getViewModelHolder() {
        return this.viewModelHolder$delegate;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButtonProgressBinding inflateBinding = (ButtonProgressBinding) inflateBinding(2131558432);
        this.binding = inflateBinding;
        AvailableDatesViewModel viewModel = (AvailableDatesViewModel) this.viewModelHolder$delegate.getValue();
        // Same binding update pattern as the other delivery screens, using dirty bit 4 and
        // property id 24. invalidateAll makes the views rebind.
        ButtonPanelBinding bindingImpl = (ButtonPanelBinding) inflateBinding;
        bindingImpl.mViewModel = viewModel;
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 4L;
        }
        bindingImpl.notifyPropertyChanged(24);
        bindingImpl.invalidateAll();
        ViewDataBinding lifecycleBinding = this.binding;
        // Gives the layout this activity as lifecycle owner, so LiveData used in its expressions
        // updates the views.
        if (lifecycleBinding != null) {
            lifecycleBinding.setLifecycleOwner(this);
        }
        ((AvailableDatesViewModel) this.viewModelHolder$delegate.getValue()).dateEvents.observe(this, this.firstObserver);
        ((AvailableDatesViewModel) this.viewModelHolder$delegate.getValue()).errorEvents.observe(this, this.secondObserver);
    }

    @Override
    public final void onBackPressed() {
        Intent intent = new Intent(this, ChangeDeliveryStep1Activity.class);
        // These are the same extras the points-to-note screen sends, so step one gets identical
        // state whichever screen it is reached from. Null item data arrives as the text "null".
        intent.putExtra("EXTRA_KEY_J_ITEM_DATA", String.valueOf(getItemData()));
        intent.putExtra("EXTRA_KEY_META_CODE", getMetaCode());
        intent.putExtra("EXTRA_KEY_IS_INITIAL_FROM_INPUT_CODE_PAGE", isInitialFromInputCode());
        intent.putExtra("EXTRA_KEY_REQUEST_MODEL", String.valueOf(copyRequestModel().toJson()));
        startActivity(intent);
        finish();
    }
}

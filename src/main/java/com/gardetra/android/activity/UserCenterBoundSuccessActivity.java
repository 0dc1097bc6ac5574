/*
 * Displays the bound phone details: onCreate inflates a ButtonRowBinding, attaches the
 * TrackingViewModel from viewModelLazy, and registers observer with code 1 on the view model's
 * stateLive and resultLive. It then posts the cached country calling code from the CACHE_INFO
 * preferences and the bound phone from AppHelper into those two LiveData. A second
 * UserCenterBoundObserver with code 0 watches the view model's filter event.
 */
package com.gardetra.android.activity;

import android.os.Bundle;

import androidx.activity.e;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.LazyValue;
import app.databinding.ButtonCardBinding;
import app.databinding.ButtonRowBinding;
import app.dialog.AppHelper;
import app.common.ObservableData;
import app.listeners.BaseDrawerActivity;
import app.listeners.UserCenterBoundObserver;
import app.viewmodel.TrackingViewModel;

public final class UserCenterBoundSuccessActivity extends BaseDrawerActivity {
    public static final int DEFAULT_VALUE = 0;
    public ButtonRowBinding binding;
    /**
     * Read once in onCreate through getValue to obtain the view model attached to the binding.
     */
    public final LazyValue viewModelLazy = new LazyValue(new e(this, 21));
    public final UserCenterBoundObserver observer = new UserCenterBoundObserver(this, 1);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButtonRowBinding rowBinding = (ButtonRowBinding) inflateBinding(2131558481);
        binding = rowBinding;
        TrackingViewModel viewModel = (TrackingViewModel) this.viewModelLazy.getValue();
        // The cast relies on the inflated binding being a ButtonCardBinding. Assigning vm, setting
        // dirty bit 1 under the binding's lock, notifying and then invalidating makes the next
        // rebind use the new view model.
        ButtonCardBinding cardBinding = (ButtonCardBinding) rowBinding;
        cardBinding.vm = viewModel;
        synchronized (cardBinding) {
            cardBinding.dirtyFlags |= 1;
        }

        cardBinding.notifyPropertyChanged(24);
        cardBinding.invalidateAll();
        ButtonRowBinding currentBinding = binding;
        if (currentBinding != null) {
            viewModel = currentBinding.vm;
            if (viewModel != null) {
                LiveData countryCodeData = viewModel.stateLive;
                if (countryCodeData != null) {
                    // Passing this as lifecycle owner limits delivery to when the activity is
                    // started and removes the observer when it is destroyed.
                    countryCodeData.observe(this, this.observer);
                }
            }
        }

        currentBinding = binding;
        if (currentBinding != null) {
            viewModel = currentBinding.vm;
            if (viewModel != null) {
                LiveData phoneNumberData = viewModel.resultLive;
                if (phoneNumberData != null) {
                    phoneNumberData.observe(this, this.observer);
                }
            }
        }

        currentBinding = binding;
        if (currentBinding != null) {
            viewModel = currentBinding.vm;
            if (viewModel != null) {
                MutableLiveData countryCodeValue = viewModel.stateLive;
                if (countryCodeValue != null) {
                    // getString returns null when no code has been cached, and that null is posted
                    // unchanged.
                    countryCodeValue.postValue(this.getSharedPreferences("CACHE_INFO", MODE_PRIVATE).getString("KEY_BOUND_COUNTRY_CALLING_CODE", null));
                }

                MutableLiveData phoneNumberValue = viewModel.resultLive;
                if (phoneNumberValue != null) {
                    phoneNumberValue.postValue(AppHelper.getBoundPhone(this));
                }
            }
        }

        currentBinding = binding;
        if (currentBinding != null) {
            viewModel = currentBinding.vm;
            if (viewModel != null) {
                ObservableData actionEvent = viewModel.filter;
                if (actionEvent != null) {
                    // The filter event gets its own observer with code 0, separate from the shared
                    // code-1 observer used for both values.
                    actionEvent.observe(this, new UserCenterBoundObserver(this, 0));
                }
            }
        }

    }
}

/*
 * Shows one notification's details through two view models: a SubmitViewModel that receives the
 * request and an ItemViewModel for the detail entry. onCreate reads KEY_EXTRA_NOTIFICATION_ID and
 * submits it, or finishes the activity when it is absent. It then assigns both view models to the
 * data binding and attaches three observers: the item error message to statusObserver, the message
 * state to detailObserver and the validity state to errorObserver. onResume also hands the
 * activity to ActivityHelper.
 */
package com.gardetra.android.activity;

import android.os.Bundle;

import com.gardetra.android.R;

import app.common.LazyValue;
import app.databinding.DeliveryActionBinding;
import app.databinding.ThreeTextRowBinding;
import app.listeners.DeliveryRequestActivity;
import app.listeners.NotificationDetailsObserver;
import app.listeners.NotificationDetailsViewModelInit;
import app.viewmodel.ItemViewModel;
import app.viewmodel.SubmitViewModel;

/**
 *
 * 显示通知详细信息活动
 */
public final class NotificationDetailsActivity extends DeliveryRequestActivity {

  public static final int defaultValue = 0;
  public final LazyValue viewModel11 =
      new LazyValue(new NotificationDetailsViewModelInit(this, 0));
  public final LazyValue entryViewModel =
      new LazyValue(new NotificationDetailsViewModelInit(this, 1));
  public final NotificationDetailsObserver detailObserver =
      new NotificationDetailsObserver(this, 0);
  public final NotificationDetailsObserver statusObserver =
      new NotificationDetailsObserver(this, 1);
  public final NotificationDetailsObserver errorObserver =
      new NotificationDetailsObserver(this, 2);

  public ThreeTextRowBinding binding;

  @Override
  public final void onCreate(final Bundle bundle) {
    super.onCreate(bundle);
    this.binding = (ThreeTextRowBinding)
        inflateBinding(R.layout.activity_notification_details);
    Bundle bundle1 = this.getIntent().getExtras();
    String notificationId;
    if (bundle1 != null) {
      notificationId =
          bundle1.getString(
              "KEY_EXTRA_NOTIFICATION_ID");
    } else {
      notificationId = null;
    }

    // finish only schedules the close, so without an id the rest of onCreate still runs, binding
    // and observing view models that were given no request.
    if (notificationId != null) {
      ((SubmitViewModel)
          viewModel11.getValue()).submitRequest(this,
              notificationId);
    } else {
      this.finish();
    }

    // 如果binding不为空，设置binding的lifecycleOwner
    ThreeTextRowBinding currentBinding = this.binding;
    // Making the activity the lifecycle owner lets LiveData expressions in the layout update while
    // the activity is active.
    if (currentBinding != null) {
      currentBinding.setLifecycleOwner(this);
    }

    currentBinding = this.binding;
    if (currentBinding != null) {
      SubmitViewModel submitViewModel = (SubmitViewModel) viewModel11.getValue();
      DeliveryActionBinding bindingImpl = (DeliveryActionBinding) currentBinding;
      // Each view model goes into its own binding field with its own dirty bit, followed by a
      // property change notice and a full invalidation so the layout rebinds with it.
      bindingImpl.mDataViewModel = submitViewModel;
      synchronized (bindingImpl) {
        bindingImpl.dirtyFlags |= 8L;
      }
      bindingImpl.notifyPropertyChanged(24);
      bindingImpl.invalidateAll();
    }

    currentBinding = this.binding;
    if (currentBinding != null) {
      ItemViewModel itemViewModel = (ItemViewModel) entryViewModel.getValue();
      DeliveryActionBinding bindingImpl = (DeliveryActionBinding) currentBinding;
      bindingImpl.mDetailViewModel = itemViewModel;
      synchronized (bindingImpl) {
        bindingImpl.dirtyFlags |= 4L;
      }
      bindingImpl.notifyPropertyChanged(4);
      bindingImpl.invalidateAll();
    }

    ((ItemViewModel)
        entryViewModel.getValue()).errorMessage.observe(this,
            statusObserver);

    ((SubmitViewModel)
        viewModel11.getValue()).messageState.observe(this,
            detailObserver);
    ((SubmitViewModel) viewModel11.getValue())
        .validityState.observe(this,
            errorObserver);
  }

  @Override
  public final void onResume() {
    super.onResume();
    ActivityHelper.onResume(this);
  }
}

/*
 * Opens one notification entry through a SubmitViewModel and an ItemViewModel. onCreate inflates
 * the layout and reads the notification id and a direct-open flag from the extras. It stores the
 * flag on the view model before submitting the request, or finishes the activity when no id
 * arrived. It then observes the loading state, the message state and the item error message.
 * Pausing turns off the transition animation.
 */
package com.gardetra.android.activity;

import android.os.Bundle;

import com.gardetra.android.R;

import app.common.LazyValue;
import app.listeners.DeliveryRequestActivity;
import app.listeners.NotificationEntryObserver;
import app.listeners.NotificationEntryViewModelProvider;
import app.viewmodel.ItemViewModel;
import app.viewmodel.SubmitViewModel;

/**
 *
 * 显示入口
 */

public final class NotificationEntryDetailsActivity
    extends DeliveryRequestActivity {

  public static final int defaultValue = 0;

  public final LazyValue viewModel12 =
      new LazyValue(
          new NotificationEntryViewModelProvider(this,
              0));

  public final LazyValue entryViewModel =
      new LazyValue(
          new NotificationEntryViewModelProvider(this,
              1));

  public final NotificationEntryObserver entryObserver =
      new NotificationEntryObserver(this, 0);

  public final NotificationEntryObserver dataObserver =
      new NotificationEntryObserver(this, 1);

  public final NotificationEntryObserver statusObserver =
      new NotificationEntryObserver(this, 2);


  @Override
  public final void onCreate(final Bundle bundle) {
    super.onCreate(bundle);
    // 获取布局
    inflateBinding(R.layout.activity_notification_entry_details);


    Bundle extras = this.getIntent().getExtras();

    String indentId;
    if (extras != null) {
      indentId =
          extras.getString("KEY_EXTRA_NOTIFICATION_ID");
    } else {
      indentId = null;
    }

    // getBoolean gives false when the key is missing, so openConfirm is null only when the intent
    // carries no extras at all.
    Bundle extras1 = this.getIntent().getExtras();
    Boolean openConfirm;
    if (extras1 != null) {
      openConfirm = extras1.getBoolean("KEY_EXTRA_IS_DIRECT_OPEN_ACTION");
    } else {
      openConfirm = null;
    }

    // The flag is stored before submitRequest, so it is already in place when the request starts.
    // finish does not return, so the observers below are attached even when no id was given.
    if (indentId != null) {
      ((SubmitViewModel)
          viewModel12.getValue()).acceptedFlag =
          openConfirm;

      ((SubmitViewModel)
          viewModel12.getValue()).submitRequest(this,
              indentId);
    } else {
      this.finish();
    }

    // viewModel12的loadingState改变，通知entryObserver
    ((SubmitViewModel)
        viewModel12.getValue()).loadingState.observe(this,
            entryObserver);
    ((SubmitViewModel)
        viewModel12.getValue()).messageState.observe(this,
            dataObserver);
    ((ItemViewModel)
        entryViewModel.getValue()).errorMessage.observe(this,
            statusObserver);

  }


  @Override
  public final void onPause() {
    super.onPause();
    // Passing zero for both animations removes the pending transition when the screen is left.
    this.overridePendingTransition(0, 0);
  }
}

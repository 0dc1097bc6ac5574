/*
 * Shows the e_authority_cards layout for a signed-in user. onCreate binds a
 * VerificationCodeViewModel into the layout and attaches three AuthCardObserver instances to its
 * successLive, errorLive and dispatcher streams. Each onResume first sends a signed-out user to
 * UserCenterBindPhoneActivity and finishes this screen, then calls startVerification on the view
 * model.
 */
package com.gardetra.android.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.e;

import app.viewmodel.VerificationCodeViewModel;

import app.listeners.BaseDrawerActivity;
import app.listeners.AuthCardObserver;

import app.adapter.SubmittedItemAdapter;

import app.databinding.ListViewBinding;
import app.databinding.ListBinding;

import app.common.LazyValue;

import app.util.PostalLinks;

import com.gardetra.android.R;

public final class EAuthorityCardActivity extends BaseDrawerActivity {
   public ListViewBinding binding;
   public SubmittedItemAdapter adapter;
   public final LazyValue viewModelLazy;
   public final AuthCardObserver dataObserver;
   public final AuthCardObserver statusObserver;
   public final AuthCardObserver messageObserver;

   /**
    * The three observers share one class and differ by index 0, 1 or 2, matching the three streams
    * observed in onCreate.
    */
   public EAuthorityCardActivity() {
      e factory = new e(this, 11);
      this.viewModelLazy = new LazyValue(factory);
      this.dataObserver = new AuthCardObserver(this, 0);
      this.statusObserver = new AuthCardObserver(this, 1);
      this.messageObserver = new AuthCardObserver(this, 2);
   }

   public final VerificationCodeViewModel getCodeViewModel() {
      return (VerificationCodeViewModel) this.viewModelLazy.getValue();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      (this.binding = (ListViewBinding) this.inflateBinding(R.layout.e_authority_cards)).setLifecycleOwner(this);
      ListViewBinding current = this.binding;
      if (current != null) {
         VerificationCodeViewModel viewModel = this.getCodeViewModel();
         ListBinding listBinding = (ListBinding) current;
         listBinding.vm = viewModel;
         // Dirty bit 2 is set under the binding's lock, then property 24 is notified and the
         // binding invalidated.
         synchronized (listBinding) {
            listBinding.dirtyFlags |= 2L;
         }
         listBinding.notifyPropertyChanged(24);
         listBinding.invalidateAll();
      }

      this.getCodeViewModel().successLive.observe(this, this.dataObserver);
      this.getCodeViewModel().errorLive.observe(this, this.statusObserver);
      this.getCodeViewModel().dispatcher.observe(this, this.messageObserver);
   }

   @Override
   public final void onResume() {
      super.onResume();
      // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so an existing UserCenterBindPhoneActivity in
      // the task is reused and the activities above it are cleared.
      if (!PostalLinks.isLoggedIn(this)) {
         this.finish();
         Intent intent = new Intent(this, UserCenterBindPhoneActivity.class);
         intent.addFlags(67108864);
         this.startActivity(intent);
      }

      // This still runs for a signed-out user, because finish only schedules the close and does
      // not leave the method.
      this.getCodeViewModel().startVerification(this);
   }
}

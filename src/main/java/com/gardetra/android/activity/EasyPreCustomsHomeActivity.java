/*
 * Drives the pre-customs home screen. onCreate binds an ActionViewModel into the layout and hooks
 * four observers onto its dataState, resultState, openTrigger and closeTrigger. It then makes sure
 * the ViewPager2 has a BannerAdapter before moving the pager to a fixed far position. Every
 * view-model access goes through getActionViewModel and viewModelLazy.
 */
package com.gardetra.android.activity;

import android.os.Bundle;

import androidx.activity.e;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.viewpager2.widget.ViewPager2;

import app.viewmodel.ActionViewModel;

import app.listeners.AbstractActivityContext;
import app.listeners.EasyPreCustomsHomeObserver;

import app.adapter.BannerAdapter;

import app.databinding.PagerBinding;
import app.databinding.PagerViewBinding;

import app.common.LazyValue;

import com.gardetra.android.R;

public final class EasyPreCustomsHomeActivity extends AbstractActivityContext {
   public PagerBinding binding;
   public final LazyValue viewModelLazy;
   public final EasyPreCustomsHomeObserver firstObserver;
   public final EasyPreCustomsHomeObserver secondObserver;
   public final EasyPreCustomsHomeObserver thirdObserver;
   public final EasyPreCustomsHomeObserver fourthObserver;

   /**
    * Four observers of one class, distinguished by indices 0 to 3 in the order onCreate attaches
    * them.
    */
   public EasyPreCustomsHomeActivity() {
      e factory = new e(this, 13);
      this.viewModelLazy = new LazyValue(factory);
      this.firstObserver = new EasyPreCustomsHomeObserver(this, 0);
      this.secondObserver = new EasyPreCustomsHomeObserver(this, 1);
      this.thirdObserver = new EasyPreCustomsHomeObserver(this, 2);
      this.fourthObserver = new EasyPreCustomsHomeObserver(this, 3);
   }

   public final ActionViewModel getActionViewModel() {
      return (ActionViewModel) this.viewModelLazy.getValue();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      (this.binding = (PagerBinding) this.inflateBinding(R.layout.activity_easy_precustoms_home)).setLifecycleOwner(this);
      PagerBinding current = this.binding;
      if (current != null) {
         ActionViewModel viewModel = this.getActionViewModel();
         PagerViewBinding pagerBinding = (PagerViewBinding) current;
         pagerBinding.vm = viewModel;
         // Dirty bit 1 is set under the binding's lock, then property 24 is notified and the
         // binding invalidated.
         synchronized (pagerBinding) {
            pagerBinding.dirtyFlags |= 1L;
         }
         pagerBinding.notifyPropertyChanged(24);
         pagerBinding.invalidateAll();
      }

      this.getActionViewModel().dataState.observe(this, this.firstObserver);
      this.getActionViewModel().resultState.observe(this, this.secondObserver);
      this.getActionViewModel().openTrigger.observe(this, this.thirdObserver);
      this.getActionViewModel().closeTrigger.observe(this, this.fourthObserver);
      PagerBinding adapterBinding = this.binding;
      ViewPager2 pager;
      Adapter currentAdapter;
      // A missing binding or pager counts as having no adapter. In that case the setter below also
      // finds no pager and sets nothing.
      if (adapterBinding != null && (pager = adapterBinding.viewPager) != null) {
         currentAdapter = pager.getAdapter();
      } else {
         currentAdapter = null;
      }

      // An adapter already on the pager is kept, and a BannerAdapter is created only when there is
      // none.
      if (currentAdapter == null) {
         BannerAdapter bannerAdapter = new BannerAdapter();
         PagerBinding setBinding = this.binding;
         if (setBinding != null) {
            ViewPager2 pagerView = setBinding.viewPager;
            if (pagerView != null) {
               pagerView.setAdapter(bannerAdapter);
            }
         }
      }

      PagerBinding positionBinding = this.binding;
      if (positionBinding != null) {
         ViewPager2 pagerView = positionBinding.viewPager;
         // ViewPager2 clamps the target to the adapter's last item, so the jump reaches 1073741820
         // only if BannerAdapter reports more items than that.
         if (pagerView != null) {
            // Jumps to a far position without animation
            pagerView.setCurrentItem(1073741820, false);
         }
      }
   }
}

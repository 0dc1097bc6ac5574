/*
 * Shows the news category filter screen bound to a SwitchViewModel. onCreate inflates the layout,
 * hands the view model to the generated binding and makes the activity the binding's lifecycle
 * owner. It then sets enabledState to true and, when the view model has a repository, submits a
 * background task on the shared executor. enabledState is observed through observer, and a
 * back-press callback is registered on the dispatcher.
 */
package com.gardetra.android.activity;

import android.os.Bundle;

import androidx.activity.e;
import androidx.fragment.app.u0_2;
import androidx.lifecycle.DispatchingConsumer;

import com.google.firebase.crashlytics.internal.common.g_2;
import com.gardetra.android.R;
import com.j256.ormlite.dao.Dao;

import app.common.LazyValue;
import executor.BackgroundExecutor;
import app.data.DatabaseRepository;
import app.databinding.ProgressRowBinding;
import app.databinding.ProgressRowBindingImpl;
import app.listeners.BaseDrawerActivity;
import app.viewmodel.SwitchViewModel;
import app.viewmodel.WrapperDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows NewsFilterList Activity
 *
 */
public final class NewsFilterList extends BaseDrawerActivity {

  public final LazyValue viewModel9 =
      new LazyValue(new e(this, 18));

  public ProgressRowBinding binding;
  public Dao dao;
  public List items;

  public int count;

  public final DispatchingConsumer observer =
      new DispatchingConsumer(this, 6);

  public final ArrayList selectedItems = new ArrayList();
  public static final int defaultValue = 0;

  @Override
  public final void onCreate(final Bundle bundle) {
    super.onCreate(bundle);
    binding = (ProgressRowBinding) inflateBinding(R.layout.news_cat_filter);
    // bind the view model to the layout
    ProgressRowBindingImpl bindingImpl = (ProgressRowBindingImpl) binding;
    // Setting the field, marking its dirty bit and sending the property change make the binding
    // re-evaluate expressions that read the view model; invalidateAll then forces a full rebind.
    bindingImpl.mViewModel = (SwitchViewModel) viewModel9.getValue();
    synchronized (bindingImpl) {
      bindingImpl.dirtyFlags |= 2L;
    }
    bindingImpl.notifyPropertyChanged(23);
    bindingImpl.invalidateAll();

    if (binding != null) {
      binding.setLifecycleOwner(this);
    }

    SwitchViewModel viewModel = (SwitchViewModel) viewModel9.getValue();
    WrapperDelegate resultCallback = new WrapperDelegate(viewModel, 6);
    viewModel.enabledState.postValue(Boolean.TRUE);
    DatabaseRepository repository = viewModel.repository;
    // Without a repository no background task is submitted, and the screen keeps only the enabled
    // state set just above.
    if (repository != null) {
      BackgroundExecutor.executor.submit(
          new g_2(repository, 26,
              this, resultCallback));
    }
    ((SwitchViewModel) viewModel9.getValue()).enabledState.observe(this, observer);
    getOnBackPressedDispatcher().addCallback(
        new u0_2(this, 1));
  }
}

/*
 * Lists points to note for a delivery change in a RecyclerView with a BulletListAdapter, bound to
 * a PaymentViewModel read through a LazyValue. Three ChangeDeliveryPointsObserver instances,
 * indexed 0 to 2, watch the view model's paymentState, cancelState and resultState. onCreate ends
 * by submitting an InfoLoadTask with code 157 to the background executor, with a CompatHolder
 * callback built on the view model. Back rebuilds the step-one intent from the current item data,
 * meta code, entry flag and request model, then finishes this screen.
 */
package com.gardetra.android.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.e;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BulletListAdapter;
import app.common.LazyValue;
import app.compat.CompatHolder;
import app.data.DatabaseRepository;
import app.data.InfoLoadTask;
import app.databinding.TwoButtonListBinding;
import app.databinding.TwoButtonListBindingImpl;
import executor.BackgroundExecutor;
import app.listeners.ChangeDeliveryPointsObserver;
import app.listeners.DeliveryRequestActivity;
import app.viewmodel.PaymentViewModel;

import java.util.ArrayList;

public final class ChangeDeliveryPointsToNoteActivity extends DeliveryRequestActivity {
    public static final int $stable;
    public BulletListAdapter adapter;
    public TwoButtonListBinding binding;
    public final ChangeDeliveryPointsObserver firstObserver = new ChangeDeliveryPointsObserver(this, 0);
    public final ChangeDeliveryPointsObserver secondObserver = new ChangeDeliveryPointsObserver(this, 1);
    public final ChangeDeliveryPointsObserver thirdObserver = new ChangeDeliveryPointsObserver(this, 2);
    public final LazyValue viewModel$delegate = new LazyValue(new e(this, 6));

    static {
        $stable = 0;
    }

    public final PaymentViewModel getPaymentViewModel() {
        return (PaymentViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        (this.binding = (TwoButtonListBinding) inflateBinding(2131558430)).setLifecycleOwner(this);
        TwoButtonListBinding twoButtonListBinding = this.binding;
        if (twoButtonListBinding != null) {
            PaymentViewModel viewModel = getPaymentViewModel();
            TwoButtonListBindingImpl bindingImpl = (TwoButtonListBindingImpl) twoButtonListBinding;
            // Same binding update pattern as the other delivery screens, using dirty bit 1 and
            // property id 24.
            bindingImpl.mViewModel = viewModel;
            synchronized (bindingImpl) {
                bindingImpl.dirtyFlags |= 1L;
            }
            bindingImpl.notifyPropertyChanged(24);
            bindingImpl.invalidateAll();
        }
        getPaymentViewModel().paymentState.observe(this, this.firstObserver);
        getPaymentViewModel().cancelState.observe(this, this.secondObserver);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        // The adapter starts with an empty list. It is created and attached before the load at the
        // end of onCreate is submitted.
        BulletListAdapter bulletListAdapter = new BulletListAdapter(0);
        bulletListAdapter.items = new ArrayList<>();
        this.adapter = bulletListAdapter;
        TwoButtonListBinding twoButtonListBinding3 = this.binding;
        RecyclerView recyclerView4;
        // Each RecyclerView step checks both the binding and its recyclerView again. If either is
        // null, the adapter, layout manager and animator are all skipped.
        if (!(twoButtonListBinding3 == null || (recyclerView4 = twoButtonListBinding3.recyclerView) == null)) {
            recyclerView4.setAdapter(bulletListAdapter);
        }
        TwoButtonListBinding twoButtonListBinding4 = this.binding;
        RecyclerView recyclerView3;
        if (!(twoButtonListBinding4 == null || (recyclerView3 = twoButtonListBinding4.recyclerView) == null)) {
            recyclerView3.setLayoutManager(llm);
        }
        TwoButtonListBinding twoButtonListBinding5 = this.binding;
        RecyclerView recyclerView2;
        if (!(twoButtonListBinding5 == null || (recyclerView2 = twoButtonListBinding5.recyclerView) == null)) {
            recyclerView2.setItemAnimator(new DefaultItemAnimator());
        }
        // Unlike the other two states, resultState is null-checked, so the third observer is
        // registered only when the view model exposes it.
        LiveData resultLiveData = getPaymentViewModel().resultState;
        if (resultLiveData != null) {
            resultLiveData.observe(this, this.thirdObserver);
        }
        PaymentViewModel paymentViewModel = getPaymentViewModel();
        // The callback goes in the fifth argument, with null in the fourth. Nothing is submitted
        // when the view model has no repository.
        CompatHolder callback = new CompatHolder(paymentViewModel, 24);
        DatabaseRepository repository = paymentViewModel.repository;
        if (repository != null) {
            BackgroundExecutor.executor.submit(new InfoLoadTask(repository, this, 157, null, callback));
        }
    }

    @Override
    public final void onBackPressed() {
        Intent intent = new Intent(this, ChangeDeliveryStep1Activity.class);
        // String.valueOf turns null item data into the text "null" rather than leaving out the
        // extra. The request model is copied, serialized to JSON and sent as text.
        intent.putExtra("EXTRA_KEY_J_ITEM_DATA", String.valueOf(getItemData()));
        intent.putExtra("EXTRA_KEY_META_CODE", getMetaCode());
        intent.putExtra("EXTRA_KEY_IS_INITIAL_FROM_INPUT_CODE_PAGE", isInitialFromInputCode());
        intent.putExtra("EXTRA_KEY_REQUEST_MODEL", String.valueOf(copyRequestModel().toJson()));
        startActivity(intent);
        // This screen is finished after step one is started as a new instance, so it does not stay
        // in the back stack.
        finish();
    }
}

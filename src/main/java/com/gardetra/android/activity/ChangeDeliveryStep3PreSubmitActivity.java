/*
 * Runs the change-delivery step shown before submission. onCreate binds the view model, item data
 * and request model into the layout, then attaches LiveData observers and a bullet-list
 * RecyclerView. It then submits a background load for an information entry chosen from the
 * requested delivery code and whether that code matches the item's expected one. onBackPressed
 * returns to the earlier step that fits the same code, passing the item data, meta code, entry
 * flag and request model as intent extras. The view model is reached only through
 * getHomeViewModel, which reads viewModelLazy.
 */
package com.gardetra.android.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.e;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.bumptech.glide.d_2;

import app.viewmodel.HomeViewModel2;

import app.compat.CompatHolder;

import app.listeners.PreSubmitObserver;
import app.listeners.DeliveryRequestActivity;

import app.adapter.BulletListAdapter;

import java.util.ArrayList;

import app.databinding.ViewDataBindingBase;
import app.databinding.ParcelDetailBinding;

import org.json.JSONObject;

import app.common.LazyValue;

import app.model2.ChangeDeliveryParams;

import app.data.DatabaseRepository;
import app.data.InfoLoadTask;

import executor.BackgroundExecutor;

import kotlin.text.StringsKt;

public final class ChangeDeliveryStep3PreSubmitActivity extends DeliveryRequestActivity {
   public ViewDataBindingBase binding;
   public BulletListAdapter adapter;
   public final LazyValue viewModelLazy;
   public final PreSubmitObserver dataObserver;
   public final PreSubmitObserver statusObserver;

   /**
    * The two observers share one class and differ by index 0 or 1. onCreate attaches dataObserver
    * to filter and statusObserver to resultLive.
    */
   public ChangeDeliveryStep3PreSubmitActivity() {
      e factory = new e(this, 9);
      this.viewModelLazy = new LazyValue(factory);
      this.dataObserver = new PreSubmitObserver(this, 0);
      this.statusObserver = new PreSubmitObserver(this, 1);
   }

   @Override
   public final void onBackPressed() {
      ChangeDeliveryParams requestModel = this.getRequestModel();
      JSONObject json;
      String dlvCode;
      // A missing request model or delivery type leaves dlvCode null, which falls through to the
      // default back behaviour at the end.
      if (requestModel != null && (json = requestModel.deliveryType) != null) {
         dlvCode = json.optString("dlv_code");
      } else {
         dlvCode = null;
      }

      if (dlvCode != null) {
         locationPicker: {
            // Breaking to locationPicker skips the date-picker block and reaches the
            // location-picker intent, while a plain break lands on the date-picker block. NOG and
            // unknown codes return inside the switch.
            switch (dlvCode) {
               case "CTR":
                  break locationPicker;
               case "DTD":
                  break;
               case "MGT":
                  break;
               case "NOG": {
                  // NOG sends a copy of the request model from copyRequestModel, while the date
                  // and location branches serialise requestModel itself.
                  Intent intent = new Intent(this, ChangeDeliveryStep1Activity.class);
                  intent.putExtra("EXTRA_KEY_J_ITEM_DATA", String.valueOf(this.getItemData()));
                  intent.putExtra("EXTRA_KEY_META_CODE", this.getMetaCode());
                  intent.putExtra("EXTRA_KEY_IS_INITIAL_FROM_INPUT_CODE_PAGE", this.isInitialFromInputCode());
                  intent.putExtra("EXTRA_KEY_REQUEST_MODEL", String.valueOf(this.copyRequestModel().toJson()));
                  this.startActivity(intent);
                  // finish after startActivity removes this screen, so back navigation from the
                  // earlier step does not return here.
                  this.finish();
                  return;
               }
               case "PLK":
                  break locationPicker;
               default:
                  super.onBackPressed();
                  return;
            }

            // DTD and MGT go back to the date picker
            Intent intent = new Intent(this, ChangeDeliveryStep2DatePickerActivity.class);
            intent.putExtra("EXTRA_KEY_J_ITEM_DATA", String.valueOf(this.getItemData()));
            intent.putExtra("EXTRA_KEY_META_CODE", this.getMetaCode());
            intent.putExtra("EXTRA_KEY_IS_INITIAL_FROM_INPUT_CODE_PAGE", this.isInitialFromInputCode());
            // requestModel cannot be null here, because a non-null dlvCode is only read from a
            // non-null model.
            intent.putExtra("EXTRA_KEY_REQUEST_MODEL", requestModel.toJson().toString());
            this.startActivity(intent);
            this.finish();
            return;
         }

         // CTR and PLK go back to the location picker
         Intent intent = new Intent(this, ChangeDeliveryStep2LocationPickerActivity.class);
         intent.putExtra("EXTRA_KEY_J_ITEM_DATA", String.valueOf(this.getItemData()));
         intent.putExtra("EXTRA_KEY_META_CODE", this.getMetaCode());
         intent.putExtra("EXTRA_KEY_IS_INITIAL_FROM_INPUT_CODE_PAGE", this.isInitialFromInputCode());
         intent.putExtra("EXTRA_KEY_REQUEST_MODEL", requestModel.toJson().toString());
         this.startActivity(intent);
         this.finish();
         return;
      }

      super.onBackPressed();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The inflated binding is cast to ParcelDetailBinding for each variable. Each one follows
      // the same pattern: assign the field, OR its dirty bit under the binding's lock, then
      // notifyPropertyChanged and invalidateAll. The bits used are 8 for the view model, 4 for the
      // item data and 2 for the request model.
      ViewDataBindingBase inflated = this.binding = (ViewDataBindingBase) this.inflateBinding(2131558434);
      HomeViewModel2 viewModel = this.getHomeViewModel();
      ParcelDetailBinding detailBinding = (ParcelDetailBinding) inflated;
      detailBinding.viewModel = viewModel;
      synchronized (detailBinding) {
         detailBinding.dirtyFlags |= 8L;
      }
      detailBinding.notifyPropertyChanged(24);
      detailBinding.invalidateAll();

      ViewDataBindingBase itemBinding = this.binding;
      if (itemBinding != null) {
         JSONObject itemData = this.getItemData();
         ParcelDetailBinding itemDetailBinding = (ParcelDetailBinding) itemBinding;
         itemDetailBinding.parcelData = itemData;
         synchronized (itemDetailBinding) {
            itemDetailBinding.dirtyFlags |= 4L;
         }
         itemDetailBinding.notifyPropertyChanged(13);
         itemDetailBinding.invalidateAll();
      }

      ViewDataBindingBase requestBinding = this.binding;
      if (requestBinding != null) {
         ChangeDeliveryParams requestModel = this.getRequestModel();
         ParcelDetailBinding requestDetailBinding = (ParcelDetailBinding) requestBinding;
         requestDetailBinding.model = requestModel;
         synchronized (requestDetailBinding) {
            requestDetailBinding.dirtyFlags |= 2L;
         }
         requestDetailBinding.notifyPropertyChanged(18);
         requestDetailBinding.invalidateAll();
      }

      ViewDataBindingBase ownerBinding = this.binding;
      if (ownerBinding != null) {
         // Setting the lifecycle owner ties the binding's LiveData updates to this activity's
         // lifecycle.
         ownerBinding.setLifecycleOwner(this);
      }

      this.getHomeViewModel().filter.observe(this, this.dataObserver);
      // primaryObserver and secondaryObserver come from the parent class.
      this.getHomeViewModel().loadingLive.observe(this, this.primaryObserver);
      this.getHomeViewModel().errorLive.observe(this, this.secondaryObserver);
      LinearLayoutManager manager = new LinearLayoutManager(this);
      // The adapter starts with an empty item list and is shared with the recycler below.
      BulletListAdapter listAdapter = new BulletListAdapter(1);
      listAdapter.items = new ArrayList<>();
      this.adapter = listAdapter;

      ViewDataBindingBase adapterBinding = this.binding;
      if (adapterBinding != null) {
         RecyclerView recyclerView = adapterBinding.recycler;
         if (recyclerView != null) {
            recyclerView.setAdapter(listAdapter);
         }
      }

      ViewDataBindingBase managerBinding = this.binding;
      if (managerBinding != null) {
         RecyclerView recyclerView = managerBinding.recycler;
         if (recyclerView != null) {
            recyclerView.setLayoutManager(manager);
         }
      }

      ViewDataBindingBase animatorBinding = this.binding;
      if (animatorBinding != null) {
         RecyclerView recyclerView = animatorBinding.recycler;
         if (recyclerView != null) {
            recyclerView.setItemAnimator(new DefaultItemAnimator());
         }
      }

      LiveData resultLive = this.getHomeViewModel().resultLive;
      // resultLive may be null, so it is observed only when present. The same check guards the
      // empty-list post further down.
      if (resultLive != null) {
         resultLive.observe(this, this.statusObserver);
      }

      HomeViewModel2 loadViewModel = this.getHomeViewModel();
      ChangeDeliveryParams requestModel = this.getRequestModel();
      JSONObject itemData = this.getItemData();
      // The lookup needs a request model, item data, and d_2.p(itemData) returning false.
      // Otherwise resultLive receives an empty list instead of a lookup result.
      if (requestModel != null && itemData != null && !d_2.p(itemData)) {
         // The expected delivery code is read from expDlvType in the result of e.m(itemData);
         // without that object it stays null.
         JSONObject expectedType = com.bumptech.glide.e.m(itemData).optJSONObject("expDlvType");
         Integer infoId = null;
         String expectedCode;
         if (expectedType != null) {
            expectedCode = expectedType.optString("dlv_code");
         } else {
            expectedCode = null;
         }

         JSONObject json = requestModel.deliveryType;
         String dlvCode;
         if (json != null) {
            dlvCode = json.optString("dlv_code");
         } else {
            dlvCode = null;
         }

         // Picks the information entry that matches the chosen delivery method
         if (dlvCode != null) {
            // The comparison is case-sensitive and accepts null. For example, chosen DTD with
            // expected DTD gives 159, while chosen DTD with expected MGT or none gives 158. MGT
            // gives 161 or 160 the same way, CTR always gives 162 and PLK always gives 163. Any
            // other code gives no id.
            switch (dlvCode) {
               case "CTR":
                  infoId = 162;
                  break;
               case "DTD":
                  if (StringsKt.equals(expectedCode, dlvCode, false)) {
                     infoId = 159;
                     break;
                  }
                  infoId = 158;
                  break;
               case "MGT":
                  if (StringsKt.equals(expectedCode, dlvCode, false)) {
                     infoId = 161;
                     break;
                  }
                  infoId = 160;
                  break;
               case "PLK":
                  infoId = 163;
                  break;
               default:
                  break;
            }
         }

         // With no id, nothing is loaded and resultLive is not posted to, so it keeps whatever
         // value it had.
         if (infoId != null) {
            CompatHolder callback = new CompatHolder(loadViewModel, 27);
            DatabaseRepository repository = loadViewModel.rateLimiter;
            // The load runs only if the view model's rateLimiter repository is set. InfoLoadTask
            // goes to the shared BackgroundExecutor with this activity, the id and the
            // CompatHolder callback.
            if (repository != null) {
               int id = infoId;
               BackgroundExecutor.executor.submit(new InfoLoadTask(repository, this, id, null, callback));
            }
         }
      } else {
         MutableLiveData emptyResult = loadViewModel.resultLive;
         if (emptyResult != null) {
            emptyResult.postValue(new ArrayList<>());
         }
      }
   }

   /**
    * onCreate calls this many times; each call reads viewModelLazy.
    */
   public final HomeViewModel2 getHomeViewModel() {
      return (HomeViewModel2) this.viewModelLazy.getValue();
   }
}

/*
 * Binds a map layout (an ad view, a container, a location item view, a map view and a separator)
 * to the LocationViewModel2 in the inherited mViewModel. The constructor maps 7 slots from the
 * root, clears tags and calls invalidateAll. The next executeBindings then puts clickCallback on
 * the container. onCallback sets hasPermission to true when a model is present.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gardetra.android.ads.view.AlternativeSourceAdView;
import com.gardetra.android.view.LocationItemViewTwo;
import com.gardetra.android.view.olmap.OLMapView;

import app.viewmodel.LocationViewModel2;
import androidx.databinding.ViewDataBinding;
import app.callback.BindingCallback;
import app.callback.ClickCallback;

public final class LocationMapBinding extends AdMapBinding implements BindingCallback {
   /**
    * Gives mapBindings the slots 2 to 6 for views found by id; slots 0 and 1, the root and the
    * container, are not listed.
    */
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   public final ClickCallback clickCallback;
   public long dirtyFlags;

   static {
      viewIdMap.put(2131362932, 2);
      viewIdMap.put(2131363544, 3);
      viewIdMap.put(2131363209, 4);
      viewIdMap.put(2131362934, 5);
      viewIdMap.put(2131361929, 6);
   }

   public LocationMapBinding(View root) {
      // The 7 slots cover indices 0 to 6, which the private constructor reads.
      this(root, ViewDataBinding.mapBindings(null, root, 7, null, viewIdMap));
   }

   private LocationMapBinding(View root, Object[] bindings) {
      super(
         null,
         root,
         (AlternativeSourceAdView)bindings[6],
         (ConstraintLayout)bindings[1],
         (LocationItemViewTwo)bindings[5],
         (OLMapView)bindings[4],
         (View)bindings[3]
      );
      // invalidateAll at the end of this constructor replaces this value with 2.
      this.dirtyFlags = -1L;
      super.container.setTag(null);
      ((LinearLayout)bindings[0]).setTag(null);
      this.setRootTag(root);
      // The 1 comes back as callbackId, but onCallback ignores it.
      this.clickCallback = new ClickCallback(this, 1);
      // Runs last, so the tags are cleared and clickCallback exists before any rebind uses them.
      this.invalidateAll();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         boolean pending;
         if (this.dirtyFlags != 0L) {
            pending = true;
         } else {
            pending = false;
         }

         return pending;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final void onCallback(int callbackId) {
      // While mViewModel is null, a call has no effect.
      LocationViewModel2 viewModel = super.mViewModel;
      if (viewModel != null) {
         viewModel.hasPermission.setValue(true);
      }
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized (this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      // Only bit 2 counts. After invalidateAll, 2 & 2 installs the listener. A pass with 0 leaves
      // the listener already installed in place.
      if ((flags & 2L) != 0L) {
         super.container.setOnClickListener(this.clickCallback);
      }
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // No variable of this binding is set by id; callers assign its fields.
      return false;
   }
}

/*
 * Binds a row with a line view, a title and an action button to the TrackingViewModel in vm. The
 * constructor maps the views and then calls invalidateAll. The next executeBindings puts
 * clickCallback on the button. onCallback sets the model's filter to 0 when vm is not null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gardetra.android.R;

import app.viewmodel.TrackingViewModel;
import androidx.databinding.ViewDataBinding;
import app.callback.BindingCallback;
import app.callback.ClickCallback;

public final class ButtonCardBinding extends ButtonRowBinding implements BindingCallback {
   /**
    * Gives mapBindings the slots 2 to 5 for views it finds by id; slots 0 and 1 are not listed
    * here.
    */
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   public final ClickCallback clickCallback;
   /**
    * Bit 2 means the click listener still has to be installed; 0 means no work is pending.
    */
   public long dirtyFlags;

   static {
      viewIdMap.put(2131363935, 2);
      viewIdMap.put(R.id.line1, 3);
      viewIdMap.put(2131363977, 4);
      viewIdMap.put(2131363975, 5);
   }

   public ButtonCardBinding(View root) {
      // mapBindings fills an array of 6 slots from the root, and the private constructor takes
      // each view from its slot.
      this(root, ViewDataBinding.mapBindings(null, root, 6, null, viewIdMap));
   }

   private ButtonCardBinding(View root, Object[] bindings) {
      super(
         null,
         root,
         (View)bindings[3],
         (TextView)bindings[5],
         (Button)bindings[1]
      );
      this.dirtyFlags = -1L;
      ((ConstraintLayout)bindings[0]).setTag(null);
      // The root and the button came from slots 0 and 1, which viewIdMap does not list; their tags
      // are cleared once mapping is done.
      super.actionButton.setTag(null);
      this.setRootTag(root);
      // Created before invalidateAll, so the listener already exists when executeBindings installs
      // it.
      this.clickCallback = new ClickCallback(this, 1);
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
      TrackingViewModel viewModel = super.vm;
      if (viewModel != null) {
         Integer value = 0;
         viewModel.filter.setValue(value);
      }
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized (this) {
         flags = this.dirtyFlags;
         // The flags are read and cleared under the lock, so an invalidateAll from another thread
         // is either picked up now or left for the next pass.
         this.dirtyFlags = 0L;
      }
      // After invalidateAll the flags are 2, and 2 & 2 is nonzero, so the listener is set; a later
      // pass with 0 skips this step.
      if ((flags & 2L) != 0L) {
         super.actionButton.setOnClickListener(this.clickCallback);
      }
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // No variable of this binding is set by id; callers assign its fields.
      return false;
   }
}

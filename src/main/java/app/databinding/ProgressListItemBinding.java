/*
 * Concrete progress-list binding built from views the caller supplies. It binds nothing:
 * invalidateAll sets dirtyFlags to 2 and requests a rebind, and executeBindings resets them to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;

public final class ProgressListItemBinding extends ProgressListBinding {
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   /**
    * Zero after construction, because the constructor does not call invalidateAll.
    */
   public long dirtyFlags;

   static {
      viewIdMap.put(2131362292, 1);
      viewIdMap.put(2131363347, 2);
   }

   public ProgressListItemBinding(DataBindingComponent component, View root, RecyclerView mainList, ProgressBar progressBar) {
      super(component, root, mainList, progressBar);
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         boolean pending;
         // Example: after invalidateAll, 2 != 0 gives true; after executeBindings, 0 gives false.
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
      // No observables, so no field change ever marks this binding dirty.
      return false;
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // No variable of this binding is set by id; callers assign its fields.
      return false;
   }
}

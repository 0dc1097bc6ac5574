/*
 * Concrete single-image binding whose ImageView comes from the caller. It binds no values, so its
 * methods only set, clear and test dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

public final class SingleImageBinding extends ImageBinding {
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   /**
    * Stays 0 until invalidateAll first runs, then holds 2 until executeBindings clears it.
    */
   public long dirtyFlags;

   static {
      viewIdMap.put(2131362757, 1);
   }

   public SingleImageBinding(DataBindingComponent component, View root, ImageView imageActivation) {
      super(component, root, imageActivation);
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
      // No observables, so this returns false and a field change never marks the binding dirty.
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

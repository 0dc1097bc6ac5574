/*
 * Concrete image-list binding whose views are handed in by the caller. It binds no values, so its
 * whole logic is the dirty-flag cycle. invalidateAll sets 2 and requests a rebind, executeBindings
 * resets the flags to 0, and hasPendingBindings tests them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;

public final class ImageListItemBinding extends ImageListBinding {
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   /**
    * Stays 0 until the first invalidateAll, because the constructor does not call it.
    */
   public long dirtyFlags;

   static {
      viewIdMap.put(2131363808, 1);
      viewIdMap.put(2131363125, 2);
      viewIdMap.put(2131363126, 3);
   }

   public ImageListItemBinding(DataBindingComponent component, View root, ImageView imageView, TextView title, RecyclerView mainList) {
      super(component, root, imageView, title, mainList);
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
      // With no observed fields, returning false means no field change ever schedules a rebind.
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

/*
 * Concrete card binding with three text-and-button pairs, whose views come straight from the
 * constructor arguments. It binds no values. invalidateAll sets dirtyFlags to 2 and asks for a
 * rebind, executeBindings clears the flags, and hasPendingBindings reports whether they are
 * nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public final class CardActionsBinding extends ThreeActionBinding {
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   /**
    * Stays 0 after construction, because the constructor does not call invalidateAll;
    * hasPendingBindings is false until invalidateAll sets it to 2.
    */
   public long dirtyFlags;

   static {
      viewIdMap.put(2131362133, 1);
      viewIdMap.put(2131362715, 2);
      viewIdMap.put(2131362138, 3);
      viewIdMap.put(2131362134, 4);
      viewIdMap.put(2131362135, 5);
      viewIdMap.put(2131362136, 6);
      viewIdMap.put(2131362137, 7);
      viewIdMap.put(2131362143, 8);
      viewIdMap.put(2131362139, 9);
      viewIdMap.put(2131362140, 10);
      viewIdMap.put(2131362141, 11);
      viewIdMap.put(2131362142, 12);
      viewIdMap.put(2131362146, 13);
      viewIdMap.put(2131362144, 14);
      viewIdMap.put(2131362145, 15);
      viewIdMap.put(2131362216, 16);
      viewIdMap.put(2131362132, 17);
   }

   public CardActionsBinding(DataBindingComponent component, View root, TextView cardText1, Button cardButton1, TextView cardText2, Button cardButton2, TextView cardText3, Button cardButton3) {
      super(component, root, cardText1, cardButton1, cardText2, cardButton2, cardText3, cardButton3);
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
      // No observable fields are tracked, so a field change never marks this binding dirty.
      return false;
   }

   @Override
   public final void executeBindings() {
      // Nothing is bound, so a pass only marks the binding clean; afterwards hasPendingBindings
      // returns false.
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

/*
 * A binding with no views beyond the root. It takes its component as a plain Object and lets the
 * caller choose the local field count. Each method switches on variant, but case 0 and default run
 * the same code. invalidateAll sets dirtyFlags to 2 and requests a rebind, executeBindings clears
 * them, and hasPendingBindings tests them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public final class SwitchableBinding extends ViewDataBinding {
   public long dirtyFlags;
   /**
    * Any int is accepted; every value other than 0 takes the default branch.
    */
   public final int variant;

   /**
    * Unlike the other bindings shown, the caller supplies _localFieldCount and passes the
    * component untyped.
    */
   public SwitchableBinding(Object _bindingComponent, View _root, int _localFieldCount, int variant) {
      super(
              _bindingComponent,
              _root,
              _localFieldCount);
      this.variant = variant;
   }

   // Every variant shares the same binding logic.
   @Override
   public final boolean hasPendingBindings() {
      // For either branch, dirtyFlags of 2 gives true and 0 gives false.
      switch(variant) {
         case 0:
            synchronized (this) {
              boolean pending;
              if (this.dirtyFlags != 0L) {
                pending = true;
              } else {
                pending = false;
              }

              return pending;
            }
         default:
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
   }

   @Override
   public final void invalidateAll() {
      switch(variant) {
         case 0 :
            synchronized (this) {
                this.dirtyFlags = 2L;
            }

            this.requestRebind();
            return;
         default :
            synchronized (this) {
                  this.dirtyFlags = 2L;
            }

            this.requestRebind();
            return;
      }
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch(variant) {
         case 0 :
            return false;
         default :
            return false;
      }
   }

   @Override
   public final void executeBindings() {

      switch(variant) {
         case 0 :
            // A pass only clears the flags; no variant touches a view.
            synchronized (this) {
                  this.dirtyFlags = 0L;
            }
            break;
         default :
            synchronized (this) {
                  this.dirtyFlags = 0L;
            }
            break;
      }

   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // No variable of this binding is set by id; callers assign its fields.
      return false;
   }
}

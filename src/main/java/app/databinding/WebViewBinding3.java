/*
 * Concrete binding over a WebView that the caller supplies, extending WebViewBinding2. It binds no
 * values, so its methods only set, clear and test dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;

public final class WebViewBinding3 extends WebViewBinding2 {
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   /**
    * Zero after construction, because the constructor does not call invalidateAll.
    */
   public long dirtyFlags;

   static {
      viewIdMap.put(2131363135, 1);
      viewIdMap.put(2131362714, 2);
      viewIdMap.put(2131364015, 3);
      viewIdMap.put(2131364016, 4);
      viewIdMap.put(2131364014, 5);
      viewIdMap.put(2131363348, 6);
   }

   public WebViewBinding3(DataBindingComponent component, View root, WebView webView) {
      super(component, root, webView);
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

      // requestRebind schedules a pass; when that pass runs, executeBindings only resets the flags
      // to 0.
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

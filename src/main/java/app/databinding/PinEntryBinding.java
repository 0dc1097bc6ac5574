/*
 * Binds a form to the ReportViewModel in vm. The form has a progress bar, a web view, an image, a
 * message, a pin input, a text input, a content layout, a title and a submit button. The
 * constructor maps 11 slots, clears tags and calls invalidateAll. The next executeBindings puts
 * mCallback2 on the content layout and mCallback3 on the submit button. onCallback uses the id to
 * choose the filter it resets to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chaos.view.PinView;
import com.google.android.material.textfield.TextInputEditText;

import app.viewmodel.ReportViewModel;
import androidx.databinding.ViewDataBinding;
import app.callback.BindingCallback;
import app.callback.ClickCallback;

public final class PinEntryBinding extends PinVerifyBinding implements BindingCallback {
   /**
    * Gives mapBindings the slots 3 to 10 for views found by id; slots 0 to 2 are not listed.
    */
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   public long dirtyFlags;
   public final ClickCallback mCallback2;
   public final ClickCallback mCallback3;

   static {
      viewIdMap.put(2131363940, 3);
      viewIdMap.put(2131363961, 4);
      viewIdMap.put(2131363964, 5);
      viewIdMap.put(2131363962, 6);
      viewIdMap.put(2131363959, 7);
      viewIdMap.put(2131363960, 8);
      viewIdMap.put(2131363347, 9);
      viewIdMap.put(2131363665, 10);
   }

   public PinEntryBinding(View root) {
      // The 11 slots cover indices 0 to 10, all read by the private constructor except 0, which is
      // only cast to clear its tag.
      this(root, ViewDataBinding.mapBindings(null, root, 11, null, viewIdMap));
   }

   private PinEntryBinding(View root, Object[] bindings) {
      super(
         null,
         root,
         (ProgressBar)bindings[9],
         (WebView)bindings[10],
         (View)bindings[3],
         (TextView)bindings[7],
         (PinView)bindings[8],
         (TextInputEditText)bindings[6],
         (ConstraintLayout)bindings[1],
         (TextView)bindings[5],
         (Button)bindings[2]
      );
      // invalidateAll at the end of this constructor replaces this value with 2.
      this.dirtyFlags = -1L;
      ((ConstraintLayout)bindings[0]).setTag(null);
      // The content layout and the submit button came from slots 1 and 2, which viewIdMap does not
      // list; their tags are cleared after mapping.
      super.contentLayout.setTag(null);
      super.submitButton.setTag(null);
      this.setRootTag(root);
      // The ids 1 and 2 are the callbackId values that onCallback switches on.
      this.mCallback2 = new ClickCallback(this, 1);
      this.mCallback3 = new ClickCallback(this, 2);
      // Called after both callbacks exist, so executeBindings has both listeners ready to install.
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
      // Example: id 1 resets cityFilter and id 2 resets regionFilter. Any other id passes both
      // checks and changes nothing. A null vm also makes either branch do nothing.
      if (callbackId != 1) {
         if (callbackId == 2) {
            ReportViewModel viewModel = super.vm;
            if (viewModel != null) {
               Integer value = 0;
               viewModel.regionFilter.setValue(value);
            }
         }
      } else {
         ReportViewModel viewModel = super.vm;
         if (viewModel != null) {
            Integer value = 0;
            viewModel.cityFilter.setValue(value);
         }
      }
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized (this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      // Both listeners are installed together, on a pass that follows invalidateAll (flags 2).
      if ((flags & 2L) != 0L) {
         super.contentLayout.setOnClickListener(this.mCallback2);
         super.submitButton.setOnClickListener(this.mCallback3);
      }
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // No variable of this binding is set by id; callers assign its fields.
      return false;
   }
}

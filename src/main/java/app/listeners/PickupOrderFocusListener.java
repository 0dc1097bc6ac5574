/*
 * Focus handler for the order-supplies pickup form. Modes 0 and 1 manage the firsttext and
 * secondtext inputs. Any other mode opens a single-choice picker over the activity's options when
 * its field gains focus.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import app.dialog.AppHelper;
import com.gardetra.android.activity.PickupOrderSupplies1MethodActivity;

public final class PickupOrderFocusListener implements View.OnFocusChangeListener {
   public final int mode;

   public final PickupOrderSupplies1MethodActivity activity;

   public PickupOrderFocusListener(PickupOrderSupplies1MethodActivity m, int mode) {
      super();
      this.mode = mode;
      this.activity = m;
   }

   @Override
   public final void onFocusChange(View view, boolean hasFocus) {

      switch (this.mode) {
         case 0:
            if (hasFocus) {
               this.activity.firsttext.selectAll();
               // 0 and 8 are View.VISIBLE and View.GONE. The button shows only while its field has
               // focus, and blur also strips the end icon that setEndIcon added.
               this.activity.firstbutton.setVisibility(0);
               AppHelper.setEndIcon(this.activity, this.activity.firsttext);
               return;
            }

            this.activity.firstbutton.setVisibility(8);
            this.activity.firsttext.setCompoundDrawables(null, null, null, null);
            return;

         case 1:
            if (hasFocus) {
               this.activity.secondtext.selectAll();
               this.activity.secondbutton.setVisibility(0);
               AppHelper.setEndIcon(this.activity, this.activity.secondtext);
               return;
            } else {
               this.activity.secondbutton.setVisibility(8);
               this.activity.secondtext.setCompoundDrawables(null, null, null, null);
               return;
            }

         default:
            // Hidden before the focus test, so the keyboard closes on both gain and loss of focus.
            AppHelper.hideKeyboard(this.activity);
            if (!hasFocus) {
               return;
            }

            AlertDialog.Builder b = new AlertDialog.Builder(this.activity);
            b.setTitle(this.activity.getString(2131953159));
            LocationSuggestAdapter a = new LocationSuggestAdapter(this.activity, this.activity, this.activity.options, 1);
            // The checked row is the position of ptText's current text in options, or -1 when
            // absent, so nothing is checked. Clicks go to DialogClickListener kind 6.
            b.setSingleChoiceItems(a, this.activity.options.indexOf(this.activity.ptText.getText().toString()), new DialogClickListener(this.activity, 6));
            Dialog d = b.create();
            // Dismissal is routed back through this listener with kind 8.
            d.setOnDismissListener(new DismissFocusListener(this, 8));
            d.show();
            return;
      }
   }
}

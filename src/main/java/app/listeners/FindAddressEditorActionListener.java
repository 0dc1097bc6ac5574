/*
 * Editor-action handler for find-address inputs that hides the soft keyboard when the user presses
 * next or done on the keyboard.
 */
package app.listeners;

import android.view.KeyEvent;
import android.widget.TextView;

import app.dialog.AppHelper;
import com.gardetra.android.activity.FindAddressActivity;

public final class FindAddressEditorActionListener implements TextView.OnEditorActionListener {

   /**
    * Selects a switch branch, but each branch runs the same check, so all modes behave the same.
    */
   public final int mode;

   public final FindAddressActivity activity;

   public FindAddressEditorActionListener(FindAddressActivity m, int mode) {
      super();
      this.mode = mode;
      this.activity = m;
   }

   @Override
   public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

      // 5 = IME_ACTION_NEXT, 6 = IME_ACTION_DONE
      switch (mode) {
         case 0:
            // Returning true consumes the action, so default handling such as moving focus is
            // skipped. Any other action returns false and falls through.
            if (actionId == 5 || actionId == 6) {
               AppHelper.hideKeyboard(activity);
               return true;
            }
            return false;

         case 1:
            if (actionId == 5 || actionId == 6) {
               AppHelper.hideKeyboard(activity);
               return true;
            }
            return false;

         default:
            if (actionId == 5 || actionId == 6) {
               AppHelper.hideKeyboard(activity);
               return true;
            }
            return false;
      }
   }
}

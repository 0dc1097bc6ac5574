/*
 * Click handler that selects all text in fourthField of the non-account pickup form, so the next
 * input replaces it.
 */
package app.listeners;

import android.view.View;

import com.gardetra.android.activity.PickupNonAccountMethodActivity;

public final class PickupNonAccountSelectAllListener implements View.OnClickListener {
   public final PickupNonAccountMethodActivity activity;

   public PickupNonAccountSelectAllListener(PickupNonAccountMethodActivity m) {
      super();
      this.activity = m;
   }

   @Override
   public void onClick(View view) {
      this.activity.fourthField.selectAll();
   }
}

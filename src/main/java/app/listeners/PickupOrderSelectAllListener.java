/*
 * Click handler that selects all of the secondtext input on the order-supplies pickup screen, so
 * typing overwrites the current value.
 */
package app.listeners;

import android.view.View;

import com.gardetra.android.activity.PickupOrderSupplies1MethodActivity;

public final class PickupOrderSelectAllListener implements View.OnClickListener {
   public final PickupOrderSupplies1MethodActivity activity;

   public PickupOrderSelectAllListener(PickupOrderSupplies1MethodActivity m) {
      super();
      this.activity = m;
   }

   @Override
   public void onClick(View view) {
      this.activity.secondtext.selectAll();
   }
}

/*
 * Click handler on the PickupOrderSupplies1MethodActivity screen that empties the firsttext input
 * by setting it to an empty string.
 */
package app.listeners;

import android.view.View;

import com.gardetra.android.activity.PickupOrderSupplies1MethodActivity;

public final class PickupOrderClearTextListener implements View.OnClickListener {
   public final PickupOrderSupplies1MethodActivity activity;

   public PickupOrderClearTextListener(PickupOrderSupplies1MethodActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.firsttext.setText("");
   }
}

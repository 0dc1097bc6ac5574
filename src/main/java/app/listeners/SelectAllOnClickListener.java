/*
 * Click handler that selects all of the firsttext input on the PickupOrderSupplies1MethodActivity
 * screen, letting the next keystroke replace it.
 */
package app.listeners;

import android.view.View;

import com.gardetra.android.activity.PickupOrderSupplies1MethodActivity;

public final class SelectAllOnClickListener implements View.OnClickListener {
   public final PickupOrderSupplies1MethodActivity activity;

   public SelectAllOnClickListener(PickupOrderSupplies1MethodActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.firsttext.selectAll();
   }
}

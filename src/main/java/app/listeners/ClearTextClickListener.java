/*
 * Click handler on the find-address screen that empties the unitNumberInput field by setting its
 * text to an empty string.
 */
package app.listeners;

import android.view.View;

import com.gardetra.android.activity.FindAddressActivity;

public final class ClearTextClickListener implements View.OnClickListener {
   public final FindAddressActivity activity;

   public ClearTextClickListener(FindAddressActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.unitNumberInput.setText("");
   }
}

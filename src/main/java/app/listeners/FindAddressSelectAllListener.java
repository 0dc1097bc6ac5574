/*
 * Click handler on the find-address screen that selects all of altNameText, so the next keystroke
 * replaces its whole content.
 */
package app.listeners;

import android.view.View;

import com.gardetra.android.activity.FindAddressActivity;

public final class FindAddressSelectAllListener implements View.OnClickListener {
   public final FindAddressActivity activity;

   public FindAddressSelectAllListener(FindAddressActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.altNameText.selectAll();
   }
}

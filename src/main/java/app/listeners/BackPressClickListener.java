/*
 * Click handler that calls the result activity's onBackPressed, so the view acts like the system
 * back button on that screen.
 */
package app.listeners;

import android.view.View;

import com.gardetra.android.activity.ChangeCollectionOfficeContactResultActivity;

public final class BackPressClickListener implements View.OnClickListener {
   public final ChangeCollectionOfficeContactResultActivity activity;

   public BackPressClickListener(ChangeCollectionOfficeContactResultActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.onBackPressed();
   }
}

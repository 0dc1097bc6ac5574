/*
 * Click handler on the location screen that places a phone call, first asking for the CALL_PHONE
 * permission if it is missing.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.ContextCompat;
import app.model.PostOffice;
import com.gardetra.android.activity.LocationActivity;

public final class CallPhoneClickListener implements View.OnClickListener {
   public final LocationActivity activity;

   public CallPhoneClickListener(LocationActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      LocationActivity activity = this.activity;
      // 0 is PERMISSION_GRANTED. Without it, the click only requests the permission, and a later
      // click must place the call.
      if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), "android.permission.CALL_PHONE") != 0) {
         //Requests permissions to be granted to this application.
         activity.requestPermissions(new String[]{"android.permission.CALL_PHONE"}, 20);
         return;
      } else {
         // The tel: URI is built from the addressEn field of the PostOffice held as the nearest
         // location's source.
         activity.startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + ((PostOffice) activity.nearestLocation.source).addressEn)));
         return;
      }
   }
}

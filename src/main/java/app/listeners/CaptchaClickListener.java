/*
 * Click handler that runs the activity's anti-bot client against its WebView, passing a stored
 * information value and a callback bound to the activity.
 */
package app.listeners;

import android.view.View;
import android.webkit.WebView;

import app.util2.SyncHelper;
import app.viewmodel.WrapperDelegate;
import com.gardetra.android.activity.ChangeCollectionOfficeContactUsActivity;
import com.tencent.turingfd.sdk.antibot_oversea.m1_2;

public final class CaptchaClickListener implements View.OnClickListener {
   public final ChangeCollectionOfficeContactUsActivity activity;

   public CaptchaClickListener(ChangeCollectionOfficeContactUsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      ChangeCollectionOfficeContactUsActivity activity = this.activity;
      WrapperDelegate callback = new WrapperDelegate(activity, 24);
      m1_2 antiBotClient = activity.antiBotClient;
      // The call to a happens only when c returns true for this activity; otherwise the click does
      // nothing.
      if (antiBotClient.c(activity)) {
         WebView webView = activity.webView;
         Integer informationId = 181;
         // The value is read through the activity's database helper under information id 181.
         antiBotClient.a(webView, false, SyncHelper.getInformationValue(activity.dbHelper, informationId), callback);
      }
   }
}

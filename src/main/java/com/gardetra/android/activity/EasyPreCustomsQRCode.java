/*
 * Shows a QR code for the record number passed in the intent. onCreate reads recordNo into two
 * fields, starts an ActivityLoadTask with this activity, binds the image view and captures the
 * current locale. onConfigurationChanged forces that captured locale back into the configuration,
 * the default locale and the base resources. onResume hides the keyboard and clears focus.
 */
package com.gardetra.android.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.ImageView;

import app.dialog.AppHelper;

import app.listeners.BaseDrawerActivity;
import app.listeners.ActivityLoadTask;

import java.util.Locale;
import java.util.Objects;

public class EasyPreCustomsQRCode extends BaseDrawerActivity {
   public String recordNo;
   public ImageView qrImageView;
   public Locale currentLocale;
   public String recordNoExtra;
   /** Error code of a refused QR code request; the request thread reads it with the error message. */
   public static int errorCode;
   /** The server's message for a refused QR code request, in the app's language; null until then. */
   public String errorMessage;

   @Override
   public final void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      // These Objects.toString calls discard their results and change no state.
      Objects.toString(newConfig.locale);
      Locale locale = this.currentLocale;
      Objects.toString(newConfig.locale);
      Objects.toString(locale);
      // The captured locale is written into the incoming configuration and the JVM default. A copy
      // carrying it then updates the base context's resources, so strings keep resolving in that
      // locale after the change.
      newConfig.locale = locale;
      Locale.setDefault(locale);
      Configuration copy = new Configuration(newConfig);
      copy.locale = locale;
      this.getBaseContext().getResources().updateConfiguration(copy, this.getBaseContext().getResources().getDisplayMetrics());
      Locale savedLocale = this.currentLocale;
      // Repeats the update using newConfig itself instead of a copy, only when a locale was
      // captured.
      if (savedLocale != null) {
         newConfig.locale = savedLocale;
         Locale.setDefault(savedLocale);
         this.getBaseContext().getResources().updateConfiguration(newConfig, this.getBaseContext().getResources().getDisplayMetrics());
      }

      Objects.toString(newConfig.locale);
      Objects.toString(this.currentLocale);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.inflateContent(2131558545);
      Intent intent = this.getIntent();
      this.recordNoExtra = intent.getStringExtra("recordNo");
      this.recordNo = intent.getStringExtra("recordNo");
      // The task receives this activity and a single empty-string argument.
      new ActivityLoadTask(this).execute(new String[]{""});
      this.qrImageView = (ImageView) this.findViewById(2131363355);
      // Captured once from the base resources; onConfigurationChanged reapplies this value on
      // every configuration change.
      this.currentLocale = this.getBaseContext().getResources().getConfiguration().locale;
   }

   @Override
   public final void onResume() {
      super.onResume();
      AppHelper.hideKeyboardClearFocus(this);
   }
}

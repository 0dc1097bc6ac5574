/*
 * Builds the fourth step of a detail flow. onCreate inflates the layout, binds its views into
 * public fields, reads five string extras from the launching intent and hides the loading layout.
 * When the verifier's c(this) check returns true, onCreate calls the verifier's a method with the
 * web view, false, the value SyncHelper.getInformationValue gives for id 181, and a
 * BraravelStepFourCallback built with this activity. buildSectionLayout and buildRowLayout put
 * together labelled blocks in code. Each block has a bold title and three key/value rows whose
 * keys come from string resources.
 */
package com.gardetra.android.activity;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DisplayUtil;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.tencent.turingfd.sdk.antibot_oversea.m1_2;

import app.listeners.BaseDrawerActivity;
import app.listeners.BraravelStepFourCallback;

import app.database.DatabaseHelper;

import app.util2.SyncHelper;

public final class BraravelDetailStepFourActivity extends BaseDrawerActivity {
   public String telNo;
   public String emailAddress;
   public String braraVel;
   public String braraVelInvoice;
   public String braraVelName;
   public LinearLayout contentLayout;
   public LinearLayout loadingLayout;
   public RelativeLayout headerLayout;
   public TextView titleText;
   public TextView subtitleText;
   public TextView noteText;
   public View rootView;
   public Button submitButton;
   public WebView webView;
   /**
    * Created with argument 1 when the activity is built. onCreate uses it only through its c and a
    * methods.
    */
   public final m1_2 captchaVerifier = new m1_2(1);
   /**
    * The helper is obtained at the start of onCreate, once the activity is attached, so it is
    * available for the rest of onCreate.
    */
   public DatabaseHelper databaseHelper;

   /**
    * Returns a vertical block with a 10dp top margin. It holds a bold 14sp title followed by three
    * buildRowLayout rows, which pair three string resources with address2, address3 and address4
    * in that order. The block is not attached to any parent here, so the caller has to add it.
    */
   public final LinearLayout buildSectionLayout(String label, String address2, String address3, String address4) {
      LinearLayout layout = new LinearLayout(this.getApplicationContext());
      layout.setOrientation(1);
      // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the block spans the parent's width and
      // wraps its height.
      ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-1, -2);
      params.setMargins(0, Math.round(DisplayUtil.dpToPx(this.getApplicationContext(), 10.0F)), 0, 0);
      layout.setLayoutParams(params);
      TextView titleView = new TextView(this.getApplicationContext());
      titleView.setTextColor(this.getResources().getColor(2131099792));
      titleView.setTypeface(titleView.getTypeface(), 1);
      titleView.setTextSize(2, 14.0F);
      // Only the top padding is non-zero (5dp); the 0dp conversions leave the left and right
      // padding at zero.
      titleView.setPadding(Math.round(DisplayUtil.dpToPx(this.getApplicationContext(), 0.0F)),
            Math.round(DisplayUtil.dpToPx(this.getApplicationContext(), 5.0F)), Math.round(DisplayUtil.dpToPx(this.getApplicationContext(), 0.0F)), 0);
      titleView.setText(label);
      layout.addView(titleView);
      layout.addView(this.buildRowLayout(this.getResources().getString(2131952418), address2));
      layout.addView(this.buildRowLayout(this.getResources().getString(2131952996), address3));
      layout.addView(this.buildRowLayout(this.getResources().getString(2131951792), address4));
      return layout;
   }

   /**
    * Builds one horizontal row. The key takes its natural width, and the value fills the remaining
    * width after a 14dp left margin. Both use the same color resource and 14sp text, with 5dp of
    * top padding on the row.
    */
   public final LinearLayout buildRowLayout(String itemKey, String itemValue) {
      LinearLayout layout = new LinearLayout(this.getApplicationContext());
      layout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
      layout.setOrientation(0);
      layout.setPadding(Math.round(DisplayUtil.dpToPx(this.getApplicationContext(), 0.0F)),
            Math.round(DisplayUtil.dpToPx(this.getApplicationContext(), 5.0F)), Math.round(DisplayUtil.dpToPx(this.getApplicationContext(), 0.0F)), 0);
      TextView keyView = new TextView(this.getApplicationContext());
      keyView.setTextColor(this.getResources().getColor(2131099786));
      keyView.setTextSize(2, 14.0F);
      keyView.setText(itemKey);
      TextView valueView = new TextView(this.getApplicationContext());
      valueView.setTextColor(this.getResources().getColor(2131099786));
      valueView.setTextSize(2, 14.0F);
      ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-1, -2);
      params.setMargins(Math.round(DisplayUtil.dpToPx(this.getApplicationContext(), 14.0F)), 0, 0, 0);
      valueView.setLayoutParams(params);
      valueView.setText(itemValue);
      layout.addView(keyView);
      layout.addView(valueView);
      return layout;
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      // The helper is fetched before super.onCreate, so it already exists during base-class setup;
      // it is needed later for the id-181 lookup.
      this.databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
      super.onCreate(savedInstanceState);
      View view = this.inflateContent(2131558439);
      // The web view is looked up on the whole activity rather than inside the inflated content
      // view.
      this.webView = (WebView) this.findViewById(2131363665);
      this.loadingLayout = (LinearLayout) view.findViewById(2131362873);
      this.headerLayout = (RelativeLayout) view.findViewById(2131363417);
      this.contentLayout = (LinearLayout) view.findViewById(2131362871);
      this.titleText = (TextView) view.findViewById(2131363850);
      this.subtitleText = (TextView) view.findViewById(2131363841);
      this.noteText = (TextView) view.findViewById(2131363842);
      this.submitButton = (Button) view.findViewById(2131362041);
      this.rootView = view;
      this.loadingLayout.setVisibility(View.GONE);
      BaseBundle extras = this.getIntent().getExtras();
      // With no extras, the screen backs out at once and the rest of onCreate, including the
      // verifier call, is skipped.
      if (extras == null) {
         this.onBackPressed();
      } else {
         // A missing key leaves its field null; none of the five values is checked here.
         this.telNo = extras.getString("telNo");
         this.emailAddress = extras.getString("emailAddress");
         this.braraVel = extras.getString("braraVel");
         this.braraVelInvoice = extras.getString("braraVelInvoice");
         this.braraVelName = extras.getString("braraVelName");
         BraravelStepFourCallback callback = new BraravelStepFourCallback(this, 0);
         m1_2 verifier = this.captchaVerifier;
         // a is called only when c(this) returns true. Otherwise onCreate ends with the loading
         // layout hidden and no callback created for use.
         if (verifier.c(this)) {
            WebView captchaWebView = this.webView;
            Integer informationId = 181;
            verifier.a(captchaWebView, false, SyncHelper.getInformationValue(this.databaseHelper, informationId), callback);
         }
      }
   }
}

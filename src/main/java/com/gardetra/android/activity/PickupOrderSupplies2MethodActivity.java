/*
 * Shows a confirmation screen for a supplies pickup order. onCreate reads the order built on the
 * previous step from the launching Intent's extras. It maps each of fifteen fixed product ids to a
 * selection flag and a quantity by position, then fills a TableLayout with contact details,
 * grouped item rows, priced subtotals and a grand total. Each row builder (addHeaderRow,
 * addItemRow, addBlankRow, addTotalRow, addSpacer) appends one view to that table, so the
 * on-screen order is the order of calls in onCreate. onClick opens a progress dialog and passes
 * the WebView to webHelper, onBackPressed rebuilds the previous step's Intent from the same
 * extras, and postJson is a standalone HTTP POST helper.
 */
package com.gardetra.android.activity;

import app.dialog.AppHelper;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.gardetra.android.R;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.tencent.turingfd.sdk.antibot_oversea.m1_2;

import app.listeners.MultiPurposeHelper;
import app.listeners.BaseDrawerActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Locale;

import app.database.DatabaseHelper;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

import app.util2.SyncHelper;

/**
 * Loads its layout through the base class's inflateContent in onCreate; all screen state lives in
 * public fields that onCreate fills once.
 */
public final class PickupOrderSupplies2MethodActivity extends BaseDrawerActivity {
   /**
    * Product ids in a fixed order; a product's position here is its index in selectedFlags,
    * quantities, unitPrices, productNames and the other per-product arrays, so reordering entries
    * changes which name and price go with which quantity.
    */
   public final ArrayList productIds   =  new ArrayList();
   /**
    * One flag per product id, set when that id appears in the prodIdList extra; an item row is
    * shown only for a flagged product whose quantity is positive.
    */
   public boolean[] selectedFlags     =  null;
   /**
    * Quantities by product index, parsed from the group extras in onCreate; index 14 is not filled
    * from any extra and keeps Java's default 0.
    */
   public int[] quantities            =  null;
   /**
    * Unit prices by index from the ordersuppliesup extra, kept as strings and parsed with
    * Double.parseDouble each time a line price or subtotal is computed.
    */
   public String[] unitPrices         =  null;
   /**
    * Per-language description and name arrays come straight from the extras; an entry of '#' means
    * that language has no text for the product.
    */
   public String[] descriptionsEn     =  null;
   public String[] descriptionsTc     =  null;
   public String[] descriptionsSc     =  null;
   public String[] namesEn            =  null;
   public String[] namesTc            =  null;
   public String[] namesSc            =  null;
   /**
    * Description and name chosen for the device language, one per entry of rawLinks, with a '#'
    * placeholder turned into an empty string.
    */
   public String[] productDescriptions =  null;
   public String[] productNames       =  null;
   /**
    * The ordersupplieslink extra split with a -1 limit; productLinks holds the same entries with
    * '#' wherever an entry is empty.
    */
   public String[] rawLinks             =  null;
   public String[] productLinks         =  null;
   public String[] serviceTypes       =  null;
   public String prefix      =  "";
   public String suffix      =  "";
   public JSONObject jsonObject;
   public DatabaseHelper databaseHelper;
   /**
    * Set in onCreate to tc, sc or en from the device locale.
    */
   public String languageCode = "en";
   public final m1_2 webHelper = new m1_2(1);
   public WebView webView;
   /**
    * Assigned when onClick opens the submitting dialog; stays null until then.
    */
   public AlertDialog progressDialog = null;
   public int selectedCount = 0;
   public int failureCount = 0;
   public String defaultTitle = "";
   public String defaultMessage = "";
   /**
    * Locale captured in onCreate and reapplied in onConfigurationChanged.
    */
   public Locale savedLocale;

   /**
    * Leaves this step and starts the first step again with each extra this activity received,
    * copied one by one as strings under the same keys.
    */
   @Override
   public final void onBackPressed() {
      // The default back handling runs first; the new Intent is still started afterwards from this
      // finishing activity.
      super.onBackPressed();
      Intent intent = new Intent();
      intent.setFlags(67108864);
      intent.setClass(this, PickupOrderSupplies1MethodActivity.class);
      // getExtras() is assumed non-null here and on each following line; a key absent from the
      // extras is copied as null.
      intent.putExtra("speedpostaccno", this.getIntent().getExtras().getString("speedpostaccno"));
      intent.putExtra("phone", this.getIntent().getExtras().getString("phone"));
      intent.putExtra("contactperson", this.getIntent().getExtras().getString("contactperson"));
      intent.putExtra("contactphone", this.getIntent().getExtras().getString("contactphone"));
      intent.putExtra("availsessstr", this.getIntent().getExtras().getString("availsessstr"));
      intent.putExtra("arrSPT_FRE", this.getIntent().getExtras().getString("arrSPT_FRE"));
      intent.putExtra("arrSPT_ECPOST", this.getIntent().getExtras().getString("arrSPT_ECPOST"));
      intent.putExtra("arrSPT_ECON", this.getIntent().getExtras().getString("arrSPT_ECON"));
      intent.putExtra("arrSPT_STD", this.getIntent().getExtras().getString("arrSPT_STD"));
      intent.putExtra("arrLCP_STD", this.getIntent().getExtras().getString("arrLCP_STD"));
      intent.putExtra("a_sess_msg_zh", this.getIntent().getExtras().getString("a_sess_msg_zh"));
      intent.putExtra("a_sess_msg_cn", this.getIntent().getExtras().getString("a_sess_msg_cn"));
      intent.putExtra("a_sess_msg_en", this.getIntent().getExtras().getString("a_sess_msg_en"));
      intent.putExtra("p_sess_msg_zh", this.getIntent().getExtras().getString("p_sess_msg_zh"));
      intent.putExtra("p_sess_msg_cn", this.getIntent().getExtras().getString("p_sess_msg_cn"));
      intent.putExtra("p_sess_msg_en", this.getIntent().getExtras().getString("p_sess_msg_en"));
      intent.putExtra("n_sess_msg_zh", this.getIntent().getExtras().getString("n_sess_msg_zh"));
      intent.putExtra("n_sess_msg_cn", this.getIntent().getExtras().getString("n_sess_msg_cn"));
      intent.putExtra("n_sess_msg_en", this.getIntent().getExtras().getString("n_sess_msg_en"));
      intent.putExtra("a_start", this.getIntent().getExtras().getString("a_start"));
      intent.putExtra("a_end", this.getIntent().getExtras().getString("a_end"));
      intent.putExtra("a_cutoff", this.getIntent().getExtras().getString("a_cutoff"));
      intent.putExtra("p_start", this.getIntent().getExtras().getString("p_start"));
      intent.putExtra("p_end", this.getIntent().getExtras().getString("p_end"));
      intent.putExtra("p_cutoff", this.getIntent().getExtras().getString("p_cutoff"));
      intent.putExtra("n_start", this.getIntent().getExtras().getString("n_start"));
      intent.putExtra("n_end", this.getIntent().getExtras().getString("n_end"));
      intent.putExtra("n_cutoff", this.getIntent().getExtras().getString("n_cutoff"));
      intent.putExtra("group1_1_result", this.getIntent().getExtras().getString("group1_1_result"));
      intent.putExtra("group1_2_result", this.getIntent().getExtras().getString("group1_2_result"));
      intent.putExtra("group2_1_result", this.getIntent().getExtras().getString("group2_1_result"));
      intent.putExtra("group2_2_result", this.getIntent().getExtras().getString("group2_2_result"));
      intent.putExtra("group2_3_result", this.getIntent().getExtras().getString("group2_3_result"));
      intent.putExtra("group2_4_result", this.getIntent().getExtras().getString("group2_4_result"));
      intent.putExtra("group3_1_value", this.getIntent().getExtras().getString("group3_1_value"));
      intent.putExtra("group3_2_value", this.getIntent().getExtras().getString("group3_2_value"));
      intent.putExtra("group3_3_value", this.getIntent().getExtras().getString("group3_3_value"));
      intent.putExtra("group4_1_value", this.getIntent().getExtras().getString("group4_1_value"));
      intent.putExtra("group4_2_value", this.getIntent().getExtras().getString("group4_2_value"));
      intent.putExtra("group4_3_value", this.getIntent().getExtras().getString("group4_3_value"));
      intent.putExtra("group4_4_value", this.getIntent().getExtras().getString("group4_4_value"));
      intent.putExtra("group5_1_value", this.getIntent().getExtras().getString("group5_1_value"));
      intent.putExtra("prodIdList", this.getIntent().getExtras().getString("prodIdList"));
      intent.putExtra("ordersupplieslink", this.getIntent().getExtras().getString("ordersupplieslink"));
      intent.putExtra("ordersuppliesup", this.getIntent().getExtras().getString("ordersuppliesup"));
      intent.putExtra("ordersuppliesde", this.getIntent().getExtras().getString("ordersuppliesde"));
      intent.putExtra("ordersuppliesdc", this.getIntent().getExtras().getString("ordersuppliesdc"));
      intent.putExtra("ordersuppliesds", this.getIntent().getExtras().getString("ordersuppliesds"));
      intent.putExtra("ordersuppliesne", this.getIntent().getExtras().getString("ordersuppliesne"));
      intent.putExtra("ordersuppliesnc", this.getIntent().getExtras().getString("ordersuppliesnc"));
      intent.putExtra("ordersuppliesns", this.getIntent().getExtras().getString("ordersuppliesns"));
      intent.putExtra("ordersuppliesservtype", this.getIntent().getExtras().getString("ordersuppliesservtype"));
      intent.putExtra("companynamevalue", this.getIntent().getExtras().getString("companynamevalue"));
      intent.putExtra("phonevalue", this.getIntent().getExtras().getString("phonevalue"));
      intent.putExtra("personvalue", this.getIntent().getExtras().getString("personvalue"));
      intent.putExtra("ptvalue", this.getIntent().getExtras().getString("ptvalue"));
      intent.putExtra("persontypevalue", this.getIntent().getExtras().getString("persontypevalue"));
      intent.putExtra("persontypepos", this.getIntent().getExtras().getString("persontypepos"));
      intent.putExtra("emailvalue", this.getIntent().getExtras().getString("emailvalue"));
      intent.putExtra("flatvalue", this.getIntent().getExtras().getString("flatvalue"));
      intent.putExtra("floorvalue", this.getIntent().getExtras().getString("floorvalue"));
      intent.putExtra("blockvalue", this.getIntent().getExtras().getString("blockvalue"));
      intent.putExtra("buildingvalue", this.getIntent().getExtras().getString("buildingvalue"));
      intent.putExtra("estatevalue", this.getIntent().getExtras().getString("estatevalue"));
      intent.putExtra("streetvalue", this.getIntent().getExtras().getString("streetvalue"));
      intent.putExtra("districtvalue", this.getIntent().getExtras().getString("districtvalue"));
      intent.putExtra("districtpos", this.getIntent().getExtras().getString("districtpos"));
      intent.putExtra("accounttype", this.getIntent().getExtras().getString("accounttype"));
      // finish() after startActivity keeps this step from staying on the back stack under the
      // restarted first step.
      this.startActivity(intent);
      this.finish();
   }

   /**
    * Only the submit button is handled; any other view id falls through the switch and does
    * nothing.
    */
   public void onClick(View view) {
      Intent intent = new Intent();
      intent.setFlags(67108864);
      switch(view.getId()) {
      case R.id.button_submit_payment:
         MultiPurposeHelper helper = new MultiPurposeHelper(this, 9);
         // Nothing is shown or passed on unless webHelper.c returns true for this activity.
         if (webHelper.c(this)) {
            // An exception while building or showing the dialog is swallowed, so the call below
            // still runs, just without a progress dialog.
            try {
               progressDialog = AppHelper.createDialog(this, null, getString(R.string.com_gardetra_android_dialog_multiple_submitting_message), null, null);
               progressDialog.show();
            } catch (Exception e) {
            }

            // Passes the captcha WebView, the information value stored under key 181 in the
            // database, and the helper built above from this activity and the code 9.
            webHelper.a(webView, false, SyncHelper.getInformationValue(databaseHelper, Integer.valueOf(181)), helper);
         }
      }

   }

   /**
    * Builds the whole confirmation table once; the extras must hold every key read below, because
    * a missing string fails on split or parseInt and aborts creation.
    */
   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // The database helper is obtained here and later read by onClick, so it must exist before
      // the submit button can be used.
      this.databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
      this.inflateContent(R.layout.com_gardetra_android_pickup_order_supplies_2_method);
      this.webView = (WebView)this.findViewById(R.id.webView_captcha);
      // Captured before any content is built so onConfigurationChanged can put this same locale
      // back later.
      this.savedLocale = this.getBaseContext().getResources().getConfiguration().locale;
      if (SyncHelper.isTraditionalChineseLocale(this)) {
         this.languageCode = "tc";
      } else if (SyncHelper.isSimplifiedChineseLocale(this)) {
         this.languageCode = "sc";
      } else {
         this.languageCode = "en";
      }

      // The position of each id fixes its index in every per-product array; the group extras below
      // fill indexes 0 to 13 in this same order.
      this.productIds.add("5000000000001");
      this.productIds.add("5000000000002");
      this.productIds.add("5000000000003");
      this.productIds.add("5000000000004");
      this.productIds.add("5000000000005");
      this.productIds.add("5000000000006");
      this.productIds.add("4893170608192");
      this.productIds.add("4893170608185");
      this.productIds.add("5000000000009");
      this.productIds.add("4893170103451");
      this.productIds.add("4893170103468");
      this.productIds.add("4893170103475");
      this.productIds.add("4893170103482");
      this.productIds.add("4893170607546");
      this.productIds.add("5000000000010");
      this.selectedFlags = new boolean[this.productIds.size()];
      this.quantities = new int[this.productIds.size()];
      int i = 0;
      // Ids chosen on the previous step, separated by '@!@!;'; for example 'A@!@!;B' gives [A, B],
      // and a trailing separator adds no empty entry because no limit is passed.
      String[] selectedIds = this.getIntent().getExtras().getString("prodIdList").split("@!@!;");

      // Starts every product unselected before the matching pass below.
      while(i < this.selectedFlags.length) {
         this.selectedFlags[i] = false;
         ++i;
      }

      // A product is flagged when any selected id equals it after both sides are trimmed, so ' A '
      // still matches 'A'; a duplicate id in the list only sets the same flag again.
      for(i = 0; i < this.productIds.size(); ++i) {
         String productId = this.productIds.get(i).toString();

         for(int j = 0; j < selectedIds.length; ++j) {
            String productIdTmp = selectedIds[j];
            if (productId.trim().equals(productIdTmp.trim())) {
               this.selectedFlags[i] = true;
            }
         }
      }
      // The limit -1 keeps trailing empty entries, so the length of rawLinks is the number of
      // separators plus one. That length also sizes productDescriptions and
      // productNames.
      this.rawLinks = this.getIntent().getExtras().getString("ordersupplieslink").split("@!@!;", -1);
      // Every slot starts as '#' and is then overwritten by any non-empty link, so 'x@!@!;@!@!;y'
      // becomes [x, #, y].
      this.productLinks = new String[this.rawLinks.length];
      for (i = 0; i < this.rawLinks.length; i++) {
         this.productLinks[i] = "#";
      }

      for (i = 0; i < this.rawLinks.length; i++) {
         if (!this.rawLinks[i].equals("")) {
            this.productLinks[i] = this.rawLinks[i];
         }
      }
      // These splits use no limit, so trailing empty entries are dropped and an array can be
      // shorter than rawLinks; any index read later must still exist here or an
      // ArrayIndexOutOfBoundsException is thrown.
      this.unitPrices = this.getIntent().getExtras().getString("ordersuppliesup").split("@!@!;");
      this.serviceTypes = this.getIntent().getExtras().getString("ordersuppliesservtype").split("@!@!;");
      this.descriptionsEn = this.getIntent().getExtras().getString("ordersuppliesde").split("@!@!;");
      this.descriptionsTc = this.getIntent().getExtras().getString("ordersuppliesdc").split("@!@!;");
      this.descriptionsSc = this.getIntent().getExtras().getString("ordersuppliesds").split("@!@!;");
      // Sized by rawLinks, so each localized description array must have at least that many
      // entries for the loop below.
      this.productDescriptions = new String[this.rawLinks.length];

      // For each index the locale picks the Traditional, Simplified or English entry, and '#'
      // yields an empty string; for example, descriptionsSc[3] equal to '#' on a Simplified
      // Chinese device stores ''.
      for (i = 0; i < this.productDescriptions.length; i++) {
         String text = "";
         if (SyncHelper.isTraditionalChineseLocale(this)) {
               if (!this.descriptionsTc[i].equals("#")) {
                  text = this.descriptionsTc[i];
               }
         } else if (SyncHelper.isSimplifiedChineseLocale(this)) {
               if (!this.descriptionsSc[i].equals("#")) {
                  text = this.descriptionsSc[i];
               }
         } else {
               if (!this.descriptionsEn[i].equals("#")) {
                  text = this.descriptionsEn[i];
               }
         }

         this.productDescriptions[i] = text;
      }
      // Names follow the same locale choice and '#' placeholder rule as the descriptions above,
      // with the same length requirement against rawLinks.
      this.namesEn = this.getIntent().getExtras().getString("ordersuppliesne").split("@!@!;");
      this.namesTc = this.getIntent().getExtras().getString("ordersuppliesnc").split("@!@!;");
      this.namesSc = this.getIntent().getExtras().getString("ordersuppliesns").split("@!@!;");
      this.productNames = new String[this.rawLinks.length];

      for (i = 0; i < this.productNames.length; i++) {
         String text = "";
         if (SyncHelper.isTraditionalChineseLocale(this)) {
               if (!this.namesTc[i].equals("#")) {
                  text = this.namesTc[i];
               }
         } else if (SyncHelper.isSimplifiedChineseLocale(this)) {
               if (!this.namesSc[i].equals("#")) {
                  text = this.namesSc[i];
               }
         } else {
               if (!this.namesEn[i].equals("#")) {
                  text = this.namesEn[i];
               }
         }

         this.productNames[i] = text;
      }
      ((TextView)this.findViewById(R.id.TextView_past_orders)).setText(this.getString(R.string.com_gardetra_android_multiple_speedpost)+ ": " + this.getIntent().getExtras().getString("speedpostaccno"));
      // Each group extra holds one quantity as a decimal string; the string is kept for the 'x n'
      // column and parsed separately for arithmetic.
      String g1o1v = this.getIntent().getExtras().getString("group1_1_result");
      String g1o2v = this.getIntent().getExtras().getString("group1_2_result");
      String g2o1v = this.getIntent().getExtras().getString("group2_1_result");
      String g2o2v = this.getIntent().getExtras().getString("group2_2_result");
      String g2o3v = this.getIntent().getExtras().getString("group2_3_result");
      String g2o4v = this.getIntent().getExtras().getString("group2_4_result");
      String g3o1v = this.getIntent().getExtras().getString("group3_1_value");
      String g3o2v = this.getIntent().getExtras().getString("group3_2_value");
      String g3o3v = this.getIntent().getExtras().getString("group3_3_value");
      String g4o1v = this.getIntent().getExtras().getString("group4_1_value");
      String g4o2v = this.getIntent().getExtras().getString("group4_2_value");
      String g4o3v = this.getIntent().getExtras().getString("group4_3_value");
      String g4o4v = this.getIntent().getExtras().getString("group4_4_value");
      String g5o1v = this.getIntent().getExtras().getString("group5_1_value");
      // Group 1 fills indexes 0-1, group 2 fills 2-5, group 3 fills 6-8, group 4 fills 9-12 and
      // group 5 fills 13; a null or non-numeric value throws NumberFormatException and stops
      // onCreate.
      this.quantities[0] = Integer.parseInt(g1o1v);
      this.quantities[1] = Integer.parseInt(g1o2v);
      this.quantities[2] = Integer.parseInt(g2o1v);
      this.quantities[3] = Integer.parseInt(g2o2v);
      this.quantities[4] = Integer.parseInt(g2o3v);
      this.quantities[5] = Integer.parseInt(g2o4v);
      this.quantities[6] = Integer.parseInt(g3o1v);
      this.quantities[7] = Integer.parseInt(g3o2v);
      this.quantities[8] = Integer.parseInt(g3o3v);
      this.quantities[9] = Integer.parseInt(g4o1v);
      this.quantities[10] = Integer.parseInt(g4o2v);
      this.quantities[11] = Integer.parseInt(g4o3v);
      this.quantities[12] = Integer.parseInt(g4o4v);
      this.quantities[13] = Integer.parseInt(g5o1v);
      TableLayout layout = (TableLayout)this.findViewById(R.id.TableLayout_confirm_data);
      String person = this.getIntent().getExtras().getString("contactperson");
      String phone = this.getIntent().getExtras().getString("contactphone");
      String cname = this.getIntent().getExtras().getString("ptvalue");
      // Chinese locales show the contact person before ptvalue, any other locale puts ptvalue
      // first; with person P and ptvalue T, English gives 'T P' and Chinese gives 'P T'.
      String title = "";
      if (SyncHelper.isTraditionalChineseLocale(this)) {
            title = person+ " " + cname;
      } else if(SyncHelper.isSimplifiedChineseLocale(this)){
         title = person+ " " + cname;
      } else {
            title = cname+ " " + person;
      }

      System.out.println("ptvalue: " + cname);
      // The contact block is added even when no product rows follow it.
      this.addHeaderRow(layout, this.getString(R.string.com_gardetra_android_delivery_contact));
      this.addItemRow(layout, this.getString(R.string.com_gardetra_android_name), title, "");
      this.addItemRow(layout, this.getString(R.string.com_gardetra_android_tel), phone, "");
      this.addSpacer(layout);
      if (this.quantities[0] > 0 || this.quantities[1] > 0 || this.quantities[2] > 0 || this.quantities[3] > 0 || this.quantities[4] > 0 || this.quantities[5] > 0 || this.quantities[8] > 0) {
      }

      // Indexes 0-1, 2-5 and 8 show only a quantity: their price column is passed as an empty
      // string and they get no subtotal.
      if (this.selectedFlags[0] || this.selectedFlags[1]) {
         // A group header needs any flag in the group and any positive quantity in the group; each
         // item row below further needs its own flag and its own positive quantity.
         if (this.quantities[0] > 0 || this.quantities[1] > 0) {
            this.addHeaderRow(layout, this.getString(R.string.com_gardetra_android_multiple_stickers_labels));
            if (this.selectedFlags[0] && this.quantities[0] > 0) {
               this.addItemRow(layout, this.productNames[0], "x " + g1o1v, "");
            }

            if (this.selectedFlags[1] && this.quantities[1] > 0) {
               this.addItemRow(layout, this.productNames[1], "x " + g1o2v, "");
            }

            this.addSpacer(layout);
         }
      }

      if (this.selectedFlags[2] || this.selectedFlags[3] || this.selectedFlags[4] || this.selectedFlags[5]) {
         if (this.quantities[2] > 0 || this.quantities[3] > 0 || this.quantities[4] > 0 || this.quantities[5] > 0) {
            this.addHeaderRow(layout, this.getString(R.string.com_gardetra_android_multiple_tx_envelopes));
            if (this.selectedFlags[2] && this.quantities[2] > 0) {
               this.addItemRow(layout, this.productNames[2], "x " + g2o1v, "");
            }

            if (this.selectedFlags[3] && this.quantities[3] > 0) {
               this.addItemRow(layout, this.productNames[3], "x " + g2o2v, "");
            }

            if (this.selectedFlags[4] && this.quantities[4] > 0) {
               this.addItemRow(layout, this.productNames[4], "x " + g2o3v, "");
            }

            if (this.selectedFlags[5] && this.quantities[5] > 0) {
               // Index 5 appends its description after an HTML line break, which addItemRow
               // renders as a second line under the name.
               this.addItemRow(layout, this.productNames[5] + "<br />" + this.productDescriptions[5], "x " + g2o4v, "");
            }

            this.addSpacer(layout);
         }
      }

      // Index 8 gets the envelopes header on its own, shown without a price.
      if (this.selectedFlags[8] && this.quantities[8] > 0) {
         this.addHeaderRow(layout, this.getString(R.string.com_gardetra_android_multiple_envelopes));
         if (this.selectedFlags[8] && this.quantities[8] > 0) {
            this.addItemRow(layout, this.productNames[8] + "<br />" + this.productDescriptions[8], "x " + g3o3v, "");
         }

         this.addSpacer(layout);
      }

      if ((this.quantities[0] > 0 || this.quantities[1] > 0 || this.quantities[2] > 0 || this.quantities[3] > 0 || this.quantities[4] > 0 || this.quantities[5] > 0 || this.quantities[8] > 0 || this.quantities[14] > 0) && (this.quantities[6] > 0 || this.quantities[7] > 0 || this.quantities[9] > 0 || this.quantities[10] > 0 || this.quantities[11] > 0 || this.quantities[12] > 0 || this.quantities[13] > 0)) {
      }

      if (this.quantities[6] > 0 || this.quantities[7] > 0 || this.quantities[9] > 0 || this.quantities[10] > 0 || this.quantities[11] > 0 || this.quantities[12] > 0 || this.quantities[13] > 0) {
      }

      // Priced groups: each row's price is quantity times unit price, e.g. quantity 2 with unit
      // price '10' gives 20.0, and the string '20.0' replaces 'xxxx' in the php string resource.
      if (this.selectedFlags[6] || this.selectedFlags[7]) {
         if (this.quantities[6] > 0 || this.quantities[7] > 0) {
            this.addHeaderRow(layout, this.getString(R.string.com_gardetra_android_multiple_envelopes));
            if (this.selectedFlags[6] && this.quantities[6] > 0) {
               this.addItemRow(layout, this.productNames[6] + "<br />" + this.productDescriptions[6], "x " + g3o1v, this.getString(R.string.com_gardetra_android_multiple_php).replaceAll("xxxx", this.quantities[6] * Double.parseDouble(this.unitPrices[6]) + ""));
            }

            if (this.selectedFlags[7] && this.quantities[7] > 0) {
               this.addItemRow(layout, this.productNames[7] + "<br />" + this.productDescriptions[7], "x " + g3o2v, this.getString(R.string.com_gardetra_android_multiple_php).replaceAll("xxxx", this.quantities[7] * Double.parseDouble(this.unitPrices[7]) + ""));
            }

            this.addBlankRow(layout);
            // The subtotal sums quantity times unit price for indexes 6 and 7 without checking
            // their flags; a quantity of 0 adds 0.0.
            double subtotal = 0.0D;

            for(int index = 6; index <= 7; ++index) {
               subtotal += (double)this.quantities[index] * Double.parseDouble(this.unitPrices[index]);
            }

            this.addTotalRow(layout, this.getString(R.string.com_gardetra_android_multiple_subtotal) + this.getString(R.string.com_gardetra_android_multiple_php).replaceAll("xxxx", subtotal + ""));
            this.addSpacer(layout);
         }
      }

      // Indexes 9-12 follow the same priced pattern: per-row prices, a blank row, a subtotal and a
      // spacer.
      if (this.selectedFlags[9] || this.selectedFlags[10] || this.selectedFlags[11] || this.selectedFlags[12]) {
         if (this.quantities[9] > 0 || this.quantities[10] > 0 || this.quantities[11] > 0 || this.quantities[12] > 0) {
            this.addHeaderRow(layout, this.getString(R.string.com_gardetra_android_multiple_plastic_bags));
            if (this.selectedFlags[9] && this.quantities[9] > 0) {
               this.addItemRow(layout, this.productNames[9] + "<br />" + this.productDescriptions[9], "x " + g4o1v, this.getString(R.string.com_gardetra_android_multiple_php).replaceAll("xxxx", this.quantities[9] * Double.parseDouble(this.unitPrices[9]) + ""));
            }

            if (this.selectedFlags[10] && this.quantities[10] > 0) {
               this.addItemRow(layout, this.productNames[10] + "<br />" + this.productDescriptions[10], "x " + g4o2v, this.getString(R.string.com_gardetra_android_multiple_php).replaceAll("xxxx", this.quantities[10] * Double.parseDouble(this.unitPrices[10]) + ""));
            }

            if (this.selectedFlags[11] && this.quantities[11] > 0) {
               this.addItemRow(layout, this.productNames[11] + "<br />" + this.productDescriptions[11], "x " + g4o3v, this.getString(R.string.com_gardetra_android_multiple_php).replaceAll("xxxx", this.quantities[11] * Double.parseDouble(this.unitPrices[11]) + ""));
            }

            if (this.selectedFlags[12] && this.quantities[12] > 0) {
               this.addItemRow(layout, this.productNames[12] + "<br />" + this.productDescriptions[12], "x " + g4o4v, this.getString(R.string.com_gardetra_android_multiple_php).replaceAll("xxxx", this.quantities[12] * Double.parseDouble(this.unitPrices[12]) + ""));
            }

            this.addBlankRow(layout);
            double subtotal = 0.0D;

            // Reuses the onCreate counter i; with quantities 1 and 3 at prices '2.5' and '1' the
            // subtotal is 2.5 + 3.0 = 5.5.
            for(i = 9; i <= 12; ++i) {
               subtotal += (double)this.quantities[i] * Double.parseDouble(this.unitPrices[i]);
            }

            this.addTotalRow(layout, this.getString(R.string.com_gardetra_android_multiple_subtotal) + this.getString(R.string.com_gardetra_android_multiple_php).replaceAll("xxxx", subtotal + ""));
            this.addSpacer(layout);
         }
      }

      // Index 13 forms a priced group of its own.
      if (this.selectedFlags[13]) {
         if (this.quantities[13] > 0) {
            this.addHeaderRow(layout, this.getString(R.string.com_gardetra_android_multiple_thermal_bags));
            if (this.selectedFlags[13] && this.quantities[13] > 0) {
               this.addItemRow(layout, this.productNames[13] + "<br />" + this.productDescriptions[13], "x " + g5o1v, this.getString(R.string.com_gardetra_android_multiple_php).replaceAll("xxxx", this.quantities[13] * Double.parseDouble(this.unitPrices[13]) + ""));
            }

            this.addBlankRow(layout);
            double subtotal = 0.0D;
            // Only index 13 feeds this subtotal, so it equals that item's line price.
            subtotal += (double)this.quantities[13] * Double.parseDouble(this.unitPrices[13]);
            this.addTotalRow(layout, this.getString(R.string.com_gardetra_android_multiple_subtotal) + this.getString(R.string.com_gardetra_android_multiple_php).replaceAll("xxxx", subtotal + ""));
            this.addSpacer(layout);
         }
      }

      // The grand total appears when any of the priced indexes 6, 7 and 9-13 has a positive
      // quantity.
      if (this.quantities[6] > 0 || this.quantities[7] > 0 || this.quantities[9] > 0 || this.quantities[10] > 0 || this.quantities[11] > 0 || this.quantities[12] > 0 || this.quantities[13] > 0) {
         double total = 0.0D;

         int index;
         // Sums indexes 6 through 13 with no flag check; the range includes index 8, so a positive
         // quantity there is added even though its row shows no price.
         for(index = 6; index <= 13; ++index) {
            total += (double)this.quantities[index] * Double.parseDouble(this.unitPrices[index]);
         }

         // The amount is the plain string form of a double, so fractional prices can show long
         // decimals, e.g. 3 × '0.1' becomes 0.30000000000000004.
         this.addTotalRow(layout, this.getString(R.string.com_gardetra_android_multiple_total_cost) + this.getString(R.string.com_gardetra_android_multiple_php).replaceAll("xxxx", total + ""));
      }

   }

   /**
    * Each time the screen returns to the foreground, AppHelper hides the soft keyboard and clears
    * focus.
    */
   @Override
   public final void onResume() {
      super.onResume();
      AppHelper.hideKeyboardClearFocus(this);
   }

   /**
    * Appends an empty nested TableLayout with 1-pixel padding and a drawable background, which
    * shows as a thin divider between blocks.
    */
   public final void addSpacer(TableLayout layout) {
      TableLayout spacer = new TableLayout(this);
      spacer.setPadding(1, 1, 1, 1);
      Drawable background = this.getResources().getDrawable(2131099715);
      spacer.setBackground(background);
      layout.addView(spacer, new TableLayout.LayoutParams(-1, -2));
   }

   /**
    * The text is wrapped in <b> and parsed as HTML, so any markup inside the header string is
    * interpreted too.
    */
   public final void addHeaderRow(TableLayout layout, String text) {
      TableRow row = new TableRow(this);
      row.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
      TextView headerView = new TextView(this);
      headerView.setText(Html.fromHtml("<b>" + text + "</b>"));
      headerView.setTextColor(this.getResources().getColor(R.color.com_gardetra_primary_blue));
      headerView.setTextSize(16.0F);
      headerView.setMinHeight(30);
      row.addView(headerView);
      layout.addView(row, new TableLayout.LayoutParams(-1, -2));
   }

   /**
    * All three cells have width 0 with weights 0.4, 0.2 and 0.4, so they take 40, 20 and 40
    * percent of the row; each cell parses its string as HTML, which is how '<br />' in a name
    * splits it over two lines.
    */
   public final void addItemRow(TableLayout layout, String name, String quantity, String price) {
      TableRow row = new TableRow(this);
      row.setLayoutParams(new TableRow.LayoutParams(-1, -2, 1.0F));
      TextView nameView = new TextView(this);
      nameView.setText(Html.fromHtml(name));
      nameView.setTextColor(Color.BLACK);
      nameView.setMinHeight(30);
      // This later call overrides the black set two lines above, so the name cell ends up in the
      // primary blue.
      nameView.setTextColor(this.getResources().getColor(R.color.com_gardetra_primary_blue));
      nameView.setLayoutParams(new TableRow.LayoutParams(0, -2, 0.4F));
      row.addView(nameView);
      TextView quantityView = new TextView(this);
      quantityView.setText(Html.fromHtml(quantity));
      quantityView.setTextColor(Color.BLACK);
      quantityView.setMinHeight(30);
      quantityView.setGravity(3);
      quantityView.setLayoutParams(new TableRow.LayoutParams(0, -2, 0.2F));
      row.addView(quantityView);
      TextView priceView = new TextView(this);
      priceView.setText(Html.fromHtml(price));
      priceView.setTextColor(Color.BLACK);
      priceView.setMinHeight(30);
      priceView.setGravity(5);
      priceView.setLayoutParams(new TableRow.LayoutParams(0, -2, 0.4F));
      row.addView(priceView);
      layout.addView(row, new TableLayout.LayoutParams(-1, -2));
   }

   /**
    * A single-space cell gives the row its 30-pixel minimum height, separating the item rows from
    * the subtotal below.
    */
   public final void addBlankRow(TableLayout layout) {
      TableRow row = new TableRow(this);
      row.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
      TextView blankView = new TextView(this);
      blankView.setText(" ");
      blankView.setTextColor(Color.BLACK);
      blankView.setMinHeight(30);
      row.addView(blankView);
      layout.addView(row, new TableLayout.LayoutParams(-1, -2));
   }

   /**
    * One cell with weight 1.0 spans the row and holds the label and amount parsed as HTML.
    */
   public final void addTotalRow(TableLayout layout, String text) {
      TableRow row = new TableRow(this);
      row.setLayoutParams(new TableRow.LayoutParams(-1, -2, 1.0F));
      new TextView(this);
      TextView totalView = new TextView(this);
      totalView.setText(Html.fromHtml(text));
      totalView.setTextColor(Color.BLACK);
      totalView.setMinHeight(30);
      totalView.setGravity(5);
      totalView.setLayoutParams(new TableRow.LayoutParams(-1, -2, 1.0F));
      row.addView(totalView);
      layout.addView(row, new TableLayout.LayoutParams(-1, -2));
   }

   /**
    * Puts the locale saved in onCreate back into the incoming configuration and the base context's
    * resources, so strings keep the language set at creation after a configuration change.
    */
   @Override
   public final void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);

      // Set default locale and configuration to the saved locale
      newConfig.locale = savedLocale;
      // A copy of the incoming configuration is applied first; when a locale was saved, the block
      // below applies the incoming configuration itself as well.
      Configuration config = new Configuration(newConfig);
      config.locale = savedLocale;
      Locale.setDefault(savedLocale);
      getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

      if (savedLocale != null) {
         newConfig.locale = savedLocale;
         Locale.setDefault(savedLocale);
         getBaseContext().getResources().updateConfiguration(newConfig,
               getBaseContext().getResources().getDisplayMetrics());
      }
   }

   /**
    * Sends a POST with JSON headers and no body to url and returns the response body as one
    * string; network or read failures propagate as IOException.
    */
   public static String postJson(String url) throws IOException {
      HttpClient client = new DefaultHttpClient();
      // Lets the client follow redirects that come back to a URL already visited.
      client.getParams().setParameter("http.protocol.allow-circular-redirects", Boolean.valueOf(true));
      HttpPost post = new HttpPost(url);
      post.setHeader("Content-Type", "application/json");
      post.setHeader("charset", "utf-8");
      post.setHeader("Accept", "application/json");
      post.setHeader("Accept-Language", "en-US,en;q=0.8");
      // setHeader replaces the earlier Content-Type header, so the request carries
      // application/json;charset=UTF-8.
      post.setHeader("Content-Type", "application/json;charset=UTF-8");
      post.setHeader("User-Agent", SyncHelper.buildUserAgent());
      HttpResponse response = client.execute(post);
      // InputStreamReader is built without a charset, so the body is decoded with the platform
      // default.
      BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
      String result = "";
      String line;

      try {
         // Lines are joined with no separator, so a body made of the lines a and b returns ab.
         while((line = reader.readLine()) != null) {
            result = result + line;
         }
      } finally {
         // Whether or not reading succeeds, the finally block closes the stream and shuts down
         // this call's own connection manager, since each call creates a new client.
         reader.close();
         client.getConnectionManager().shutdown();
      }
      return result;
   }
}

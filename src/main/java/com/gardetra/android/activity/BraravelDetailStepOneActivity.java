/*
 * Runs the first step of bill entry. onCreate binds the form views and loads a language-specific
 * scan icon. It then fills the bill-type spinner from the billtype table and attaches four click
 * listeners, each built with this activity. Results coming back from other activities reach
 * onActivityResult. For the two known request codes with an OK result, it hands the text to
 * fillFromScanResult, which either copies a short value into the account field or slices a longer
 * one into account, bill type and amount. buildRowLayout creates key/value rows in code.
 */
package com.gardetra.android.activity;

import app.dialog.AppHelper;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.util.DisplayUtil;

import com.bumptech.glide.Glide;
import com.gardetra.android.R;
import com.huawei.hms.ml.scan.HmsScan;

import app.scan.DatabaseHelper;

import app.listeners.BaseDrawerActivity;
import app.listeners.BraravelAddItemClickListener;
import app.listeners.ExportInvoicesClickListener;
import app.listeners.OpenSamplePdfClickListener;
import app.listeners.ScannerClickListener;

import java.util.ArrayList;

import app.model.JsonTextPair;

import app.adapter.CustomArrayAdapter;

import app.postal.PostalStore;

public final class BraravelDetailStepOneActivity extends BaseDrawerActivity {
   public Button confirmButton;
   public Spinner billTypeSpinner;
   public LinearLayout samplePdfLayout;
   public LinearLayout addItemLayout;
   public LinearLayout billContainer;
   public TextView amountLabel;
   /**
    * Set to 0.0 in onCreate and shown in amountLabel.
    */
   public Double amount;
   public EditText invoiceInput;
   public EditText amountInput;
   public EditText accountInput;
   public ArrayList billTypes;
   public ImageView scanButtonIcon;
   public View rootView;
   public final int inputRequestCode;
   public final int scanRequestCode;
   public final int maxLength;
   public final int cameraPermissionRequestCode;

   /**
    * The two request codes separate results in onActivityResult: 1234 results carry a
    * KEY_EXTRA_RESULT string, and 4321 results carry an HmsScan parcel.
    */
   public BraravelDetailStepOneActivity() {
      this.inputRequestCode = 1234;
      this.scanRequestCode = 4321;
      this.maxLength = 10;
      this.cameraPermissionRequestCode = 201;
   }

   /**
    * Static and driven by the view's own context. Glide loads the drawable resource using
    * DisplayUtil's image options.
    */
   public static void loadImage(ImageView view, int resId) {
      Glide.with(view.getContext()).load(resId).apply(DisplayUtil.getImageOptions()).into(view);
   }

   /**
    * Results under 12 characters go into accountInput unchanged. Longer ones are sliced: characters
    * 6–16 are the number, 17–18 the bill-type text and 19–29 the amount. For example, a
    * 30-character result ending in "00000012.50" puts "12.5" in amountInput.
    */
   public final void fillFromScanResult(String result) {
      // Any failure is caught and printed, such as a null result, a string of 12 to 29 characters
      // that the slices overrun, or a non-numeric amount. A 25-character string, for example, sets
      // the account field and then fails on the amount, so whatever was set before the failure
      // stays.
      try {
         if (result.length() < 12) {
            this.accountInput.setText(result);
         } else {
            // Every PostalStore entry whose text equals the two characters at 17–18 sets the
            // selection. With duplicates the last match wins; with no match the spinner keeps its
            // current item.
            ArrayList kinds = new PostalStore(this.getApplicationContext(), 3).listByKind();
            for (int i = 0; i < kinds.size(); i++) {
               if (((JsonTextPair) kinds.get(i)).text.equals(result.substring(17, 19))) {
                  this.billTypeSpinner.setSelection(i);
               }
            }

            this.accountInput.setText(result.substring(6, 17));
            // Reparsing normalises the amount: an all-zero field "00000000000" shows as "0.0".
            this.amountInput.setText(Double.toString(Double.parseDouble(result.substring(19, 30))));
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // -1 is Activity.RESULT_OK, so cancelled results and other request codes are ignored.
      if (requestCode == this.inputRequestCode && resultCode == -1) {
         this.fillFromScanResult(data.getStringExtra("KEY_EXTRA_RESULT"));
      } else if (requestCode == this.scanRequestCode && resultCode == -1) {
         // The scanner's HmsScan original value goes through the same parsing as the 1234 result.
         this.fillFromScanResult(((HmsScan) data.getParcelableExtra("SCAN_RESULT")).getOriginalValue());
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      View view = this.inflateContent(2131558440);
      this.confirmButton = (Button) view.findViewById(R.id.btn_next_step_step_one);
      this.billTypeSpinner = (Spinner) view.findViewById(2131363591);
      this.samplePdfLayout = (LinearLayout) view.findViewById(2131361982);
      this.amountLabel = (TextView) view.findViewById(2131363795);
      this.addItemLayout = (LinearLayout) view.findViewById(2131361918);
      this.invoiceInput = (EditText) view.findViewById(R.id.et_invoice_no_braravel_detail);
      this.amountInput = (EditText) view.findViewById(R.id.et_bill_amount_no_braravel_detail);
      this.accountInput = (EditText) view.findViewById(R.id.et_reforacno_braravel_detail);
      this.billContainer = (LinearLayout) view.findViewById(R.id.list_braravel);
      this.scanButtonIcon = (ImageView) view.findViewById(2131362804);
      this.rootView = view;
      this.billTypes = new ArrayList<>();
      this.amount = 0.0;
      // Picks one icon drawable for "cn", another for "hk", and a third for every other language
      // value.
      String language = AppHelper.getLanguage(this.getApplicationContext());
      if (!language.equals("cn")) {
         if (!language.equals("hk")) {
            loadImage(this.scanButtonIcon, 2131230890);
         } else {
            loadImage(this.scanButtonIcon, 2131230902);
         }
      } else {
         loadImage(this.scanButtonIcon, 2131230896);
      }

      this.amountLabel.setText(Double.toString(this.amount.doubleValue()));
      SQLiteDatabase database = DatabaseHelper.getDatabase(this.getApplicationContext());
      Context applicationContext = this.getApplicationContext();
      ArrayList billTypeList = new ArrayList<>();
      // Reads every billtype row, highest _id first, into the list the spinner shows. The cursor
      // is closed once all rows are read.
      Cursor cursor = database.query("billtype", null, null, null, null, null, "_id DESC", null);
      while (cursor.moveToNext()) {
         billTypeList.add(PostalStore.readBillType(cursor));
      }

      cursor.close();
      // After construction, the adapter's context, entries and layout fields are also assigned
      // directly, with the same values passed to the constructor.
      CustomArrayAdapter spinnerAdapter = new CustomArrayAdapter(applicationContext, 2131558799, 0, billTypeList);
      spinnerAdapter.context = applicationContext;
      spinnerAdapter.entries = billTypeList;
      spinnerAdapter.layoutResId = 2131558799;
      this.billTypeSpinner.setAdapter(spinnerAdapter);
      this.addItemLayout.setOnClickListener(new BraravelAddItemClickListener(this));
      this.confirmButton.setOnClickListener(new ExportInvoicesClickListener(this));
      this.samplePdfLayout.setOnClickListener(new OpenSamplePdfClickListener(this));
      this.scanButtonIcon.setOnClickListener(new ScannerClickListener(this));
   }

   /**
    * Builds a horizontal row: the key at its natural width, then the value filling the remaining
    * width after a 14dp left margin, both 14sp in one color resource.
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
}

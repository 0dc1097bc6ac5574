/*
 * Collects an item number for a pre-customs form, either typed or read with the camera barcode
 * scanner, and checks it remotely before moving on. Scanning replaces the whole content view with
 * a ZXingScannerView, so handleResult stores the code and applyScannedValue reruns setupViews
 * before filling the field. Pressing next runs ValidateItemNoTask, whose background thread writes
 * valid and errorMessage for onPostExecute to read. onPostExecute then either shows an error or
 * opens another screen, chosen by how many matched items the form data holds. The locale captured
 * in setupViews is reapplied after configuration changes and activity results.
 */
package com.gardetra.android.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.Result;
import com.gardetra.android.R;
import com.gardetra.android.service.SoapService;
import com.gardetra.android.util.AppLog;

import java.util.ArrayList;
import java.util.Locale;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.ksoap2.serialization.SoapObject;

public class EasyPreCustomsItemNumber extends EasyPreCustomsFormTemplate implements ZXingScannerView.ResultHandler{

    /**
     * Locale and configuration taken from the base context each time setupViews runs;
     * onConfigurationChanged and onActivityResult reapply this locale so the screen keeps the
     * language it was built with.
     */
    private Locale currentLocale;
    private Configuration config;
    /**
     * Non-null only while the camera scanner is on screen; handleResult clears it, and onPause and
     * onResume check it before touching the camera.
     */
    protected ZXingScannerView scannerView;

    private String logTag = "Acmesoft";

    private EditText inputField;

    /**
     * Text of the last barcode decoded by handleResult, read by applyScannedValue.
     */
    private String scannedCode = "";

    /**
     * Set when onPause stops a showing scanner, so onResume restarts the camera only in that case.
     */
    private boolean scannerPaused = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }

    /**
     * Forces the stored currentLocale back onto the incoming configuration, the default locale and
     * the base context resources, so a configuration change does not switch the screen's language.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppLog.trace(logTag, "onConfigurationChanged - before newConfig.locale=" + newConfig.locale);
        updateConfigLocale(newConfig, currentLocale);
        if(currentLocale != null) {
            newConfig.locale = currentLocale;
            Locale.setDefault(currentLocale);
            getBaseContext().getResources().updateConfiguration(newConfig, getBaseContext().getResources().getDisplayMetrics());

        } else {
            AppLog.trace(logTag, "onConfigurationChanged - currentLocale is null");
        }
        AppLog.trace(logTag, "onConfigurationChanged - after newConfig.locale=" 
            + newConfig.locale + " , currentLocale=" + currentLocale);
    }

    /**
     * Reapplies the stored locale first so it holds after returning from another activity. For a
     * successful request 101, the first entry of BULKSCAN_RESULT becomes the item number, both in
     * the field and in the form data's scannedItemNo; other results leave the form unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        AppLog.trace(logTag, "onActivityResult - requestCode=" + requestCode
            + " , resultCode=" + resultCode + " , intent=" + intent);
        onConfigurationChanged(config);

        ArrayList<String> result = new ArrayList<String>();
        ArrayList<String> existingRescanList = new ArrayList<String>();
        // 101 is the bulk scan request
        if ((requestCode == 101) && (resultCode == RESULT_OK)) {
                result = intent.getStringArrayListExtra("BULKSCAN_RESULT");
                existingRescanList = intent.getStringArrayListExtra("EXISTING_RESCAN_LIST");
                String lastScannedCode = intent.getStringExtra("LAST_ADD_ITEM");
                Log.i(logTag, result.toString());
                Log.i(logTag, existingRescanList.toString());
                if (lastScannedCode != null) {
                    Log.i(logTag, "Scanned result: " + lastScannedCode.toString());
                }

                // Only the first scanned code is used; an empty list leaves the field as it was.
                if (result != null && result.size() > 0) {
                    EditText inputField = (EditText) findViewById(R.id.easy_pc_tracking_no_input_field);
                    inputField.setText(result.get(0));
                    getFormData().scannedItemNo = result.get(0);
                }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            scanner(getCurrentFocus());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        saveFormData();
        return;
    }

    /**
     * Rebuilds the form after a scan, because scanner replaced the content view with the camera
     * view. setupViews must come first: it clears the input field and recaptures config, so
     * anything filled in before it would be lost. A null or empty code leaves the field blank.
     */
    private void applyScannedValue() {
        setupViews();

        onConfigurationChanged(config);
        Log.i(logTag, scannedCode);

        if (scannedCode != null) {
            if (!scannedCode.equals("")) {
                EditText inputField = (EditText) findViewById(R.id.easy_pc_tracking_no_input_field);
                // The AllCaps filter also applies to setText, so the field shows the code
                // upper-cased while scannedItemNo keeps it exactly as scanned.
                inputField.setText(scannedCode);
                getFormData().scannedItemNo = scannedCode;
            }
        }
    }

    /**
     * Inflates the item number layout into the template and wires its widgets. It runs from
     * onCreate and again after each scan, so listeners are attached to the freshly inflated views
     * and the field always starts empty.
     */
    private void setupViews() {
        setTemplateContentView(R.layout.easy_pc_item_number);

        setupTitle();

        inputField = (EditText) findViewById(R.id.easy_pc_tracking_no_input_field);

        // Cleared before the watcher is attached, so this reset does not change the next button's
        // state.
        inputField.setText("");

        // Keeps the next button enabled only while the field holds at least one character;
        // deleting the last letter disables it.
        TextWatcher textWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
                Button nextBtn = (Button) findViewById(R.id.easy_pc_next_btn);
                if(inputField.getText().toString().length() > 0) {
                    nextBtn.setEnabled(true);
                } else {
                    if(nextBtn.isEnabled()) nextBtn.setEnabled(false);
                }

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };

        // Typed letters are upper-cased as they are entered, so the value sent for validation is
        // upper case.
        inputField.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        inputField.addTextChangedListener(textWatcher);

        // Each run replaces config and currentLocale with the base context's current values, which
        // the later locale reapplications use.
        config = getBaseContext().getResources().getConfiguration();
        currentLocale = config.locale;

        ImageButton scannerIcon = (ImageButton) findViewById(R.id.easy_pc_barcode_scanner);
        scannerIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                barcodeScanner(v);
            }
        });

        Button nextBtn = (Button) findViewById(R.id.easy_pc_next_btn);
        // Shows the progress bar and starts validation; the task reads the item number straight
        // from inputField.
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProgressBar progressBar = (ProgressBar) findViewById(R.id.easy_pc_progress_bar);
                progressBar.setVisibility(View.VISIBLE);
                new ValidateItemNoTask().execute("");
            }
        });

        Button saveShipmentData = (Button) findViewById(R.id.easy_pc_rightlabel_btn);
        // The template's save-shipment button is hidden on this screen.
        saveShipmentData.setVisibility(View.GONE);

        Button cancel = (Button) findViewById(R.id.easy_pc_del_favorite_picker_btn);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (scannerPaused && scannerView != null) {
            scannerPaused = false;
            scannerView.startCamera();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (scannerView != null) {
            scannerView.stopCamera();
            scannerPaused = true;
        }
    }

    /**
     * Called from the scanner icon. Without the camera permission it asks for it with request code
     * 1, and onRequestPermissionsResult opens the scanner once granted; with the permission the
     * scanner opens at once.
     */
    public void barcodeScanner(View view) {
        if (ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            scanner(view);
        }
        return;
    }

    /**
     * Replaces the whole content view with a new camera view and registers this activity for its
     * decoded results; the form views are gone until applyScannedValue rebuilds them.
     */
    public void scanner(View view) {
        scannerView = new ZXingScannerView(this);
        setContentView(scannerView);
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    @Override
    public void handleResult(Result result) {
        scannedCode = result.getText();
        if (scannerView != null) {
            scannerView.stopCamera();
            scannerView = null;
        }

        applyScannedValue();
    }

    private void setupTitle() {
        TextView wayBillLabel = (TextView) findViewById(R.id.easy_pc_tracking_no_label);
        String ITEM_NUMBER_LABEL_EN = getResources().getString(R.string.easy_pc_tracking_no_label_eng);
        applyRequiredLabel(wayBillLabel, ITEM_NUMBER_LABEL_EN);
    }

    /**
     * Appends a red asterisk. The span covers only the added character: for a 10-character label
     * it runs from 10 to 11. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge uncoloured.
     */
    private void applyRequiredLabel(TextView view, String text) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text + "*");
        ForegroundColorSpan redForegroundColorSpan = new ForegroundColorSpan(Color.RED);
        sb.setSpan(redForegroundColorSpan, text.length(), sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(sb);
    }

    /**
     * Writes loc into the passed configuration and the JVM default locale, then pushes a copy
     * carrying loc into the base context resources.
     */
    private void updateConfigLocale(Configuration config, Locale loc) {
        AppLog.trace(logTag, "updateConfigLocale - newConfig.locale=" + config.locale + " , loc=" + loc);
        config.locale = loc;
        Locale.setDefault(loc);
        Configuration appConfig = new Configuration(config);
        appConfig.locale = loc;
        getBaseContext().getResources().updateConfiguration(appConfig, getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Validates the entered item number remotely. valid stays null until a response is parsed, and
     * null and false are both treated as invalid; errorMessage holds the text shown on failure.
     */
    private class ValidateItemNoTask extends AsyncTask<String, Void, String> {

        private Boolean valid = null;
        private String errorMessage = "";

        @Override
        protected String doInBackground(final String... params) {
            final Thread validateItemNoThread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    final int lang = Integer.parseInt(getResources().getString(R.string.app_global_language_code));
                    SoapObject response = SoapService.call(
                            "validateItemNo", getFormData(),
                            inputField.getText().toString(), lang);

                    // A null response counts as invalid and gets the generic try-later message.
                    if (response != null) {
                        try {
                            // If reading or parsing the property fails, valid stays null and the
                            // failure branch below picks the error text.
                            valid = Boolean.parseBoolean(response.getPropertyAsString("valid"));
                        } catch (Exception e) {
                            Log.i(logTag, e.getMessage());
                        }

                        if (valid == null || !valid) {
                            // the error message property depends on the app language
                            String locale = getResources().getString(R.string.app_global_language_code);
                            // Language code 1 reads errMessage, 2 reads errMessageC, and any other
                            // code reads errMessageS.
                            if (locale.equals("1")) {
                                errorMessage = response.getPropertyAsString("errMessage");
                            } else if (locale.equals("2")) {
                                errorMessage = response.getPropertyAsString("errMessageC");
                            } else {
                                errorMessage = response.getPropertyAsString("errMessageS");
                            }
                        } else {
                            // Only a valid answer stores the entered number as itemNo; the print
                            // screen shows its save button only when itemNo is set.
                            getFormData().itemNo = inputField.getText().toString();
                        }
                    } else {
                        valid = false;
                        errorMessage = getResources().getString(R.string.app_global_action_try_later);
                    }
                }
            };

            validateItemNoThread.start();

            try{
                validateItemNoThread.join();
            }catch (Exception e){
                Log.e("Error", e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(final String result) {
            super.onPostExecute(result);

            ProgressBar progressBar = (ProgressBar) findViewById(R.id.easy_pc_progress_bar);
            progressBar.setVisibility(View.GONE);
            if (valid == null || !valid) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(EasyPreCustomsItemNumber.this);
                dialog.setMessage(errorMessage);
                DialogInterface.OnClickListener dialogOkOnClickListener =
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        };

                dialog.setNeutralButton(getResources().getString(R.string.app_global_okay), dialogOkOnClickListener);
                dialog.show();
            }  else if (getFormData().matchedItems.size() == 2) {
                for (int i = 0; i < getFormData().allItems.size(); i++) {
                    if (getFormData().matchedItems.get(1).equals(getFormData().allItems.get(i))) {
                        getFormData().selectedItemIndex = i;
                    }
                }

                // The form data travels as a serializable extra. finish removes this screen so
                // back does not return to it, and the zero transition skips the animation.
                Intent intent = new Intent(EasyPreCustomsItemNumber.this, EasyPreCustomsFormOne.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("EXTRA_KEY_FORM_DATA", getFormData());
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            } else if (getFormData().matchedItems.size() > 2) {
                Intent intent = new Intent(EasyPreCustomsItemNumber.this, EasyPreCustomsPrintFormActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("EXTRA_KEY_FORM_DATA", getFormData());
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        }
    }
}

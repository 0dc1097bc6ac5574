/*
 * Shows a read-only summary of the order held in the shared form data and submits it as a new
 * order. onCreate binds the views, wires the buttons, and fills each section from getFormData():
 * remarks, item rows, the AU box, the main fields, totals and delivery options. A submit click
 * requires the privacy checkbox to be ticked, disables the back, submit and home buttons, and runs
 * SubmitOrderTask. The task calls SoapService "createOrder" and passes its outcome back through
 * the static fields lastStatus, errorMessage and itemNumber, which onPostExecute reads on the UI
 * thread. On status 0 the submission is recorded and form four opens; otherwise an error dialog is
 * shown, and every other navigation here passes the form data under "EXTRA_KEY_FORM_DATA" and
 * finishes this activity.
 */
package com.gardetra.android.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gardetra.android.R;
import com.gardetra.android.service.SoapService;
import com.gardetra.android.activity.EasyPreCustomsForm.EntryMethod;

import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

/**
 * Summary page showing all entered order details before submission.
 * Displays sender/recipient info, parcel details, package type, item list,
 * and trade declaration details. Provides a privacy-policy checkbox and a submit
 * button that invokes the "createOrder" web service via a background task.
 * On success the new item number is persisted locally and the user proceeds
 * to the next form screen; on failure an error dialog is presented.
 */
public class EasyPreCustomsFormThree extends EasyPreCustomsFormTemplate {
    /**
     * Result code of the last createOrder call, written on the worker thread and read in
     * onPostExecute; 0 means success, and 9999 is set when the service returns nothing. Because it
     * is static, the value survives across instances, so a status that fails to parse leaves
     * whatever value was there before.
     */
    public static int lastStatus = 999;
    /**
     * Server error text for a non-zero status; when it is still empty at onPostExecute, the
     * connection_error string is shown instead.
     */
    public static String errorMessage = "";
    /**
     * Item number returned in "itemNo" on status 0; on success it is appended to
     * ActivityScannerPoster.submittedRecordNos and written to the log file.
     */
    public static String itemNumber = "";

    /**
     * Holds one inflated form3_item_row per entry in getFormData().items, in list order.
     */
    private LinearLayout itemContainer;
    private TextView entryMethodText;
    /**
     * These public views are looked up in populateForm, not in onCreate, so showTradeType and the
     * hide logic only work once populateForm has assigned them.
     */
    public TextView statusText;
    public TextView declarationLabel;
    public TextView tradeTypeText;
    public TextView declarationValue;
    public TextView weightText;
    public TextView declarationHeader;
    public TextView totalText;
    /**
     * Hidden at the end of onCreate's lookups and made visible only by populateForm or
     * showTradeType.
     */
    public View detailsSection;
    private TextView remarkLabel;
    private TextView remarkHeader;
    private TextView remarkText;
    /**
     * Tag used when an item weight or value cannot be parsed and when the status field fails to
     * parse.
     */
    private String logTag = "Brightpath";

    /**
     * Inflates and populates a single item row in the item list table.
     *
     * @param entry the ItemEntry to display
     * @param index zero-based position in the items list; used for the label
     */
    private void addItemRow(ItemEntry entry, int index) {
        // The row is inflated with no parent, and addView at the end attaches it to itemContainer.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.form3_item_row, null);

        TextView tabNumberView = (TextView) rowView.findViewById(R.id.tab_number);
        TextView itemCodeView = (TextView) rowView.findViewById(R.id.itemCode);
        TextView itemDescEnglishView = (TextView) rowView.findViewById(R.id.itemDescriptionEnglish);
        TextView itemOriginView = (TextView) rowView.findViewById(R.id.itemOriginView);
        TextView itemWeightView = (TextView) rowView.findViewById(R.id.itemWeightView);
        TextView itemValueView = (TextView) rowView.findViewById(R.id.itemValueView);
        TextView itemQuantityView = (TextView) rowView.findViewById(R.id.itemQuantityView);
        TextView itemValueCurrencyView = (TextView) rowView.findViewById(R.id.itemValueCurrencyView);

        // tab_number
        tabNumberView.setText(getString(R.string.order_business_item_item) + " " + (index + 1));
        // itemCode
        itemCodeView.setText(entry.code);
        // itemDescEnglish
        itemDescEnglishView.setText(entry.description);
        itemOriginView.setText(entry.origin);
        itemValueView.setText(entry.value);
        itemQuantityView.setText(entry.quantity);
        // itemWeight
        itemWeightView.setText(entry.weight);

        // Only a currency index above 0 shows the stored label; 0 or below leaves the currency
        // cell blank.
        if (entry.currencyIndex > 0) {
            itemValueCurrencyView.setText(entry.currencyLabel);
        } else {
            itemValueCurrencyView.setText("");
        }

        // Rows are appended in call order, so the visual order follows the loop in renderItems.
        itemContainer.addView(rowView);
    }

    /**
     * Renders the read-only list of delivery options for the current form type,
     * and pre-selects the option the user chose.
     */
    private void populateOptions() {
        // Children are cleared first so a second call does not duplicate the radio list.
        RadioGroup form3OptRadioGroup = (RadioGroup) findViewById(R.id.formThreeOptRadioGroup);
        form3OptRadioGroup.removeAllViews();
        // The loop starts at index 1, so element 0 of the option set gets no radio; a set of 4
        // entries yields 3 radios for entries 1 to 3.
        for (int i = 1; i < getFormData().radioOptionSets.get(getFormData().formType).size(); i++) {
            RadioButton radio = new RadioButton(this);
            radio.setText(getFormData().radioOptionSets.get(getFormData().formType).get(i));
            radio.setTextColor(getResources().getColor(R.color.disabled));
            radio.setTextSize(15);
            // The radios are disabled because this screen only displays the earlier choice.
            radio.setEnabled(false);
            form3OptRadioGroup.addView(radio);
        }

        // The section appears only when the set has more than one entry, which is exactly when the
        // loop above added at least one radio.
        if (getFormData().radioOptionSets.get(getFormData().formType).size() > 1) {
            TextView description = (TextView) findViewById(R.id.formThreeOptTextView);
            description.setText(getResources().getString(R.string.form_delivery_option_description));
            View section = findViewById(R.id.formThreeOptContainer);
            section.setVisibility(View.VISIBLE);
        } else {
            View section = findViewById(R.id.formThreeOptContainer);
            section.setVisibility(View.GONE);
        }

        // selectedRadio is used as a child index into the group; since radios start at option 1, a
        // selectedRadio of 2 checks the third radio, showing option 3. It must be below the number
        // of added radios, because getChildAt returns null for an index out of range.
        if (getFormData().selectedRadio >= 0) {
            RadioButton btn;
            btn = (RadioButton) form3OptRadioGroup.getChildAt(getFormData().selectedRadio);
            btn.setChecked(true);
        }
    }

    /**
     * Rebuilds the item list view from the current form data items.
     */
    private void renderItems() {
        // Clearing first lets renderItems run again without doubling the rows.
        itemContainer.removeAllViewsInLayout();
        for (int i = 0; i < getFormData().items.size(); i++) {
            addItemRow(getFormData().items.get(i), i);
        }
    }

    /**
     * Sums item weights and values, updates the totalWeightView and totalValue
     * text fields. Also stores the total weight and total value in the form data.
     * Does nothing if no items have been entered.
     */
    private void computeTotals() {
        TextView totalWeightView = (TextView) findViewById(R.id.totalWeightView);
        TextView totalValue = (TextView) findViewById(R.id.totalValue);

        // Guarded by itemCount rather than items.size(); when itemCount is 0, both total views
        // keep their layout text and the stored totals are not changed.
        if (getFormData().itemCount > 0) {
            double totalWeightValue = 0;
            double totalValueValue = 0;
            for (int i = 0; i < getFormData().items.size(); i++) {
                ItemEntry entry = getFormData().items.get(i);
                // A weight that does not parse, including a null one, adds nothing and is only
                // logged; weights "1.5", "abc" and "2" give a total of 3.5.
                try {
                    totalWeightValue += Double.parseDouble(entry.weight);
                } catch (Exception e) {
                    Log.i(logTag, "not valid input");
                }

                // Values are parsed separately from weights, so a bad weight does not drop the
                // same item's value.
                try {
                    totalValueValue += Double.parseDouble(entry.value);
                } catch (Exception e) {
                    Log.i(logTag, "not valid input");
                }
            }
            // The sums are stored back into the form data, so later screens receive them in the
            // serialised extra.
            getFormData().totalWeight = totalWeightValue;
            getFormData().totalValue = totalValueValue;

            // The currency of the first item labels the whole total, and items.get(0) requires the
            // list to be non-empty whenever itemCount is above 0.
            String temp = getResources().getString(R.string.form_total_value)
                    + getFormData().items.get(0).currency;
            temp += " ";
            // The value is grouped and rounded to two places, so 1234.5 is shown as "1,234.50".
            temp += new DecimalFormat("#,##0.00").format(totalValueValue);
            // Weight uses Double.toString with no rounding, so 3.5 is shown as the weight label
            // followed by "3.5kg".
            totalWeightView
                    .setText(getResources().getString(R.string.form_total_weight)
                            + Double.toString(totalWeightValue) + "kg");
            totalValue.setText(temp);
        }
    }

    /**
     * Shows or hides the AU box notice and adjusts the package-type
     * label depending on whether the selected package type is in the AU group.
     */
    private void updateAuVisibility() {
        TextView auView = (TextView) findViewById(R.id.form3AuBox);
        TextView packageView = (TextView) findViewById(R.id.form3PackageTypeTextView);
        // Each level is checked for null in turn; if the table, the entry for the form type or the
        // code for the selection is missing, both views keep their layout state.
        if (getFormData().categoryTable != null
                && getFormData().categoryTable.get(getFormData().formType) != null
                && getFormData().categoryTable.get(getFormData().formType).get(getFormData().categorySelection) != null) {
            String code = getFormData().categoryTable.get(getFormData().formType).get(getFormData().categorySelection);
            // Only the codes "AU", "AUA" and "AUB" show the AU notice and switch the package-type
            // label; any other code hides the notice and restores the normal label.
            if (code.equals("AU") || code.equals("AUA") || code.equals("AUB")) {
                auView.setText(R.string.order_preview_au_box);
                auView.setVisibility(View.VISIBLE);
                packageView.setText(R.string.form3_author_package_type);
            } else {
                auView.setText("");
                auView.setVisibility(View.GONE);
                packageView.setText(R.string.form3_package_type);
            }
        }
    }

    /**
     * Shows or hides the remarks section depending on whether the remark is non-empty,
     * then sets the text of remarkText.
     */
    private void updateRemarks() {
        // remarks must be non-null here; an empty string hides all three remark views together.
        if (getFormData().remarks.isEmpty()) {
            remarkLabel.setVisibility(View.GONE);
            remarkHeader.setVisibility(View.GONE);
            remarkText.setVisibility(View.GONE);
        } else {
            remarkLabel.setVisibility(View.VISIBLE);
            remarkHeader.setVisibility(View.VISIBLE);
            remarkText.setVisibility(View.VISIBLE);
            remarkText.setText(getFormData().remarks);
        }
    }

    /**
     * Populates all summary text fields from the current form data values,
     * including sender/recipient blocks, trade declaration, parcel details,
     * form type, service and the privacy-policy section visibility.
     */
    private void populateForm() {
        TextView form1FileNameTextView = (TextView) findViewById(R.id.form1FileNameTextView);
        TextView form1CompanyTextView = (TextView) findViewById(R.id.form1CompanyTextView);
        TextView mailingForm1NameTextView = (TextView) findViewById(R.id.mailingForm1NameTextView);
        TextView form1TelephoneTextView = (TextView) findViewById(R.id.form1TelephoneNumberTextView);
        TextView form1AddressTextView = (TextView) findViewById(R.id.form1AddressTextView);
        // The sender block copies the stored strings directly with no formatting.
        form1FileNameTextView.setText(getFormData().senderFileName);
        form1CompanyTextView.setText(getFormData().senderCompany);
        mailingForm1NameTextView.setText(getFormData().senderName);
        form1TelephoneTextView.setText(getFormData().senderTelephone);
        form1AddressTextView.setText(getFormData().senderAddress);

        TextView form2NameTextView = (TextView) findViewById(R.id.form2NameTextView);
        TextView form2CountryTextView = (TextView) findViewById(R.id.form2CountryTextView);
        TextView form2ReceiverTextView = (TextView) findViewById(R.id.form2ReceiverTextView);
        TextView form2PostalAddressTextView = (TextView) findViewById(R.id.form2PostalAddressTextView);
        TextView form1RecipientTelTextView = (TextView) findViewById(R.id.form1RecipientTelTextView);
        TextView form2RecipientFaxTextView = (TextView) findViewById(R.id.form2RecipientFaxTextView);
        TextView form2RecipientEmailTextView = (TextView) findViewById(R.id.form2RecipientEmailTextView);
        form2NameTextView.setText(getFormData().recipientName);
        form2CountryTextView.setText(getFormData().recipientCountry);
        form2ReceiverTextView.setText(getFormData().recipientReceiver);
        // This view shows the category-list entry for the current form type and category
        // selection, not a typed address.
        form2PostalAddressTextView.setText(getFormData().categoryLists.get(getFormData().formType).get(getFormData().categorySelection));
        form1RecipientTelTextView.setText(getFormData().recipientTelephone);
        form2RecipientFaxTextView.setText(getFormData().recipientFax);
        form2RecipientEmailTextView.setText(getFormData().recipientEmail);
        // Assigning these fields here is what later calls such as showTradeType depend on.
        statusText = (TextView) findViewById(R.id.statusTextView);
        declarationLabel = (TextView) findViewById(R.id.declarationLabel);
        tradeTypeText = (TextView) findViewById(R.id.tradeTypeText);
        declarationValue = (TextView) findViewById(R.id.declarationValue);
        weightText = (TextView) findViewById(R.id.weightTextView);
        declarationHeader = (TextView) findViewById(R.id.declarationHeader);
        totalText = (TextView) findViewById(R.id.totalTextView);

        // With a declaration required, the details section is shown; otherwise the six declaration
        // views are hidden while the section keeps the visibility set in onCreate.
        if (getFormData().tradeDeclarationRequired) {
            statusText.setText(getResources().getString(R.string.form3_hkpl));
            detailsSection.setVisibility(View.VISIBLE);
        } else {
            statusText.setText(getResources().getString(R.string.form3_tat));
            declarationLabel.setVisibility(View.GONE);
            tradeTypeText.setVisibility(View.GONE);
            declarationValue.setVisibility(View.GONE);
            weightText.setVisibility(View.GONE);
            declarationHeader.setVisibility(View.GONE);
            totalText.setVisibility(View.GONE);
        }
        // A non-empty trade type calls showTradeType, which makes the details section visible even
        // when no declaration is required.
        if (getFormData().tradeType != null && !getFormData().tradeType.equals("")) {
            showTradeType(getFormData().tradeType);
        } else if (getFormData().tradeDeclarationRequired) {
            tradeTypeText.setVisibility(View.GONE);
            declarationLabel.setVisibility(View.GONE);
        }

        // Both declared figures are shown with Double.toString, so 2 is displayed as "2.0".
        weightText.setText(Double.toString(getFormData().declaredWeight));
        totalText.setText(Double.toString(getFormData().declaredTotal));

        TextView form3ParcelLengthTextView = (TextView) findViewById(R.id.form3ParcelLengthTextView);
        TextView form3ParcelWidthTextView = (TextView) findViewById(R.id.form3ParcelWidthTextView);
        TextView form3ParcelHeightTextView = (TextView) findViewById(R.id.form3ParcelHeightTextView);
        TextView form3ParcelWeightTextView = (TextView) findViewById(R.id.form3ParcelWeightTextView);
        TextView form3ParcelValueTextView = (TextView) findViewById(R.id.form3ParcelValueTextView);
        TextView form3ParcelNumberOfItemTextView = (TextView) findViewById(R.id.form3ParcelNumberOfItemTextView);
        TextView form3ParcelCountryTextView = (TextView) findViewById(R.id.form3ParcelCountryTextView);
        TextView form3ProductDescriptionTextView = (TextView) findViewById(R.id.form3ProductDescriptionTextView);
        TextView form3ProductOriginCountryTextView = (TextView) findViewById(R.id.form3ProductOriginCountryTextView);
        TextView form3ProductValueTextView = (TextView) findViewById(R.id.form3ProductValueTextView);
        TextView form3ProductQuantityTextView = (TextView) findViewById(R.id.form3ProductQuantityTextView);
        // Rules for the current form type; the map must exist, because the code calls get on it
        // directly below.
        Map<String, FieldRule> fieldRuleMap = FieldRules.rules.get(getFormData().formType);

        form3ParcelLengthTextView.setText(getFormData().parcelLength);
        form3ParcelWidthTextView.setText(getFormData().parcelWidth);
        form3ParcelHeightTextView.setText(getFormData().parcelHeight);
        form3ParcelWeightTextView.setText(getFormData().parcelWeight);
        form3ParcelValueTextView.setText(getFormData().parcelValue);
        form3ParcelNumberOfItemTextView.setText(getFormData().parcelItemCount);
        form3ParcelCountryTextView.setText(getFormData().parcelCountry);
        form3ProductDescriptionTextView.setText(getFormData().productDescription);
        // a display rule of 3 hides the field
        if (fieldRuleMap.get("certQty") != null &&
                fieldRuleMap.get("certQty").mode == 3) {
            form3ProductOriginCountryTextView.setVisibility(View.GONE);
            findViewById(R.id.form3ProductOriginCountryLabel).setVisibility(View.GONE);
        } else {
            form3ProductOriginCountryTextView.setVisibility(View.VISIBLE);
            findViewById(R.id.form3ProductOriginCountryLabel).setVisibility(View.VISIBLE);
            form3ProductOriginCountryTextView.setText(getFormData().certQty);
        }
        form3ProductValueTextView.setText(getFormData().productValue);
        // The same mode-3 rule applies to "invoiceQty", which hides the quantity view and its
        // label.
        if (fieldRuleMap.get("invoiceQty") != null &&
                fieldRuleMap.get("invoiceQty").mode == 3) {
            form3ProductQuantityTextView.setVisibility(View.GONE);
            findViewById(R.id.form3ProductQuantityLabel).setVisibility(View.GONE);
        } else {
            form3ProductQuantityTextView.setVisibility(View.VISIBLE);
            findViewById(R.id.form3ProductQuantityLabel).setVisibility(View.VISIBLE);
            form3ProductQuantityTextView.setText(getFormData().invoiceQty);
        }

        TextView formTypeTextView = (TextView) findViewById(R.id.form3FormTypeTextView);
        // The form title is looked up by the form-type index.
        formTypeTextView.setText(getFormData().titles.get(getFormData().formType));

        TextView itemNumberTextView = (TextView) findViewById(R.id.itemNumberTextView);
        // A non-empty service remark is appended in parentheses with no space, so a name "X" and a
        // remark "Y" give "X(Y)".
        if (getFormData().serviceRemark != null && !getFormData().serviceRemark.equals("")) {
            itemNumberTextView.setText(getFormData().serviceNames.get(getFormData().formType).get(getFormData().service)
                    + "(" + getFormData().serviceRemark + ")");
        } else {
            itemNumberTextView.setText(getFormData().serviceNames.get(getFormData().formType).get(getFormData().service));
        }
        // This flag only toggles the checkbox container; the submit handler still reads the
        // checkbox state through isTermsChecked.
        if (getFormData().privacyPolicyVisible) {
            findViewById(R.id.privacyPolicyCheckboxContainer).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.privacyPolicyCheckboxContainer).setVisibility(View.GONE);
        }
    }

    /**
     * Checks whether the privacy-policy agreement checkbox is ticked.
     */
    private boolean isTermsChecked() {
        // This is the only gate before submission, and it is read at each submit click.
        CheckBox privacyStatement = (CheckBox) findViewById(R.id.privacyPolicyCheckbox);
        return privacyStatement.isChecked();
    }

    /**
     * Maps the trade-type string stored in the form data to the correct
     * localised label and makes the details section visible.
     */
    public void showTradeType(String type) {
        // tradeType is non-null here because populateForm checks it before calling.
        Log.d("type", type);
        // "GENERAL" takes entry 0 and "SPECIAL" entry 1 of the TradeType array; any other value
        // leaves the text unchanged but still shows the section.
        switch (type) {
            case "GENERAL":
                tradeTypeText.setText(getResources().getStringArray(R.array.TradeType)[0]);
                break;
            case "SPECIAL":
                tradeTypeText.setText(getResources().getStringArray(R.array.TradeType)[1]);
                break;
        }
        detailsSection.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Back returns to form two with the current form data; FLAG_ACTIVITY_CLEAR_TOP removes any
        // activities above an existing form-two instance in the task.
        Intent intent = new Intent(this, EasyPreCustomsFormTwo.class);
        Bundle extra = new Bundle();
        extra.putSerializable("EXTRA_KEY_FORM_DATA", getFormData());
        intent.putExtras(extra);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // A zero transition suppresses the default activity animation, as in every navigation on
        // this screen.
        overridePendingTransition(0, 0);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById lookup that follows.
        setFormLayout(R.layout.form3);

        itemContainer = (LinearLayout) findViewById(R.id.itemContainer);
        entryMethodText = (TextView) findViewById(R.id.enrtyMethodTv);
        detailsSection = findViewById(R.id.form3DetailsSection);
        // Hidden by default, so the details section shows only when populateForm or showTradeType
        // opens it.
        detailsSection.setVisibility(View.GONE);
        remarkLabel = (TextView) findViewById(R.id.form3RemarkLabel);
        remarkHeader = (TextView) findViewById(R.id.form3RemarkHeader);
        remarkText = (TextView) findViewById(R.id.form3RemarkText);
        // Declared final so the checkbox listener at the end of onCreate can reach it.
        final Button submitButton = (Button) findViewById(R.id.submit);
        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Disabling back, submit and home keeps a second submit or navigation from
                // starting while the task runs; onPostExecute enables them again in both outcomes.
                if (isTermsChecked()) {
                    ProgressBar PB = (ProgressBar) findViewById(R.id.formThreeProgressBar);
                    PB.setVisibility(View.VISIBLE);
                    findViewById(R.id.backButton).setEnabled(false);
                    findViewById(R.id.submit).setEnabled(false);
                    findViewById(R.id.formThreeHomeButton).setEnabled(false);
                    // The "" argument is not read by doInBackground.
                    new SubmitOrderTask().execute("");
                } else {
                    // An unticked checkbox only shows a notice with a no-op OK button and starts
                    // no task.
                    AlertDialog.Builder adb = new AlertDialog.Builder(EasyPreCustomsFormThree.this);

                    adb.setMessage(getResources().getString(R.string.form3_checkbox_tnc));
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {

                        }
                    };

                    adb.setNeutralButton(getResources().getString(R.string.ok_button), dialogClickListener);
                    adb.show();
                }
            }
        });

        // The entry-method label comes from the template class.
        entryMethodText.setText(getEntryMethodText());

        Button backButton = (Button) findViewById(R.id.backButton);
        backButton.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The back button asks for confirmation first; OK calls returnToForm and Cancel
                // does nothing.
                AlertDialog.Builder adb = new AlertDialog.Builder(EasyPreCustomsFormThree.this);

                adb.setMessage(getResources().getString(R.string.back_to_form));
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        returnToForm();

                    }
                };

                DialogInterface.OnClickListener dialogClickListener2 = new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                    }
                };

                adb.setPositiveButton(getResources().getString(R.string.ok_button), dialogClickListener);
                adb.setNegativeButton(getResources().getString(R.string.cancel_button), dialogClickListener2);
                adb.show();
            }
        });

        ((Button) findViewById(R.id.formThreeHomeButton)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This button behaves exactly like the system back key and goes to form two.
                onBackPressed();
            }
        });

        Button homeButton = (Button) findViewById(R.id.formThreeTopHomeButton);
        homeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A null entry method falls to the else branch, so only HANDWRITTEN opens the
                // item-number screen and everything else opens the print form.
                if (getFormData().entryMethod != null &&
                        getFormData().entryMethod == EntryMethod.HANDWRITTEN) {
                    Intent intent = new Intent(EasyPreCustomsFormThree.this,
                            EasyPreCustomsItemNumber.class);
                    Bundle extra = new Bundle();
                    extra.putSerializable("EXTRA_KEY_FORM_DATA",
                            getFormData());
                    intent.putExtras(extra);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    finish();
                } else {
                    Intent intent = new Intent(EasyPreCustomsFormThree.this,
                            EasyPreCustomsPrintFormActivity.class);
                    Bundle extra = new Bundle();
                    extra.putSerializable("EXTRA_KEY_FORM_DATA",
                            getFormData());
                    intent.putExtras(extra);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    finish();
                }
            }
        });

        // Summary section edit buttons
        ((Button) findViewById(R.id.formThreeO0EditButton))
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // Edit buttons O0 and O2 open form one, and O1, O3 and O4 open form two;
                        // each passes the current form data and finishes this screen.
                        Intent intent = new Intent(EasyPreCustomsFormThree.this,
                                EasyPreCustomsFormOne.class);
                        Bundle extra = new Bundle();
                        extra.putSerializable("EXTRA_KEY_FORM_DATA", getFormData());
                        intent.putExtras(extra);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finish();
                    }
                });

        ((Button) findViewById(R.id.formThreeO1EditButton))
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // Editing goes to form two without the clear-top flag that onBackPressed
                        // uses.
                        Intent intent = new Intent(EasyPreCustomsFormThree.this,
                                EasyPreCustomsFormTwo.class);
                        Bundle extra = new Bundle();
                        extra.putSerializable("EXTRA_KEY_FORM_DATA", getFormData());
                        intent.putExtras(extra);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finish();
                    }
                });

        ((Button) findViewById(R.id.formThreeO2EditButton))
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent(EasyPreCustomsFormThree.this,
                                EasyPreCustomsFormOne.class);
                        Bundle extra = new Bundle();
                        extra.putSerializable("EXTRA_KEY_FORM_DATA", getFormData());
                        intent.putExtras(extra);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finish();
                    }
                });

        ((Button) findViewById(R.id.formThreeO3EditButton))
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent(EasyPreCustomsFormThree.this,
                                EasyPreCustomsFormTwo.class);
                        Bundle extra = new Bundle();
                        extra.putSerializable("EXTRA_KEY_FORM_DATA", getFormData());
                        intent.putExtras(extra);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finish();
                    }
                });

        ((Button) findViewById(R.id.formThreeO4EditButton))
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent(EasyPreCustomsFormThree.this,
                                EasyPreCustomsFormTwo.class);
                        Bundle extra = new Bundle();
                        extra.putSerializable("EXTRA_KEY_FORM_DATA", getFormData());
                        intent.putExtras(extra);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finish();
                    }
                });

        // The instruction text joins term_of_use_1 then term_of_use_2. The first part is grey and
        // the second part is the link, so with a first part of 10 characters and 25 in all, grey
        // covers 0 to 10 and the link covers 10 to 25.
        TextView privacyPolicyInstruction = (TextView) findViewById(R.id.privacyPolicyInstruction);
        String privacyPolicyOne = getResources().getString(R.string.checkbox_term_of_use_2);
        String privacyPolicyTwo = getResources().getString(R.string.checkbox_term_of_use_1);
        Spannable wordToSpan = new SpannableStringBuilder(privacyPolicyTwo + privacyPolicyOne);

        wordToSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.grey)), 0,
                privacyPolicyTwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordToSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Log.i("Brightpath", "click");
                String language = getResources().getString(R.string.lang);
                String externalLink = "";
                // The lang resource selects which terms page opens: "1" and "2" each have their
                // own page, and any other value uses the third.
                if (language.equals("1")) {
                    externalLink = "https://easy-precustoms.hongkongpost.hk/epc/terms_en.html";
                } else if (language.equals("2")) {
                    externalLink = "https://easy-precustoms.hongkongpost.hk/epc/terms_zh_tw.html";
                } else {
                    externalLink = "https://easy-precustoms.hongkongpost.hk/epc/terms_sc.html";
                }
                Intent externalPage = new Intent(Intent.ACTION_VIEW, Uri.parse(externalLink));

                startActivity(externalPage);
            }
        }, privacyPolicyTwo.length(), wordToSpan.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // remarks
        updateRemarks();

        // Remark views are filled before this point and items, AU box, main fields, totals and
        // options after it; each step needs only the views bound above, and populateForm assigns
        // the fields showTradeType uses before calling it.
        privacyPolicyInstruction.setText(wordToSpan);
        // LinkMovementMethod is what routes taps to the ClickableSpan; without it the link text
        // would not respond.
        privacyPolicyInstruction.setMovementMethod(LinkMovementMethod.getInstance());

        // item
        renderItems();

        // AU package
        updateAuVisibility();

        // top part of summary
        populateForm();

        // totals
        computeTotals();

        // delivery option list
        populateOptions();

        ((CheckBox) findViewById(R.id.privacyPolicyCheckbox)).setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                // Both states leave submit enabled, so the real check happens in the submit click
                // handler.
                if (arg1) {
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setEnabled(true);
                }
            }

        });
    }

    /**
     * Calls the "createOrder" SOAP service on a background thread.
     * On success, stores the returned item number and log entry, then proceeds
     * to the next form screen.
     * On failure, displays an error dialog inside onPostExecute.
     * errorMessage is extracted from the response in the language matching
     * the app's language resource.
     */
    private class SubmitOrderTask extends AsyncTask<String, Void, String> {

        /**
         * The SOAP call runs on its own thread and join blocks the task's worker until it ends.
         * Thread.join also makes the thread's writes to the static fields visible here, and
         * onPostExecute then reads them on the UI thread. The return value is always null.
         */
        @Override
        protected String doInBackground(String... params) {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    SoapObject result = null;

                    // A null result means no response at all and leads to the 9999 branch below.
                    result = SoapService.callService("createOrder", getFormData());
                    if (result != null) {
                        try {
                            // A missing or non-numeric status is only logged, leaving lastStatus
                            // at its earlier value.
                            lastStatus = Integer.parseInt(result.getPropertyAsString("status"));
                        } catch (Exception e) {
                            Log.i(logTag, e.getMessage());
                        }
                        // Only status 0 reads "itemNo"; any other status reads an error text
                        // instead.
                        if (lastStatus == 0) {
                            itemNumber = result.getPropertyAsString("itemNo");
                        } else {
                            try {
                                // The lang resource picks the error field: "1" reads errMessage,
                                // "2" reads errMessageC, and anything else reads errMessageS. A
                                // failed lookup leaves errorMessage unchanged.
                                String language = (getResources().getString(R.string.lang));
                                if (language.equals("1")) {
                                    errorMessage = result.getPropertyAsString("errMessage");
                                } else if (language.equals("2")) {
                                    errorMessage = result.getPropertyAsString("errMessageC");
                                } else {
                                    errorMessage = result.getPropertyAsString("errMessageS");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // With no response at all, 9999 marks a failure. errorMessage is cleared,
                        // so onPostExecute then shows the connection_error text.
                        lastStatus = 9999;
                        errorMessage = "";
                        itemNumber = "xxxxxxx";
                    }
                }
            };

            thread.start();
            try {
                thread.join();
            } catch (Exception e) {
                // An interrupted join is logged and the task returns without waiting for the call
                // to finish.
                Log.e("Error", e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The progress bar is hidden and the three buttons are enabled again before either
            // outcome is handled.
            ProgressBar PB = (ProgressBar) findViewById(R.id.formThreeProgressBar);
            PB.setVisibility(View.GONE);
            findViewById(R.id.backButton).setEnabled(true);
            findViewById(R.id.submit).setEnabled(true);
            findViewById(R.id.formThreeHomeButton).setEnabled(true);
            // Any non-zero status, including 9999 for no response, takes the error-dialog path and
            // stays on this screen.
            if (lastStatus != 0) {
                if (errorMessage.equals("")) {
                    errorMessage = getResources().getString(R.string.connection_error);
                }

                AlertDialog.Builder adb = new AlertDialog.Builder(EasyPreCustomsFormThree.this);
                adb.setMessage(errorMessage);
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                    }
                };

                adb.setNeutralButton(getResources().getString(R.string.ok_button), dialogClickListener);
                adb.show();
            } else {
                // The four ActivityScannerPoster lists are parallel and are appended once each per
                // success, so index i in every list describes the same submission; the file loop
                // below relies on their equal length.
                ActivityScannerPoster.submittedRecordNos.add(itemNumber);
                ActivityScannerPoster.submittedTypes.add(getFormData().categorySelection);
                ActivityScannerPoster.submittedStatuses.add(getFormData().formType);
                Date submittedDate = new Date();
                // The timestamp is formatted as year/month/day then 24-hour time, in the default
                // locale and time zone.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                ActivityScannerPoster.submittedRefs.add(formatter.format(submittedDate));
                FileOutputStream fos = null;
                try {
                    // MODE_PRIVATE overwrites the file, so each success rewrites the full history:
                    // a count line, then four lines per record, which makes 9 lines for 2 records.
                    fos = openFileOutput("HKP_submitted.log", Context.MODE_PRIVATE);

                    fos.write((Integer.toString(ActivityScannerPoster.submittedRecordNos.size()) + "\n").getBytes());
                    for (int i = 0; i < ActivityScannerPoster.submittedRecordNos.size(); i++) {
                        fos.write((ActivityScannerPoster.submittedRecordNos.get(i) + "\n").getBytes());
                        fos.write((Integer.toString(ActivityScannerPoster.submittedTypes.get(i)) + "\n").getBytes());
                        fos.write((Integer.toString(ActivityScannerPoster.submittedStatuses.get(i)) + "\n").getBytes());
                        fos.write((ActivityScannerPoster.submittedRefs.get(i) + "\n").getBytes());
                    }
                    fos.close();
                } catch (Exception es) {
                    Log.i("Brightpath", Log.getStackTraceString(es));
                } finally {
                    // The finally block also closes the stream when a write throws partway; a
                    // failed write is only logged, and the screen still moves on to form four.
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (Exception ignored) {
                        }
                    }
                }

                // Success continues to form four with the same form data and finishes this screen.
                Intent intent = new Intent(EasyPreCustomsFormThree.this,
                        EasyPreCustomsFormFour.class);
                Bundle extra = new Bundle();
                extra.putSerializable("EXTRA_KEY_FORM_DATA", getFormData());
                intent.putExtras(extra);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        }
    }
}

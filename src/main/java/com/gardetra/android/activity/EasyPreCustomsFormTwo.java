/*
 * Runs the second page of a customs declaration, where the user enters goods rows, declaration
 * header fields, a radio choice and optional insurance, then moves on to the third page. A fixed
 * pool of item rows is inflated once, and visibleItemCount decides how many of them are shown;
 * addItem and removeItem grow or shrink that count. State shared between pages lives in the
 * inherited formData(): onCreate reads it back into the widgets, and saveRadioSelection, saveItems
 * and saveHeader write it out only after submission passes validation. Field rules from FieldRules
 * and field visibility from a FormViewModel decide which inputs are required or shown. An observer
 * re-applies those rules whenever the view model's status changes. Insurance limits and premiums
 * come from two asynchronous SOAP tasks whose callbacks update the layout and the stored premium.
 */
package com.gardetra.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import org.ksoap2.serialization.SoapObject;

import app.dialog.AppHelper;
import com.gardetra.android.R;
import com.gardetra.android.item.InsuranceType;
import com.gardetra.android.service.SoapCallback;
import com.gardetra.android.task.InsuranceLimitTask;
import com.gardetra.android.task.InsurancePremiumTask;
import com.gardetra.android.util.DecimalInputFilter;
import com.gardetra.android.util.DialogUtils;
import com.gardetra.android.viewmodel.FormViewModel;

/**
 * Second page of the pre-customs form. It relies on the inherited formData(), setContentLayout,
 * getHeaderText and resetForm for shared state and page chrome.
 */
public class EasyPreCustomsFormTwo extends EasyPreCustomsFormTemplate {
    /**
     * Number of non-empty visible rows, recomputed by validateItems. The submit handler reads it
     * to decide whether to show the "nothing entered" dialog.
     */
    private int filledItemCount = 1;
    /**
     * Shared channel between the validators and their callers. Values set here are 0 for no error,
     * 1 to 5 for item fields, 6 to 16 for header fields, 20 for a missing selection, 100 for a
     * missing radio choice, and 250 for an empty row.
     */
    private int errorCode = 0;
    /**
     * Selected country index for each row, pointing into formData().countryNames and countryCodes.
     * It is sized to formData().maxItemCount in onCreate and moved along with row contents in
     * removeItem. Validators treat a value of 0 or less as no country chosen.
     */
    private int[] countryIds;
    /**
     * Holds read-only summary rows built by addSavedItemView from formData().items during
     * restoreFormState.
     */
    private LinearLayout savedItemsLayout ;

    /**
     * Row-0 widgets cached by createItemViews. Most methods declare same-named locals found inside
     * a given row and do not use these fields. currencySpinner is the one read widely, as the
     * page-level currency choice.
     */
    private EditText descriptionInput ;
    private EditText quantityInput ;
    private EditText weightInput ;
    private Spinner categorySpinner ;
    private TextView countryLabel ;
    private View countryButton ;

    /**
     * Number of item rows inflated, taken from formData().maxItemCount. It is the upper bound that
     * addItem and the add button enforce on visibleItemCount.
     */
    private int maxItems;
    /**
     * Supplies per-field visibility (indexes 0 to 8), prefilled text and the multi-item flag. Its
     * statusData drives the observer set in onCreate.
     */
    private FormViewModel viewModel;
    private EditText valueInput;
    private EditText tariffInput;

    private EditText senderRefInput;
    private EditText impRefInput;
    private EditText impTelInput;
    private EditText impFaxInput;
    private EditText impEmailInput;
    private EditText declarationInput;
    private EditText licenceInput;
    private EditText certNumberInput;
    private EditText certQtyInput;
    private EditText invoiceNumberInput;
    private EditText invoiceQtyInput;
    private TextView titleLabel;
    private TextView guideLink;
    private EditText insuranceAmountInput;
    private Switch  insuranceSwitch;
    private LinearLayout insuranceLayout;

    private Button insuranceButton;
    private Spinner currencySpinner;

    private TextView noticeLabel ;
    private EditText remarksInput ;
    private TextView insuranceLabel ;

    /**
     * True once the premium enquiry button is pressed, or when a non-zero stored premium is
     * restored. It is reset when the insurance amount or type changes. Submission with the switch
     * on is blocked with a toast while this is false.
     */
    private boolean insuranceQueried ;
    private TextView weightSummary;
    private TextView valueSummary;
    private LinearLayout otherReasonLayout;

    private Spinner insurTypeSpinner;
    private View insurTypeContainer;
    private String logTag = "Quillworks";
    private InsuranceLimitTask insurLimitTask;
    private TextView infoLabelA ;
    private TextView infoLabelB ;
    private TextView infoText;

    private LinearLayout optionalPanel;

    /**
     * Mirrors the extras checkbox and is seeded from formData().hasExtras. When false,
     * updateExtrasVisibility hides the extras panel and wipes the header inputs.
     */
    public boolean extrasShown = false;
    /**
     * Count of leading rows that are visible. Rows at index visibleItemCount and above are cleared
     * and set to GONE. addItem and removeItem keep it between 1 and maxItems.
     */
    private int visibleItemCount = 1;
    /**
     * Stays -1 until the radio group reports a change, and the listener then sets it to 0. It
     * works as a "user has touched the radio group" flag, not as the selected index;
     * saveRadioSelection reads the index from the group itself.
     */
    private int radioChoice =-1;

    /**
     * Upper insurance amount, set from the limit response or from the chosen insurance type.
     */
    double insuranceLimit = 0;
    /**
     * Type code sent with the premium enquiry. It is set by the type spinner, defaults to
     * "GENERAL" when types exist but none is stored, and is empty when the response has no types.
     */
    private String insuranceTypeCode ="";

    /**
     * Replaced by the limit response; its indexes match the positions of insurTypeSpinner.
     */
    ArrayList<InsuranceType> insuranceTypes = new ArrayList<>();

    private LinearLayout addItemBoxLayout;
    /**
     * Both totals are recomputed from zero on every call to updateTotals.
     */
    private double totalWeight = 0 ;
    private double totalValue = 0 ;

    /**
     * Shows a dialog with one OK button whose listener does nothing. The dialog dismisses on
     * click, so the message is informational only.
     */
    private void showMessage(String s) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(s);
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        };
        builder.setNeutralButton(getResources().getString(R.string.ok) ,dialogClickListener);
        builder.show();


    }

    /**
     * Hiding the panel also calls clearHeader, so unchecking the extras box discards every header
     * value and the remarks already typed.
     */
    private void updateExtrasVisibility() {
        LinearLayout extrasLayout = (LinearLayout) findViewById(R.id.extras_panel);
        if (!extrasShown) {
            extrasLayout.setVisibility(View.GONE);
            // Runs even when the panel was already hidden, so any call with extrasShown false
            // empties the header inputs.
            clearHeader();
        } else {
            extrasLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The view last given the error border. It is repainted white before the next highlight, so
     * only one field carries the border at a time.
     */
    private View selectedRow ;

    /**
     * Focuses and borders the failing view, then shows a message chosen by the current errorCode.
     * Codes 0, 5 and 6, and any code not listed (such as 10 to 16 from findFirstInvalidField),
     * show no dialog, so only the border and focus mark the field.
     */
    private void highlightError(View v){

        v.requestFocus();
        if (selectedRow !=null) {
            selectedRow.setBackgroundColor(Color.WHITE);
        }
        if (v!=null) {
            v.setBackground(getResources().getDrawable(R.drawable.border));
            selectedRow = v;
        }

        // The codes handled here follow the numbering set in findInvalidField and
        // findFirstInvalidField. Adding a validator code without a case here leaves it silent.
        switch (errorCode) {
            case 0:
                break;
            case 1:
                showMessage(getResources().getString(R.string.please_fill_in_content_of_your_item_));
                break;
            case 2:
                showMessage(getResources().getString(R.string.please_fill_in_quantity_of_your_item));
                break;
            case 3:
                showMessage(getResources().getString(R.string.please_fill_in_weight_of_your_parcel_));
                break;
            case 4:
                showMessage(getResources().getString(R.string.please_fill_in_value_of_your_item));
                break;
            case 5:
                break;
            case 6:
                break;
            case 7:
                showMessage(getResources().getString(R.string.importer_tel_error_message));
                break;
            case 8:
                showMessage(getResources().getString(R.string.hrmc_form_error_message_two));
                break;
            case 9:
                showMessage(getResources().getString(R.string.peis_one_error_message_two));
                break;
            default:
                break;


        }

    }

    /**
     * Writes one row into formData(). Category and unit are both looked up with the row's
     * currency_spinner position, so currencyCodes and currencyNames must line up index by index with
     * the currencyNames list that spinner is bound to. The page-level currency position and
     * countryIds[i] go in as raw indexes.
     */
    private void saveItem(View v,int i){

        // Every lookup is scoped to row v, so the same ids resolve to different widgets in each
        // inflated row.
        EditText descriptionInput = (EditText) v.findViewById(R.id.item_input_content);
        EditText quantityInput = (EditText) v.findViewById(R.id.item_input_qty);
        EditText valueInput = (EditText) v.findViewById(R.id.item_input_value);
        EditText tariffInput = (EditText) v.findViewById(R.id.item_input_tariff_code);

        EditText weightInput = (EditText) v.findViewById(R.id.item_input_weight);
        Spinner itemCurrencySpinner = (Spinner) v.findViewById(R.id.currency_spinner);


        // Empty rows are not stored
        if(descriptionInput.getText().toString().length()==0 && quantityInput.getText().toString().length()==0 && valueInput.getText().toString().length()==0  && weightInput.getText().toString().length()==0 ) {
            // A row counts as empty only when content, quantity, value and weight are all blank. A
            // row with only a tariff code or currency is therefore skipped as well.
            return;


        }
        // Country code and country name both come from countryIds[i]. For example, row 2 with
        // country index 5 stores countryCodes.get(5) and countryNames.get(5). A row with no
        // country picked still stores the entries at index 0.
        formData().storeItem(descriptionInput.getText().toString(), quantityInput.getText().toString(), weightInput.getText().toString()
                , formData().currencyCodes.get(itemCurrencySpinner.getSelectedItemPosition()),
                valueInput.getText().toString(), tariffInput.getText().toString(), formData().countryCodes.get(countryIds[i]),formData().currencyNames.get(itemCurrencySpinner.getSelectedItemPosition()),
                formData().countryNames.get(countryIds[i]), currencySpinner.getSelectedItemPosition(), countryIds[i]);

    }


    /**
     * Rebuilds the stored item list from the visible rows. Because empty rows are skipped,
     * formData() can end up with fewer items than visibleItemCount.
     */
    private void saveItems(){

        // Clearing first makes the saved list match the screen exactly. Without it, items from an
        // earlier pass through this page would stay in the list.
        formData().clearItems();
        LinearLayout itemsLayout = (LinearLayout) findViewById(R.id.items) ;
        // The loop index is the on-screen row index, which keeps countryIds[i] aligned with the
        // row being saved.
        for (int i = 0 ; i < visibleItemCount ; i ++){
            View currentView = itemsLayout.getChildAt(i);
            saveItem(currentView,i);


        }
    }

    private void saveHeader(){

        // All eleven header inputs blank means there are no extras to send.
        if (senderRefInput.getText().toString().length() == 0 && impRefInput.getText().toString().length() == 0
                && impTelInput.getText().toString().length() == 0 && impFaxInput.getText().toString().length() == 0
                && impEmailInput.getText().toString().length() == 0 && declarationInput.getText().toString().length() == 0
                && licenceInput.getText().toString().length() == 0 && certNumberInput.getText().toString().length() == 0
                && certQtyInput.getText().toString().length() == 0 && invoiceNumberInput.getText().toString().length() ==0
                && invoiceQtyInput.getText().toString().length() == 0 ){
            // Unchecking the extras box fires its listener, which calls updateExtrasVisibility and
            // then clearHeader, and that empties remarksInput too. The remarks text is captured
            // before the uncheck and written back after it. The listener only fires if the box was
            // checked.
            String remarks = remarksInput.getText().toString();

            CheckBox extrasCheckBox = (CheckBox) findViewById(R.id.extras_checkbox);
            extrasCheckBox.setChecked(false);
            remarksInput.setText(remarks);
            formData().hasExtras = false;
        } else
            formData().hasExtras = true;

        formData().storeHeader(
                senderRefInput.getText().toString(),
                impRefInput.getText().toString(),
                impTelInput.getText().toString(),
                impFaxInput.getText().toString(),
                impEmailInput.getText().toString(),
                declarationInput.getText().toString(),
                licenceInput.getText().toString(),
                certNumberInput.getText().toString(),
                certQtyInput.getText().toString(),
                invoiceNumberInput.getText().toString(),
                invoiceQtyInput.getText().toString()


        );

        // The spinner position is stored as-is and also used to index categoryTable for the
        // current form type. That list must have at least as many entries as the category spinner.
        formData().categorySelection = categorySpinner.getSelectedItemPosition();
        formData().selectedCategory = formData().categoryTable.get(formData().formType).get(formData().categorySelection);
        formData().remarks = remarksInput.getText().toString();

    }

    private void saveRadioSelection(){

        RadioGroup rg = (RadioGroup) findViewById(R.id.form_two_choice_list);
        // With nothing checked the checked id is -1, findViewById returns null, and indexOfChild
        // gives -1. The stored selection is then left as it was.
        int position = rg.indexOfChild(rg.findViewById(rg.getCheckedRadioButtonId()));

        // Child position 0 is option-set entry 1, because buildRadioOptions skips entry 0 when it
        // creates the buttons.
        if (position >= 0){
            Log.i(logTag,Integer.toString(position));
            formData().selectedRadio=position;


        }
    }

    /**
     * Applies view-model visibility for fields 0 to 6 to every inflated row, hidden rows included.
     * A field that becomes GONE is blanked, so stale input is neither saved nor validated. For
     * content and quantity, non-empty text from the view model is then written into every row.
     */
    private void restoreItems(){
        LinearLayout itemsLayout = (LinearLayout) findViewById(R.id.items) ;
        // Returns quietly if the layout has no items container.
        if (itemsLayout == null) return;
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            View currentView = itemsLayout.getChildAt(i);
            if (currentView == null) continue;

            View contentRow = currentView.findViewById(R.id.item_header_content);
            EditText contentInput = (EditText) currentView.findViewById(R.id.item_input_content);
            // Field index 0 is content. Quantity, weight, currency, value, tariff code and country
            // follow as indexes 1 to 6; restoreItems, validateItem and findInvalidField all use
            // this same numbering.
            int contentVisibility = viewModel.getFieldVisibility(0);
            contentRow.setVisibility(contentVisibility);
            if (contentVisibility == View.GONE) {
                contentInput.setText("");
            }
            String contentText = viewModel.getFieldText(0);
            if (!contentText.isEmpty()) {
                contentInput.setText(contentText);
            }

            View qtyRow = currentView.findViewById(R.id.item_header_qty);
            EditText qtyInput = (EditText) currentView.findViewById(R.id.item_input_qty);
            int qtyVisibility = viewModel.getFieldVisibility(1);
            qtyRow.setVisibility(qtyVisibility);
            if (qtyVisibility == View.GONE) {
                qtyInput.setText("");
            }
            String qtyText = viewModel.getFieldText(1);
            if (!qtyText.isEmpty()) {
                qtyInput.setText(qtyText);
            }

            View weightRow = currentView.findViewById(R.id.item_header_weight);
            EditText weightInput = (EditText) currentView.findViewById(R.id.item_input_weight);
            int weightVisibility = viewModel.getFieldVisibility(2);
            weightRow.setVisibility(weightVisibility);
            if (weightVisibility == View.GONE) {
                weightInput.setText("");
            }

            // A hidden currency is reset to position 0, which updateTotals and the validators read
            // as "nothing chosen".
            View currencyRow = currentView.findViewById(R.id.item_header_currency);
            Spinner currencySpinnerLocal = (Spinner) currentView.findViewById(R.id.currency_spinner);
            int currencyVisibility = viewModel.getFieldVisibility(3);
            currencyRow.setVisibility(currencyVisibility);
            if (currencyVisibility == View.GONE) {
                currencySpinnerLocal.setSelection(0);
            }

            View valueRow = currentView.findViewById(R.id.item_header_value);
            EditText valueInput = (EditText) currentView.findViewById(R.id.item_input_value);
            int valueVisibility = viewModel.getFieldVisibility(4);
            valueRow.setVisibility(valueVisibility);
            if (valueVisibility == View.GONE) {
                valueInput.setText("");
            }

            View tariffRow = currentView.findViewById(R.id.item_header_tariff_code);
            EditText tariffInput = (EditText) currentView.findViewById(R.id.item_input_tariff_code);
            int tariffVisibility = viewModel.getFieldVisibility(5);
            tariffRow.setVisibility(tariffVisibility);
            if (tariffVisibility == View.GONE) {
                tariffInput.setText("");
            }

            View countryRow = currentView.findViewById(R.id.item_header_country);
            TextView countryLabel = (TextView) currentView.findViewById(R.id.item_input_country_label);
            int countryVisibility = viewModel.getFieldVisibility(6);
            countryRow.setVisibility(countryVisibility);
            if (countryVisibility == View.GONE) {
                // A hidden country resets the row's stored index to 0 and its label to the prompt.
                // The mandatory-country check therefore sees no country.
                countryIds[i] = 0;
                countryLabel.setText(R.string.select_country);
            }
        }
    }

    /**
     * When the view model disallows multiple items, the last visible row is removed repeatedly
     * until one is left. Removing the last row means the shift in removeItem only copies trailing
     * hidden rows. With count 3, for example, rows 2 and then 1 are dropped and row 0 keeps its
     * data.
     */
    private void trimItems() {
        if (!viewModel.isMultiItem()) {
            while (visibleItemCount > 1) {
                removeItem(visibleItemCount - 1);
            }
        }
    }

    /**
     * Copies row 0's currency position into rows 1 to maxItems - 1, hidden ones included. Those
     * spinners are disabled in setupItemViews, so row 0 is the single currency control.
     */
    private void syncCategorySpinners() {
        LinearLayout parent = (LinearLayout) findViewById(R.id.items);
        int position = ((Spinner)parent.getChildAt(0).findViewById(R.id.currency_spinner)).getSelectedItemPosition();
        // Requires at least maxItems children in the items layout, which createItemViews
        // guarantees.
        for (int i = 1 ; i< maxItems; i++){
            View child = parent.getChildAt(i);
            ((Spinner)child.findViewById(R.id.currency_spinner)).setSelection(position);
        }
    }

    /**
     * Field index 7 drives the remarks block and index 8 the declaration header, continuing the
     * numbering used for item fields 0 to 6.
     */
    private void applyFieldVisibility() {
        int remarksVisibility = viewModel.getFieldVisibility(7);
        otherReasonLayout.setVisibility(remarksVisibility);
        if (remarksVisibility == View.GONE) {
            remarksInput.setText("");
        }

        int fieldIndex = 8 ;
        int visibility = viewModel.getFieldVisibility(fieldIndex);
        View headerItem = findViewById(R.id.declaration_header_main);
        CheckBox checkBox = (CheckBox) findViewById(R.id.extras_checkbox);

        // Hiding the declaration header unchecks the extras box. Through its listener, that hides
        // the extras panel and wipes the header inputs.
        headerItem.setVisibility(visibility);
        if (visibility == View.GONE){
            checkBox.setChecked(false);
        }

    }

    /**
     * Recomputes totals over the visible rows only. It runs from the weight and value watchers and
     * the row-0 currency listener, so the summary follows every edit.
     */
    private void updateTotals(){
        LinearLayout parent = (LinearLayout) findViewById(R.id.items);
        totalValue =0 ;
        totalWeight =0 ;

        for (int i =0 ;i < visibleItemCount ;i++){
            View child = parent.getChildAt(i);

            String weight = ((EditText) child.findViewById(R.id.item_input_weight)).getText().toString();
            String value = ((EditText) child.findViewById(R.id.item_input_value)).getText().toString();
            // Blank or non-numeric text makes Double.parseDouble throw; that row then adds
            // nothing. For example, weights "1.5" and "" total 1.5.
            try {
                double double_value = Double.parseDouble(weight);
                totalWeight += double_value;
            } catch(Exception e){
                Log.i(logTag,"Not double weight " + e.getMessage());

            }
            try {
                double double_value = Double.parseDouble(value);
                totalValue += double_value;
            } catch(Exception e){
                Log.i(logTag,"Not double value " + e.getMessage());


            }

        }

        String total_text = getResources().getString(R.string.total_value);
        // Position 0 of the currency spinner is treated as "nothing chosen", so no currency code
        // is prefixed. Otherwise the prefix comes from currencyCodes at that same position.
        if (currencySpinner.getSelectedItemPosition() > 0) {
            // Position 0 adds no prefix. Any other position looks up currencyCodes at the same
            // index, so that list must line up with the names bound to the spinner.
            total_text += formData().currencyCodes.get(currencySpinner.getSelectedItemPosition());
            total_text += " " ;
        }
        // Values 1234.5 and 20 give 1254.5, shown as "1,254.50"; a total of zero is shown as
        // "0.00".
        DecimalFormat formatter = new DecimalFormat("#,##0.00");
        String total_value = formatter.format(totalValue);

        total_text += total_value;
        // Weight is shown with Double.toString, without grouping or fixed decimals; for example,
        // 1.5 shows as "1.5 kg".
        weightSummary.setText(getResources().getString(R.string.total_weight)+Double.toString(totalWeight)+" kg");
        valueSummary.setText(total_text);

    }


    /**
     * Builds a read-only row from a stored ItemEntry and appends it to savedItemsLayout. Weight is
     * not among the fields displayed.
     */
    private void addSavedItemView(ItemEntry item){

        LayoutInflater vi = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = vi.inflate(R.layout.item_row_2, null);
        TextView descriptionLabel = (TextView) itemView.findViewById(R.id.item_body_content);
        TextView quantityLabel = (TextView) itemView.findViewById(R.id.item_body_qty);
        TextView categoryLabel = (TextView) itemView.findViewById(R.id.item_body_category);
        TextView countryLabel = (TextView) itemView.findViewById(R.id.item_body_country);
        TextView valueLabel = (TextView) itemView.findViewById(R.id.item_body_value);
        TextView tariffLabel = (TextView) itemView.findViewById(R.id.item_body_tariff_code);
        TextView currencyLabel= (TextView) itemView.findViewById(R.id.item_body_currency);

        descriptionLabel.setText(item.description);
        quantityLabel.setText(item.quantity);
        categoryLabel.setText(item.category);
        valueLabel.setText(item.value);
        tariffLabel.setText(item.tariffCode);
        countryLabel.setText(item.countryName);
        currencyLabel.setText(item.currencyLabel);

        savedItemsLayout.addView(itemView);
    }

    /**
     * Does nothing once maxItems rows are visible. Otherwise it reveals one more row and re-walks
     * every row, so titles, currencies and hidden-row contents stay consistent.
     */
    private  void addItem(){
        if (visibleItemCount < maxItems) {
            visibleItemCount = visibleItemCount +1;

            LinearLayout itemsLayout = (LinearLayout) findViewById(R.id.items) ;
            // New rows copy row 0's currency, matching the rule that row 0's spinner controls all
            // rows.
            int selectedPosition = ((Spinner) itemsLayout.getChildAt(0).findViewById(R.id.currency_spinner)).getSelectedItemPosition();

            // For example, with count 1 and maxItems 3 the count becomes 2. Rows 0 and 1 are shown
            // as "Item 1" and "Item 2", and row 2 is cleared and hidden.
            for (int i = 0 ; i < maxItems ; i++){
                if (i < visibleItemCount ) {
                    View child = itemsLayout.getChildAt(i);
                    child.setVisibility(View.VISIBLE);

                    ((TextView)child.findViewById(R.id.item_title)).setText(getResources().getString(R.string.item)+" "+Integer.toString(i+1));
                    ((Spinner) child.findViewById(R.id.currency_spinner)).setSelection(selectedPosition);
                }
                else {

                    View child = itemsLayout.getChildAt(i);
                    clearItem(child);
                    child.setVisibility(View.GONE);

                }
            }

            // The add button is refreshed only on reaching the limit; removeItem shows it again
            // when the count drops.
            if (visibleItemCount == maxItems) {
                updateButtons();
            }

            // The first delete button appears only when a second row exists; removeItem hides it
            // again at one row.
            if (visibleItemCount == 2) {
                Log.i(logTag, "Set visible");
                itemsLayout.getChildAt(0).findViewById(R.id.deleteButton).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Stops at the first visible row for which findInvalidField returns a view. That call has
     * already shown its own message for most failures. Empty rows return null and pass.
     */
    private boolean checkAllItems(){
        LinearLayout itemLayout = (LinearLayout) findViewById(R.id.items) ;
        for (int i = 0 ; i < visibleItemCount ;i++){
            Log.i(logTag,"check "+Integer.toString(i));
            View child = itemLayout.getChildAt(i);
            View invalid = findInvalidField(child,i);

            if (invalid != null){
                return false;
            }
        }
        return true;
    }

    /**
     * Silent presence check used by updateSubmitButton; it shows no dialogs and does not call
     * FieldRules.isValid. Each mandatory field is checked only while the view model shows it.
     * Weight is not checked here.
     */
    private boolean validateItem(View v,int index){

        EditText descriptionInput = (EditText) v.findViewById(R.id.item_input_content);
        EditText quantityInput = (EditText) v.findViewById(R.id.item_input_qty);
        EditText valueInput = (EditText) v.findViewById(R.id.item_input_value);
        EditText tariffInput = (EditText) v.findViewById(R.id.item_input_tariff_code);
        EditText weightInput = (EditText) v.findViewById(R.id.item_input_weight);
        TextView countryLabel =  (TextView) v.findViewById(R.id.item_input_country_label);
        Spinner itemCurrencySpinner = (Spinner) v.findViewById(R.id.currency_spinner);

        // An empty row sets errorCode 250 and fails, so it never makes the submit button ready on
        // its own.
        if(descriptionInput.getText().toString().length()==0 && quantityInput.getText().toString().length()==0 && valueInput.getText().toString().length()==0  && weightInput.getText().toString().length()==0 ) {

            errorCode = 250 ;
            return false;


        }

        // With no rules loaded, any non-empty row passes.
        if(FieldRules.rules.size()>0){
            Map<String,FieldRule> currentRules = FieldRules.rules.get(formData().formType);
            if (currentRules.get("itemCategory")!=null && currentRules.get("itemCategory").mandatory==1) {
                // Category position 0 and below count as unselected, the same convention used for
                // currency.
                if (this.categorySpinner.getSelectedItemPosition() <= 0) {
                    Log.i(logTag,"itemCategory");

                    return false;
                }
            }

            if (currentRules.get("contentDesc")!=null && currentRules.get("contentDesc").mandatory==1) {
                if (viewModel.getFieldVisibility(0)==View.VISIBLE && descriptionInput.getText().toString().length() <= 0) {
                    Log.i(logTag,"contentDesc");

                    return false;
                }
            }

            if (currentRules.get("productQty")!=null && Objects.requireNonNull(currentRules.get("productQty")).mandatory==1) {
                if (viewModel.getFieldVisibility(1)==View.VISIBLE && quantityInput.getText().toString().length() <= 0) {
                        Log.i(logTag,"productQty");

                        return false;
                    }

            }

            if (currentRules.get("currencyCode")!=null && currentRules.get("currencyCode").mandatory==1) {
                if (viewModel.getFieldVisibility(3)==View.VISIBLE && itemCurrencySpinner.getSelectedItemPosition() <= 0) {
                        Log.i(logTag,"currencyCode");

                        return false;
                    }

            }

            if (currentRules.get("productValue")!=null && currentRules.get("productValue").mandatory==1) {
                if (viewModel.getFieldVisibility(4)==View.VISIBLE && valueInput.getText().toString().length() <= 0) {
                        Log.i(logTag,"productValue");

                        return false;
                    }

            }

            if (currentRules.get("productTariffCode")!=null && currentRules.get("productTariffCode").mandatory==1) {
                if (viewModel.getFieldVisibility(5)==View.VISIBLE && tariffInput.getText().toString().length() <= 0) {
                        Log.i(logTag,"productTariffCode");

                        return false;
                    }

            }

            if(currentRules.get("productCountry")!=null && currentRules.get("productCountry").mandatory==1) {
                if (viewModel.getFieldVisibility(6)==View.VISIBLE && countryIds[index] <= 0) {
                        Log.i(logTag,"productCountry");
                        return false;

                }
            }
        }
        return true;
    }
    /**
     * Returns the first view in a row that breaks a rule and sets errorCode to match. It also
     * shows the message for most failures itself. The checks run in a fixed order: category, then
     * content, quantity, weight, currency, value, tariff code and country. Only the first failure
     * is reported.
     */
    private View findInvalidField(View v,int index){

        EditText descriptionInput = (EditText) v.findViewById(R.id.item_input_content);
        EditText quantityInput = (EditText) v.findViewById(R.id.item_input_qty);
        EditText valueInput = (EditText) v.findViewById(R.id.item_input_value);
        EditText tariffInput = (EditText) v.findViewById(R.id.item_input_tariff_code);
        EditText weightInput = (EditText) v.findViewById(R.id.item_input_weight);
        TextView countryLabel =  (TextView) v.findViewById(R.id.item_input_country_label);
        Spinner itemCurrencySpinner = (Spinner) v.findViewById(R.id.currency_spinner);

        // An empty row returns null and is treated as valid, because saveItem skips empty rows
        // anyway. errorCode is left at 250.
        if(descriptionInput.getText().toString().length()==0 && quantityInput.getText().toString().length()==0 && valueInput.getText().toString().length()==0  && weightInput.getText().toString().length()==0 ) {

            errorCode = 250 ;
            return null;


        }
        // Without loaded rules the row passes, and errorCode is reset to 0 below.
        if(FieldRules.rules.size()>0) {

            Map<String, FieldRule> currentRules = FieldRules.rules.get(formData().formType);

            // The category spinner is page-wide, so every non-empty row reports the same category
            // failure.
            if (currentRules.get("itemCategory")!=null && currentRules.get("itemCategory").mandatory == 1) {
                if (this.categorySpinner.getSelectedItemPosition() == 0) {
                    showMessage(getResources().getString(R.string.please_specify_category_message));
                    errorCode = 20;
                    return this.categorySpinner;
                }
            }


            // Content, quantity, value and tariff code go through FieldRules.isValid with the rule
            // for their key, and each check runs only while the view model shows the field.
            if (viewModel.getFieldVisibility(0)==View.VISIBLE && !FieldRules.isValid(descriptionInput.getText().toString(), currentRules.get("contentDesc"))) {
                errorCode = 1;
                showMessage(getResources().getString(R.string.invalid_content_of_your_item));
                return descriptionInput;
            } else if (viewModel.getFieldVisibility(1)==View.VISIBLE && !FieldRules.isValid(quantityInput.getText().toString(), currentRules.get("productQty"))) {
                errorCode = 2;
                showMessage(getResources().getString(R.string.invalid_quantity_of_your_item));
                return quantityInput;
            } else if (viewModel.getFieldVisibility(2)==View.VISIBLE && weightInput.getText().toString().length() > 0 && !FieldRules.isValid(weightInput.getText().toString(), currentRules.get("productWeight"))) {
                errorCode = 3;
                String message = getResources().getString(R.string.invalid_weight_of_your_parcel);
                // When a rule exists its maxWeight is appended; for example, a maxWeight of 30
                // gives the message suffix "( 30 kg)".
                FieldRule rule = currentRules.get("productWeight");
                if (rule != null) {

                    message += "( " + rule.maxWeight + " kg)";
                }
                showMessage(message);
                return weightInput;
            } else if (viewModel.getFieldVisibility(3)==View.VISIBLE && currentRules.get("currencyCode") != null && currentRules.get("currencyCode").mandatory == 1 && itemCurrencySpinner.getSelectedItemPosition() == 0) {
                showMessage(getResources().getString(R.string.please_select_currency_));
                errorCode = 20;
                return itemCurrencySpinner;
            } else if (viewModel.getFieldVisibility(4)==View.VISIBLE && !FieldRules.isValid(valueInput.getText().toString(), currentRules.get("productValue"))) {
                errorCode = 4;
                showMessage(getResources().getString(R.string.invalid_value_of_your_item));
                return valueInput;
            } else if (viewModel.getFieldVisibility(5)==View.VISIBLE && !FieldRules.isValid(tariffInput.getText().toString(), currentRules.get("productTariffCode"))) {
                errorCode = 5;
                return tariffInput;
            } else if (viewModel.getFieldVisibility(6)==View.VISIBLE && currentRules.get("productCountry") != null && currentRules.get("productCountry").mandatory == 1 && countryIds[index] <= 0) {
                showMessage(getResources().getString(R.string.please_specify_country));
                errorCode = 20;
                return countryLabel;
            }
        }

        // Reached when every visible field passes; any code from an earlier call is cleared.
        errorCode = 0;
        return null;

    }

 /**
  * The add button is shown only when there is room for another row and the view model allows
  * multiple items. The limit note follows the multi-item flag alone.
  */
 private void updateButtons(){
        if (visibleItemCount < maxItems && viewModel.isMultiItem()){
            findViewById(R.id.additembutton).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.additembutton).setVisibility(View.GONE);
        }
     TextView limitNote = (TextView) findViewById(R.id.item_limit_note) ;
     if (viewModel.isMultiItem()){
         limitNote.setVisibility(View.VISIBLE);
     } else {
         limitNote.setVisibility(View.GONE);
     }

    }

    /**
     * Counts non-empty visible rows into filledItemCount and reports whether there is at least
     * one. As a side effect, isItemEmpty sets errorCode 250 for each empty row.
     */
    private boolean validateItems(){

        // count the non-empty rows
        filledItemCount= 0 ;
        LinearLayout itemLayout = (LinearLayout) findViewById(R.id.items) ;
        for (int i = 0 ; i < visibleItemCount ;i++){
            Log.i(logTag,"check "+Integer.toString(i));
            View child = itemLayout.getChildAt(i);

            if (!isItemEmpty(child)){
                filledItemCount++ ;

            }




        }

        if (filledItemCount > 0 )
            return true ;
        else
            return false;
    }

    // Returns the index of the first item whose description contains a restricted keyword, or -1
    private int findRestrictedItem(){
        // Scans the visible rows in order and returns the first whose description contains any
        // restricted keyword.
        LinearLayout itemLayout = (LinearLayout) findViewById(R.id.items) ;
        Log.i(logTag,formData().restrictedKeywords.toString());
        for (int i = 0 ; i < visibleItemCount ;i++){
            View child = itemLayout.getChildAt(i);
            String description = ((EditText) child.findViewById(R.id.item_input_content)).getText().toString();
            // Upper-casing only the description means keywords match only if they are stored in
            // upper case. The test is a substring match, so keyword "ABC" matches description
            // "xabcy".
            description = description.toUpperCase();
            Log.i(logTag,description);
            for (int j = 0 ; j < formData().restrictedKeywords.size() ; j++){
                if (description.contains(formData().restrictedKeywords.get(j))){
                    return i;


                }
            }


        }


        return -1 ;

    }

    /**
     * Uses the same four-field emptiness test as saveItem and the validators; tariff code and
     * currency are ignored.
     */
    private boolean isItemEmpty(View v){
        EditText descriptionInput = (EditText) v.findViewById(R.id.item_input_content);
        EditText quantityInput = (EditText) v.findViewById(R.id.item_input_qty);
        EditText valueInput = (EditText) v.findViewById(R.id.item_input_value);
        EditText tariffInput = (EditText) v.findViewById(R.id.item_input_tariff_code);

        EditText weightInput = (EditText) v.findViewById(R.id.item_input_weight);
        Spinner itemCurrencySpinner = (Spinner) v.findViewById(R.id.currency_spinner);



        if(descriptionInput.getText().toString().length()==0 && quantityInput.getText().toString().length()==0 && valueInput.getText().toString().length()==0  && weightInput.getText().toString().length()==0 ) {

            errorCode = 250 ;
            return true;


        }
        return false ;
    }

    private void enableInsurance(){
        // Checking the switch fires its listener if the listener is already attached.
        // setupInsuranceSwitch calls this before attaching it; restoreFormState calls it after.
        insuranceSwitch.setChecked(true);
        optionalPanel.setVisibility(View.VISIBLE);
        formData().insuranceEnabled = true ;
    }

   /**
    * Enables submit when any visible row passes validateItem, then vetoes readiness for pending
    * conditions. Those are: the radio group untouched while options exist, insurance on without a
    * premium, form types 8 and 9 without insurance, and category 6 without remarks. With no rules
    * loaded the button is always enabled.
    */
   private void updateSubmitButton(){

        int ready ;

       // ready starts at 0 and becomes 1 as soon as one row passes; later rows can only confirm
       // it.
       if (FieldRules.rules.size() > 0) {

           ready = 0;

           LinearLayout itemsLayout = (LinearLayout) findViewById(R.id.items);

           for (int i = 0; i < visibleItemCount; i++) {

               // A single valid row is enough; other visible rows may still be incomplete until
               // checkAllItems runs on submit.
               if (validateItem(itemsLayout.getChildAt(i), i)) {
                   ready = 1;


               }


           }


           // Entry 0 of an option set is not turned into a button, so a size above 1 means at
           // least one radio button is on screen.
           if (radioChoice < 0 ) {
               // no radio choice made yet
               if (formData().radioOptionSets.get(formData().formType).size() > 1) {
                   ready = 0;

               }
           }

           // insurance requested but no premium calculated yet
           if (formData().insuranceEnabled) {
               // A premium of 0 means no enquiry has succeeded since the last change of amount or
               // type.
               if (formData().insurancePremium == 0) {
                   ready = 0;

               }
           }

           // Form types 8 and 9 must carry insurance; setupInsuranceSwitch also keeps the switch
           // on for them.
           if (!formData().insuranceEnabled && (formData().formType == 8 || formData().formType == 9)) {
                   ready = 0;
           }




           // must input remarks
           if (remarksInput.getText().toString().equals("") && categorySpinner.getSelectedItemPosition() == 6) {
               // Category position 6 needs remarks. The same position opens the remarks block in
               // restoreFormState, and it is the only position at which the remarks watcher
               // re-evaluates the button.
               ready = 0;
           }


       } else {
           ready = 1;
       }

       // The enabled state is written only when it differs from the current one.
       Button b = findViewById(R.id.submit_button);
       if (ready == 1  ) {
           if (!b.isEnabled()) {
               b.setEnabled(true);

           }
       } else if (b.isEnabled()){
           b.setEnabled(false);


       }

    }



    /**
     * Blanks every input in one row, resets its country label to the prompt and its currency to
     * position 0. countryIds is not changed here.
     */
    private void clearItem(View child){

        EditText descriptionInput = (EditText) child.findViewById(R.id.item_input_content);
        EditText quantityInput = (EditText) child.findViewById(R.id.item_input_qty);
        EditText valueInput = (EditText) child.findViewById(R.id.item_input_value);
        EditText tariffInput = (EditText) child.findViewById(R.id.item_input_tariff_code);
        EditText weightInput = (EditText) child.findViewById(R.id.item_input_weight);
        TextView countryLabel =  (TextView) child.findViewById(R.id.item_input_country_label);
        Spinner itemCurrencySpinner = (Spinner) child.findViewById(R.id.currency_spinner);
        descriptionInput.setText("");
        quantityInput.setText("");
        valueInput.setText("");
        tariffInput.setText("");
        weightInput.setText("");
        // The prompt text is also what the shared TextWatcher sees, so clearing a row re-evaluates
        // the submit button.
        countryLabel.setText(getResources().getString(R.string.select_country));
        itemCurrencySpinner.setSelection(0);

    }

    /**
     * Blanks the eleven header inputs and the remarks box on screen; formData() is only changed
     * later by saveHeader.
     */
    private void clearHeader(){
        senderRefInput.setText("");
        impRefInput.setText("");
        impTelInput.setText("");
        impFaxInput.setText("");
        impEmailInput.setText("");
        declarationInput.setText("");
        licenceInput.setText("");
        certNumberInput.setText("");
        certQtyInput.setText("");
        invoiceNumberInput.setText("");
        invoiceQtyInput.setText("");
        remarksInput.setText("");
    }

    /**
     * Asks for confirmation. OK runs the inherited resetForm, and No just closes the dialog.
     */
    private void showClearDialog(){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.are_you_sure_clear_message));
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                resetForm();

            }
        };
        DialogInterface.OnClickListener dialogClickListener2 = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        };
        builder.setPositiveButton(getResources().getString(R.string.ok), dialogClickListener);
        builder.setNegativeButton(getResources().getString(R.string.no), dialogClickListener2);
        builder.show();
    }

    private void removeItem(int childToRemove){


        // Only acts while more than one row is visible.
        if (visibleItemCount > 1) {
            visibleItemCount = visibleItemCount - 1;
            LinearLayout itemsLayout = (LinearLayout) findViewById(R.id.items);

            // Shifts every later row up by one, copying text, country label, country index and
            // currency. For example, with maxItems 3 and row 0 removed, row 0 takes row 1's data
            // and row 1 takes row 2's data.
            for (int i = childToRemove; i < maxItems - 1; i++) {
                View updateView = itemsLayout.getChildAt(i);
                View nextView = itemsLayout.getChildAt(i + 1);
                ((EditText) updateView.findViewById(R.id.item_input_content)).setText(((EditText) nextView.findViewById(R.id.item_input_content)).getText().toString());
                ((EditText) updateView.findViewById(R.id.item_input_qty)).setText(((EditText) nextView.findViewById(R.id.item_input_qty)).getText().toString());
                ((EditText) updateView.findViewById(R.id.item_input_value)).setText(((EditText) nextView.findViewById(R.id.item_input_value)).getText().toString());
                ((EditText) updateView.findViewById(R.id.item_input_tariff_code)).setText(((EditText) nextView.findViewById(R.id.item_input_tariff_code)).getText().toString());
                ((EditText) updateView.findViewById(R.id.item_input_weight)).setText(((EditText) nextView.findViewById(R.id.item_input_weight)).getText().toString());
                ((TextView) updateView.findViewById(R.id.item_input_country_label)).setText(((TextView) nextView.findViewById(R.id.item_input_country_label)).getText().toString());
                // The country index moves with its label, so the stored choice stays attached to
                // the same goods.
                countryIds[i] = countryIds[i + 1];
                ((Spinner) updateView.findViewById(R.id.currency_spinner)).setSelection(((Spinner) nextView.findViewById(R.id.currency_spinner)).getSelectedItemPosition());


            }
            // Rows from the new count onward are cleared and hidden, so the old last row does not
            // reappear with duplicate data when addItem reveals it again.
            for (int i = 0; i < maxItems; i++) {
                if (i < visibleItemCount) {
                    View delItem = itemsLayout.getChildAt(i);
                    delItem.setVisibility(View.VISIBLE);

                } else {
                    View delItem = itemsLayout.getChildAt(i);
                    clearItem(delItem);

                    delItem.setVisibility(View.GONE);

                }
            }


            if (visibleItemCount < maxItems) {
                updateButtons();
            }

            // Hides row 0's delete button once a single row remains, mirroring addItem, which
            // shows it at two rows.
            if (visibleItemCount == 1) {
                Log.i(logTag,"Clear btn");
                itemsLayout.getChildAt(0).findViewById(R.id.deleteButton).setVisibility(View.GONE);
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getResources().getString(R.string.clear_all_message));
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            };
            builder.setNeutralButton(getResources().getString(R.string.ok) ,dialogClickListener);
        }

    }

    /**
     * Builds an HTML anchor to a posting guide. The target depends on the service code mapped to
     * the current form type and on the app language. setupItemViews renders the result with
     * Html.fromHtml.
     */
    private String buildGuideLink() {
        String serviceCode = formData().serviceCodes.get(formData().formType);
        String guideURL;
        // This comparison is case-sensitive, unlike the one in setupDeclaration.
        if (serviceCode != null && serviceCode.equals("EMS")) {
            guideURL = "https://speedpost.hongkongpost.hk/speedpost/sections/postingInfo/postingInfo.jsf?selectedTab=4&lang=" + getLanguageCode();
        } else {
            guideURL = "https://www.hongkongpost.hk/" + getSiteLanguage() + "/about_us/corp_info/publications/poguide/appendix/index.html";
        }

        // The anchor carries a color attribute inside the markup given to Html.fromHtml.
        return "<a href=\"" + guideURL + "\" color='lightblue'>"+getString(R.string.poguide)+"</a>";
    }

    /**
     * Maps the app language to a path segment: "cn" becomes "sc", "hk" becomes "tc", and anything
     * else becomes "en".
     */
    private String getSiteLanguage() {
        String guideLocale = AppHelper.getLanguage(this.getApplicationContext());
        String langCode = "en";
        switch (guideLocale) {
            case "cn":
                langCode = "sc";
                break;
            case "hk":
                langCode = "tc";
                break;
            default:
                break;
        }

        return langCode;
    }

    /**
     * Same structure as buildGuideLink, pointing to an insurance page; onCreate places it in
     * guideLink.
     */
    private String buildInsuranceLink() {
        String serviceCode = formData().serviceCodes.get(formData().formType);
        String guideURL;
        if (serviceCode != null && serviceCode.equals("EMS")) {
            guideURL = "https://speedpost.hongkongpost.hk/speedpost/info/services.jsf?pid=ins&lang=" + getLanguageCode();
        } else {
            guideURL = "https://www.hongkongpost.hk/" + getSiteLanguage() + "/sending_mail/international/air/insured/index.html";
        }

        return "<a href=\"" + guideURL + "\" color='lightblue'>"+getString(R.string.purchaseinhk_ins_link_title)+"</a>";
    }

    /**
     * Starts an asynchronous limit lookup for the current session and service. The callback builds
     * the insurance UI from the response. Called from onResume, so it runs again on every return
     * to this page.
     */
    private void loadInsurance() {
        // A new task is created for each call; the field only keeps the latest one.
        insurLimitTask = new InsuranceLimitTask(getApplicationContext(),
                formData().session,
                formData().serviceCodes.get(formData().formType),
                AppHelper.getLanguage(getApplicationContext()), new SoapCallback() {

            @Override
            public void onResult(ArrayList<Object> result) {

                super.onResult(result);
                // Hidden until the response provides an insurance limit or types
                insuranceLayout.setVisibility(View.GONE);
                insurTypeContainer.setVisibility(View.GONE);
                // Only a single-object result is handled; any other size leaves both insurance
                // views hidden.
                if (result.size() == 1) {
                    int index = 0;
                    SoapObject o = (SoapObject) result.get(0);
                    Log.d("HII",o.toString());
                    if (o.hasProperty("insurLimit")) {
                        // A limit of 0 keeps the amount section hidden; any other value shows it
                        // with the limit appended to the prompt.
                        insuranceLimit = Double.parseDouble(o.getPrimitivePropertyAsString("insurLimit"));
                        if (insuranceLimit!=0) {
                            insuranceLayout.setVisibility(View.VISIBLE);
                            insuranceLabel.setText(getResources().getString(R.string.insure_money_prompt)+" "+insuranceLimit);

                        }
                    }
                    // The types list must exist and have at least one entry before anything is
                    // rebuilt.
                    if (o.hasProperty("insurTypes") && (((SoapObject)o.getProperty("insurTypes")).getPropertyCount()  > 0)){
                        SoapObject types = (SoapObject) o.getProperty("insurTypes");
                        insuranceTypes = new ArrayList<>();
                        for (int i= 0 ; i < types.getPropertyCount() ; i++) {
                            SoapObject type = (SoapObject) types.getProperty(i);

                            // Each type entry must carry a limit, a name and a code. The limit is
                            // parsed with Float.parseFloat, so a non-numeric value throws inside
                            // the callback.
                            InsuranceType insurType = new InsuranceType(Float.parseFloat(type.getPropertyAsString("insurTypeLimit"))
                                    , type.getPropertyAsString("insurTypeName"), type.getPropertyAsString("insurTypeCode"));
                            insuranceTypes.add(insurType);
                        }

                        if (insuranceTypes.size() > 0){
                            ArrayList<String> stringList = new ArrayList<>();
                            for (int i= 0 ; i < insuranceTypes.size()  ; i++) {
                                stringList.add(insuranceTypes.get(i).getName());
                            }
                            // Spinner positions follow the order of insuranceTypes, which the
                            // selection listener depends on.
                            bindSpinner(insurTypeSpinner, stringList);
                            insurTypeContainer.setVisibility(View.VISIBLE);

                            // Choosing a type updates the prompt, the limit and the code. A code
                            // different from the stored one clears the premium and
                            // insuranceQueried, so the user must enquire again and submit stays
                            // disabled until then.
                            insurTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    insuranceLabel.setText(getResources().getString(R.string.insure_money_prompt)+insuranceTypes.get(position).getLimit());
                                    insuranceLimit = insuranceTypes.get(position).getLimit();
                                    insuranceTypeCode = insuranceTypes.get(position).getCode();

                                    String insurCode = formData().insuranceCode;
                                    String newInsurCode = insuranceTypeCode ;
                                    if (!newInsurCode.equals(insurCode)) {
                                        formData().insuranceCode = newInsurCode;
                                        // the previous insurance premium is no longer valid
                                        formData().insurancePremium = 0  ;
                                        insuranceQueried = false ;
                                    }

                                    updateSubmitButton();

                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });

                            // Selects the spinner entry whose code matches the stored code. The
                            // loop does not stop early, so if codes repeat the last match wins.
                            // With no match the spinner stays at position 0.
                            if (!formData().insuranceCode.isEmpty()){
                                for (; index < insuranceTypes.size()  ; index++) {
                                    if (insuranceTypes.get(index).getCode().equals(formData().insuranceCode) ){
                                        insurTypeSpinner.setSelection(index);
                                    }

                                }

                            } else {
                                // With no stored code, "GENERAL" is recorded without moving the
                                // spinner.
                                insuranceTypeCode = "GENERAL";
                                formData().insuranceCode = insuranceTypeCode;
                            }
                        }

                    } else {
                        // no insurance types returned, so no type code applies
                        insuranceTypeCode = "";
                        // The else belongs to the types check, so it also runs when a limit was
                        // present but no types came back.
                        formData().insuranceCode = insuranceTypeCode;

                    }

                }
            }

        });
                insurLimitTask.execute();
    }


    /**
     * Same mapping as getSiteLanguage except that "hk" becomes "zh_tw", the form used as a query
     * parameter.
     */
    private String getLanguageCode() {
        String guideLocale = AppHelper.getLanguage(this.getApplicationContext());
        String langCode = "en";
        switch (guideLocale) {
            case "cn":
                langCode = "sc";
                break;
            case "hk":
                langCode = "zh_tw";
                break;
            default:
                break;
        }

        return langCode;
    }

    private void restoreFormState() {
        // Checking the box fires its listener, which shows the extras panel and re-evaluates
        // submit.
        if (extrasShown) {
            ((CheckBox) findViewById(R.id.extras_checkbox)).setChecked(true);
        }

        // A non-empty titles list is taken as the sign that formData() was filled by the earlier
        // page; otherwise nothing is restored.
        if (formData().titles.size() > 0) {
            senderRefInput.setText(formData().senderRef);
            impRefInput.setText(formData().impRef);

            impTelInput.setText(formData().impTel);
            impFaxInput.setText(formData().impFax);
            impEmailInput.setText(formData().impEmail);
            declarationInput.setText(formData().declaration);
            licenceInput.setText(formData().licence);
            certNumberInput.setText(formData().certNumber);
            certQtyInput.setText(formData().certQty);
            invoiceNumberInput.setText(formData().invoiceNumber);
            invoiceQtyInput.setText(formData().invoiceQty);

            if (formData().insuranceEnabled) {
                enableInsurance();
                // Writing the amount fires the amount watcher. Because Double.toString of the
                // stored value parses back to the same number, the stored premium is kept; for
                // example, 500.0 shows as "500.0".
                insuranceAmountInput.setText(Double.toString(formData().insuranceAmount));
                if (formData().insurancePremium != 0) {
                    insuranceQueried = true;
                }


            }
            remarksInput.setText(formData().remarks);



            titleLabel.setText(formData().titles.get(formData().formType));
            // The category adapter must already be bound here, which refreshSpinners does earlier
            // in onCreate.
            categorySpinner.setSelection(formData().categorySelection);
            if (formData().categorySelection==6) {
                otherReasonLayout.setVisibility(View.VISIBLE);
            }
            // Cleared first so repeated restores do not duplicate summary rows.
            savedItemsLayout.removeAllViewsInLayout();
            for (ItemEntry item : formData().items) {
                addSavedItemView(item);
            }
        }
    }

    /**
     * Rebuilds the radio buttons from the option set for the current form type. It restores the
     * saved choice and marks any later change by setting radioChoice. onCreate calls it twice,
     * once before and once after restoreFormState.
     */
    private void buildRadioOptions() {
        RadioGroup rg = (RadioGroup) findViewById(R.id.form_two_choice_list);
        rg.removeAllViews();

        // Entry 0 of the set is skipped and buttons are numbered from 1. A set of size 3 gives two
        // buttons, labelled "1." for entry 1 and "2." for entry 2.
        int childCount = formData().radioOptionSets.get(formData().formType).size();
        for (int i = 1 ; i < childCount; i ++) {
            RadioButton rb = new RadioButton(this);
            if (i == 1 ) {

                String rb_message = Integer.toString(i)+". "+formData().radioOptionSets.get(formData().formType).get(i);
                Spannable spannable = new SpannableStringBuilder(rb_message+"#");
                // The span from the message length to the end covers only the appended "#", which
                // is red; the message before it is dark grey.
                spannable.setSpan(new ForegroundColorSpan(Color.RED), rb_message.length()+0 , spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.darkgrey)), 0 , rb_message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                rb.setText(spannable);
                rb.setTextSize(15);

            } else {
                rb.setText(Integer.toString(i)+". "+formData().radioOptionSets.get(formData().formType).get(i));
                rb.setTextColor(getResources().getColor(R.color.darkgrey));
                rb.setTextSize(15);

            }
            rg.addView(rb);
        }
        // The header is shown only when at least one button exists. Its red "#" ties the
        // notification text to the first option.
        if (formData().radioOptionSets.get(formData().formType).size() > 1) {
            String message_a = getResources().getString(R.string.choose_one);
            Spannable spannable = new SpannableStringBuilder(message_a + "*");
            spannable.setSpan(new ForegroundColorSpan(Color.RED), message_a.length(), spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) findViewById(R.id.choice_list_title)).setText(spannable);
            findViewById(R.id.choice_list_header).setVisibility(View.VISIBLE);
            String message_b = getResources().getString(R.string.choice_list_notification);
            Spannable spannable_b = new SpannableStringBuilder("#" + message_b);
            spannable_b.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) findViewById(R.id.choice_list_notifcation)).setText(spannable_b);

        } else {
            findViewById(R.id.choice_list_header).setVisibility(View.GONE);
        }
        if (formData().selectedRadio >= 0 ){
            // The saved index must name an existing child; for example, selectedRadio 2 needs at
            // least three buttons.
            if (rg.getChildCount() >= formData().selectedRadio + 1) {
                ((RadioButton) rg.getChildAt(formData().selectedRadio)).setChecked(true);

            }
        }

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any change counts as a choice; the chosen index itself is read later by
                // saveRadioSelection.
                radioChoice = 0  ;
                updateSubmitButton();
            }
        });

    }


    private void setupInsuranceSwitch() {
       // Runs before the listener below is attached, so forcing the switch on here triggers no
       // callback.
       if (formData().formType == 8 || formData().formType == 9) {
           enableInsurance();
       }
        // Each toggle stores the new state and re-evaluates submit.
        insuranceSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                formData().insuranceEnabled = isChecked;
                updateSubmitButton();
                // For form types 8 and 9 the switch is forced back on. enableInsurance re-checks
                // it, the listener fires again with true, and insuranceEnabled ends up true.
                if (formData().formType == 8 || formData().formType == 9) {
                    enableInsurance();
                } else      if (isChecked) {

                    optionalPanel.setVisibility(View.VISIBLE);

                } else {
                    optionalPanel.setVisibility(View.GONE);
                }
            }
        });
    }


    private void setupDeclaration(){
        ((CheckBox) findViewById(R.id.extras_checkbox)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box shows the extras panel; unchecking hides it and wipes the
                // header and remarks through updateExtrasVisibility.
                extrasShown = isChecked;
                updateExtrasVisibility();
                updateSubmitButton();
            }
        });

        // For the service code matched here (case-insensitively), the declaration text gains a
        // tappable link. LinkMovementMethod is needed for the anchor to respond to taps.
        TextView declarationSection = (TextView) findViewById(R.id.additional_declaration_section);
        String serviceCode = formData().serviceCodes.get(formData().formType);
        if (serviceCode != null && serviceCode.equalsIgnoreCase("EMS")) {
            String message = getString(R.string.item_contains_dangerous_liquid_alcohol_lighters_alkaloid);
            String linkUrl = "https://speedpost.hongkongpost.hk/speedpost/sections/postingInfo/customReq.jsf";
            String linkText = getString(R.string.click_here_to_read_details);
            String content = message + "<a href=\"" + linkUrl + "\" color='lightblue'>" + linkText + "</a>";
            declarationSection.setText(Html.fromHtml(content));
            declarationSection.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            declarationSection.setText(getString(R.string.item_contains_dangerous_liquid_alcohol_lighters));
        }
    }

    /**
     * Wires every inflated row, hidden rows included, so rows revealed later by addItem already
     * have listeners, filters and markers. It must run after createItemViews and after the header
     * inputs are found in onCreate.
     */
    private void setupItemViews(){
        LinearLayout itemsLayout = (LinearLayout) findViewById(R.id.items) ;
        // One watcher instance is shared by all rows. Any edit re-evaluates the submit button,
        // including country label changes made in onActivityResult.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        };


        for (int i = 0 ; i < maxItems ; i++){
            View child = itemsLayout.getChildAt(i);
            TextView item_required_note = (TextView) child.findViewById(R.id.item_required_note) ;
            EditText descriptionInput = (EditText) child.findViewById(R.id.item_input_content);
            EditText quantityInput = (EditText) child.findViewById(R.id.item_input_qty);
            EditText valueInput = (EditText) child.findViewById(R.id.item_input_value);
            EditText tariffInput = (EditText) child.findViewById(R.id.item_input_tariff_code);
            EditText weightInput = (EditText) child.findViewById(R.id.item_input_weight);
            TextView countryLabel =  (TextView) child.findViewById(R.id.item_input_country_label);
            descriptionInput.addTextChangedListener(textWatcher);
            quantityInput.addTextChangedListener(textWatcher);
            valueInput.addTextChangedListener(textWatcher);
            tariffInput.addTextChangedListener(textWatcher);
            weightInput.addTextChangedListener(textWatcher);
            countryLabel.addTextChangedListener(textWatcher);
            // Each row's note embeds the guide link; LinkMovementMethod makes the anchor tappable.
            item_required_note.setText(Html.fromHtml(getString(R.string.the_detailed_customs_) + buildGuideLink() + getString(R.string.remains_subject_to_change_without_prior_notice)));
            item_required_note.setMovementMethod(LinkMovementMethod.getInstance());
            Log.i(logTag,child.toString());

            // Required markers and length limits apply only to mandatory fields. A rule with mode
            // 1 limits input to its maxLength.
            if (FieldRules.rules.size()>0) {
                Map<String, FieldRule> currentRules = FieldRules.rules.get(formData().formType);
                if (currentRules.get("contentDesc")!=null && currentRules.get("contentDesc").mandatory==1)

                {
                    markRequired((TextView) child.findViewById(R.id.content_header_main), getResources().getString(R.string.select_content));
                    FieldRule rule = currentRules.get("contentDesc");
                    if (rule.mode == 1) {
                        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(8);
                        descriptionInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(rule.maxLength)});
                    }
                }
                if (currentRules.get("productQty")!=null && currentRules.get("productQty").mandatory==1) {
                    markRequired((TextView) child.findViewById(R.id.qty_header_main) ,getResources().getString(R.string.select_quantity));
                    FieldRule rule = currentRules.get("productQty");
                    if (rule.mode == 1) {
                        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(8);
                        quantityInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(rule.maxLength)});
                    }
                }

                if (currentRules.get("currencyCode")!=null && currentRules.get("currencyCode").mandatory==1) {
                    markRequired((TextView) child.findViewById(R.id.currency_header_main) ,getResources().getString(R.string.select_currency));

                }

                if (currentRules.get("productValue")!=null && currentRules.get("productValue").mandatory==1) {
                    markRequired((TextView) child.findViewById(R.id.value_header_main), getResources().getString(R.string.select_value));
                    FieldRule rule = currentRules.get("productValue");
                    if (rule.mode == 1) {
                        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(8);
                        valueInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(rule.maxLength)});
                    }
                }
                if (currentRules.get("productTariffCode")!=null && currentRules.get("productTariffCode").mandatory==1) {
                    markRequired((TextView) child.findViewById(R.id.tariff_code_header_main) ,getResources().getString(R.string.please_fill_in_tariffCode));
                    FieldRule rule = currentRules.get("productTariffCode");
                    if (rule.mode == 1) {
                        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(8);
                        tariffInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(rule.maxLength)});
                    }
                }
                if (currentRules.get("productCountry")!=null && currentRules.get("productCountry").mandatory==1) {
                    markRequired((TextView) child.findViewById(R.id.country_header_main) ,getResources().getString(R.string.select_origin_country));

                }

            }

            Button deleteButton = (Button) child.findViewById(R.id.deleteButton);
            // The delete button removes by its fixed row index. Because removeItem shifts contents
            // up instead of moving views, that index still names the tapped on-screen row.
            final int j = i;
            deleteButton.setOnClickListener(new View.OnClickListener(){
                public void onClick(View v){
                    removeItem(j);

                }
            });




            Log.i(logTag,Integer.toString(visibleItemCount));
            // Row 0's delete button starts hidden while only one row shows; addItem reveals it at
            // two rows.
            if (i == 0){
                if (visibleItemCount == 1  || visibleItemCount== 0)
                {
                    Log.i(logTag, "Set gone");
                    deleteButton.setVisibility(View.GONE);
                }
            }


            // Every row uses formData().currencyNames, so a position means the same currency in
            // each row and in currencyCodes.
            bindSpinner((Spinner) child.findViewById(R.id.currency_spinner) ,formData().currencyNames);



            // Rows after the first cannot pick a currency; they follow row 0 through
            // syncCategorySpinners.
            if (i > 0){
                ((Spinner) child.findViewById(R.id.currency_spinner)).setEnabled(false);

            } else {
                ((Spinner) child.findViewById(R.id.currency_spinner)).setEnabled(true);

                ((Spinner) child.findViewById(R.id.currency_spinner))
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                        syncCategorySpinners();
                        updateTotals();
                        updateSubmitButton();

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }



            // The row index goes into the request code, so the picker result is applied to the row
            // that opened it.
            setupCountryPicker(child.findViewById(R.id.item_country_button),i);
            TextWatcher weightTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateTotals();

                }
            };
            ((TextView)child.findViewById(R.id.item_input_weight)).addTextChangedListener(weightTextWatcher);
            TextWatcher valueTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateTotals();

                }
            };
            ((TextView)child.findViewById(R.id.item_input_value)).addTextChangedListener(valueTextWatcher);
            EditText value = (EditText) child.findViewById(R.id.item_input_value) ;
            // setFilters replaces the value input's whole filter array, including any length
            // filter set above for productValue.
            value.setFilters(new InputFilter[]{new DecimalInputFilter(9,2)});

        }


    }



    /**
     * Inflates exactly maxItems rows with only the first visible and caches row-0 widgets. Later
     * code indexes children up to maxItems, so this must run before setupItemViews and
     * restoreItemValues.
     */
    private void createItemViews(){

        LinearLayout itemsLayout = (LinearLayout) findViewById(R.id.items) ;
        itemsLayout.removeAllViews();



        // A fresh layout is inflated for each row so that every row owns its widgets; the same ids
        // repeat across rows.
        for (int i =0 ; i < maxItems ; i++){
            LayoutInflater vi = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView = vi.inflate(R.layout.item_row, null);
            if (i == 0 ) {
                itemView.setVisibility(View.VISIBLE);

            } else {
                itemView.setVisibility(View.GONE);

            }
            itemsLayout.addView(itemView);
        }

        if (itemsLayout.getChildCount() > 0){
            View child = itemsLayout.getChildAt(0);
            descriptionInput = (EditText) child.findViewById(R.id.item_input_content);
            quantityInput = (EditText) child.findViewById(R.id.item_input_qty);
            weightInput = (EditText) child.findViewById(R.id.item_input_weight);


            currencySpinner = (Spinner) child.findViewById(R.id.currency_spinner);
            countryLabel = (TextView) child.findViewById(R.id.item_input_country_label);
            countryButton = child.findViewById(R.id.item_country_button);
        }


    }

    /**
     * Rebuilds the rows from stored items by resetting the count to 1 and calling addItem for each
     * further item. Visibility, titles and the delete button therefore follow addItem's rules.
     * formData().items must hold at least itemCount entries.
     */
    private void restoreItemValues() {
        LinearLayout itemsLayout = (LinearLayout) findViewById(R.id.items) ;
        View initItem = itemsLayout.getChildAt(0);
        TextView placehold = (TextView) initItem.findViewById(R.id.item_title) ;
        placehold.setText(getResources().getString(R.string.item)+" 1");

        // Titles rows 1 to itemCount - 1 and hides them; addItem below shows them again one by
        // one.
        for (int i = 1 ; i < formData().itemCount   ; i++){
            View child = itemsLayout.getChildAt(i) ;
            child.setVisibility(View.GONE);

            TextView placehold_i = (TextView) child.findViewById(R.id.item_title) ;
            placehold_i.setText(getResources().getString(R.string.item)+" "+Integer.toString(i+1));


        }
        visibleItemCount = 1 ;
        // With itemCount 3, row 0 is filled; at i = 1 addItem raises the count to 2; at i = 2 it
        // raises the count to 3, and each row is filled after it appears.
        for (int i = 0 ; i < formData().itemCount ; i++ ){
            ItemEntry item = formData().items.get(i) ;
            if (i > 0) {
                addItem();

            }
            View child = itemsLayout.getChildAt(i);

            EditText descriptionInput = (EditText) child.findViewById(R.id.item_input_content);
            EditText quantityInput = (EditText) child.findViewById(R.id.item_input_qty);
            EditText valueInput = (EditText) child.findViewById(R.id.item_input_value);
            EditText tariffInput = (EditText) child.findViewById(R.id.item_input_tariff_code);
            EditText weightInput = (EditText) child.findViewById(R.id.item_input_weight);
            TextView countryLabel = (TextView) child.findViewById(R.id.item_input_country_label);
            Spinner itemCurrencySpinner = (Spinner) child.findViewById(R.id.currency_spinner);
            descriptionInput.setText(item.description);
            quantityInput.setText(item.quantity);
            valueInput.setText(item.value);
            tariffInput.setText(item.tariffCode);
            weightInput.setText(item.weight);

            // addItem copied row 0's currency into this row; the stored index then overrides it
            // for the current row.
            itemCurrencySpinner.setSelection(item.currencyIndex);

            // The stored country index restores both countryIds and the label, using the same
            // countryNames list as saveItem.
            countryIds[i] = item.countryId;
            countryLabel.setText(formData().countryNames.get(item.countryId));


        }


    }

    // Labels that change when the destination is Australia
    private void updateAuLabels() {
        TextView auWarningLabel = (TextView) findViewById(R.id.auwarning_note_main);
        TextView auCountryLabel =  (TextView) findViewById(R.id.au_note_main) ;
        // Each level of the lookup is null-checked, so a missing map, form type or country leaves
        // the labels untouched.
        if (formData().countryCodeMap == null || formData().countryCodeMap.get(formData().formType) == null
                || formData().countryCodeMap.get(formData().formType).get(formData().countryCode) == null) {
            return;
        }
        String postalCode = formData().countryCodeMap.get(formData().formType).get(formData().countryCode) ;
        // Three postal codes select the shipping-condition warning and the matching delivery note;
        // any other code hides the warning.
        if (postalCode.equals("AU") || postalCode.equals("AUA") || postalCode.equals("AUB") ){
            auWarningLabel.setText(R.string.au_box_shipping_condition);
            auWarningLabel.setVisibility(View.VISIBLE);
            auCountryLabel.setText(R.string.estimated_goods_delivery);

        } else {
            auWarningLabel.setText("");
            auWarningLabel.setVisibility(View.GONE);
            auCountryLabel.setText(R.string.estimated_goods_delivery_other);

        }

    }

    /**
     * An empty notice hides both labels and the text; otherwise all three are shown with the
     * notice.
     */
    private void updateInfoLabels() {
        if (formData().notice.isEmpty()) {
            infoLabelA.setVisibility(View.GONE);
            infoLabelB.setVisibility(View.GONE);
            infoText.setVisibility(View.GONE);
        } else {
            infoLabelA.setVisibility(View.VISIBLE);
            infoLabelB.setVisibility(View.VISIBLE);
            infoText.setVisibility(View.VISIBLE);
            infoText.setText(formData().notice);
        }
    }

    private void refreshSpinners() {
        // Binding waits until category lists are loaded. currencySpinner is row 0's spinner,
        // already bound in setupItemViews, and gets a fresh adapter here.
        if (formData().categoryLists.size() > 0) {
            bindSpinner(currencySpinner, formData().currencyNames);
            bindSpinner(categorySpinner, formData().categoryLists.get(formData().formType));
        }
    }

    /**
     * Marks header labels required and applies length limits for mandatory header fields of the
     * current form type. For certQty and invoiceQty, a rule with mode 3 hides the label and the
     * input instead. findFirstInvalidField skips those two when hidden.
     */
    private void applyFieldRules() {
        Map<String,FieldRule> currentRules = FieldRules.rules.get(formData().formType);

        if (currentRules.get("itemCategory")!=null && currentRules.get("itemCategory").mandatory == 1) {
            TextView selectCategory = (TextView) findViewById(R.id.select_category);
            markRequired(selectCategory, this.getResources().getString(R.string.select_category));
        }

        if (currentRules.get("senderCustRef")!=null &&  currentRules.get("senderCustRef").mandatory == 1) {
            TextView senderCustRef = (TextView) findViewById(R.id.sender_ref);
            markRequired(senderCustRef, this.getResources().getString(R.string.please_fill_in_sender));
            FieldRule rule = currentRules.get("senderCustRef");
            if (rule.mode == 1) {
                InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(8);
                senderRefInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(rule.maxLength)});
            }
        }

        if (currentRules.get("impRef")!=null && currentRules.get("impRef").mandatory == 1) {
            TextView impRef = (TextView) findViewById(R.id.imp_ref);
            markRequired(impRef, this.getResources().getString(R.string.please_fill_in_importer_ref));
            FieldRule rule = currentRules.get("impRef");
            if (rule.mode == 1) {
                InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(8);
                impRefInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(rule.maxLength)});
            }

        }

        if (currentRules.get("impTelNo")!=null && currentRules.get("impTelNo").mandatory == 1) {
            TextView impTelNo = (TextView) findViewById(R.id.imp_tel);
            markRequired(impTelNo, this.getResources().getString(R.string.please_fill_in_importer_tel));
            FieldRule rule = currentRules.get("impTelNo");
            if (rule.mode == 1) {
                InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(8);
                impTelInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(rule.maxLength)});
            }
        }

        if (currentRules.get("impFaxNo")!=null && currentRules.get("impFaxNo").mandatory == 1) {
            TextView impFax = (TextView) findViewById(R.id.imp_fax);
            markRequired(impFax, this.getResources().getString(R.string.please_fill_in_importer_fax));
            FieldRule rule = currentRules.get("impFaxNo");
            if (rule.mode == 1) {
                InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(8);
                impFaxInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(rule.maxLength)});
            }

        }

        if (currentRules.get("impEmail")!=null && currentRules.get("impEmail").mandatory == 1) {
            TextView impEmail = (TextView) findViewById(R.id.imp_email);
            markRequired(impEmail, this.getResources().getString(R.string.please_fill_in_importer_email));
            FieldRule rule = currentRules.get("impEmail");
            if (rule.mode == 1) {
                InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(8);
                impEmailInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(rule.maxLength)});
            }
        }

        if (currentRules.get("declarationComments")!=null && currentRules.get("declarationComments").mandatory == 1) {
            TextView declaration = (TextView) findViewById(R.id.declaration_comments);
            markRequired(declaration, this.getResources().getString(R.string.please_fill_in_description_or_HS_code));
            FieldRule rule = currentRules.get("declarationComments");
            if (rule.mode == 1) {
                InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(8);
                declarationInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(rule.maxLength)});
            }

        }

        if (currentRules.get("licenceNumber")!=null && currentRules.get("licenceNumber").mandatory == 1) {
            TextView licence = (TextView) findViewById(R.id.licence);
            markRequired(licence, this.getResources().getString(R.string.plesse_fill_in_licence_number));
            FieldRule rule = currentRules.get("licenceNumber");
            if (rule.mode == 1) {
                InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(8);
                licenceInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(rule.maxLength)});
            }

        }


        if (currentRules.get("certNumber")!=null && currentRules.get("certNumber").mandatory == 1) {
            TextView certNumber = (TextView) findViewById(R.id.cert_no);
            markRequired(certNumber, this.getResources().getString(R.string.please_fill_in_certificate_number));
            FieldRule rule = currentRules.get("certNumber");
            if (rule.mode == 1) {
                InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(8);
                certNumberInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(rule.maxLength)});
            }
        }

        // Mode 3 is checked before mandatory, so a hidden quantity field is never marked required.
        if (currentRules.get("certQty")!=null && currentRules.get("certQty").mode == 3) {
            findViewById(R.id.certificate_qty_main).setVisibility(View.GONE);
            certQtyInput.setVisibility(View.GONE);
        } else if (currentRules.get("certQty")!=null && currentRules.get("certQty").mandatory == 1) {
            TextView certQty = (TextView) findViewById(R.id.certificate_qty_main);

            markRequired(certQty, this.getResources().getString(R.string.pls_fill_in_certificate_cer_number_));
            FieldRule rule = currentRules.get("certQty");
            if (rule.mode == 1) {
                InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(8);
                certQtyInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(rule.maxLength)});
                certQtyInput.setInputType(1); // text type

            }

        }

        if (currentRules.get("invoiceQty")!=null && currentRules.get("invoiceQty").mode == 3) {
            findViewById(R.id.invoice_qty_main).setVisibility(View.GONE);
            invoiceQtyInput.setVisibility(View.GONE);
        } else if (currentRules.get("invoiceQty")!=null && currentRules.get("invoiceQty").mandatory == 1) {
            TextView invoiceQty = (TextView) findViewById(R.id.invoice_qty_main);
            markRequired(invoiceQty, this.getResources().getString(R.string.pls_fill_in_certificate_cer_number_));
            FieldRule rule = currentRules.get("invoiceQty");
            if (rule.mode == 1) {
                InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(8);
                invoiceQtyInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(rule.maxLength)});

            }

        }


        if (currentRules.get("invoiceNumber")!=null && currentRules.get("invoiceNumber").mandatory == 1) {
            TextView invoiceNumber = (TextView) findViewById(R.id.invoice_no);
            markRequired(invoiceNumber, this.getResources().getString(R.string.please_fill_in_invoice_number));
            FieldRule rule = currentRules.get("invoiceNumber");
            if (rule.mode == 1) {
                InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(8);
                invoiceNumberInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(rule.maxLength)});

            }

        }

        // These two labels are marked required whatever the rules say.
        markRequired((TextView) findViewById(R.id.goods_value_header), getResources().getString(R.string.goods_value));

        markRequired(noticeLabel,this.getResources().getString(R.string.other_reason));


    }

    /**
     * Appends a red asterisk to a label. For "Name" the text becomes "Name*", with the span from 4
     * to 5 covering only the asterisk.
     */
    private void markRequired(TextView textView, String message) {

        Spannable spannable = new SpannableStringBuilder(message + "*");
        spannable.setSpan(new ForegroundColorSpan(Color.RED), message.length(), spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }

    /**
     * Opens the country picker with the shared form data and encodes the row in the request code;
     * row 2 uses 1002.
     */
    private void setupCountryPicker(View countrySelectButton, final int itemRow){

        countrySelectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EasyPreCustomsFormTwo.this, PosterSelectCountry.class);
                Bundle bundle = new Bundle();
                bundle.putString("option", "objFromCountry");
                bundle.putSerializable("EXTRA_KEY_FORM_DATA", formData());
                intent.putExtras(bundle);
                startActivityForResult(intent, itemRow+1000);
            }
        });
    }

    private void bindSpinner (Spinner s, ArrayList<String>items) {

        // The same select-country prompt is set on every spinner bound through this method,
        // including the currency, category and insurance type spinners.
        s.setPrompt(getResources().getString(R.string.select_country));
        ArrayAdapter<String> dataAdapter = new ArrayAdapter < String > (this,android.R.layout.simple_spinner_item, items);
        dataAdapter.setDropDownViewResource(androidx.appcompat.R.layout.support_simple_spinner_dropdown_item);
        s.setAdapter(dataAdapter);

    }

    // Returns the first invalid header field, or null
    public View findFirstInvalidField(){
        // With no rules loaded it returns null without touching errorCode, so the caller sees
        // whatever code was left by earlier checks.
        if (FieldRules.rules.size() == 0){
            return null ;
        }

        // The radio check comes first and signals through errorCode 100 with a null view. The
        // submit handler uses that pair to show the radio message instead of saving.
        if (radioChoice < 0 ) {
            // no radio choice made yet
            if (formData().radioOptionSets.get(formData().formType).size() > 1) {
                errorCode = 100 ;
                return null;
            }
        }

        // The header fields are tested in a fixed order and the first failure wins. The codes are
        // not sequential: sender reference is 16, and invoice quantity (15) is tested before
        // invoice number (14).
        Map<String,FieldRule> currentRules = FieldRules.rules.get(formData().formType);

        if (!FieldRules.isValid(senderRefInput.getText().toString(),currentRules.get("senderCustRef"))){
            errorCode = 16;

            return senderRefInput;
        } else if (!FieldRules.isValid(impRefInput.getText().toString(),currentRules.get("impRef"))){
            errorCode = 6;

            return impRefInput;
        } else if (!FieldRules.isValid(impTelInput.getText().toString(),currentRules.get("impTelNo"))){
            errorCode = 7 ;

            return impTelInput;
        } else if (!FieldRules.isValid(impFaxInput.getText().toString(),currentRules.get("impFaxNo"))){
            errorCode = 8;

            return impFaxInput;
        } else if (!FieldRules.isValid(impEmailInput.getText().toString(),currentRules.get("impEmail"))){
            errorCode = 9;

            return impEmailInput;
        } else if (!FieldRules.isValid(declarationInput.getText().toString(),currentRules.get("declarationComments"))){
            errorCode = 10;

            return declarationInput;
        } else if (!FieldRules.isValid(licenceInput.getText().toString(),currentRules.get("licenceNumber"))){
            errorCode = 11;

            return licenceInput;
        } else if (!FieldRules.isValid(certNumberInput.getText().toString(),currentRules.get("certNumber"))){
            errorCode = 12;

            return certNumberInput;
        } else if (currentRules.get("certQty")!=null && currentRules.get("certQty").mode != 3 && !FieldRules.isValid(certQtyInput.getText().toString(),currentRules.get("certQty"))){
            errorCode = 13;

            return certQtyInput;
        } else if (currentRules.get("invoiceQty")!=null &&  currentRules.get("invoiceQty").mode != 3 && !FieldRules.isValid(invoiceQtyInput.getText().toString(),currentRules.get("invoiceQty"))){
            errorCode=15;
            return invoiceQtyInput;
        } else if (!FieldRules.isValid(invoiceNumberInput.getText().toString(),currentRules.get("invoiceNumber"))){
            errorCode = 14;

            return invoiceNumberInput;
        } else {
            errorCode = 0 ;
            return null;

        }

    }

    @Override
    // country picker result
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Any result with RESULT_OK is treated as a country pick; the row comes from subtracting
        // the offset added in setupCountryPicker.
        if (resultCode == Activity.RESULT_OK){

            Log.i(logTag,Integer.toString(requestCode));
            int index = requestCode-1000;
            LinearLayout itemsLayout = (LinearLayout) findViewById(R.id.items) ;
            View child = itemsLayout.getChildAt(index);
            int selectedCountry = -1  ;
            // The country id is read through toString, so numeric or string extras both parse. On
            // any failure it stays -1 and the row is left unchanged.
            try{
                selectedCountry = Integer.parseInt(data.getExtras().get("CountryID").toString());
            } catch (Exception e){
                Log.i(logTag,e.getStackTrace().toString());

            }
            // Setting the label fires the shared TextWatcher, which re-evaluates the submit
            // button.
            if (selectedCountry >= 0){

                countryIds[index] = selectedCountry ;
                ((TextView) child.findViewById(R.id.item_input_country_label)).setText(formData().countryNames.get(selectedCountry));

            }



        }


    }

    @Override
    public void onBackPressed(){
        // Returns to the first page with the current form data. Edits on this page are not saved
        // into formData() first; that only happens on a successful submit.
        Intent intent = new Intent(EasyPreCustomsFormTwo.this,EasyPreCustomsFormOne.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_KEY_FORM_DATA",formData());
        intent.putExtras(bundle);
        // CLEAR_TOP reuses an existing first-page instance if one is in the stack. Together with
        // finish and no animation, the switch looks like a page change rather than a new screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
        super.onBackPressed();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.activity_easy_pre_customs_two_new);

        // countryIds and maxItems must be set before any row code runs, since every row loop and
        // country lookup depends on them.
        countryIds = new int[formData().maxItemCount];
        maxItems = formData().maxItemCount;

        // The view model comes straight from the factory's create, so a new instance is made each
        // time onCreate runs.
        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(FormViewModel.class);
        viewModel.statusData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String status) {
                // re-apply the field rules whenever the view model reports a change
                trimItems();
                // trimItems runs first so the row count is final before visibility is re-applied.
                // updateButtons runs last so the add button and note reflect the new count and
                // multi-item flag.
                applyFieldVisibility();
                restoreItems();
                updateButtons();
            }
        });

        TextView headerLabel = (TextView) findViewById(R.id.flight_label);
        titleLabel = (TextView) findViewById(R.id.radio_cat_title);

        insuranceQueried = false;
        infoLabelA = (TextView) findViewById(R.id.info_label_a);
        infoLabelB = (TextView) findViewById(R.id.info_label_b);
        infoText = (TextView) findViewById(R.id.info_text);

        valueInput = (EditText) findViewById(R.id.item_input_value);
        tariffInput = (EditText) findViewById(R.id.item_input_tariff_code);
        senderRefInput = (EditText) findViewById(R.id.sender_ref);
        impRefInput = (EditText) findViewById(R.id.imp_ref);
        impTelInput = (EditText) findViewById(R.id.imp_tel);
        impFaxInput = (EditText) findViewById(R.id.imp_fax);
        impEmailInput = (EditText) findViewById(R.id.imp_email);
        declarationInput = (EditText) findViewById(R.id.declaration_comments);
        licenceInput = (EditText) findViewById(R.id.licence);
        certNumberInput = (EditText) findViewById(R.id.cert_no);
        certQtyInput = (EditText) findViewById(R.id.cert_qty);
        invoiceNumberInput = (EditText) findViewById(R.id.invoice_no);
        invoiceQtyInput = (EditText) findViewById(R.id.invoice_qty);
        guideLink = (TextView) findViewById(R.id.guidelink);
        insuranceLabel = (TextView) findViewById(R.id.insuranceLabel);
        insuranceAmountInput = (EditText) findViewById(R.id.insuranceAmount);
        Button btnInsuranceEnquiry = (Button) findViewById(R.id.btn_insurance_enquiry);
        insuranceButton = btnInsuranceEnquiry;
        insuranceSwitch = (Switch) findViewById(R.id.insuranceSwitch);
        insuranceLayout = (LinearLayout) findViewById(R.id.insuranceLayout);
        // insurance type
        insurTypeSpinner = (Spinner) findViewById(R.id.insurTypeSpinner);
        insurTypeContainer = findViewById(R.id.insur_type_container);

        optionalPanel = (LinearLayout) findViewById(R.id.optional_panel);

        optionalPanel.setVisibility(View.GONE);

        otherReasonLayout = findViewById(R.id.other_reason_layout);

        noticeLabel = (TextView) findViewById(R.id.notice_label);

        remarksInput = (EditText) findViewById(R.id.remarks);

        // Typing a new numeric amount stores it and clears the premium and insuranceQueried,
        // forcing a new enquiry. Non-numeric text leaves the stored amount as it was.
        insuranceAmountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(DialogUtils.isNumeric(s.toString())){
                    double prevVal = formData().insuranceAmount ;
                    if (Double.parseDouble(s.toString()) != prevVal) {
                        formData().insuranceAmount = Double.parseDouble(s.toString());
                        formData().insurancePremium = 0;
                        insuranceQueried = false;
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        remarksInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Remarks only matter for submission at category position 6, so other positions
                // skip the re-evaluation.
                if (categorySpinner.getSelectedItemPosition() == 6){
                    updateSubmitButton();
                }

            }
        });

        // categorySpinner is assigned after the remarks watcher is created; the watcher reads it
        // only when text changes.
        categorySpinner = (Spinner) findViewById(R.id.category_spinner);
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Passing the position and the category list lets the view model publish new field
                // visibility, which the statusData observer then applies.
                viewModel.selectCategory(position, formData().categoryTable.get(formData().formType));
                updateSubmitButton();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        savedItemsLayout = (LinearLayout) findViewById(R.id.savedItems) ;

        addItemBoxLayout = (LinearLayout) findViewById(R.id.additemboxlayout);

        weightSummary = findViewById(R.id.total_weight);
        valueSummary = findViewById(R.id.total_value);

        // Seeded from the stored count; restoreItemValues later resets it to 1 and rebuilds it
        // through addItem.
        visibleItemCount = formData().itemCount ;
        extrasShown = formData().hasExtras;

        updateInfoLabels();

        // Must follow the header findViewById calls, since it installs filters on those inputs.
        applyFieldRules();


        // Html.fromHtml turns the anchor into a link, and LinkMovementMethod below makes it
        // tappable.
        guideLink.setText(Html.fromHtml(getResources().getString(R.string.insurance_guide_prefix)+" "+buildInsuranceLink()+getResources().getString(R.string.insurance_guide_suffix)));


        guideLink.setMovementMethod(LinkMovementMethod.getInstance());

        // First build; buildRadioOptions runs again after restoreFormState below.
        buildRadioOptions();
        setupInsuranceSwitch();

        // Row views must exist before setupItemViews, refreshSpinners and restoreItemValues run.
        createItemViews();

        headerLabel.setText(getHeaderText());


        Button submitButton = (Button) findViewById(R.id.submit_button) ;

        // Submission runs through a series of gates: insurance enquiry done, at least one filled
        // row, every row valid, no restricted keyword, and header valid. Only then are radio,
        // items and header saved and the third page opened.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Log.i(logTag,formData().items.toString());
                // With the switch on, a premium enquiry must have been made since the last amount
                // or type change.
                if (!insuranceQueried && insuranceSwitch.isChecked()){
                    Toast.makeText(getApplicationContext(),getResources().getString(R.string.please_calculate),Toast.LENGTH_LONG).show();
                }  else if (validateItems()){

                    // When checkAllItems fails, findInvalidField has already shown its message, so
                    // no else branch is needed.
                    if (checkAllItems()){

                    int a = findRestrictedItem();

                    Log.i(logTag,Integer.toString(a));

                    // A restricted item stops submission and shows a warning dialog with a link
                    // for the language resource; only "No" closes it.
                    if (a != -1){

                        AlertDialog.Builder builder = new AlertDialog.Builder(EasyPreCustomsFormTwo.this);

                        LayoutInflater inflater = getLayoutInflater();
                        int layout = R.layout.restricted_item_body;
                        View view = inflater.inflate(layout, null);

                        TextView warningText = view.findViewById(R.id.restricted_item_content);
                        TextView webText = view.findViewById(R.id.restricted_item_website);


                        // The row is shown one-based, so a match in row index 0 is reported as
                        // item 1.
                        String message_a = getResources().getString(R.string.case_your_item_n) +" "+ Integer.toString(a+1) +getResources().getString(R.string.case_your_item_n_suffix);
                        String message_b = getResources().getString(R.string.case_your_item_);
                        String message_c = getResources().getString(R.string.case_your_item_link_1);
                        String message_d = getResources().getString(R.string.case_your_item_link_2);


                        // Only the second message is red; the span starts where the first message
                        // ends.
                        Spannable spannable = new SpannableStringBuilder(message_a+message_b);
                        spannable.setSpan(new ForegroundColorSpan(Color.RED), message_a.length(), spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        warningText.setText(spannable);

                        Spannable link_spannable = new SpannableStringBuilder(message_c+message_d);
                        link_spannable.setSpan(new ForegroundColorSpan(Color.BLUE), message_c.length(), link_spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        webText.setText(link_spannable);

                        webText.setOnClickListener(new View.OnClickListener(){
                            public void onClick(View v){
                                String url;

                                // The language resource "1" and "2" select two of the language
                                // parameters, and any other value selects the third.
                                String lang = getResources().getString(R.string.language_number);

                                if (lang.equals("1")){
                                    url = "https://speedpost.hongkongpost.hk/speedpost/sections/postingInfo/postingInfo.jsf?selectedTab=5&lang=en";
                                } else if (lang.equals("2")) {
                                    url = "https://speedpost.hongkongpost.hk/speedpost/sections/postingInfo/postingInfo.jsf?selectedTab=5&lang=zh_tw";
                                } else {
                                    url = "https://speedpost.hongkongpost.hk/speedpost/sections/postingInfo/postingInfo.jsf?selectedTab=5&lang=zh_cn";
                                }



                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(i);

                            }

                        });


                        DialogInterface.OnClickListener dialogClickListener2 = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        };

                        builder.setView(view);
                        builder.setNeutralButton(getResources().getString(R.string.no), dialogClickListener2);
                        builder.show();

                    } else {
                        View a2 = findFirstInvalidField();
                        // A null view with code 100 means the radio choice is missing.
                        if (a2 == null && errorCode == 100){
                            showMessage(getResources().getString(R.string.select_radio));
                        } else if (a2 == null) {
                            // Radio is saved before items and header. saveHeader may uncheck the
                            // extras box, and that clears the header on screen only after the
                            // values have been read.
                            saveRadioSelection();
                            saveItems();
                            saveHeader();
                            Intent intent = new Intent(EasyPreCustomsFormTwo.this, EasyPreCustomsFormThree.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("EXTRA_KEY_FORM_DATA", formData());
                            intent.putExtras(bundle);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            finish();
                        } else {
                            highlightError(a2);
                            return;
                        }



                    }

                    }

                } else {
                    // there should not be no item at all
                    if (filledItemCount<=0){
                        // validateItems returned false, so filledItemCount is 0 here and this
                        // dialog always shows.
                        AlertDialog.Builder builder = new AlertDialog.Builder(EasyPreCustomsFormTwo.this);

                        builder.setMessage(getResources().getString(R.string.clear_all_message));
                        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        };

                        builder.setNeutralButton(getResources().getString(R.string.ok) ,dialogClickListener);
                        builder.show();

                    }
                }
			}
		});

        Button addItemButton = (Button) findViewById(R.id.additembutton);
        TextView description = (TextView) findViewById(R.id.item_limit_note) ;

        // The note shows the row limit from maxItems.
        description.setText(getString(R.string.box_form_limit, maxItems));

        addItemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit dialog is reachable only if the button is still visible at the limit.
                if (visibleItemCount < maxItems) {
                    addItem();
                } else {

                    AlertDialog.Builder builder = new AlertDialog.Builder(EasyPreCustomsFormTwo.this);
                    builder.setMessage(getResources().getString(R.string.add_limit_message));
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    };
                    builder.setNeutralButton(getResources().getString(R.string.ok) ,dialogClickListener);
                    builder.show();
                }

            }
        });

        setupDeclaration();

        // Clears the header at once; the other clear button asks for confirmation first.
        Button clearButton = findViewById(R.id.btn_clear_header);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearHeader();
            }
        });

        Button clearClearButton = findViewById(R.id.addclearbutton);
        clearClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClearDialog();
            }
        });

        Button backButton = findViewById(R.id.backbtn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Sends the typed amount and the current insurance type code for a premium quote.
        insuranceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // insuranceQueried is set before the input is checked, so a press with a
                // non-numeric amount still counts as an enquiry while the premium stays 0.
                insuranceQueried = true;

                if (DialogUtils.isNumeric(insuranceAmountInput.getText().toString())) {

                    // An asynchronous task; the result arrives in the callback below, after this
                    // handler has returned.
                    InsurancePremiumTask ipt = new InsurancePremiumTask(getApplicationContext()
                            ,formData().session,formData().serviceCodes.get(formData().formType),
                            insuranceAmountInput.getText().toString(),insuranceTypeCode, new SoapCallback() {
                        @Override
                        public void onResult(ArrayList<Object> result) {
                            super.onResult(result);
                            // Only a single-object result with a premium property updates the
                            // stored premium.
                            if (result.size() == 1) {
                                SoapObject o = (SoapObject) result.get(0);
                                if (o.hasProperty("insurPremAmt")) {
                                    formData().insurancePremium = Double.parseDouble(o.getPropertyAsString("insurPremAmt"));

                                    // A premium of 0 shows a warning and leaves submit disabled
                                    // while insurance is on; any other value is shown to the user.
                                    if (formData().insurancePremium == 0) {
                                        DialogUtils.showAlert(EasyPreCustomsFormTwo.this, "",
                                                getResources().getString(R.string.warning_not_insure));
                                    } else{
                                        DialogUtils.showAlert(EasyPreCustomsFormTwo.this
		                                        , "", getResources().getString(R.string.insurance_premium_ok) + formData().insurancePremium);

                                    }
                                    // Re-evaluates submit now that the premium may be non-zero.
                                    updateSubmitButton();

                                }
                            }
                        }
                    });
                    ipt.execute();

                }
            }
        });
        // The order below matters. Rows are wired first, totals computed, and adapters bound by
        // refreshSpinners before restoreFormState selects a category. restoreItemValues then sets
        // currency positions on bound spinners, and updateButtons reflects the final row count.
        setupItemViews();
        updateAuLabels();

        updateTotals();

        refreshSpinners();

        restoreFormState();
        // Rebuilt after restoreFormState so the option set and saved selection for the form type
        // are applied again.
        buildRadioOptions();
        restoreItemValues();
        updateButtons();

    }

    /**
     * Reloads insurance data each time the page resumes, including on return from the country
     * picker.
     */
    @Override
    public void onResume(){
        super.onResume();
        // The callback hides and rebuilds the insurance section, so a stored insurance code is
        // re-selected in the type spinner on each reload.
        loadInsurance();

    }



}

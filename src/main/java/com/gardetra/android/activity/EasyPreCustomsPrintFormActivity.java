/*
 * Lets the user pick which declared item the pre-customs form is about, then hands the choice to
 * EasyPreCustomsFormOne. The spinner lists the form data's matched items when there are any and
 * otherwise all items, and it is rebuilt on every resume. Next turns the spinner position into
 * selectedItemIndex within allItems and forwards the form data. A save button appears only when an
 * item number is set, and the shipment details block opens and closes from its title bar.
 */
package com.gardetra.android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.gardetra.android.R;

import java.util.ArrayList;

public class EasyPreCustomsPrintFormActivity extends EasyPreCustomsFormTemplate{

    private Spinner spinner;
    /**
     * Current spinner entries, the list returned by buildItemList.
     */
    private ArrayList<String> items;
    private String logTag = "Acmesoft";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTemplateContentView(R.layout.easy_pc_print_form_label);

        TextView wayBillNo = (TextView) findViewById(R.id.easy_pc_wayBillNo);
        wayBillNo.setText(getWayBillNo());

        setupTitle();

        spinner = (Spinner) findViewById(R.id.easy_pc_declared_item_count);

        Button nextBtn = (Button) findViewById(R.id.easy_pc_next_btn);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With matched items the spinner shows matchedItems, so the chosen text is looked
                // up in allItems to get its index: choosing A with allItems [P, A, B] sets 1. The
                // last equal entry wins, and with no match the earlier index is kept.
                if (getFormData().matchedItems.size() > 0) {
                    String selectedItem = getFormData().matchedItems.get(spinner.getSelectedItemPosition());
                    for (int i = 0; i < getFormData().allItems.size() ; i++) {
                        if (selectedItem.equals(getFormData().allItems.get(i))) {
                            getFormData().selectedItemIndex = i;
                        }
                    }
                    Intent intent = new Intent(EasyPreCustomsPrintFormActivity.this, EasyPreCustomsFormOne.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("EXTRA_KEY_FORM_DATA", getFormData());
                    intent.putExtras(bundle);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    finish();
                } else {
                    // Otherwise the spinner shows allItems in the same order, so the position is
                    // used as the index itself, e.g. position 2 stores 2. Position 0 is refused
                    // with a message and the screen stays.
                    if (spinner.getSelectedItemPosition() == 0) {
                        showMessage(getResources().getString(R.string.easy_pc_declared_item_required_msg));
                        return;
                    } else {
                        getFormData().selectedItemIndex = spinner.getSelectedItemPosition();
                        Intent intent = new Intent(EasyPreCustomsPrintFormActivity.this, EasyPreCustomsFormOne.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("EXTRA_KEY_FORM_DATA", getFormData());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finish();
                    }
                }
            }
        });

        Button saveShipmentData = (Button) findViewById(R.id.easy_pc_rightlabel_btn);
        // The save button is offered only when the form data has an item number, which the item
        // number screen sets after a valid check.
        if (TextUtils.isEmpty(getFormData().itemNo)) {
            saveShipmentData.setVisibility(View.GONE);
        } else {
            saveShipmentData.setVisibility(View.VISIBLE);
            // Asks for confirmation first; OK saves the form data and stays on this screen, while
            // cancel only closes the dialog.
            saveShipmentData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(EasyPreCustomsPrintFormActivity.this);
                    dialog.setMessage(getResources().getString(R.string.easy_pc_msg_form_save));
                    DialogInterface.OnClickListener dialogExitOnClickListener =
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    saveFormData();
                                }
                            };
                    DialogInterface.OnClickListener dialogExitOnClickListener1 =
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    return;
                                }
                            };
                    dialog.setPositiveButton(getResources().getString(R.string.app_global_okay), dialogExitOnClickListener);
                    dialog.setNegativeButton(getResources().getString(R.string.app_global_cancel), dialogExitOnClickListener1);
                    dialog.show();
                }
            });
        }

        Button cancel = (Button) findViewById(R.id.easy_pc_del_favorite_picker_btn);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        final LinearLayout shipmentDetailsTitleBar = (LinearLayout) findViewById(R.id.easy_pc_shipment_details_title_bar);
        final LinearLayout shipmentDetailsBoxBlock = (LinearLayout) findViewById(R.id.easy_pc_shipment_details_box_block);
        // toggles the shipment details block
        shipmentDetailsTitleBar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The block's visibility is the only state kept. Opening it shows the up icon with
                // a white bar and blue label; closing it restores the down icon, bordered blue bar
                // and white label.
                if (shipmentDetailsBoxBlock.getVisibility() == View.GONE) {
                    shipmentDetailsBoxBlock.setVisibility(View.VISIBLE);
                    ImageView shipmentCollapseIcon = (ImageView) findViewById(R.id.easy_pc_shipment_details_title_bar_left_icon);
                    shipmentCollapseIcon.setImageResource(R.drawable.picker_up_icon_blue);
                    shipmentDetailsTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
                    TextView shipmentDetailsLabel = (TextView) findViewById(R.id.easy_pc_shipment_details_label);
                    shipmentDetailsLabel.setTextColor(getResources().getColor(R.color.main_blue));
                } else {
                    shipmentDetailsBoxBlock.setVisibility(View.GONE);
                    ImageView shipmentCollapseIcon = (ImageView) findViewById(R.id.easy_pc_shipment_details_title_bar_left_icon);
                    shipmentCollapseIcon.setImageResource(R.drawable.picker_down_icon_white);

                    shipmentDetailsTitleBar.setBackground(getResources().getDrawable(R.drawable.bg_rect_border_blue));
                    TextView shipmentDetailsLabel = (TextView) findViewById(R.id.easy_pc_shipment_details_label);
                    shipmentDetailsLabel.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        setupSpinner();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        saveFormData();
        return;
    }

    /**
     * Returns matchedItems if non-empty, else allItems if non-empty, else a new empty list. The
     * form data's own list is returned, not a copy, so the spinner adapter is backed by it.
     */
    private ArrayList<String> buildItemList() {
        ArrayList<String> ret = new ArrayList<String>();
        if (getFormData().matchedItems.size() > 0) {
            ret = getFormData().matchedItems;
        } else {
            if (getFormData().allItems.size() > 0) {
                ret = getFormData().allItems;
            }
        }
        return ret;
    }

    private void setupSpinner() {
        items = buildItemList();
        String prompt = getResources().getString(R.string.easy_pc_declared_item_select_msg);
        spinner.setPrompt(prompt);

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, items);
        spinner.setAdapter(dataAdapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                Button nextBtn = (Button) findViewById(R.id.easy_pc_next_btn);
                if(pos > 0) {
                    if(!nextBtn.isEnabled()) nextBtn.setEnabled(true);
                } else {
                    if(nextBtn.isEnabled()) nextBtn.setEnabled(false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        Log.i(logTag, Integer.toString(getFormData().selectedItemIndex));
    }

    private void setupTitle() {
        TextView itemCountLabel = (TextView) findViewById(R.id.easy_pc_declared_item_count_label);
        String ITEM_COUNT_LABEL_EN = getResources().getString(R.string.easy_pc_declared_item_count_label_eng);
        applyRequiredLabel(itemCountLabel, ITEM_COUNT_LABEL_EN);
    }

    /**
     * Works as on the item number screen: only the appended asterisk is red, so a 6-character
     * label gets the span from 6 to 7.
     */
    private void applyRequiredLabel(TextView view, String text) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text + "*");
        ForegroundColorSpan redForegroundColorSpan = new ForegroundColorSpan(Color.RED);
        sb.setSpan(redForegroundColorSpan, text.length(), sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(sb);
    }

    /**
     * Shows a dialog whose single OK button only dismisses it; the caller returns afterwards, so
     * no navigation happens.
     */
    private void showMessage(String message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(message);
        DialogInterface.OnClickListener dialogOkOnClickListener =
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        return;
                    }
                };
        dialog.setNeutralButton(getResources().getString(R.string.app_global_okay), dialogOkOnClickListener);
        dialog.show();
        return;
    }
}

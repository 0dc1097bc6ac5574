/*
 * Fills page one of the declaration from the shared form data. On Next it copies the edited values
 * back into that form, keeps it with saveFormData and hands it to page two as the
 * EXTRA_KEY_FORM_DATA extra. The service spinner lists serviceList rows from index 1 on, so
 * spinner position p stands for serviceList row p + 1 and is stored as formType.
 */
package com.gardetra.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.gardetra.android.R;

import java.util.ArrayList;

/**
 * First page of the declaration form: the item number and the declared item chosen before it
 * (allItems at selectedItemIndex), the delivery service (the services that ActivityScannerPoster
 * fetched, behind serviceList's placeholder row; its position is page two's form type), the
 * sender's and the recipient's details. Next keeps them in the form data and opens page two.
 */
public class EasyPreCustomsFormOne extends EasyPreCustomsFormTemplate {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTemplateContentView(R.layout.easy_pc_form_one);
        // The Next listener writes into this same object, so the values typed on this page reach
        // page two only through it.
        final EasyPreCustomsForm form = getFormData();
        ((TextView) findViewById(R.id.easy_pc_wayBillNo)).setText(getWayBillNo());
        ((TextView) findViewById(R.id.easy_pc_declared_item)).setText(form.allItems.get(form.selectedItemIndex));
        final Spinner service = findViewById(R.id.easy_pc_service);
        ArrayList<String> services = new ArrayList<String>();
        // Row 0 of serviceList is the placeholder, so the loop starts at 1 and takes column 0, the
        // label. With rows [placeholder, A, B] the spinner shows A and B.
        for (int i = 1; i < form.serviceList.size(); i++) {
            services.add(form.serviceList.get(i).get(0));
        }
        service.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, services));
        // formType is a spinner position, not a serviceList index: a stored 1 selects B in the
        // example above, which is row 2.
        service.setSelection(form.formType);
        // Each field is prefilled from the form, and a null value shows as an empty field because
        // a TextView treats null text as empty. The fields are final so the Next listener can read
        // them.
        final EditText senderFileName = field(R.id.easy_pc_sender_file_name, form.senderFileName);
        final EditText senderCompany = field(R.id.easy_pc_sender_company, form.senderCompany);
        final EditText senderName = field(R.id.easy_pc_sender_name, form.senderName);
        final EditText senderTelephone = field(R.id.easy_pc_sender_telephone, form.senderTelephone);
        final EditText senderAddress = field(R.id.easy_pc_sender_address, form.senderAddress);
        final EditText recipientName = field(R.id.easy_pc_recipient_name, form.recipientName);
        final EditText recipientCountry = field(R.id.easy_pc_recipient_country, form.recipientCountry);
        final EditText recipientReceiver = field(R.id.easy_pc_recipient_receiver, form.recipientReceiver);
        final EditText recipientTelephone = field(R.id.easy_pc_recipient_telephone, form.recipientTelephone);
        final EditText recipientFax = field(R.id.easy_pc_recipient_fax, form.recipientFax);
        final EditText recipientEmail = field(R.id.easy_pc_recipient_email, form.recipientEmail);
        ((Button) findViewById(R.id.easy_pc_next_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is trimmed before it is stored, so a field holding only spaces is saved as
                // an empty string.
                form.senderFileName = senderFileName.getText().toString().trim();
                form.senderCompany = senderCompany.getText().toString().trim();
                form.senderName = senderName.getText().toString().trim();
                form.senderTelephone = senderTelephone.getText().toString().trim();
                form.senderAddress = senderAddress.getText().toString().trim();
                form.recipientName = recipientName.getText().toString().trim();
                form.recipientCountry = recipientCountry.getText().toString().trim();
                form.recipientReceiver = recipientReceiver.getText().toString().trim();
                form.recipientTelephone = recipientTelephone.getText().toString().trim();
                form.recipientFax = recipientFax.getText().toString().trim();
                form.recipientEmail = recipientEmail.getText().toString().trim();
                form.formType = service.getSelectedItemPosition();
                // The remark is the third column of the chosen row, reached with the same +1
                // offset: spinner position 0 reads row 1.
                form.serviceRemark = form.serviceList.get(form.formType + 1).get(2);
                // The form is kept before it is passed on. Page two receives it through a
                // Serializable extra, which is serialized on the way.
                saveFormData();
                Intent intent = new Intent(EasyPreCustomsFormOne.this, EasyPreCustomsFormTwo.class);
                intent.putExtra("EXTRA_KEY_FORM_DATA", form);
                startActivity(intent);
                // With zero for both animations, page two replaces this one with no transition.
                overridePendingTransition(0, 0);
            }
        });
    }

    /**
     * Finds an EditText, prefills it and returns it so the caller can read it back later.
     */
    private EditText field(int id, String value) {
        EditText field = findViewById(id);
        field.setText(value);
        return field;
    }
}

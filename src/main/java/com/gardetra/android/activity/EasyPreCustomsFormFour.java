/*
 * Last form step: shows the item picked earlier and the outcome of order creation taken from
 * EasyPreCustomsFormThree's static fields. onCreate copies those statics, fills in the message and
 * reference text, wires up Back and Done, then calls showOrderResult; on failure that method shows
 * a toast, opens MainActivity and finishes. Done saves the form data and passes it, serialized, to
 * EasyPreCustomsSubmitted.
 */
package com.gardetra.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.gardetra.android.R;

public class EasyPreCustomsFormFour extends EasyPreCustomsFormTemplate {

    /**
     * Being static, these are shared by all instances and keep the last values copied in onCreate.
     */
    private static int result;
    private static String message;
    private TextView textMessage;

    public void showOrderResult() {
        TextView title = findViewById(R.id.text_item_number);
        // This local shadows the static result, which is why the status below is read through the
        // class name.
        TextView result = findViewById(R.id.text_order_result);

        // getFormData().selectedItemIndex must be a valid position in allItems, or this throws.
        title.setText(getFormData().allItems.get(getFormData().selectedItemIndex));

        if (EasyPreCustomsFormFour.result == 0) { // success result EasyPreCustomsFormThree.lastStatus
            // success message EasyPreCustomsFormThree.itemNumber
            result.setText(EasyPreCustomsFormFour.message);
        } else {
            Toast.makeText(this, "Create order fail", Toast.LENGTH_LONG).show();
            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(0, 0);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        goToPreviousForm();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.activity_ez_customs_form_four);

        textMessage = findViewById(R.id.textMessage);

        // These copies must happen before showOrderResult, which reads them at the end of
        // onCreate.
        EasyPreCustomsFormFour.message = EasyPreCustomsFormThree.itemNumber;
        EasyPreCustomsFormFour.result = EasyPreCustomsFormThree.lastStatus;

        textMessage.setText(getMessageText());

        Button btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToPreviousForm();
            }
        });
        Button btnDone = findViewById(R.id.btn_done);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The data is saved before it is serialized into the extras under
                // "EXTRA_KEY_FORM_DATA".
                getFormData().save();
                Intent i = new Intent(EasyPreCustomsFormFour.this, EasyPreCustomsSubmitted.class);
                Bundle extras = new Bundle();
                extras.putSerializable("EXTRA_KEY_FORM_DATA", getFormData());
                i.putExtras(extras);
                startActivity(i);
                finish();
            }
        });

        TextView ref;

        ref = findViewById(R.id.text_ez_customs_ref);

        // The reference line shows only when both the reference and the order number are
        // non-empty; either one null or "" hides the view.
        if (TextUtils.isEmpty(getFormData().reference) || TextUtils.isEmpty(getFormData().orderNumber)) {
            ref.setVisibility(View.GONE);
        } else {
            String refText = getResources().getString(R.string.ez_customs_ref) + getFormData().reference;
            refText += getResources().getString(R.string.ez_customs_order_no) + getFormData().orderNumber;
            ref.setText(refText);
            ref.setVisibility(View.VISIBLE);
        }
        // This runs last, so on failure the views above are already filled before finish is
        // called.
        showOrderResult();
    }
}

/*
 * Third step of a multi-step form: inflates the address screen and copies three string extras from
 * the launching intent into public fields. It then attaches BraravelTextWatcher to both address
 * fields and BraravelStepThreeNextListener to the submit button, passing each of them this
 * activity.
 */
package com.gardetra.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.listeners.BaseDrawerActivity;
import app.listeners.BraravelStepThreeNextListener;
import app.listeners.BraravelTextWatcher;

import com.gardetra.android.R;

public final class BraravelDetailStepThreeActivity extends BaseDrawerActivity {
    public Button submitButton;
    public String braraVel;
    public EditText addressLineOne;
    public EditText addressLineTwo;
    public String braraVelName;
    public String braraVelInvoice;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflateContent = inflateContent( R.layout.activity_eheque_three);

        this.submitButton = (Button) inflateContent.findViewById( R.id.submitButtonThree);
        this.addressLineOne = (EditText) inflateContent.findViewById( R.id.thirdPage_address1);
        this.addressLineTwo = (EditText) inflateContent.findViewById( R.id.thirdPage_address2);
        Bundle extras = getIntent().getExtras();

        // When there are no extras the activity backs out, but the listeners below are still
        // attached; braraVel, braraVelName and braraVelInvoice then stay null.
        if (extras == null) {
            onBackPressed();
        } else {
            this.braraVel = extras.getString("braraVel");
            this.braraVelName = extras.getString("braraVelName");
            this.braraVelInvoice = extras.getString("braraVelInvoice");
        }

        // The two watchers differ only in the integer passed: 0 for the first address field and 1
        // for the second.
        this.addressLineOne.addTextChangedListener(new BraravelTextWatcher(this, 0));
        this.addressLineTwo.addTextChangedListener(new BraravelTextWatcher(this, 1));
        this.submitButton.setOnClickListener(new BraravelStepThreeNextListener(this));
    }
}

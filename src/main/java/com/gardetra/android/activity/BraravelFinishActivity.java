/*
 * Final screen of the form flow: shows the resultMsg extra and offers a button to go home.
 * Pressing back never returns to the earlier steps; it starts MainTwoActivity and finishes this
 * activity.
 */
package com.gardetra.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.listeners.BaseDrawerActivity;
import app.listeners.HomeNavigateClickListener;

import com.gardetra.android.R;

public final class BraravelFinishActivity extends BaseDrawerActivity {

    public TextView resultText;
    public Button backHomeButton;

    @Override
    public final void onBackPressed() {
        Intent intent = new Intent(this, MainTwoActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflateContent = inflateContent( R.layout.activity_eheque_final);
        this.resultText = (TextView) inflateContent.findViewById( R.id.final_text);
        this.backHomeButton = (Button) inflateContent.findViewById( R.id.back_home);
        Bundle extras = getIntent().getExtras();

        // Without extras this calls the overridden onBackPressed right away, which starts
        // MainTwoActivity; the home button listener is attached only when extras are present.
        if (extras == null) {
            onBackPressed();
        } else {
            this.resultText.setText(extras.getString("resultMsg"));
            this.backHomeButton.setOnClickListener(new HomeNavigateClickListener(this));
        }
    }
}

/*
 * Shows the confirmation text passed in the "cfmMsg" extra and offers a button handled by
 * BackPressClickListener. Back does not call the superclass handler. It starts
 * ChangeCollectionOfficeMainActivity with no transition animation instead.
 */
package com.gardetra.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import app.listeners.BackPressClickListener;
import app.listeners.BaseDrawerActivity;
import app.util2.SyncHelper;

public final class ChangeCollectionOfficeContactResultActivity extends BaseDrawerActivity {
    
    public static String message = "";
    
    public TextView messageView;

    @Override
    public final void onBackPressed() {
        Intent intent = new Intent(this, ChangeCollectionOfficeMainActivity.class);
        intent.setFlags(67108864);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        inflateContent(2131558492);
        // The static field is overwritten on every create, so it holds the message of the most
        // recently created instance. A missing extra makes it null.
        message = getIntent().getStringExtra("cfmMsg");
        ((Button) findViewById(2131361962)).setOnClickListener(new BackPressClickListener(this));
        messageView = (TextView) findViewById(2131363407);
        if (!SyncHelper.isTraditionalChineseLocale(this)) {
            SyncHelper.isSimplifiedChineseLocale(this);
        }
        SyncHelper.getDeviceInfo(this);
        messageView.setText(message);
    }
}

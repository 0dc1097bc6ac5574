/*
 * Holds one account's values from construction and turns each tap into an explicit intent; it
 * keeps no other state, so every tap sends the same extras.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.gardetra.android.activity.EAuthorityCardQRCode;

/**
 * A row of the e-Authority card list (SubmittedItemAdapter): opens EAuthorityCardQRCode with the
 * account number, type, type name and secret as extras.
 */
public final class QrCodeClickListener implements View.OnClickListener {

    public final String accountNo;
    public final String accountType;
    public final String accountTypeName;
    public final Context context;
    public final String secret;


    public QrCodeClickListener(Context context, String accountNo, String accountType, String accountTypeName, String secret) {
        this.accountNo = accountNo;
        this.accountType = accountType;
        this.accountTypeName = accountTypeName;
        this.secret = secret;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        // The target class is resolved with the clicked view's context, but the intent is started
        // through the context stored at construction.
        intent.setClass(view.getContext(), EAuthorityCardQRCode.class);
        // Keys are plain strings; the receiving screen gets each value back only under the same
        // key.
        intent.putExtra("accountNo", this.accountNo);
        intent.putExtra("accountType", this.accountType);
        intent.putExtra("accountTypeName", this.accountTypeName);
        intent.putExtra("secret", this.secret);
        this.context.startActivity(intent);
    }
}

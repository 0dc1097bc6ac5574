/*
 * Opens the detail screen of one submitted VersionRecord when its ChequeSwipeAdapter row is
 * tapped.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.model.VersionRecord;

import com.gardetra.android.activity.ViewSubmitDetailActivity;

public final class SubmitDetailClickListener implements View.OnClickListener {
    public final ChequeSwipeAdapter adapter;
    public final VersionRecord invoice;


    public SubmitDetailClickListener(ChequeSwipeAdapter adapter, VersionRecord invoice) {
        this.adapter = adapter;
        this.invoice = invoice;
    }


    @Override
    public void onClick(View view) {
        // Opens ViewSubmitDetailActivity, passing the record's name (application reference), rowId
        // and code (e-cheque number) as RefNo, Refid and braraVelNo.
        Intent intent = new Intent(this.adapter.activity, ViewSubmitDetailActivity.class);
        intent.putExtra("RefNo", this.invoice.name);
        intent.putExtra("Refid", this.invoice.rowId);
        intent.putExtra("braraVelNo", this.invoice.code);
        // The adapter's activity both builds and starts the intent, so the detail screen opens on
        // top of that activity.
        this.adapter.activity.startActivity(intent);
    }
}

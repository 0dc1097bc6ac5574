/*
 * Shows the invoice rows of one submitted record: onCreate reads RefNo, braraVelNo and Refid from
 * the intent extras and shows the first two as text. It queries the invoice table for rows whose
 * cateID equals Refid, in ascending _id order, copies each row into a BillRecord and passes the
 * list to an AmountListAdapter on the ListView. With no extras at all it calls onBackPressed
 * instead and sets no adapter.
 */
package com.gardetra.android.activity;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.adapter.AmountListAdapter;
import app.model.BillRecord;
import app.scan.DatabaseHelper;
import app.listeners.BaseDrawerActivity;
import app.listeners.ExtrasUtil;

import com.gardetra.android.R;

import java.math.BigDecimal;
import java.util.ArrayList;

public final class ViewSubmitDetailActivity extends BaseDrawerActivity {
    public ListView itemList;
    public TextView refNoText;
    public ArrayList invoiceItems;
    public TextView chequeNoText;

    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);
        final View rootView = inflateContent(2131558483);
        this.refNoText = (TextView) rootView.findViewById(2131363920);
        this.chequeNoText = (TextView) rootView.findViewById(2131363915);
        this.itemList = (ListView) rootView.findViewById(2131362945);
        final Bundle arguments = getIntent().getExtras();
        if (arguments == null) {
            onBackPressed();
        } else {
            final String refNo = arguments.getString("RefNo");
            this.refNoText.setText(refNo);
            final String chequeNo = arguments.getString("braraVelNo");
            this.chequeNoText.setText(chequeNo);
            // Bundle.getLong returns 0 when Refid is absent, so the query then matches cateID
            // equal to 0.
            final long billRecordId = arguments.getLong("Refid");
            final Context applicationContext = getApplicationContext();
            DatabaseHelper.getDatabase(applicationContext);
            final SQLiteDatabase database = DatabaseHelper.getDatabase(applicationContext);
            final ArrayList invoices = new ArrayList();
            // ExtrasUtil.appendLong builds the whole selection string from the cateID= prefix and
            // the id, so no selection arguments are passed.
            final Cursor cursor = database.query("invoice", null, ExtrasUtil.appendLong(billRecordId, "cateID="), null, null, null, "_id ASC", null);
            while (cursor.moveToNext()) {
                final BillRecord invoice = new BillRecord();
                // Columns are read by position: the first two are read without being kept, and
                // columns 2 to 5 fill the model, so the code depends on the table's column order.
                cursor.getLong(0);
                cursor.getLong(1);
                invoice.invoiceId = cursor.getString(2);
                invoice.accountId = cursor.getString(3);
                invoice.billType = cursor.getString(4);
                // BigDecimal.valueOf goes through Double.toString, so a stored 12.5 becomes
                // exactly 12.5 rather than the full binary expansion of the double.
                invoice.amount = BigDecimal.valueOf(cursor.getDouble(5));
                invoices.add(invoice);
            }
            // The cursor is closed once all rows are copied, before the adapter is built.
            cursor.close();
            this.invoiceItems = invoices;
            final AmountListAdapter adapter = new AmountListAdapter(getApplicationContext(), 2131558607, this.invoiceItems);
            // The constructor already received the list and layout 2131558607; after these two
            // assignments items still holds the same list, but layoutRes holds
            // item_view_submit_detail.
            adapter.items = this.invoiceItems;
            adapter.layoutRes = R.layout.item_view_submit_detail;
            this.itemList.setAdapter(adapter);
        }
    }
}

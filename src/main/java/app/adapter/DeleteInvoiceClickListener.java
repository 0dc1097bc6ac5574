/*
 * Deletes one VersionRecord from the database and from its ChequeSwipeAdapter's list when tapped.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import app.listeners.ExtrasUtil;
import app.model.VersionRecord;
import app.scan.DatabaseHelper;

public final class DeleteInvoiceClickListener implements View.OnClickListener {

    public final VersionRecord invoice;
    public final ChequeSwipeAdapter adapter;


    public DeleteInvoiceClickListener(ChequeSwipeAdapter adapter, VersionRecord invoice) {
        this.adapter = adapter;
        this.invoice = invoice;
    }


    @Override
    public void onClick(View view) {
        ChequeSwipeAdapter adapter = this.adapter;
        Context context = adapter.getContext();
        DatabaseHelper.getDatabase(context);
        long rowId = this.invoice.rowId;
        // The database row is matched on _id with the record's rowId; the list entry is then
        // removed, and notifyDataSetChanged redraws the rows without it.
        DatabaseHelper.getDatabase(context).delete(
                "invoicecate", ExtrasUtil.appendLong(rowId, "_id="), null);
        adapter.items.remove(this.invoice);
        adapter.notifyDataSetChanged();
    }
}

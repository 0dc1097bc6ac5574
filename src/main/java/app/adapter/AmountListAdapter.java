package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.model.BillRecord;

import com.gardetra.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows BillRecord rows with the invoice id, account id and amount.
 */
public final class AmountListAdapter extends ArrayAdapter {
    /**
     * items and layoutRes are not set by the constructor and must be assigned before the list is
     * shown.
     */
    public ArrayList items;
    public int layoutRes;


    public AmountListAdapter(Context context, int resource, List objects) {
        super(context, resource, objects);
    }


    /**
     * <p>
     * Returns the number of elements in this AmountListAdapter instance.
     * 
     * @return An int.
     */
    @Override
    public final int getCount() {
        return items.size();
    }


    /**
     * <p>
     * Inflates a row view if needed and assigns the values of the item at the
     * specified position to the views in its layout.
     * 
     * @param position The position of the item to show.
     * @param view The view to reuse, or null.
     * @param parent The parent ViewGroup, i.e. the ListView to which views are
     *            being inflated.
     */
    @Override
    public final View getView(final int position, View view, final ViewGroup parent) {
        ThreeTextViewHolder holder;
        BillRecord record = (BillRecord) this.items.get(position);

        if (null == view) {
            holder = new ThreeTextViewHolder();
            view = LayoutInflater.from(getContext()).inflate(layoutRes, null);
            holder.titleView = (TextView) view.findViewById(R.id.bill_title);
            holder.valueView = (TextView) view.findViewById(R.id.value);
            holder.amountView = (TextView) view.findViewById(R.id.amount);

            view.setTag(holder);
        } else {
            holder = (ThreeTextViewHolder) view.getTag();
        }
        // Double.toString gives "12.5" for 12.5 and "1.0E7" for ten million, with no currency
        // formatting.
        holder.amountView.setText(Double.toString(record.amount.doubleValue()));
        holder.titleView.setText(record.invoiceId);
        holder.valueView.setText(record.accountId);
        return view;
    }
}

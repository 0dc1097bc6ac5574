package app.listeners;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.gardetra.android.R;
import com.gardetra.android.activity.PickupNonAccountMethodActivity;

import java.util.ArrayList;

/**
 * Spinner adapter for the pickup screen. Mode 0 lists person titles; any other mode lists districts.
 */
public final class PickupNonAccountAdapter extends ArrayAdapter{
    public final int mode;

    public final PickupNonAccountMethodActivity activity;

    public PickupNonAccountAdapter(PickupNonAccountMethodActivity activity, Context context, ArrayList list, int mode){
        super(context, R.layout.simple_spinner_dropdown_item, list);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final View getView(final int i, View paramView ,
                              ViewGroup paramViewGroup )
    {
        switch (mode) {
            // Builds a new row on each call and ignores paramView, so no row is reused.
            case 0:

                final TextViewHolder holder = new TextViewHolder();

                View row = activity.inflater.inflate(android.R.layout.simple_spinner_dropdown_item, null);
        /*
         * Use the TextViewHolder to reduce the number of findViewById calls
         * The row is tagged with the holder
         */
                holder.text = (TextView) row;
                row.setTag(holder);
                holder.text.setText((CharSequence) activity.personTitleNames.get(i));
                return row;
            default:

                View row2 = null;

                boolean obcFound =false;
                int iv=0;

                // Each obcPositions entry is parsed from its text, so an entry that is not numeric
                // throws NumberFormatException.
                for (iv=0; iv<activity.obcPositions.size(); iv++) {
                    if(Integer.parseInt(activity.obcPositions.get(iv).toString())==(i)){
                        obcFound = true;
                        break;
                    }
                }

                final TextViewHolder holder2 = new TextViewHolder();

                // Positions listed in obcPositions use the spinner_obc layout. All others use the
                // plain dropdown row.
                if(obcFound){
                    row2 = activity.inflater.inflate(R.layout.spinner_obc, null);
                    holder2.text = (TextView) row2.findViewById(R.id.spinner_text);
                } else  {
                    row2 = activity.inflater.inflate(android.R.layout.simple_spinner_dropdown_item, null);
                    holder2.text = (TextView) row2;
                }

        /*
         * Use the TextViewHolder to reduce the number of findViewById calls
         * The row is tagged with the holder
         */
                row2.setTag(holder2);
                // districtNames must be at least as long as the adapter's list, or get(i) throws.
                holder2.text.setText((CharSequence) activity.districtNames.get(i));
                return row2;
        }
    }
}

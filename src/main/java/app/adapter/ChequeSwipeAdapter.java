/*
 * Backs a swipe-enabled list of VersionRecord rows. getView builds each row's nested layout once
 * and caches its views in a DetailRowHolder kept as the row's tag. On every call it refills the
 * three labels and reattaches two click listeners for the current record. The records and the row
 * layout come from the public items and layoutId fields rather than the constructor, so both must
 * be assigned before the list is shown.
 */
package app.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.adapters.ArraySwipeAdapter;
import com.gardetra.android.R;
import com.gardetra.android.activity.BraravelViewSubmitActivity;

import app.model.VersionRecord;
import app.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public final class ChequeSwipeAdapter extends ArraySwipeAdapter {

    public BraravelViewSubmitActivity activity;
    /**
     * Read by getView and getCount; the list passed to the constructor only goes to the
     * superclass.
     */
    public ArrayList items;
    /**
     * Layout inflated for every row and also reported as the swipe layout for every position.
     */
    public int layoutId;

    public ChequeSwipeAdapter(final Context context, final int rowId, final List objects) {
        super(context, rowId, objects);
    }

    @Override
    public final int getSwipeLayoutResourceId(final int i) {
        return this.layoutId;
    }

    @Override
    public final View getView(final int i, final View view, final ViewGroup viewGroup) {
        View convertView = view;
        final VersionRecord device = (VersionRecord) this.items.get(i);
        final DetailRowHolder holder;
        // A null convertView means no recycled row is available, so the full view tree is built
        // and its holder stored as the tag; a recycled row gets that tree back from its tag
        // instead.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.getContext()).inflate(this.layoutId, null);
            holder = new DetailRowHolder();
            holder.rowOne = (LinearLayout) convertView.findViewById(2131362958);
            holder.rowTwo = (LinearLayout) convertView.findViewById(2131362336);
            
            // rowThree is a horizontal strip with 10 dp side margins, rounded to whole pixels,
            // that ends up inside rowOne.
            holder.rowThree = new LinearLayout(this.getContext());
            LinearLayout.LayoutParams layoutForRow = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            holder.rowThree.setOrientation(LinearLayout.HORIZONTAL);
            layoutForRow.setMargins(
                    Math.round(DisplayUtil.dpToPx(this.getContext(), 10.0f)),
                    0,
                    Math.round(DisplayUtil.dpToPx(this.getContext(), 10.0f)),
                    0
            );
            holder.rowThree.setLayoutParams(layoutForRow);

            holder.rowFour = new LinearLayout(this.getContext());
            // Width 0 with weight 3 here and weight 1 on labelThree splits the strip 3:1; for
            // example, 400 px gives 300 px to the two stacked labels and 100 px to the
            // right-aligned code.
            LinearLayout.LayoutParams layoutForRowFour = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutForRowFour.weight = 3.0f;
            holder.rowFour.setOrientation(LinearLayout.VERTICAL);
            holder.rowFour.setLayoutParams(layoutForRowFour);

            holder.labelOne = new TextView(this.getContext());
            holder.labelOne.setTextColor(this.getContext().getResources().getColor(R.color.primary_text));
            // Unit 2 is scaled pixels, so size 14 follows the user's font scale.
            holder.labelOne.setTextSize(2, 14.0f);
            LinearLayout.LayoutParams labelParamsForColumnD = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            holder.labelOne.setLayoutParams(labelParamsForColumnD);

            holder.labelTwo = new TextView(this.getContext());
            holder.labelTwo.setTextColor(this.getContext().getResources().getColor(R.color.subtitle_text));
            holder.labelTwo.setTextSize(2, 14.0f);
            LinearLayout.LayoutParams labelParamsForColumnD1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            holder.labelTwo.setLayoutParams(labelParamsForColumnD1);

            holder.labelThree = new TextView(this.getContext());
            holder.labelThree.setTextSize(2, 14.0f);
            holder.labelThree.setTextColor(0xFF565656);
            holder.labelThree.setGravity(Gravity.RIGHT);
            LinearLayout.LayoutParams layoutForRowThree = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutForRowThree.weight = 1.0f;
            layoutForRowThree.gravity = Gravity.RIGHT;
            holder.labelThree.setLayoutParams(layoutForRowThree);

            holder.rowFour.addView(holder.labelOne);
            holder.rowFour.addView(holder.labelTwo);
            holder.rowThree.addView(holder.rowFour);
            holder.rowThree.addView(holder.labelThree);
            
            holder.rowOne.addView(holder.rowThree);
            
            convertView.setTag(holder);
        } else {
            holder = (DetailRowHolder) convertView.getTag();
        }

        // Binding runs for new and recycled rows alike, because a recycled row still carries the
        // previous record's text and listeners.
        holder.labelOne.setText(device.name);
        holder.labelTwo.setText(device.updatedAt);
        // Each space in the code becomes a line break, so "AB 12" shows as two lines in the narrow
        // right column.
        holder.labelThree.setText(device.code.replace(" ", "\n"));
        convertView.setOnClickListener(new SubmitDetailClickListener(this, device));
        // The whole row gets the submit listener and rowTwo gets the delete listener, both built
        // with the current record.
        holder.rowTwo.setOnClickListener(new DeleteInvoiceClickListener(this, device));

        return convertView;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.items.size();
    }
}

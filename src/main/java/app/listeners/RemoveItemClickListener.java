/*
 * Removes one bill when its delete control is clicked. It subtracts the bill's amount from the
 * running total and shows the new total. It then drops the record from billTypes and its swipe row
 * from the container. When no bills remain, it greys out the confirm button.
 */
package app.listeners;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.gardetra.android.R;
import com.gardetra.android.activity.BraravelDetailStepOneActivity;

import app.model.BillRecord;

public final class RemoveItemClickListener implements View.OnClickListener {

    public final BraravelDetailStepOneActivity activity;
    public final BillRecord item;
    public final SwipeLayout swipeLayout;

    public RemoveItemClickListener(final BraravelDetailStepOneActivity activity,
                                   final BillRecord item, final SwipeLayout swipeLayout) {
        super();
        this.activity = activity;
        this.item = item;
        this.swipeLayout = swipeLayout;
    }

    @Override
    public void onClick(final View view) {
        final BraravelDetailStepOneActivity activity = this.activity;
        final BillRecord item = this.item;

        // The difference is done in BigDecimal, so 0.3 - 0.1 shows 0.2.
        activity.amount = java.math.BigDecimal.valueOf(activity.amount).subtract(item.amount).doubleValue();
        // Double.toString shows whole totals with a trailing .0, so 5 appears as "5.0".
        activity.amountLabel.setText(Double.toString(activity.amount));
        activity.billTypes.remove(item);
        activity.billContainer.removeView(this.swipeLayout);

        // Nothing in this method restores the confirm button's look; this only greys it out once
        // the list is empty.
        if (activity.billTypes.size() == 0) {
            activity.confirmButton.setBackground(activity.getResources().getDrawable(R.drawable.custom_et));
            activity.confirmButton.setTextColor(activity.getResources().getColor(R.color.text_color_grey));
        }
    }

}

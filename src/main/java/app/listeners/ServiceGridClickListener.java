/*
 * Click handler for a grid of service buttons, each paired with a detail table, that works as an
 * accordion. At most one detail is open, and its index is kept in the activity's selectedIndex,
 * which is -1 when none is open.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;

import com.gardetra.android.R;
import com.gardetra.android.activity.PickupSearchOrder2MethodActivity;
import androidx.core.content.ContextCompat;

public final class ServiceGridClickListener implements View.OnClickListener {
    public final PickupSearchOrder2MethodActivity activity;

    public ServiceGridClickListener(final PickupSearchOrder2MethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        final int id = view.getId();
        // Button i has id buttonIdBase + i and its table has id layoutIdBase + i, for i from 1 to
        // rowIndex - 1. Every such id must resolve to a view.
        final int buttonIndex = id - this.activity.buttonIdBase;
        boolean showDetail = false;
        for (int i = 1; i < this.activity.rowIndex; i++){
            final int buttonId = this.activity.buttonIdBase + i;
            Button button = this.activity.findViewById(buttonId);
            final int detailId = this.activity.layoutIdBase + i;
            TableLayout row = this.activity.findViewById(detailId);
            if (i == buttonIndex) {

                //toggle the clicked row: close it if already open, otherwise open it
                if (buttonIndex == this.activity.selectedIndex) {
                    button.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.bg_bordered_button_rounded));
                    button.setTextColor(Color.BLACK);
                    row.setVisibility(View.GONE);
                    this.activity.selectedIndex = -1;
                    continue;
                }

                else {
                    row.setVisibility(View.VISIBLE);
                    button.setBackgroundResource(0);
                    button.setBackground(ContextCompat.getDrawable(this.activity, R.color.colorPrimaryDark));
                    showDetail = true;
                }
            }

            else if (i < this.activity.rowIndex) {
                //turn off previous row
                if (this.activity.selectedIndex>=0) {
                    // The previously open row is reset and selectedIndex is cleared, and every
                    // other row is closed below as well. For example, with row 2 open, clicking 4
                    // closes row 2 at i = 2 and sets -1, opens row 4 at i = 4, and the end sets
                    // selectedIndex to 4.
                    if ((i == this.activity.selectedIndex)) {
                        Button prevButton = this.activity.findViewById(buttonId);
                        TableLayout prevRow = this.activity.findViewById(detailId);
                        prevRow.setVisibility(View.GONE);
                        prevButton.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.bg_bordered_button_rounded));
                        prevButton.setTextColor(Color.BLACK);
                        this.activity.selectedIndex = -1;
                    }
                }
                row.setVisibility(View.GONE);
                button.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.bg_bordered_button_rounded));
                button.setTextColor(Color.BLACK);
            }
        }
        // The new index is set only after the loop, since the loop clears selectedIndex when it
        // meets the old row. An id outside the range opens nothing and leaves -1.
        if (showDetail) {
            this.activity.selectedIndex = buttonIndex;
        }
    }
}

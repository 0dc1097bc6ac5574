/*
 * Handles clicks for the tab row and a news shortcut on the location details screen, with the
 * behaviour chosen by the mode fixed at construction. Tab modes restyle buttons through the
 * activity's view binding: the chosen button gets the active drawable and blue text, and the
 * others get the inactive drawable and the detail colour. Each tab mode then changes which scroll
 * panels are visible. Every view access checks both the binding and the view for null, so a
 * missing one just skips that step.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.gardetra.android.R;
import com.gardetra.android.activity.LocationTwoDetailsActivity;
import com.gardetra.android.activity.NNewsActivity;

public final class LocationTwoTabClickListener implements View.OnClickListener {
    public final int mode;
    public final LocationTwoDetailsActivity activity;

    public LocationTwoTabClickListener(LocationTwoDetailsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // Mode 0 opens the news screen; the other modes switch the active tab
    @Override
    public void onClick(View v) {
        switch (mode) {
            // Starts NNewsActivity with no extras and leaves the tab styling as it is.
            case 0: {
                Intent intent = new Intent(activity, NNewsActivity.class);
                activity.startActivity(intent);
                break;
            }
            // btnStatus becomes active while editTaskButton and btnDone are set inactive. Of the
            // three panels, only scrollConfigReceiverInfo is left visible.
            case 1: {
                if (activity.binding != null && activity.binding.btnStatus != null)
                    activity.binding.btnStatus.setBackground(activity.getResources().getDrawable(R.drawable.button_tab_active));
                if (activity.binding != null && activity.binding.btnStatus != null)
                    activity.binding.btnStatus.setTextColor(activity.getResources().getColor(R.color.button_blue));
                if (activity.binding != null && activity.binding.editTaskButton != null)
                    activity.binding.editTaskButton.setBackground(activity.getResources().getDrawable(R.drawable.button_tab_inactive));
                if (activity.binding != null && activity.binding.editTaskButton != null)
                    activity.binding.editTaskButton.setTextColor(activity.getResources().getColor(R.color.gardetra_detail));
                if (activity.binding != null && activity.binding.btnDone != null)
                    activity.binding.btnDone.setBackground(activity.getResources().getDrawable(R.drawable.button_tab_inactive));
                if (activity.binding != null && activity.binding.btnDone != null)
                    activity.binding.btnDone.setTextColor(activity.getResources().getColor(R.color.gardetra_detail));
                if (activity.binding != null && activity.binding.scrollConfirmSearch != null) activity.binding.scrollConfirmSearch.setVisibility(View.GONE);
                if (activity.binding != null && activity.binding.scrollConfigReceiver != null) activity.binding.scrollConfigReceiver.setVisibility(View.GONE);
                if (activity.binding != null && activity.binding.scrollConfigReceiverInfo != null) activity.binding.scrollConfigReceiverInfo.setVisibility(View.VISIBLE);
                break;
            }
            // editTaskButton becomes active and btnStatus inactive; btnDone is not restyled.
            // scrollConfigReceiverInfo is hidden and scrollConfirmSearch shown, while
            // scrollConfigReceiver keeps whatever state the last click left it in.
            case 2: {
                if (activity.binding != null && activity.binding.editTaskButton != null)
                    activity.binding.editTaskButton.setBackground(activity.getResources().getDrawable(R.drawable.button_tab_active));
                if (activity.binding != null && activity.binding.editTaskButton != null)
                    activity.binding.editTaskButton.setTextColor(activity.getResources().getColor(R.color.button_blue));
                if (activity.binding != null && activity.binding.btnStatus != null)
                    activity.binding.btnStatus.setBackground(activity.getResources().getDrawable(R.drawable.button_tab_inactive));
                if (activity.binding != null && activity.binding.btnStatus != null)
                    activity.binding.btnStatus.setTextColor(activity.getResources().getColor(R.color.gardetra_detail));
                if (activity.binding != null && activity.binding.scrollConfigReceiverInfo != null) activity.binding.scrollConfigReceiverInfo.setVisibility(View.GONE);
                if (activity.binding != null && activity.binding.scrollConfirmSearch != null) activity.binding.scrollConfirmSearch.setVisibility(View.VISIBLE);
                break;
            }
            // Any mode other than 0, 1 or 2 lands here. btnDone becomes active and btnStatus
            // inactive, while editTaskButton is not restyled. scrollConfigReceiverInfo is hidden
            // and scrollConfigReceiver shown, with scrollConfirmSearch left as it was.
            default: {
                if (activity.binding != null && activity.binding.btnDone != null)
                    activity.binding.btnDone.setBackground(activity.getResources().getDrawable(R.drawable.button_tab_active));
                if (activity.binding != null && activity.binding.btnDone != null)
                    activity.binding.btnDone.setTextColor(activity.getResources().getColor(R.color.button_blue));
                if (activity.binding != null && activity.binding.btnStatus != null)
                    activity.binding.btnStatus.setBackground(activity.getResources().getDrawable(R.drawable.button_tab_inactive));
                if (activity.binding != null && activity.binding.btnStatus != null)
                    activity.binding.btnStatus.setTextColor(activity.getResources().getColor(R.color.gardetra_detail));
                if (activity.binding != null && activity.binding.scrollConfigReceiverInfo != null) activity.binding.scrollConfigReceiverInfo.setVisibility(View.GONE);
                if (activity.binding != null && activity.binding.scrollConfigReceiver != null) activity.binding.scrollConfigReceiver.setVisibility(View.VISIBLE);
                break;
            }
        }
    }
}

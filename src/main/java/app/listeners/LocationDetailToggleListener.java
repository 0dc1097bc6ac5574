/*
 * Click handler that makes the secondary detail tab active. It fills the secondary button gold
 * with white text, outlines the primary one, and swaps the top scroll area for the info area.
 */
package app.listeners;

import android.view.View;

import com.gardetra.android.R;
import com.gardetra.android.activity.LocationDetailActivity;

public final class LocationDetailToggleListener implements View.OnClickListener {
    public final LocationDetailActivity activity;

    public LocationDetailToggleListener(final LocationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.secondaryButton.setBackground(this.activity.getResources().getDrawable(R.drawable.bg_rounded_corners_filled_gold));
        this.activity.secondaryButton.setTextColor(this.activity.getResources().getColor(R.color.white));
        this.activity.primaryButton.setBackground(this.activity.getResources().getDrawable(R.drawable.bg_rounded_corners_gold));
        this.activity.primaryButton.setTextColor(this.activity.getResources().getColor(R.color.gold));
        // The tertiary button and the bottom scroll area are not touched here, so they keep
        // whatever state they had.
        this.activity.topScroll.setVisibility(View.GONE);
        this.activity.infoScroll.setVisibility(View.VISIBLE);
    }
}

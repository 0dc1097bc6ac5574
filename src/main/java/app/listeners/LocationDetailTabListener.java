/*
 * Click handler that makes the first of three detail tabs active. The primary button gets the
 * filled gold background with white text, and the other two get the gold outline with gold text.
 */
package app.listeners;

import android.view.View;

import com.gardetra.android.R;
import com.gardetra.android.activity.LocationDetailActivity;

public final class LocationDetailTabListener implements View.OnClickListener {
    public final LocationDetailActivity activity;

    public LocationDetailTabListener(final LocationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.primaryButton.setBackground(this.activity.getResources().getDrawable(R.drawable.bg_rounded_corners_filled_gold));
        this.activity.primaryButton.setTextColor(this.activity.getResources().getColor(R.color.white));
        this.activity.secondaryButton.setBackground(this.activity.getResources().getDrawable(R.drawable.bg_rounded_corners_gold));
        this.activity.secondaryButton.setTextColor(this.activity.getResources().getColor(R.color.gold));
        this.activity.tertiaryButton.setBackground(this.activity.getResources().getDrawable(R.drawable.bg_rounded_corners_gold));
        this.activity.tertiaryButton.setTextColor(this.activity.getResources().getColor(R.color.gold));
        // Only the top scroll area stays visible and the info and bottom areas are hidden;
        // LocationDetailToggleListener shows the info area instead.
        this.activity.infoScroll.setVisibility(View.GONE);
        this.activity.bottomScroll.setVisibility(View.GONE);
        this.activity.topScroll.setVisibility(View.VISIBLE);
    }
}

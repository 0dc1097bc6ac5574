/*
 * Switches LocationDetailActivity to its bottom section: the tertiary and primary buttons each
 * take the other drawable and text colour, topScroll is hidden and bottomScroll is shown. The
 * result does not depend on the current state, so repeated clicks change nothing further.
 */
package app.listeners;

import android.view.View;

import com.gardetra.android.activity.LocationDetailActivity;

public final class LocationTabClickListener implements View.OnClickListener {
    public final LocationDetailActivity activity;

    public LocationTabClickListener(LocationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.tertiaryButton.setBackground(this.activity.getResources().getDrawable(2131230928));
        this.activity.tertiaryButton.setTextColor(this.activity.getResources().getColor(2131100724));
        this.activity.primaryButton.setBackground(this.activity.getResources().getDrawable(2131230926));
        this.activity.primaryButton.setTextColor(this.activity.getResources().getColor(2131099789));
        this.activity.topScroll.setVisibility(View.GONE);
        this.activity.bottomScroll.setVisibility(View.VISIBLE);
    }
}

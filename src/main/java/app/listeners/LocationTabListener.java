/*
 * Tab listener for the location screen that keeps the view pager on the selected tab and adjusts
 * the overlay views for tabs 0 and 1.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.gardetra.android.activity.LocationActivity;

public final class LocationTabListener implements TabLayout.OnTabSelectedListener {
    public final LocationActivity activity;

    public LocationTabListener(final LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(final TabLayout.Tab tab) {
        this.activity.viewPager.setCurrentItem(tab.getPosition());
        switch (tab.getPosition()) {
            // Tab 0 hides the loading view and shows the close button. Tab 1 shows the loading
            // view and expands the search view without giving it focus. Other positions only move
            // the pager.
            case 0:
                this.activity.loadingView.setVisibility(View.GONE);
                this.activity.closeButton.setVisibility(View.VISIBLE);
                break;
            case 1:
                this.activity.loadingView.setVisibility(View.VISIBLE);
                this.activity.searchView.setFocusable(false);
                this.activity.searchView.setIconified(false);
                this.activity.searchView.clearFocus();
                break;
        }
    }

    /**
     * Unselect and reselect are ignored, so tapping the current tab again changes nothing.
     */
    @Override
    public void onTabUnselected(final TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(final TabLayout.Tab tab) {
    }
}

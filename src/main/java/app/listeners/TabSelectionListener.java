/*
 * Moves the ViewPager to the page of the tab the user selects. This is the tab-to-page half of the
 * link, and TabPageChangeListener handles the page-to-tab half. Reselecting or leaving a tab does
 * nothing.
 */
package app.listeners;

import com.google.android.material.tabs.TabLayout;
import com.gardetra.android.activity.SelectDestinationPostageCalActivity;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final SelectDestinationPostageCalActivity activity;
    
    public TabSelectionListener(SelectDestinationPostageCalActivity activity) {
        this.activity = activity;
    }
    
    public final void onTabReselected(TabLayout.Tab tab) {
    }
    
    public final void onTabSelected(TabLayout.Tab tab) {
        this.activity.viewPager.setCurrentItem(tab.getPosition());
    }
    
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}

/*
 * Keeps the TabLayout in step with swipes on the ViewPager and shows or hides the activity's
 * container depending on the page. Only page selection is handled; the scroll callbacks are empty.
 */
package app.listeners;

import android.view.View;

import com.gardetra.android.activity.SelectDestinationPostageCalActivity;

import androidx.viewpager.widget.ViewPager;

public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    public final SelectDestinationPostageCalActivity activity;
    
    public TabPageChangeListener(SelectDestinationPostageCalActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onPageScrollStateChanged(int state) {
    }
    
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
    
    @Override
    public final void onPageSelected(int position) {
        final SelectDestinationPostageCalActivity activity = this.activity;
        // Selects the tab at the new page's position, so the tab strip follows a swipe.
        activity.tabLayout.getTabAt(position).select();
        // Page 0 shows container, page 1 hides it, and any other page leaves it unchanged.
        if (position != 0) {
            if (position == 1) {
                activity.container.setVisibility(View.GONE);
            }
        } else {
            activity.container.setVisibility(View.VISIBLE);
        }
    }
}

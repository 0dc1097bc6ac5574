/*
 * Keeps the location screen's tab layout in step with its ViewPager by selecting the tab at the
 * same position as each newly selected page.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;
import com.gardetra.android.activity.LocationActivity;

public final class TabSyncPageChangeListener implements ViewPager.OnPageChangeListener {
   public final LocationActivity activity;

   public TabSyncPageChangeListener(LocationActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
   }

   @Override
   public final void onPageSelected(int position) {
      // getTabAt returns null for a position beyond the tab count, so every page needs a tab.
      this.activity.tabLayout.getTabAt(position).select();
   }

   @Override
   public final void onPageScrollStateChanged(int state) {
   }
}

package app.listeners;

import com.google.android.material.tabs.TabLayout;
import com.gardetra.android.activity.PostageServiceDetailActivity;

/**
 * Keeps the view pager in step with the tab strip; PostagePageChangeListener does the reverse,
 * from pager to tabs.
 */
public final class PostageTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final PostageServiceDetailActivity activity;

    public PostageTabSelectedListener(PostageServiceDetailActivity activity) {
        this.activity = activity;
    }

     /**
     * Called when a tab enters the selected state.
     *
     * @param tab The tab that was selected
     */
    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Tab positions map one to one onto pager pages, so the tab index is passed straight
        // through.
        activity.viewPager.setCurrentItem(tab.getPosition());
    }

    /**
     * Called when a tab exits the selected state.
     *
     * @param tab The tab that was unselected
     */
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {

    }

     /**
     * Called when a tab that is already selected is chosen again by the user.
     * Some applications may use this action to return the user to the top level
     * of a category.
     *
     * @param tab The tab that was reselected.
     */
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {

    }
}

package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.gardetra.android.activity.PostageServiceDetailActivity;

/**
 * Mirror of PostageTabSelectedListener: a pager swipe selects the matching tab, so the tab strip
 * follows the visible page.
 */
public final class PostagePageChangeListener implements ViewPager.OnPageChangeListener {
    public final PostageServiceDetailActivity activity;

    public PostagePageChangeListener(PostageServiceDetailActivity activity) {
        this.activity = activity;
    }

     /**
     * This method will be invoked when a new page becomes selected.
     *
     * @param position Position index of the new selected page.
     */
    @Override
    public final void onPageSelected(int position) {
        // getTabAt returns null when position has no tab, so the tab count must equal the page
        // count or this call throws. Scroll state and scroll offsets are ignored; only the final
        // page selection matters.
        activity.tabLayout.getTabAt(position).select();
    }

    /**
     * Called when the scroll state changes. Useful for discovering when the
     * user begins dragging, when the pager is automatically settling to the
     * current page, or when it is fully stopped/idle.
     *
     * @param state The new scroll state
     */
    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    /**
     * This method will be invoked when the current page is scrolled, either as part of a programmatically initiated smooth scroll or a
     * user initiated touch scroll.
     *
     * @param position Position index of the first page currently being displayed. Page position+1 will be visible if positionOffset is nonzero.
     *
     * @param positionOffset Value from [0, 1) indicating the offset from the page at position.
     *
     * @param positionOffsetPixels Value in pixels indicating the offset from position.
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
}

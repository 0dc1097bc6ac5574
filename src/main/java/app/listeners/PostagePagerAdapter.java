/*
 * Supplies fragments to a ViewPager for three host screens. The mode chosen at construction
 * decides which activity the host is cast to and where pages come from. Mode 0 and unlisted modes
 * serve two fixed fragments held by the activity. Mode 1 serves the activity's pageFragments, and
 * getCount reports that collection's size.
 */
package app.listeners;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.gardetra.android.activity.LocationActivity;
import com.gardetra.android.activity.PostageServiceDetailActivity;
import com.gardetra.android.activity.SelectDestinationPostageCalActivity;

public final class PostagePagerAdapter extends FragmentStatePagerAdapter {
    public final int mode;
    /**
     * Must be the activity type the mode expects: LocationActivity for 0,
     * PostageServiceDetailActivity for 1, and SelectDestinationPostageCalActivity otherwise, or
     * the cast throws ClassCastException.
     */
    public final BaseDrawerActivity host;

    public PostagePagerAdapter(BaseDrawerActivity host, FragmentManager fm, int mode) {
        super(fm);
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final Fragment getItem(int position) {

        switch (mode) {
            case 0:
                LocationActivity locationActivity = ((LocationActivity)this.host);

                switch (position) {
                    case 0:
                        return locationActivity.permissionFragment;

                    case 1:
                        return locationActivity.listFragment;
                }
                break;

            case 1:
                PostageServiceDetailActivity postageServiceDetailActivity = ((PostageServiceDetailActivity) this.host);

                // A position with no stored fragment falls through to the null return below.
                if (postageServiceDetailActivity.pageFragments.get(position) != null) {
                    return (Fragment) postageServiceDetailActivity.pageFragments.get(position);
                }
                break;

            default:
                SelectDestinationPostageCalActivity selectDestinationPostageCalActivity = ((SelectDestinationPostageCalActivity) this.host);
                switch (position) {
                    case 0:
                        return selectDestinationPostageCalActivity.searchFilter;

                    case 1:
                        return selectDestinationPostageCalActivity.destinationList;
                }
                break;
        }

        // Reached for any position the selected mode does not cover.
        return null;
    }

    @Override
    public final int getCount() {
        switch (this.mode) {
            case 0 :
                return 2;
            case 1 :
                return ((PostageServiceDetailActivity)this.host).pageFragments.size();
            default :
                return 2;
        }
    }
}

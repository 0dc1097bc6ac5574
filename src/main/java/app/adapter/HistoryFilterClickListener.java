/*
 * Sends a filter choice from a list row to the PostingHistoryListActivity view model. It reaches
 * the activity through the holder's callback target, a LocationListFragment, and then through that
 * fragment's list adapter holder. When enabled, the click clears the filter by posting null;
 * otherwise it posts a list holding filterItem. Both paths finish with updateVisibility(4) on the
 * activity.
 */
package app.adapter;

import android.view.View;

import app.location.LocationListFragment;
import app.listeners.MultiPurposeHelper;
import app.model2.CountryItem2;

import com.gardetra.android.activity.PostingHistoryListActivity;

import java.util.ArrayList;

public final class HistoryFilterClickListener implements View.OnClickListener {

    public final boolean enabled;
    public final ItemHolder holder;
    public final CountryItem2 filterItem;


    public HistoryFilterClickListener(boolean enabled, ItemHolder holder, CountryItem2 filterItem) {
        this.enabled = enabled;
        this.holder = holder;
        this.filterItem = filterItem;
    }

    @Override
    public final void onClick(View view) {
        if (this.enabled) {
            // The callback target must be a LocationListFragment, and its listAdapterHolder target a
            // PostingHistoryListActivity. A null listener skips that step.
            LocationListFragment host = (LocationListFragment) this.holder.getCallback().target;
            MultiPurposeHelper helper = host.getListAdapterHolder();
            if (helper != null) {
                ((PostingHistoryListActivity) helper.target).getViewModel().messageData.postValue(null);
            }
            MultiPurposeHelper helper2 = host.getListAdapterHolder();
            if (helper2 != null) {
                ((PostingHistoryListActivity) helper2.target).updateVisibility(4);
            }
            return;
        }
        // This path always posts a list; with a null filterItem that list is empty, which
        // observers see differently from the null posted by the enabled path.
        MultiPurposeHelper callback = this.holder.getCallback();
        ArrayList filter = new ArrayList();
        if (this.filterItem != null) {
            filter.add(this.filterItem);
        }
        LocationListFragment host2 = (LocationListFragment) callback.target;
        MultiPurposeHelper helper3 = host2.getListAdapterHolder();
        if (helper3 != null) {
            ((PostingHistoryListActivity) helper3.target).getViewModel().messageData.postValue(filter);
        }
        // The holder is fetched again here, and a null result skips only this step.
        MultiPurposeHelper helper4 = host2.getListAdapterHolder();
        if (helper4 != null) {
            ((PostingHistoryListActivity) helper4.target).updateVisibility(4);
        }
    }
}

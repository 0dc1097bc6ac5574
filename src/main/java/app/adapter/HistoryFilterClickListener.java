package app.adapter;

import android.view.View;

import app.history.HistoryFilterHost;
import app.listeners.MultiPurposeHelper;
import app.model2.CountryItem2;

import com.gardetra.android.activity.PostingHistoryListActivity;

import java.util.ArrayList;

/**
 * Sets the selected filters on the posting history screen and then updates its visibility.
 */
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
        // When enabled, the selection is given null instead of a list.
        if (this.enabled) {
            // The callback target must be a HistoryFilterHost, and its listener target a
            // PostingHistoryListActivity. A null listener skips that step.
            HistoryFilterHost host = (HistoryFilterHost) this.holder.callback.target;
            MultiPurposeHelper helper = host.listener;
            if (helper != null) {
                ((PostingHistoryListActivity) helper.target).getViewModel().selectedFilters.postValue(null);
            }
            MultiPurposeHelper helper2 = host.listener;
            if (helper2 != null) {
                ((PostingHistoryListActivity) helper2.target).updateVisibility(4);
            }
            return;
        }
        MultiPurposeHelper callback = this.holder.callback;
        // Otherwise the selection is a list holding only filterItem, or an empty list when
        // filterItem is null.
        ArrayList filter = new ArrayList();
        if (this.filterItem != null) {
            filter.add(this.filterItem);
        }
        HistoryFilterHost host2 = (HistoryFilterHost) callback.target;
        MultiPurposeHelper helper3 = host2.listener;
        if (helper3 != null) {
            ((PostingHistoryListActivity) helper3.target).getViewModel().selectedFilters.postValue(filter);
        }
        MultiPurposeHelper helper4 = host2.listener;
        if (helper4 != null) {
            ((PostingHistoryListActivity) helper4.target).updateVisibility(4);
        }
    }
}

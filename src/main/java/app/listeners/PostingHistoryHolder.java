/*
 * Holds a fixed reference to a PostingHistoryListActivity and has no behaviour of its own.
 */
package app.listeners;

import com.gardetra.android.activity.PostingHistoryListActivity;

public final class PostingHistoryHolder {
    public final PostingHistoryListActivity activity;

    public PostingHistoryHolder(PostingHistoryListActivity activityParam) {
        this.activity = activityParam;
    }
}

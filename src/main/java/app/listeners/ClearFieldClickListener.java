/*
 * Asks the activity's adapter to clear its checks when the attached view is clicked; the clicked
 * view itself is not used.
 */
package app.listeners;

import android.view.View;

import com.gardetra.android.activity.PostageCalMyFavActivity;

public final class ClearFieldClickListener implements View.OnClickListener {
    public final PostageCalMyFavActivity activity;
    
    public ClearFieldClickListener(PostageCalMyFavActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View view) {
        this.activity.adapter.clearChecks();
    }
}

/*
 * Click handler that puts the find-address screen back into input mode. It hides the loading
 * layout, blanks the summary and status texts, shows the content layout, and then passes the
 * activity to resetResultContainer.
 */
package app.listeners;

import android.view.View;

import com.gardetra.android.activity.FindAddressActivity;

public final class FindAddressResetListener implements View.OnClickListener {
    public final FindAddressActivity activity;

    public FindAddressResetListener(final FindAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.loadingLayout.setVisibility(View.GONE);
        this.activity.addressSummary.setText("");
        this.activity.statusText.setText("");
        this.activity.contentLayout.setVisibility(View.VISIBLE);
        FindAddressActivity.resetResultContainer(this.activity);
    }
}

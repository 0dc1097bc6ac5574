/*
 * Runs an address location search on whatever thread executes it and hands the outcome back to the
 * UI thread. The search is given the activity, the typed text, a freshly incremented counter, the
 * up flag and the activity's tmpSb, and its response is kept in result. Afterwards, a z0_2 built
 * from this loader with 13 is posted to the UI thread.
 */
package app.listeners;

import app.sync2.AddressSearchResponse;
import app.util2.SyncHelper;
import androidx.appcompat.app.z0_2;
import com.gardetra.android.activity.FindAddressActivity;

public final class FindAddressLoader implements Runnable {

    public final FindAddressActivity activity;
    public final boolean up;
    /**
     * Written on the worker thread before the UI post, and left null when the search throws.
     */
    public AddressSearchResponse result;
    public final String searchText;

    public FindAddressLoader(FindAddressActivity activity, String searchText, boolean up) {
        this.activity = activity;
        this.result = null;
        this.searchText = searchText;
        this.up = up;
    }

    @Override
    public final void run() {

        FindAddressLoader listener = FindAddressLoader.this;

        // Raises the running thread to display priority for the blocking search.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DISPLAY);

        try {
            // lastTapTime is a shared static that is pre-incremented for each search, so 4 becomes
            // 5. On an exception the UI post still runs, with a null result.
            listener.result = SyncHelper.searchAddressLocations(
                    listener.activity, listener.searchText, ++FindAddressActivity.lastTapTime, listener.up, listener.activity.tmpSb);

            listener.activity.runOnUiThread(new z0_2(FindAddressLoader.this, 13));
        } catch (Exception e) {
            listener.activity.runOnUiThread(new z0_2(FindAddressLoader.this, 13));
        }
    }
}

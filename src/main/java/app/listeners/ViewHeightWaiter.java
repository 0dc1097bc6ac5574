/*
 * Runnable that blocks its thread, checking every 10 ms, until the activity's result container is
 * exactly the given height, then calls scrollResultsTo with target. Any exception, including an
 * interrupt during sleep, ends it quietly without scrolling.
 */
package app.listeners;

import com.gardetra.android.activity.FindAddressActivity;

public final class ViewHeightWaiter implements Runnable {
    public final FindAddressActivity activity;
    public final int target;
    public final int height;

    public ViewHeightWaiter(final FindAddressActivity activity, final int target, final int height) {
        this.activity = activity;
        this.target = target;
        this.height = height;
    }

    @Override
    public void run() {
        try {
            // wait until the result container has reached the expected height
            do {
                Thread.sleep(10);
            } while (this.activity.resultContainer.getHeight() != this.height);
            this.activity.scrollResultsTo(this.target);
        } catch (final Exception e) {
        }
    }
}

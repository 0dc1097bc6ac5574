/*
 * Runs a four-step chain that presets the address language choice and then scrolls the results,
 * alternating between background threads and the UI thread. A task built with an id other than 0–2
 * and the activity as owner polls on a background thread until loadingLayout and addressSummary
 * are shown. It then posts task 2 to the UI thread, which picks the radio button from the locale
 * and starts task 1 on a new thread. Task 1 waits 10 ms and posts task 0, which measures and
 * scrolls. Each new task takes the current one as owner, so later steps reach the activity by
 * walking back up the owner links.
 */
package app.listeners;

import com.gardetra.android.R;
import com.gardetra.android.activity.FindAddressActivity;

import app.util2.SyncHelper;

public final class FindAddressTask2 implements Runnable {
    public final int taskId;
    public final Object owner;
    public final boolean flag;

    public FindAddressTask2(final int taskId, final Object owner, final boolean flag) {
        this.taskId = taskId;
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0: {
                // owner chain: task 1 -> task 2 -> initial task -> activity
                final int[] position1 = new int[2];
                // Despite its name, radioListener is task 2 here, reached through task 1; its
                // owner's owner is the activity.
                final FindAddressTask2 radioListener = (FindAddressTask2) ((FindAddressTask2) this.owner).owner;
                ((FindAddressActivity) ((FindAddressTask2) radioListener.owner).owner).resultContainer.getLocationOnScreen(position1);
                final int[] position2 = new int[2];
                ((FindAddressActivity) ((FindAddressTask2) radioListener.owner).owner).loadingLayout.getLocationOnScreen(position2);
                ((FindAddressActivity) ((FindAddressTask2) radioListener.owner).owner).scrollResultsTo(position2[1] - position1[1] + ((FindAddressActivity) ((FindAddressTask2) radioListener.owner).owner).loadingLayout.getHeight());
                break;
            }
            case 1: {
                // owner chain: task 2 -> initial task -> activity
                try {
                    // Task 1 runs on its own thread, so this short pause before the measuring step
                    // does not block the UI.
                    Thread.sleep(10L);
                    ((FindAddressActivity) ((FindAddressTask2) ((FindAddressTask2) this.owner).owner).owner).runOnUiThread(new FindAddressTask2(0, this, this.flag));
                } catch (Exception ex) {
                }
                break;
            }
            case 2: {
                // owner chain: initial task -> activity
                final FindAddressActivity activity = (FindAddressActivity) ((FindAddressTask2) this.owner).owner;
                // Both Chinese locales map to the Traditional Chinese button; every other locale
                // gets English.
                final int resId = !SyncHelper.isTraditionalChineseLocale(activity) && !SyncHelper.isSimplifiedChineseLocale(activity) ? R.id.selectedAddressLangEnglishRadioButton : R.id.selectedAddressLangTraditionalChineseRadioButton;
                // The listener is detached so check() does not fire it, then reattached and called
                // directly, so it runs exactly once with resId even if that button was already
                // checked.
                activity.choiceGroup.setOnCheckedChangeListener(null);
                activity.choiceGroup.check(resId);
                activity.choiceGroup.setOnCheckedChangeListener(activity.radioListener);
                activity.radioListener.onCheckedChanged(activity.choiceGroup, resId);
                new Thread(new FindAddressTask2(1, this, this.flag)).start();
                break;
            }
            default: {
                final FindAddressActivity activity = (FindAddressActivity) this.owner;
                // Polls every 10 ms until the activity finishes, first for loadingLayout, then
                // for addressSummary. An interrupt or any exception ends the chain silently.
                try {
                    while (!activity.loadingLayout.isShown()) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        Thread.sleep(10L);
                    }
                    while (!activity.addressSummary.isShown()) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        Thread.sleep(10L);
                    }
                    activity.runOnUiThread(new FindAddressTask2(2, this, this.flag));
                } catch (Exception ex2) {
                }
                break;
            }
        }
    }
}

/*
 * Holds an activity plus an observer that writes the system haptic setting into hapticEnabled; it
 * also keeps a vibrator and lastHapticTime.
 */
package app.ui;

import android.os.Vibrator;

import androidx.fragment.app.FragmentActivity;

public final class HapticFeedbackHelper {
    public final FragmentActivity activity;
    public final HapticSettingObserver hapticObserver;
    public boolean hapticEnabled;
    public Vibrator vibrator;
    public long lastHapticTime;

    public HapticFeedbackHelper(FragmentActivity activity) {
        this.activity = activity;
        hapticObserver = new HapticSettingObserver(this);
    }
}

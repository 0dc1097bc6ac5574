/*
 * Each change notification rereads the system haptic_feedback_enabled setting through the owner's
 * activity. It sets owner.hapticEnabled to whether that value equals 1, treating a missing setting
 * as 0.
 */
package app.ui;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.provider.Settings;

public final class HapticSettingObserver extends ContentObserver {
    public final HapticFeedbackHelper owner;

    public HapticSettingObserver(HapticFeedbackHelper helper) {
        // A null Handler means onChange runs on whichever thread delivers the notification.
        super(null);
        this.owner = helper;
    }

    @Override
    public final void onChange(boolean z) {
        ContentResolver contentResolver = owner.activity.getContentResolver();
        owner.hapticEnabled = Settings.System.getInt(contentResolver, "haptic_feedback_enabled", 0) == 1;
    }
}

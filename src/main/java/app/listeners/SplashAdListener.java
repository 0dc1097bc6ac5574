/*
 * Ad listener for SplashActivity that stores the activity but overrides no AdListener method, so
 * every ad event keeps the base behaviour.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;
import com.gardetra.android.activity.SplashActivity;

/**
 * Implements AdListener for SplashActivity.
 */
public final class SplashAdListener extends AdListener {
    public final SplashActivity activity;

    public SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }
}

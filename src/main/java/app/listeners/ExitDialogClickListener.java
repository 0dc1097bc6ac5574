/*
 * Handles a button press on a dialog shown by SplashActivity, with the action code fixed at
 * construction choosing the outcome. Action 0 hands off to SplashActivity.loadInterstitialAd. Any
 * other code finishes the activity and opens QuitActivity.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.gardetra.android.activity.QuitActivity;
import com.gardetra.android.activity.SplashActivity;

public final class ExitDialogClickListener implements DialogInterface.OnClickListener {

    public final int action;
    public final SplashActivity activity;

    public ExitDialogClickListener(final SplashActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int id) {
        final SplashActivity activity = this.activity;

        // Only 0 is special; every other value, negative ones included, takes the quit path.
        switch (this.action) {
            case 0 :
                SplashActivity.loadInterstitialAd(activity);
                break;
            default : {
                final int defaultFlag = SplashActivity.defaultFlag;
                activity.finish();
                activity.finish();

                final Intent it = new Intent();
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // setFlags replaces what addFlags set, but both carry only
                // FLAG_ACTIVITY_CLEAR_TOP, so the intent ends with that single flag.
                it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                it.setClass(activity, QuitActivity.class);
                it.putExtra("isGotoMarket", true);
                activity.startActivity(it);
                break;
            }
        }
    }

}

/*
 * Closes NotificationDetailsActivity when a dialog button is pressed. Both variants do the same
 * thing, so neither the variant nor the button index changes the result.
 */
package app.listeners;

import android.content.DialogInterface;

import com.gardetra.android.activity.NotificationDetailsActivity;

public final class FinishDialogClickListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final NotificationDetailsActivity activity;
    
    public FinishDialogClickListener(NotificationDetailsActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }
    
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.variant) {
            case 0:
                this.activity.finish();
                break;
            default:
                this.activity.finish();
                break;
        }
    }
}

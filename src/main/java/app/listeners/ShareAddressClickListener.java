/*
 * Shares text from the activity's correctionInfo through the system share chooser. The checked
 * radio button decides whether field d or field c is sent, and both use the same subject string
 * resource. Nothing happens while correctionInfo is null.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.gardetra.android.activity.FindAddressActivity;

public final class ShareAddressClickListener implements View.OnClickListener {
    public final FindAddressActivity activity;
    
    public ShareAddressClickListener(FindAddressActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View view) {
        final FindAddressActivity activity = this.activity;
        if (activity.correctionInfo != null) {
            // Only the radio button with this id sends d. Any other checked button, or none, which
            // reports -1, sends c.
            if (activity.choiceGroup.getCheckedRadioButtonId() == 2131363513) {
                final Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                final String text = activity.correctionInfo.d;
                intent.putExtra("android.intent.extra.SUBJECT", activity.getString(2131952047));
                intent.putExtra("android.intent.extra.TEXT", text);
                // createChooser shows the app picker on every share instead of going to a
                // remembered default app.
                activity.startActivity(Intent.createChooser(intent, "Choose sharing method"));
            }
            else {
                final Intent intent2 = new Intent("android.intent.action.SEND");
                intent2.setType("text/plain");
                final String text = activity.correctionInfo.c;
                intent2.putExtra("android.intent.extra.SUBJECT", activity.getString(2131952047));
                intent2.putExtra("android.intent.extra.TEXT", text);
                activity.startActivity(Intent.createChooser(intent2, "Choose sharing method"));
            }
        }
    }
}

package app.listeners;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.gardetra.android.R;
import com.gardetra.android.activity.PrintCorrectAddressActivity;

public final class PrintAddressClickListener implements View.OnClickListener {
    public final PrintCorrectAddressActivity activity;
    
    public PrintAddressClickListener(PrintCorrectAddressActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View view) {
        // Any exception from checkAndStart is logged and shown to the user, so a failed start
        // has a visible effect.
        try {
            PrintCorrectAddressActivity.checkAndStart(this.activity);
        }
        catch (Exception ex) {
            Log.e("PrintAddressClickListener", "Unable to start printing", ex);
            Toast.makeText(this.activity, R.string.error_ws_general, Toast.LENGTH_SHORT).show();
        }
    }
}

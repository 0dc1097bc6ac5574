package app.listeners;

import android.view.View;

import com.gardetra.android.activity.PrintCorrectAddressActivity;

public final class PrintAddressClickListener implements View.OnClickListener {
    public final PrintCorrectAddressActivity activity;
    
    public PrintAddressClickListener(PrintCorrectAddressActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View view) {
        // Any exception from checkAndStart is dropped, so a failed start leaves the click with no
        // visible effect.
        try {
            PrintCorrectAddressActivity.checkAndStart(this.activity);
        }
        catch (Exception ex) {}
    }
}

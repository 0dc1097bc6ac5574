/*
 * Opens PDFActivity on a sample bill PDF. The fixed PDF address is passed together with
 * ServerConfig.WEB through ServerConfig.url, and the returned value goes under the address extra.
 * The clicked view is not used.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.gardetra.android.activity.BraravelDetailStepOneActivity;
import com.gardetra.android.config.ServerConfig;
import com.gardetra.android.activity.PDFActivity;

public final class OpenSamplePdfClickListener implements View.OnClickListener {
    public final BraravelDetailStepOneActivity activity;
    
    public OpenSamplePdfClickListener(BraravelDetailStepOneActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View view) {
        final Intent intent = new Intent(this.activity, PDFActivity.class);
        intent.putExtra("address", ServerConfig.url(ServerConfig.WEB, "https://service.postal.example/eform/assets/pdf/bill_sample.pdf"));
        this.activity.startActivity(intent);
    }
}

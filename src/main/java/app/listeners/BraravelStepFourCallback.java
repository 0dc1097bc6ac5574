/*
 * Receives a JSON result on BraravelDetailStepFourActivity and hands it to a new submit task,
 * together with values read from the host at the moment the result arrives.
 */
package app.listeners;

import android.view.View;

import com.gardetra.android.activity.BraravelDetailStepFourActivity;

import app.braravel.BraravelSubmitTask;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Both kinds submit the same four host fields plus the result through BraravelSubmitTask. They
 * differ only in how the task is built and whether the loading view is shown.
 */
public final class BraravelStepFourCallback implements JsonResultCallback {

    public final int kind;
    public final BraravelDetailStepFourActivity activity;

    public BraravelStepFourCallback(BraravelDetailStepFourActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResult(JSONObject result) {
        switch (kind) {
            // Every kind other than 0 lands here, even though this branch is listed first. It
            // fills the task field by field, with retryCount starting at 0 and the application
            // context as context.
            default: {
                BraravelDetailStepFourActivity host = activity;
                String telNo = host.telNo;
                String emailAddress = host.emailAddress;
                String braraVel = host.braraVel;
                String braraVelInvoice = host.braraVelInvoice;
                BraravelSubmitTask task = new BraravelSubmitTask();
                task.retryCount = 0;
                task.activity = host;
                task.context = host.getApplicationContext();
                task.telNo = telNo;
                task.emailAddress = emailAddress;
                task.pdfBase64 = braraVel;
                task.invoiceJson = braraVelInvoice;
                task.ticketJson = result;
                task.execute(new ArrayList[0]);
                // Only this branch hides the loading view and shows the header, right after
                // execute is called. Kind 0 leaves both views as they are.
                host.loadingLayout.setVisibility(View.GONE);
                host.headerLayout.setVisibility(View.VISIBLE);
                break;
            }
            case 0: {
                BraravelDetailStepFourActivity host = activity;
                String telNo = host.telNo;
                String emailAddress = host.emailAddress;
                String braraVel = host.braraVel;
                String braraVelInvoice = host.braraVelInvoice;
                // Kind 0 passes the same values through the constructor instead of setting fields
                // one by one.
                new BraravelSubmitTask(host, telNo, emailAddress, braraVel, braraVelInvoice, result).execute(new ArrayList[0]);
                break;
            }
        }
    }
}

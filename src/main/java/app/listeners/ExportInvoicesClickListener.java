/*
 * Moves from BraravelDetailStepOneActivity to BraravelDetailStepTwoActivity, carrying the
 * activity's billTypes list as JSON. It walks the list in order, turns each BillRecord into a JSON
 * object, and starts the next screen with the whole array as a string extra.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.model.BillRecord;
import com.gardetra.android.activity.BraravelDetailStepOneActivity;
import com.gardetra.android.activity.BraravelDetailStepTwoActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ExportInvoicesClickListener implements View.OnClickListener {
    public final BraravelDetailStepOneActivity activity;
    
    public ExportInvoicesClickListener(BraravelDetailStepOneActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View view) {
        final BraravelDetailStepOneActivity activity = this.activity;
        // With an empty list the click does nothing, and no screen starts.
        if (activity.billTypes.size() > 0) {
            final Intent intent = new Intent(activity, BraravelDetailStepTwoActivity.class);
            // Each bill becomes an object with billtype, accountID, invoiceID and amount. The
            // array is sent as one JSON string under braraVelInvoice.
            final JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < activity.billTypes.size(); ++i) {
                final BillRecord billRecord = (BillRecord) activity.billTypes.get(i);
                final JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("billtype", billRecord.billType);
                    jsonObject.put("accountID", billRecord.accountId);
                    jsonObject.put("invoiceID", billRecord.invoiceId);
                    // amount is sent as its toString text, not as a JSON number.
                    jsonObject.put("amount", billRecord.amount.toString());
                }
                catch (JSONException ex) {
                    ex.printStackTrace();
                }
                jsonArray.put(jsonObject);
            }
            intent.putExtra("braraVelInvoice", jsonArray.toString());
            activity.startActivity(intent);
        }
    }
}

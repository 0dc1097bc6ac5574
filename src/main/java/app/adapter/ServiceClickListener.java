/*
 * Opens the postage service detail screen when a service row is clicked. The listener reaches the
 * hosting PostageServiceActivity through the adapter's activity field. It copies the search inputs
 * held there (country name, destination, weight and unit, dimensions, tracking flags) into the
 * Intent, adds the clicked ServiceRecord's codes and localized name, and attaches one formatted
 * fee line per office item.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.dialog.AppHelper;
import app.model.ServiceRecord;
import app.model.WeightedRecord;

import com.gardetra.android.R;
import com.gardetra.android.activity.PostageServiceActivity;
import com.gardetra.android.activity.PostageServiceDetailActivity;

import java.util.ArrayList;

import org.json.JSONException;

public final class ServiceClickListener
    implements android.view.View.OnClickListener
{

    /**
     * The adapter's activity field must hold a PostageServiceActivity, since onClick casts it on
     * every use.
     */
    public ServiceClickListener(PostalStationAdapter activity, ServiceRecord serviceRecord)
    {
        this.activity = activity;
        serviceInfo = serviceRecord;
    }

    public final void onClick(View view) {
        // Launch PostageServiceDetailActivity with service detail
        Intent intent = new Intent((PostageServiceActivity) activity.activity, PostageServiceDetailActivity.class);
        intent.putExtra("ctyName", ((PostageServiceActivity) activity.activity).countryName);
        intent.putExtra("destinationCode", ((PostageServiceActivity) activity.activity).destinationCode);
        intent.putExtra("weight", ((PostageServiceActivity) activity.activity).weight);
        intent.putExtra("weightUnit", ((PostageServiceActivity) activity.activity).weightUnit);
        intent.putExtra("length", ((PostageServiceActivity) activity.activity).length);
        intent.putExtra("width", ((PostageServiceActivity) activity.activity).width);
        intent.putExtra("height", ((PostageServiceActivity) activity.activity).height);
        intent.putExtra("withTracking", ((PostageServiceActivity) activity.activity).withTracking);
        intent.putExtra("withOutTracking", ((PostageServiceActivity) activity.activity).withOutTracking);
        intent.putExtra("trackingLevel", serviceInfo.count);
        try {
            // If the name for the current language is missing, serviceName is simply left out of
            // the Intent.
            intent.putExtra("serviceName", serviceInfo.descriptions.getString(AppHelper.getLanguage((PostageServiceActivity) activity.activity)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        intent.putExtra("ptaServiceCode", serviceInfo.title);
        intent.putExtra("ptaSubServiceCode", serviceInfo.subtitle);
        intent.putExtra("serviceCode", serviceInfo.code);

        // Build postage fee details
        ArrayList<String> postageFees = new ArrayList<>();
        // Each fee line is "HK$ " plus the rate added to the record's longitude, followed by the
        // rate label and the item's localized name in brackets. If both values are numeric, the
        // parentheses make them add first, so 30 and 5 give "HK$ 35" and not "HK$ 305".
        for (int i = 0; i < serviceInfo.officeItems.size(); i++) {
            try {
                String feeText = "HK$ " + (((WeightedRecord) serviceInfo.officeItems.get(i)).rate + serviceInfo.longitude) + ", " + ((PostageServiceActivity) activity.activity).getResources().getString(R.string.ctyRateLabelText) + "(" + ((WeightedRecord) serviceInfo.officeItems.get(i)).names.getString(AppHelper.getLanguage((PostageServiceActivity) activity.activity)) + ")";
                postageFees.add(feeText);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        intent.putStringArrayListExtra("postagefee", postageFees);
        ((PostageServiceActivity) activity.activity).startActivity(intent);
    }

    public final PostalStationAdapter activity;
    public final ServiceRecord serviceInfo;
}

/*
 * Fetches an insurance premium from a SOAP web service in the background and writes it into the
 * fee fragment's total view. The constructor stores the request codes and the amount.
 * doInBackground checks the network and calls fetchPremium, which wraps each value with
 * createProperty and sends them through SyncHelper.callSoapWithRetry. fetchPremium returns the
 * premium text, a localized server message, or "-". On the UI thread, onPostExecute prefixes the
 * result with "HK$ " and, when fetchPremium set showToast, also shows the text as a toast.
 */
package app.braravel;

import app.dialog.AppHelper;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.sync2.DeviceInfo;
import app.sync2.FieldSpec;

import app.location.FeeFragment;
import app.scan.JsonHttpClient;
import app.util.PostalLinks;
import app.util2.SyncHelper;

import com.gardetra.android.config.ServerConfig;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.PropertyInfo;

public final class InsurancePremiumTask extends AsyncTask
{
    public InsurancePremiumTask(FeeFragment feeFragment, String destination, String weight, String planCode, String ptaServiceCode, String ptaSubServiceCode)
    {
        retryCount = 0;
        new JsonHttpClient();
        destinationCode = destination;
        this.weight = weight;
        this.planCode = planCode;
        this.ptaServiceCode = ptaServiceCode;
        this.ptaSubServiceCode = ptaSubServiceCode;
        view = feeFragment;
        showToast = false;
    }

    @Override
    public final Object doInBackground(Object[] params)
    {
        // retryCount starts at 0, so a first execution counts 1 and passes the check. When the
        // count reaches 5 or there is no network, premium stays "" and onPostExecute shows only
        // "HK$ ".
        retryCount = retryCount + 1;
        String premium = "";
        if (retryCount < 5)
        {
            Fragment view = this.view;
            if (PostalLinks.isNetworkAvailable(view.getContext()))
            {
                try
                {
                    // Any exception, including a NumberFormatException from a weight that does not
                    // parse as a float, is printed and leaves premium as the empty string.
                    premium = fetchPremium(view.getContext());
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        return premium;
    }

    public final String fetchPremium(Context context)
    {
        String result = "-";
        PropertyInfo userDataProp = SyncHelper.getUserDataInfo(context.getApplicationContext());

        PropertyInfo uiOverrideProp = InsurancePremiumTask.createProperty(ptaServiceCode, PropertyInfo.STRING_CLASS, "ptaServiceCode");
        PropertyInfo uiStampProp = InsurancePremiumTask.createProperty(ptaSubServiceCode, PropertyInfo.STRING_CLASS, "ptaSubServiceCode");
        PropertyInfo destProp = InsurancePremiumTask.createProperty(destinationCode, PropertyInfo.STRING_CLASS, "destinationCode");
        PropertyInfo planProp = InsurancePremiumTask.createProperty(planCode, PropertyInfo.STRING_CLASS, "planCode");

        // The weight string is parsed here and sent under the name insuredAmount.
        Float weightFloat = Float.parseFloat(weight);
        PropertyInfo weightProp = InsurancePremiumTask.createProperty(weightFloat, Float.class, "insuredAmount");

        PropertyInfo[] propertiesSet = {userDataProp, uiOverrideProp, uiStampProp, destProp, planProp, weightProp};

        // Response fields are read by position in this order: index 0 is the result code and index
        // 4 lines up with premiumAmount.
        String[] propertyNames = {"resultCode", "resultMessage_en", "resultMessage_tc", "resultMessage_sc", "premiumAmount"};
        Class<?>[] returnTypes = new Class<?>[0];
        Object[] returnedObjects = SyncHelper.callSoapWithRetry(ServerConfig.url(ServerConfig.WS, "https://m.mailservice.example/mobileAppWS/services/HkwebWebService"), "getInsurancePremium", new FieldSpec[]{new FieldSpec("UserData", DeviceInfo.class)}, propertiesSet, returnTypes, propertyNames, null, null);
        if (returnedObjects != null && returnedObjects.length >= 2)
        {
            int resultLen = returnedObjects.length;
            for (int i = 0; i < resultLen; i++)
            {
            }
            // Code 200 returns the premium text and code 301 returns a server message. Any other
            // code, or a response shorter than two entries, leaves the default "-".
            if ((Integer) returnedObjects[0] == 200)
            {
                result = returnedObjects[4].toString();
            }
            else if ((Integer) returnedObjects[0] == 301)
            {
                // The three messages are keyed en, hk and cn so that the language code from
                // AppHelper selects one. showToast is set before the lookup, so if getString
                // throws, the method falls back to "-" with the toast still pending.
                JSONObject errorJson = new JSONObject();
                this.showToast = true;
                try
                {
                    errorJson.put("en", returnedObjects[1].toString());
                    errorJson.put("hk", returnedObjects[2].toString());
                    errorJson.put("cn", returnedObjects[3].toString());
                    // message in the app's current language
                    return errorJson.getString(AppHelper.getLanguage(context));
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    @Override
    public final void onPostExecute(Object insuranceTask)
    {
        String insuranceTaskResult = (String) insuranceTask;
        view.totalView.setText("HK$ " + insuranceTaskResult);
        if (showToast)
        {
            // Duration 1 is Toast.LENGTH_LONG. showToast is cleared once the message has been
            // shown.
            Toast.makeText(view.getContext(), insuranceTaskResult, 1).show();
            showToast = false;
        }
    }

    /**
     * Wraps one request argument for ksoap2 as a named, typed PropertyInfo. fetchPremium uses it
     * for every argument except the user data.
     */
    public static PropertyInfo createProperty(Object object, Class<?> type, String name) {
        PropertyInfo prop = new PropertyInfo();
        prop.setName(name);
        prop.setValue(object);
        prop.setType(type);
        return prop;
    }

    /**
     * retryCount and showToast are written on the background thread and read in onPostExecute on
     * the UI thread. The other fields are fixed by the constructor.
     */
    public int retryCount;
    public final String destinationCode;
    public final String weight;
    public final String planCode;
    public final String ptaServiceCode;
    public final String ptaSubServiceCode;
    public final FeeFragment view;
    public boolean showToast;
}

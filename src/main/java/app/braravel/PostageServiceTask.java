/*
 * Looks up the postage services available for a parcel through a SOAP web service and shows them
 * in PostageServiceActivity. No constructor is shown, so the caller sets the public fields,
 * including activity, before executing. doInBackground checks the network and calls
 * fetchPostageServices. That method normalises the weight unit label to a service code and wraps
 * every value as a PropertyInfo. It then turns the service array in the response into a list of
 * items. onPostExecute hides the progress bar, stores and sorts the list, and shows an error
 * dialog when it is empty.
 */
package app.braravel;

import app.dialog.AppHelper;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.gardetra.android.R;
import com.gardetra.android.activity.PostageServiceActivity;

import app.listeners.BaseDrawerActivity;

import app.sync2.DeviceInfo;
import app.sync2.FieldSpec;
import app.sync2.PostageService2;
import app.sync2.ServiceList;

import app.util.DisplayUtil;
import app.util.PostalLinks;
import app.util2.SyncHelper;

import com.gardetra.android.config.ServerConfig;
import java.util.ArrayList;

import org.ksoap2.serialization.PropertyInfo;

public final class PostageServiceTask extends AsyncTask
{
    /**
     * Wraps one request argument for ksoap2 as a named, typed PropertyInfo.
     */
    public static PropertyInfo createProperty(Object value, Class<?> type, String name) {
        PropertyInfo prop = new PropertyInfo();
        prop.setName(name);
        prop.setValue(value);
        prop.setType(type);
        return prop;
    }

    /**
     * Returns the service items for the parcel described by the fields. The list is empty on any
     * non-200 code, a short response or a null service array.
     */
    public final ArrayList fetchPostageServices(Context context)
    {
        ArrayList serviceList = new ArrayList();
        PropertyInfo userDataProp = SyncHelper.getUserDataInfo(context.getApplicationContext());
        
        PropertyInfo destinationProp = PostageServiceTask.createProperty(destinationCode, PropertyInfo.STRING_CLASS, "destinationCode");
        // A weight that is not a valid float throws NumberFormatException, which doInBackground
        // catches, giving an empty list.
        Float weightValue = Float.parseFloat(weight);
        PropertyInfo weightProp = PostageServiceTask.createProperty(weightValue, Float.class, "weight");
        
        // map the displayed weight unit to the unit code expected by the service
        String weightUnitValue = weightUnit;
        BaseDrawerActivity drawerActivity = activity;
        // Labels are first matched against the resource array: the entry at index 1 becomes "g",
        // index 3 "oz", index 0 "kg" and index 2 "lb".
        String weightUnitArr1 = drawerActivity.getResources().getStringArray(R.array.weight_unit_array)[1];
        if (!weightUnitValue.equals(weightUnitArr1))
        {
            String weightUnitArr3 = drawerActivity.getResources().getStringArray(R.array.weight_unit_array)[3];
            if (!weightUnitValue.equals(weightUnitArr3))
            {
                String weightUnitArr0 = drawerActivity.getResources().getStringArray(R.array.weight_unit_array)[0];
                if (!weightUnitValue.equals(weightUnitArr0))
                {
                    String weightUnitArr2 = drawerActivity.getResources().getStringArray(R.array.weight_unit_array)[2];
                    if (!weightUnitValue.equals(weightUnitArr2))
                    {
                        int idx;
                        // Labels not in the resource array are matched against fixed English and
                        // Chinese spellings. For example, "公斤" gives idx 7 and is sent as "kg",
                        // and "lbs" gives idx 6 and becomes "lb". An unknown label gets idx -1 and
                        // is sent unchanged.
                        switch (weightUnitValue)
                        {
                            case "G":
                                idx = 0;
                                break;
                            case "KG":
                                idx = 1;
                                break;
                            case "LB":
                                idx = 2;
                                break;
                            case "OZ":
                                idx = 3;
                                break;
                            case "克":
                                idx = 4;
                                break;
                            case "磅":
                                idx = 5;
                                break;
                            case "lbs":
                                idx = 6;
                                break;
                            case "公斤":
                                idx = 7;
                                break;
                            case "盎司":
                                idx = 8;
                                break;
                            default:
                                idx = -1;
                                break;
                        }
                        switch (idx)
                        {
                            case 0: case 4:
                                weightUnitValue = "g";
                                break;
                            case 1: case 7:
                                weightUnitValue = "kg";
                                break;
                            case 2: case 5: case 6:
                                weightUnitValue = "lb";
                                break;
                            case 3: case 8:
                                weightUnitValue = "oz";
                                break;
                        }
                    }
                    else
                    {
                        weightUnitValue = "lb";
                    }
                }
                else
                {
                    weightUnitValue = "kg";
                }
            }
            else
            {
                weightUnitValue = "oz";
            }
        }
        else
        {
            weightUnitValue = "g";
        }

        PropertyInfo weightUnitProp = PostageServiceTask.createProperty(weightUnitValue, PropertyInfo.STRING_CLASS, "weightUnit");

        // Dimension strings go through DisplayUtil.parseDimension rather than Float.parseFloat.
        Float lengthValue = DisplayUtil.parseDimension(length);
        PropertyInfo lengthProp = PostageServiceTask.createProperty(lengthValue, Float.class, "length");
        
        Float widthValue = DisplayUtil.parseDimension(width);
        PropertyInfo widthProp = PostageServiceTask.createProperty(widthValue, Float.class, "width");

        Float heightValue = DisplayUtil.parseDimension(height);
        PropertyInfo heightProp = PostageServiceTask.createProperty(heightValue, Float.class, "height");

        Boolean trackingValue2 = withTracking;
        PropertyInfo withTrackingProp = PostageServiceTask.createProperty(trackingValue2, PropertyInfo.BOOLEAN_CLASS, "withTracking");

        Boolean trackingValue = withoutTracking;
        // The flag is sent under the name withOutTracking, with a capital O.
        PropertyInfo withoutTrackingProp = PostageServiceTask.createProperty(trackingValue, PropertyInfo.BOOLEAN_CLASS, "withOutTracking");

        PropertyInfo[] propertiesSet = {userDataProp, destinationProp, weightProp, weightUnitProp, lengthProp, widthProp, heightProp, withTrackingProp, withoutTrackingProp};

        Class<?> typeDescription = ServiceList.class;
        Class<?>[] returnTypes = {typeDescription};
        // Response fields are read by position: index 0 is the Integer result code and index 1 the
        // PostageService2 array.
        String[] propertyNames = {"resultCode", "serviceList", "resultMessage_en", "resultMessage_tc", "resultMessage_sc",
                "destinationCode", "weight", "weightUnit", "withTracking", "withoutTracking", "serviceCode",
                "ptaServiceCode", "ptaSubServiceCode"};
        Object[] result = SyncHelper.callSoapWithRetry(ServerConfig.url(ServerConfig.WS, "https://m.mailservice.example/mobileAppWS/services/HkwebWebService"), "getPostageServices2", new FieldSpec[]{new FieldSpec("UserData", DeviceInfo.class)}, propertiesSet, returnTypes, propertyNames, null, null);
        if (result != null && result.length >= 2)
        {
            int len = result.length;
            int i = 0;
            while (i < len)
            {
                i++;
            }
            // Only code 200 with a non-null array adds items, one getitem() value per service, in
            // the order returned.
            if ((Integer) result[0] == 200)
            {
                int j = 1;
                Object serviceListObj = result[j];
                if (serviceListObj != null)
                {
                    PostageService2[] serviceArray = (PostageService2[]) result[1];
                    int storeLen = serviceArray.length;
                    i = 0;
                    while (i < storeLen)
                    {
                        serviceList.add(serviceArray[i].getitem());
                        i++;
                    }
                }
            }
        }

        return serviceList;
    }

    @Override
    public final Object doInBackground(Object[] params)
    {
        // retryCount starts at 0, so the first execution passes the limit of 5. Without network,
        // or on any exception, the empty list is returned.
        retryCount = retryCount + 1;
        ArrayList serviceList = new ArrayList();
        if (retryCount < 5)
        {
            Context context = activity;
            if (PostalLinks.isNetworkAvailable(context.getApplicationContext()))
            {
                try
                {
                    serviceList = fetchPostageServices((Context) context);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        return serviceList;

    }

    @Override
    public final void onPostExecute(Object result)
    {
        // Runs on the UI thread. The list replaces activity.items even when empty, and sortItems
        // and updateList run in either case.
        ArrayList searchList = (ArrayList) result;
        PostageServiceActivity activity = this.activity;
        activity.progressBar.setVisibility(View.GONE);
        activity.items = searchList;
        int size = activity.items.size();
        if (size == 0)
        {
            // Any open dialog is dismissed first, so only the error dialog stays visible.
            Dialog dialog = activity.dialog;
            if (dialog != null)
            {
                dialog.dismiss();
            }
            try
            {
                String msg = activity.getString(R.string.error1);
                String closeLabel = activity.getString(R.string.close_btn);
                activity.dialog = AppHelper.createDialog((Context) activity, msg, null, closeLabel, null);
                activity.dialog.show();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        activity.sortItems();
        activity.updateList();
    }

    @Override
    public final void onProgressUpdate(Object[] progress)
    {
        // Makes the progress bar visible whenever progress is published.
        ArrayList[] progressArray = (ArrayList[]) progress;
        super.onProgressUpdate((ArrayList[]) progressArray);
        PostageServiceActivity activity = this.activity;
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Public and set by the caller before execute; weight, length, width and height are kept as
     * the raw text entered.
     */
    public String destinationCode;
    public String weight;
    public String weightUnit;
    public String length;
    public String width;
    public String height;
    public boolean withTracking;
    public boolean withoutTracking;
    public int retryCount;
    public PostageServiceActivity activity;
}

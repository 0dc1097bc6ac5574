/*
 * Fetches postage service detail records from a SOAP web service on a background thread and turns
 * the first record into the tabbed pages of a PostageServiceDetailActivity. The caller fills the
 * public fields (activity, destination and service codes, weight and unit, dimensions, tracking
 * flags) before executing. onPreExecute shows the activity's emptyView. doInBackground checks the
 * attempt count and the network, then fetchDetails builds the request and collects each returned
 * service's detail item. onPostExecute stores the list in activity.serviceRecords, adds page
 * fragments and tabs in matching order, styles the tabs, wires the listeners and adapter, and
 * hides emptyView.
 */
package app.braravel;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;

import com.gardetra.android.config.ServerConfig;
import com.google.android.material.tabs.TabLayout;
import com.gardetra.android.R;
import com.gardetra.android.activity.PostageServiceDetailActivity;

import app.listeners.BaseDrawerActivity;
import app.listeners.PostagePageChangeListener;
import app.listeners.PostagePagerAdapter;
import app.listeners.PostageTabSelectedListener;

import app.sync2.DeviceInfo;
import app.sync2.FieldSpec;
import app.sync2.PostageService2;
import app.sync2.ServiceList;

import app.location.FeeFragment;
import app.location.ItemListFragment;
import app.location.ProhibitionFragment;
import app.location.RemarkFragment;
import app.location.SummaryFragment;

import app.model.ServiceRecord;

import app.util.DisplayUtil;
import app.util.PostalLinks;

import app.util2.SyncHelper;

import java.util.ArrayList;

import org.ksoap2.serialization.PropertyInfo;

/**
 * The params and progress values are not used; the result list of ServiceRecord detail items
 * passes from doInBackground to onPostExecute.
 */
public final class PostageDetailTask extends AsyncTask<ArrayList<ServiceRecord>, ArrayList<ServiceRecord>, ArrayList<ServiceRecord>> {

    public PostageServiceDetailActivity activity;
    public String destinationCode, serviceCode, ptaServiceCode, ptaSubServiceCode, weight, weightUnit, length, width, height;
    public boolean withTracking, withoutTracking;
    /**
     * Raised by one on each doInBackground run, and once the raised count reaches 5 the fetch is
     * skipped, so a starting value of 4 yields an empty result without a network call.
     */
    public int attempts;

    /**
     * Builds one named, typed ksoap2 request parameter; fetchDetails uses it for every field it
     * sends.
     */
    public static PropertyInfo createProperty(Object value, Class type, String name) {
        PropertyInfo pi = new PropertyInfo();
        pi.setName(name);
        pi.setValue(value);
        pi.setType(type);
        return pi;
    }

    /**
     * Runs on the background thread and makes the network call. It returns the detail items in the
     * order the service lists them. The list is empty when the response is null, has fewer than
     * two elements, carries a code other than 200, or has no service array. Parse and cast
     * failures propagate as exceptions to doInBackground.
     */
    public final ArrayList fetchDetails(Context context) {
        String weightUnitCode = null;
        ArrayList result = new ArrayList();
        PropertyInfo userDataInfo = SyncHelper.getUserDataInfo(context.getApplicationContext());
        PropertyInfo destinationCodeInfo = createProperty(this.destinationCode, PropertyInfo.STRING_CLASS, "destinationCode");
        // Float.parseFloat throws for a null or non-numeric weight, so the whole call fails before
        // any request is sent.
        PropertyInfo weightInfo = createProperty(Float.parseFloat(this.weight), Float.class, "weight");
        BaseDrawerActivity activity = this.activity;
        // Map the displayed unit label to the unit code expected by the service; unknown labels are sent as is
        if (this.weightUnit.equals(activity.getResources().getStringArray(R.array.weightUnits)[1])) {
            weightUnitCode = "g";
        } else {
            // The four resource labels are checked in the order index 1, 3, 0, 2, mapping to g,
            // oz, kg and lb respectively.
            if (!this.weightUnit.equals(activity.getResources().getStringArray(R.array.weightUnits)[3])) {
                if (this.weightUnit.equals(activity.getResources().getStringArray(R.array.weightUnits)[0])) {
                    weightUnitCode = "kg";
                } else if (!this.weightUnit.equals(activity.getResources().getStringArray(R.array.weightUnits)[2])) {
                    // Labels matching none of the four resource entries fall back to fixed
                    // spellings. For example "lbs" becomes "lb" and "盎司" becomes "oz", while an
                    // unlisted label such as "st" is sent unchanged.
                    switch (this.weightUnit) {
                        case "G":
                        case "克":
                            weightUnitCode = "g";
                            break;
                        case "KG":
                        case "公斤":
                            weightUnitCode = "kg";
                            break;
                        case "LB":
                        case "lbs":
                        case "磅":
                            weightUnitCode = "lb";
                            break;
                        case "OZ":
                        case "盎司":
                            weightUnitCode = "oz";
                            break;
                        default:
                            weightUnitCode = this.weightUnit;
                            break;
                    }
                } else {
                    weightUnitCode = "lb";
                }
            } else {
                weightUnitCode = "oz";
            }
        }
        PropertyInfo weightUnitInfo = createProperty(weightUnitCode, PropertyInfo.STRING_CLASS, "weightUnit");
        PropertyInfo lengthInfo = createProperty(DisplayUtil.parseDimension(this.length), Float.class, "length");
        PropertyInfo widthInfo = createProperty(DisplayUtil.parseDimension(width), Float.class, "width");
        PropertyInfo heightInfo = createProperty(DisplayUtil.parseDimension(height), Float.class, "height");
        PropertyInfo withTrackingInfo = createProperty(this.withTracking, PropertyInfo.BOOLEAN_CLASS, "withTracking");
        // The request property name is spelled withOutTracking, which differs in case from the
        // field name.
        PropertyInfo withoutTrackingInfo = createProperty(this.withoutTracking, PropertyInfo.BOOLEAN_CLASS, "withOutTracking");
        PropertyInfo serviceCodeInfo = createProperty(this.serviceCode, PropertyInfo.STRING_CLASS, "serviceCode");
        PropertyInfo ptaServiceCodeInfo = createProperty(this.ptaServiceCode, PropertyInfo.STRING_CLASS, "ptaServiceCode");
        PropertyInfo ptaSubServiceCodeInfo = createProperty(this.ptaSubServiceCode, PropertyInfo.STRING_CLASS, "ptaSubServiceCode");

        // Parameters are passed in this order, with UserData mapped to DeviceInfo and the result
        // read as ServiceList. The code below reads element 0 as an Integer result code and
        // element 1 as a PostageService2 array.
        Object[] response = SyncHelper.callSoapWithRetry(
                ServerConfig.url(ServerConfig.WS, "https://m.postal.example/mobileAppWS/services/HkwebWebService"),
                "getPostageDetail2",
                new FieldSpec[]{new FieldSpec("UserData", DeviceInfo.class)},
                new PropertyInfo[]{userDataInfo, destinationCodeInfo, weightInfo, weightUnitInfo, lengthInfo, widthInfo, heightInfo, withTrackingInfo, withoutTrackingInfo, serviceCodeInfo, ptaServiceCodeInfo, ptaSubServiceCodeInfo},
                new Class[]{ServiceList.class},
                new String[]{"resultCode", "serviceList", "resultMessage_en", "resultMessage_tc", "resultMessage_sc", "destinationCode", "weight", "weightUnit", "withTracking", "withoutTracking", "serviceCode", "ptaServiceCode", "ptaSubServiceCode"},
                null,
                null);
        if (response != null && response.length >= 2) {
            for (int i = 0; i < response.length; i = i + 1) {
            }
            // A non-Integer first element makes the cast throw. With code 200 and a non-null
            // array, each service's detail item is appended, so three services give a list of
            // three records.
            if (((Integer) response[0]).equals(200) && response[1] != null) {
                for (PostageService2 postage : (PostageService2[]) response[1]) {
                    result.add(postage.getDetailitem());
                }
            }
        }
        return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final ArrayList doInBackground(ArrayList<ServiceRecord>... params) {
        attempts = attempts + 1;
        ArrayList arrayList = new ArrayList();
        // activity must already be set here, since its application context is used for the network
        // check and the activity is the Context for fetchDetails.
        if (attempts < 5 && PostalLinks.isNetworkAvailable(activity.getApplicationContext())) {
            try {
                arrayList = fetchDetails(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return arrayList;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onPostExecute(ArrayList result) {
        ArrayList list = result;
        PostageServiceDetailActivity activity = this.activity;
        if (activity != null) {
            activity.serviceRecords = list;
            if (list.size() > 0) {
                // Only the first record drives the pages and tabs; any further records are kept in
                // serviceRecords only.
                ServiceRecord info = (ServiceRecord) list.get(0);
                SummaryFragment summaryFragment = new SummaryFragment(0);
                summaryFragment.info = info;
                activity.summaryPage = summaryFragment;
                // Pages are added as summary, fee (phone is "Y"), remarks (faqs non-empty),
                // prohibition, and pictures (photos non-empty). The tabs below use the same
                // conditions in the same order, so tab i matches page i. For example, phone "N",
                // two faqs, no prohibition info and one photo give pages summary, remarks,
                // pictures and tabs details, FAQs, pictures.
                activity.pageFragments = new ArrayList<>();
                activity.pageFragments.add(activity.summaryPage);
                // phone must be non-null, since equals is called on it directly.
                if (info.phone.equals("Y")) {
                    FeeFragment feeFragment = new FeeFragment(0);
                    feeFragment.activity = activity;
                    feeFragment.info = info;
                    activity.pageFragments.add(feeFragment);
                }
                if (info.faqs.size() > 0) {
                    String destinationCode = activity.destinationCode;
                    RemarkFragment remarkFragment = new RemarkFragment(0);
                    remarkFragment.activity = activity;
                    remarkFragment.info = info;
                    remarkFragment.region = destinationCode;
                    activity.pageFragments.add(remarkFragment);
                }
                if (PostageServiceDetailActivity.hasProhibitionInfo(info)) {
                    ProhibitionFragment prohibitionFragment = new ProhibitionFragment(0);
                    prohibitionFragment.info = info;
                    activity.pageFragments.add(prohibitionFragment);
                }
                if (info.photos.size() > 0) {
                    ItemListFragment itemListFragment = new ItemListFragment(0);
                    itemListFragment.info = info;
                    activity.pageFragments.add(itemListFragment);
                }
                // These flags repeat the page conditions against serviceRecords.get(0), which is
                // the same info object, so pages and tabs stay aligned.
                boolean hasPhone = ((ServiceRecord) activity.serviceRecords.get(0)).phone.equals("Y");
                boolean hasProhibitionInfo = PostageServiceDetailActivity.hasProhibitionInfo((ServiceRecord) activity.serviceRecords.get(0));
                boolean hasPhoto = ((ServiceRecord) activity.serviceRecords.get(0)).photos.size() > 0;
                boolean hasFaqs = ((ServiceRecord) activity.serviceRecords.get(0)).faqs.size() > 0;
                activity.tabLayout.addTab(activity.tabLayout.newTab().setText(activity.getResources().getString(R.string.title_activity_location_details)));
                if (hasPhone) {
                    activity.tabLayout.addTab(activity.tabLayout.newTab().setText(activity.getResources().getString(R.string.titleImportantTelephoneNumber)));
                }
                if (hasFaqs) {
                    activity.tabLayout.addTab(activity.tabLayout.newTab().setText(activity.getResources().getString(R.string.titleFAQs)));
                }
                if (hasProhibitionInfo) {
                    activity.tabLayout.addTab(activity.tabLayout.newTab().setText(activity.getResources().getString(R.string.title_item_prohibition)));
                }
                if (hasPhoto) {
                    activity.tabLayout.addTab(activity.tabLayout.newTab().setText(activity.getResources().getString(R.string.title_item_pictures)));
                }
                TabLayout tabLayout = activity.tabLayout;
                // 20 dp in pixels, rounded; at density 2.0 this is 40 px of left and right padding
                // per tab.
                int dp = Math.round(DisplayUtil.dpToPx(activity.getApplicationContext(), 20.0f));
                // The TabLayout's first child is the strip holding the tab views; if it is not a
                // ViewGroup, the per-tab styling is skipped.
                View child = tabLayout.getChildAt(0);
                if (child instanceof ViewGroup) {
                    ViewGroup vg = (ViewGroup) child;
                    for (int i = 0; i < vg.getChildCount(); i = i + 1) {
                        View tabViewChild = vg.getChildAt(i);
                        // -1 is the ARGB int 0xFFFFFFFF, opaque white.
                        tabViewChild.setBackgroundColor(-1);
                        tabViewChild.setPadding(dp, tabViewChild.getPaddingTop(), dp, tabViewChild.getPaddingBottom());
                    }
                    tabLayout.requestLayout();
                }
                // Normal and selected text use the same color, so the selected tab is marked only
                // by the indicator.
                activity.tabLayout.setTabTextColors(activity.getResources().getColor(R.color.red_bg), activity.getResources().getColor(R.color.red_bg));
                activity.tabLayout.setSelectedTabIndicatorColor(activity.getResources().getColor(R.color.blue_bg));
                // 5 dp in pixels, truncated; density 2.0 gives 10 px.
                activity.tabLayout.setSelectedTabIndicatorHeight((int) (5.0f * activity.getResources().getDisplayMetrics().density));
                activity.tabLayout.addOnTabSelectedListener(new PostageTabSelectedListener(activity));
                activity.viewPager.setOnPageChangeListener(new PostagePageChangeListener(activity));
                // The adapter is set last, once pageFragments and the listeners are in place.
                activity.viewPager.setAdapter(new PostagePagerAdapter(activity, activity.getSupportFragmentManager(), 1));
            }
            // emptyView is hidden whenever activity is set, whatever the result size, undoing what
            // onPreExecute showed.
            View view = activity.emptyView;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        PostageServiceDetailActivity activity = this.activity;
        if (activity != null) {
            View view = activity.emptyView;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onProgressUpdate(ArrayList<ServiceRecord>... progress) {
        super.onProgressUpdate(progress);
    }
}

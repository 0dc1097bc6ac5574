package task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.print.PrintManager;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gardetra.android.R;
import com.gardetra.android.activity.MailTrackDetailActivity;
import com.gardetra.android.activity.PickupAccount1MethodActivity;
import com.gardetra.android.activity.PickupAccountMethodActivity;
import com.gardetra.android.activity.PickupCancelOrderMethodActivity;
import com.gardetra.android.activity.PickupCancelOrderResultMethodActivity;
import com.gardetra.android.activity.PickupInfo1MethodActivity;
import com.gardetra.android.activity.PickupInfo3MethodActivity;
import com.gardetra.android.activity.PickupInfo4MethodActivity;
import com.gardetra.android.activity.PickupMethodActivity;
import com.gardetra.android.activity.PickupNonAccount1MethodActivity;
import com.gardetra.android.activity.PickupOrderSupplies2MethodActivity;
import com.gardetra.android.activity.PickupOrderSupplies3MethodActivity;
import com.gardetra.android.activity.PickupSearchOrder1MethodActivity;
import com.gardetra.android.activity.PickupSearchOrder2MethodActivity;
import com.gardetra.android.activity.PrintCorrectAddressActivity;
import com.gardetra.android.activity.SplashActivity;
import com.gardetra.android.config.ServerConfig;
import com.gardetra.android.service.WSUpdaterService;

import app.dialog.AppHelper;
import app.listeners.DialogClickListener;
import app.sync2.TrackingState;
import app.util.DateFormats;
import app.database.PickupDbHelper;
import app.util2.SyncHelper;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import org.json.JSONObject;

/**
 * One AsyncTask serving several screens, chosen by kind; target is the screen that started it.
 * Only the kinds written here do anything.
 */
public final class ActivityHolder extends AsyncTask
{
    // 1: MailTrackDetailActivity's refresh of its item
    // 11: PrintCorrectAddressActivity's print of the address label through the print framework
    // 12: splash load (first Information rows and the version gate, big promotion check, then the
    //     interstitial ad and the main screen)
    // 13: WSUpdaterService's postal service update
    // 2-10: the pick-up screens' calls to the pick-up server, each run once its captcha is solved
    // (MultiPurposeHelper types 3-11): 2 account check, 3 cancel of an order, 4 pick-up sessions
    // for the items, 5 booking, 6 public access page, 7 customer without an account, 8 supplies
    // order, 9 order search, 10 cancel of a found order
    public final int kind;

    /** The pick-up server's address in the code; ServerConfig's "pickup" role replaces its host. */
    public static final String PICKUP_URL = "https://pickup.mailservice.example/pickup/";

    /** The pick-up call of kinds 2-10, built on the main thread before it is sent. */
    private String url;

    public final Object target;

    public ActivityHolder(Object target, int kind)
    {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onPreExecute()
    {
        switch (kind)
        {
            case 1:
            {
                MailTrackDetailActivity activity = (MailTrackDetailActivity) target;
                if (activity.getProgressDialog() != null && !activity.getProgressDialog().isShowing())
                {
                    activity.getProgressDialog().show();
                }
                break;
            }
            case 12:
            {
                SplashActivity activity = (SplashActivity) target;
                // The splash layout is set only when the device checks pass. Without it the
                // blocking root dialog is showing, so nothing is loaded and the main screen is
                // not opened.
                if (activity.findViewById(R.id.splashLayout) == null)
                {
                    cancel(false);
                }
                break;
            }
            case 11:
            {
                // A title must be picked from the screen's list (N/A for none) before the label
                // is printed.
                PrintCorrectAddressActivity activity = (PrintCorrectAddressActivity) target;
                if (activity.getTitles().indexOf(activity.titleInput.getText().toString()) < 0)
                {
                    cancel(false);
                    AppHelper.createDialog(activity, null, activity.getString(R.string.printCorrectAddress_inputAddresseeTitleMsg),
                            activity.getString(R.string.close), null).show();
                }
                else if (activity.progressDialog != null)
                {
                    activity.progressDialog.show();
                }
                break;
            }
            default:
                url = pickupUrl();
                break;
        }
    }

    @Override
    public final Object doInBackground(Object[] params)
    {
        switch (kind)
        {
            case 1:
            {
                // The item is tracked again (with the captcha solved last) and its rows stored;
                // the item's state, or null when the call failed. The activity's itemNo is the
                // item of execute(urls).
                MailTrackDetailActivity activity = (MailTrackDetailActivity) target;
                try
                {
                    return SyncHelper.getMailTracking(activity, activity.getDbHelper(), activity.getItemNo(), false, true);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    return null;
                }
            }
            case 12:
            {
                if (!isCancelled())
                {
                    SplashActivity activity = (SplashActivity) target;
                    // The Information rows that the splash and the home read first (71 the
                    // promotion interval, 145 the landing image's page, 155 the chatbot's health
                    // check) come from GetSystemInfo, which also tells an outdated app: that one
                    // goes no further (the update dialog). Another failure keeps the stored rows.
                    try
                    {
                        SyncHelper.callGetSystemInfo(SyncHelper.getUserDataInfo(activity), activity.databaseHelper,
                                null, null, new Vector<>(Arrays.asList(71, 145, 155)));
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        if (String.valueOf(e.getMessage()).startsWith("ERR2"))
                        {
                            return e;
                        }
                    }
                    // Either sets skipPromotion, or fills PromotionCache.content and posts message
                    // 1000 to the activity's TimerTaskHandler.
                    SplashActivity.checkPromotion(activity);
                }
                return null;
            }
            case 11:
            {
                // The label as a page: the addressee (the picked title as printed, where N/A is
                // none; a Chinese title follows the name) above the address in the chosen language.
                PrintCorrectAddressActivity activity = (PrintCorrectAddressActivity) target;
                String title = (String) PrintCorrectAddressActivity.buildTitleList(activity)
                        .get(activity.getTitles().indexOf(activity.titleInput.getText().toString()));
                String name = activity.nameInput.getText().toString().trim();
                Intent intent = activity.getIntent();
                String addressee = "ZH_TW".equals(intent.getStringExtra("CORR_ADDR_LANGUAGE")) ? name + title : (title + " " + name).trim();
                return "<html><body><p>" + TextUtils.htmlEncode(addressee) + "<br>"
                        + TextUtils.htmlEncode(String.valueOf(intent.getStringExtra("CORR_ADDR"))).replace("\n", "<br>") + "</p></body></html>";
            }
            case 13:
            {
                // WSUpdaterService's update: the postal service list is downloaded again and
                // stored with the time of this run. A failure leaves the stored rows as they are.
                WSUpdaterService service = (WSUpdaterService) target;
                try
                {
                    SyncHelper.updatePostalServices(service, service.dbHelper,
                            DateFormats.dateTimeFormat.format(new Date()));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                return null;
            }
            default:
            {
                if (url == null || kind == 6)
                {
                    return null;
                }
                // Each screen posts with its own postJson; the reply is JSON with a "result" code.
                try
                {
                    String reply;
                    switch (kind)
                    {
                        case 2: reply = PickupAccountMethodActivity.postJson(url); break;
                        case 3: reply = PickupCancelOrderMethodActivity.postRequest(url); break;
                        case 4: reply = PickupInfo1MethodActivity.postJson(url); break;
                        case 5: reply = PickupInfo3MethodActivity.postJson(url); break;
                        case 7: reply = PickupNonAccount1MethodActivity.postJson(url); break;
                        case 8: reply = PickupOrderSupplies2MethodActivity.postJson(url); break;
                        default: reply = PickupSearchOrder2MethodActivity.postJson(url); break;
                    }
                    return new JSONObject(reply);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    return null;
                }
            }
        }
    }

    @Override
    public final void onPostExecute(Object result)
    {
        switch (kind)
        {
            case 1:
            {
                // As on the tracking screen: versions 0 and 100 are found, another version is
                // the service's error code, and a failed call is error 3. The list shows what is
                // stored.
                MailTrackDetailActivity activity = (MailTrackDetailActivity) target;
                if (activity.getProgressDialog() != null)
                {
                    activity.getProgressDialog().dismiss();
                    activity.setProgressDialog(null);
                }
                TrackingState state = (TrackingState) result;
                if (activity.isFinishing())
                {
                    break;
                }
                if (state == null)
                {
                    AppHelper.showErrorDialog(activity, 3, null, true);
                }
                else if (state.version != 0 && state.version != 100)
                {
                    AppHelper.showErrorDialog(activity, state.version, null, true);
                }
                activity.refreshList();
                break;
            }
            case 12:
            {
                SplashActivity activity = (SplashActivity) target;
                // An outdated app gets the update dialog: its button opens the store and quits.
                if (result instanceof Exception && !activity.isFinishing())
                {
                    AppHelper.showErrorDialog(activity, 4, new DialogClickListener(this, 8), false);
                    break;
                }
                // The promotion path goes on from the handler; every other path goes on to the
                // interstitial ad, which ends at the main screen.
                if (activity.skipPromotion && !activity.isFinishing())
                {
                    SplashActivity.loadInterstitialAd(activity);
                }
                break;
            }
            case 11:
            {
                // The page is laid out in a WebView that the screen keeps, then handed to the print
                // framework, whose dialog takes over from the progress dialog.
                final PrintCorrectAddressActivity activity = (PrintCorrectAddressActivity) target;
                activity.printView = new WebView(activity);
                activity.printView.setWebViewClient(new WebViewClient()
                {
                    @Override
                    public void onPageFinished(WebView view, String page)
                    {
                        String job = activity.getString(R.string.correct_addr_title);
                        ((PrintManager) activity.getSystemService(Context.PRINT_SERVICE)).print(job, view.createPrintDocumentAdapter(job), null);
                        if (activity.progressDialog != null)
                        {
                            activity.progressDialog.dismiss();
                        }
                    }
                });
                activity.printView.loadDataWithBaseURL(null, (String) result, "text/html", "UTF-8", null);
                break;
            }
            default:
                if (url != null)
                {
                    pickupReply((Activity) target, (JSONObject) result);
                }
                break;
        }
    }

    /** The address of this kind's pick-up call, with the solved captcha and the screen's fields; null for other kinds. */
    private String pickupUrl()
    {
        switch (kind)
        {
            case 2:
            {
                PickupAccountMethodActivity a = (PickupAccountMethodActivity) target;
                return pickupUrl("checkAccount", a.json, "lang", a.language, "accno", a.accountEdit.getText().toString().trim(),
                        "phone", a.phoneEdit.getText().toString().trim());
            }
            case 3:
            {
                PickupCancelOrderMethodActivity a = (PickupCancelOrderMethodActivity) target;
                return pickupUrl("cancelOrder", a.resultJson, "lang", a.languageCode, "accno", a.accountInput.getText().toString().trim(),
                        "orderno", a.orderNoInput.getText().toString().trim());
            }
            case 4:
            {
                PickupInfo1MethodActivity a = (PickupInfo1MethodActivity) target;
                return pickupUrl("sessions", a.json, "lang", a.lang, "accno", extra(a, "speedpostaccno"),
                        "districtcode", extra(a, "districtcode"), "date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
            }
            case 5:
            {
                PickupInfo3MethodActivity a = (PickupInfo3MethodActivity) target;
                String[] fields = {"speedpostaccno", "phone", "accounttype", "pickupinfo2", "date", "time", "contactperson",
                        "contactphone", "ptvalue", "companynamevalue", "phonevalue", "personvalue", "emailvalue", "flatvalue",
                        "floorvalue", "blockvalue", "buildingvalue", "estatevalue", "streetvalue", "districtcode"};
                String[] pairs = new String[fields.length * 2 + 2];
                pairs[0] = "lang";
                pairs[1] = a.languageCode;
                for (int i = 0; i < fields.length; i++)
                {
                    pairs[i * 2 + 2] = fields[i];
                    pairs[i * 2 + 3] = extra(a, fields[i]);
                }
                return pickupUrl("book", a.json, pairs);
            }
            case 6:
            {
                // The public access page opens in the screen's page view with the solved captcha.
                PickupMethodActivity a = (PickupMethodActivity) target;
                a.getContentWebView().loadUrl(pickupUrl("publicAccess", a.getJson(), "lang", a.getLanguageCode()));
                return null;
            }
            case 7:
            {
                PickupNonAccount1MethodActivity a = (PickupNonAccount1MethodActivity) target;
                return pickupUrl("customer", a.jsonData, "lang", a.language, "companyname", a.companyName, "phone", a.phone,
                        "person", a.personName, "persontype", a.personType, "email", a.email, "flat", a.flat, "floor", a.floor,
                        "block", a.block, "building", a.building, "estate", a.estate, "street", a.street,
                        "districtcode", extra(a, "districtcode"));
            }
            case 8:
            {
                // Each product ordered as id:quantity, in the screen's product order.
                PickupOrderSupplies2MethodActivity a = (PickupOrderSupplies2MethodActivity) target;
                StringBuilder items = new StringBuilder();
                for (int i = 0; i < a.productIds.size(); i++)
                {
                    if (a.selectedFlags[i] && a.quantities[i] > 0)
                    {
                        items.append(items.length() == 0 ? "" : ",").append(a.productIds.get(i)).append(':').append(a.quantities[i]);
                    }
                }
                return pickupUrl("orderSupplies", a.jsonObject, "lang", a.languageCode, "accno", extra(a, "speedpostaccno"),
                        "phone", extra(a, "phone"), "contactperson", extra(a, "contactperson"), "contactphone", extra(a, "contactphone"),
                        "ptvalue", extra(a, "ptvalue"), "items", items.toString());
            }
            case 9:
            {
                PickupSearchOrder1MethodActivity a = (PickupSearchOrder1MethodActivity) target;
                return pickupUrl("searchOrder", a.jsonData, "accno", extra(a, "speedpostaccno"), "phone", extra(a, "phone"),
                        "confirmed", a.confirmFlag, "from", a.fromDate, "to", a.toDate);
            }
            case 10:
            {
                // The account and order number of the card whose cancel button was pressed.
                PickupSearchOrder2MethodActivity a = (PickupSearchOrder2MethodActivity) target;
                return pickupUrl("cancelOrder", a.orderJson, "lang", a.languageCode, "accno", a.pendingValue, "orderno", a.pendingPhone);
            }
            default:
                return null;
        }
    }

    private static String pickupUrl(String operation, JSONObject captcha, String... pairs)
    {
        Uri.Builder builder = Uri.parse(ServerConfig.url(ServerConfig.PICKUP, PICKUP_URL + operation)).buildUpon();
        builder.appendQueryParameter("ticket", captcha == null ? "" : captcha.optString("ticket"));
        builder.appendQueryParameter("randstr", captcha == null ? "" : captcha.optString("randstr"));
        for (int i = 0; i < pairs.length; i += 2)
        {
            builder.appendQueryParameter(pairs[i], pairs[i + 1] == null ? "" : pairs[i + 1]);
        }
        return builder.build().toString();
    }

    private static String extra(Activity activity, String key)
    {
        return activity.getIntent().getExtras() == null ? null : activity.getIntent().getExtras().getString(key);
    }

    /**
     * Result "0" goes on to the kind's next screen with the screen's extras and the reply's "data"
     * fields; another result shows the service's message. The cancel calls always go on to the
     * result screen, which shows their result code.
     */
    private void pickupReply(Activity activity, JSONObject reply)
    {
        if (activity.isFinishing())
        {
            return;
        }
        if (reply == null)
        {
            AppHelper.showErrorDialog(activity, 3, null, true);
            return;
        }
        String code = reply.optString("result");
        JSONObject data = reply.optJSONObject("data");
        if (kind == 3 || kind == 10)
        {
            next(activity, PickupCancelOrderResultMethodActivity.class, data, "resultCode", code);
            return;
        }
        if (!code.equals("0"))
        {
            // 1: the account number and phone do not belong together; 2: a field is missing;
            // 3: no session is open for the pick-up; 4: nothing was found
            int message = code.equals("1") ? R.string.scheduledpickup_accountinfoincorrect
                    : code.equals("2") ? R.string.common_checkNotEmpty_text
                    : code.equals("3") ? R.string.alert_pickup
                    : code.equals("4") ? R.string.scheduledpickup_noordmsg : 0;
            if (message == 0)
            {
                AppHelper.showErrorDialog(activity, 3, null, true);
            }
            else
            {
                AppHelper.createDialog(activity, null, activity.getString(message), activity.getString(R.string.close), null).show();
            }
            return;
        }
        switch (kind)
        {
            case 2:
            {
                // The account number is kept for the next visit.
                PickupAccountMethodActivity a = (PickupAccountMethodActivity) activity;
                String accno = a.accountEdit.getText().toString().trim();
                a.dbHelper.clearPickupAccounts();
                a.dbHelper.addPickupAccount(accno);
                next(a, PickupAccount1MethodActivity.class, data, "speedpostaccno", accno,
                        "phone", a.phoneEdit.getText().toString().trim(), "accounttype", "A");
                break;
            }
            case 4:
            {
                // The sessions open for pick-up; the entered items then go on to the next step.
                PickupInfo1MethodActivity a = (PickupInfo1MethodActivity) activity;
                a.availSessStr = data.optString("availsessstr");
                a.aStart = data.optString("a_start");
                a.aEnd = data.optString("a_end");
                a.aCutoff = data.optString("a_cutoff");
                a.pStart = data.optString("p_start");
                a.pEnd = data.optString("p_end");
                a.pCutoff = data.optString("p_cutoff");
                a.nStart = data.optString("n_start");
                a.nEnd = data.optString("n_end");
                a.nCutoff = data.optString("n_cutoff");
                a.submitPickup(true);
                break;
            }
            case 5:
                next(activity, PickupInfo4MethodActivity.class, data);
                break;
            case 7:
                next(activity, PickupInfo1MethodActivity.class, data, "accounttype", "N");
                break;
            case 8:
                next(activity, PickupOrderSupplies3MethodActivity.class, data);
                break;
            case 9:
                next(activity, PickupSearchOrder2MethodActivity.class, data);
                break;
            default:
                break;
        }
    }

    /** Starts the next screen with this screen's extras, the reply's fields and the given pairs, and closes this one. */
    private static void next(Activity activity, Class<?> screen, JSONObject data, String... pairs)
    {
        Intent intent = new Intent(activity, screen);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (activity.getIntent().getExtras() != null)
        {
            intent.putExtras(activity.getIntent().getExtras());
        }
        for (Iterator<String> keys = data == null ? null : data.keys(); keys != null && keys.hasNext(); )
        {
            String key = keys.next();
            intent.putExtra(key, data.optString(key));
        }
        for (int i = 0; i < pairs.length; i += 2)
        {
            intent.putExtra(pairs[i], pairs[i + 1]);
        }
        activity.startActivity(intent);
        activity.finish();
    }
}

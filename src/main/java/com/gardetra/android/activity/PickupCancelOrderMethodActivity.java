/*
 * Runs the screen where a user enters an account and an order number to cancel a scheduled pickup,
 * and then confirms the cancellation in a dialog. onCreate opens the database helper, binds the
 * views, works out a language code and records the current locale, and onDestroy releases the
 * helper. onConfigurationChanged puts the recorded locale back after every configuration change.
 * Back navigation rebuilds the previous screen's intent by copying each string extra from the
 * intent that opened this screen. postRequest is a standalone helper that sends a POST and returns
 * the response body as one string.
 */
package com.gardetra.android.activity;

import app.dialog.AppHelper;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gardetra.android.R;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.tencent.turingfd.sdk.antibot_oversea.m1_2;

import app.viewmodel.DialogClickListener;
import app.viewmodel.DialogClickListener3;

import app.listeners.BaseDrawerActivity;
import app.listeners.PickupMethodRadioListener;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.Objects;

import app.database.DatabaseHelper;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

import app.util2.SyncHelper;

public final class PickupCancelOrderMethodActivity extends BaseDrawerActivity {
    /**
     * Account and order-number fields; onCreate binds them and onClick reads them.
     */
    public EditText accountInput = null;
    public EditText orderNoInput = null;

    public WebView webView;
    public String responseText = "";
    /**
     * The locale captured in onCreate; onConfigurationChanged applies it again so the screen keeps
     * that language.
     */
    public Locale currentLocale;
    /**
     * "tc", "sc" or "en", chosen in onCreate from the two locale checks, with "en" as the
     * fallback.
     */
    public String languageCode = "en";

    public RadioGroup radioGroup = null;
    public static final int ZERO_VALUE = 0;
    public JSONObject resultJson;
    public final m1_2 antiBotHelper = new m1_2(1);
    /**
     * Acquired in onCreate and released in onDestroy; setting it to null afterwards means a second
     * onDestroy call does not release the helper again.
     */
    public DatabaseHelper databaseHelper = null;
    public AlertDialog dialog = null;

    /**
     * Sends a bodiless POST to the given URL with JSON headers and a built user agent, then reads
     * the whole response and returns it. Lines are joined with no separator, because readLine
     * strips line endings: a body of "ab\ncd" comes back as "abcd". Any failure, checked or not,
     * reaches the caller unwrapped through rethrow.
     */
    public static String postRequest(String str) {
        try {
            HttpClient httpclient = new DefaultHttpClient();
            // Lets the client follow a redirect chain even when it leads back to a URL it has
            // already visited.
            httpclient.getParams().setParameter("http.protocol.allow-circular-redirects", Boolean.TRUE);
            HttpPost httppost = new HttpPost(str);
            httppost.setHeader("Content-Type", "application/json");
            httppost.setHeader("charset", "utf-8");
            httppost.setHeader("Accept", "application/json");
            httppost.setHeader("Accept-Language", "en-US,en;q=0.8");
            // setHeader replaces the earlier Content-Type header instead of adding a second one,
            // so the request carries only "application/json;charset=UTF-8".
            httppost.setHeader("Content-Type", "application/json;charset=UTF-8");
            httppost.setHeader("User-Agent", SyncHelper.buildUserAgent());
            HttpResponse httpResponse = httpclient.execute(httppost);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent()));
            String str2 = "";
            try {
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    str2 = str2 + readLine;
                }
            } finally {
                // Closing in finally releases the response stream even if a read throws partway
                // through.
                bufferedReader.close();
            }
            return str2;
        } catch (Throwable th) {
            // Written as "throw" so the compiler treats this path as never completing normally;
            // rethrow itself throws the original throwable.
            throw rethrow(th);
        }
    }

    /**
     * The cast to T is erased at runtime, so the original throwable is thrown as it is, without
     * wrapping, even when it is a checked exception. The RuntimeException return type exists only
     * so callers can write "throw rethrow(th)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * After the superclass handling, this opens PickupAccount1MethodActivity and copies each extra
     * from the intent that opened this screen, so the earlier screen gets its form values back. It
     * requires that intent to carry extras, because getExtras() is dereferenced for every key. A
     * key that is absent is passed on as a null extra.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent();
        i.setFlags(67108864);
        i.setClass(this, PickupAccount1MethodActivity.class);
        String speedpostaccno = getIntent().getExtras().getString("speedpostaccno");
        i.putExtra("speedpostaccno", speedpostaccno);
        String accounttype = getIntent().getExtras().getString("accounttype");
        i.putExtra("accounttype", accounttype);
        String districtpos = getIntent().getExtras().getString("districtpos");
        i.putExtra("districtpos", districtpos);
        String districtvalue = getIntent().getExtras().getString("districtvalue");
        i.putExtra("districtvalue", districtvalue);
        String streetvalue = getIntent().getExtras().getString("streetvalue");
        i.putExtra("streetvalue", streetvalue);
        String estatevalue = getIntent().getExtras().getString("estatevalue");
        i.putExtra("estatevalue", estatevalue);
        String buildingvalue = getIntent().getExtras().getString("buildingvalue");
        i.putExtra("buildingvalue", buildingvalue);
        String blockvalue = getIntent().getExtras().getString("blockvalue");
        i.putExtra("blockvalue", blockvalue);
        String floorvalue = getIntent().getExtras().getString("floorvalue");
        i.putExtra("floorvalue", floorvalue);
        String flatvalue = getIntent().getExtras().getString("flatvalue");
        i.putExtra("flatvalue", flatvalue);
        String emailvalue = getIntent().getExtras().getString("emailvalue");
        i.putExtra("emailvalue", emailvalue);
        String persontypepos = getIntent().getExtras().getString("persontypepos");
        i.putExtra("persontypepos", persontypepos);
        String persontypevalue = getIntent().getExtras().getString("persontypevalue");
        i.putExtra("persontypevalue", persontypevalue);
        String personvalue = getIntent().getExtras().getString("personvalue");
        i.putExtra("personvalue", personvalue);
        String phonevalue = getIntent().getExtras().getString("phonevalue");
        i.putExtra("phonevalue", phonevalue);
        String companynamevalue = getIntent().getExtras().getString("companynamevalue");
        i.putExtra("companynamevalue", companynamevalue);
        String ordersuppliesservtype = getIntent().getExtras().getString("ordersuppliesservtype");
        i.putExtra("ordersuppliesservtype", ordersuppliesservtype);
        String ordersuppliesns = getIntent().getExtras().getString("ordersuppliesns");
        i.putExtra("ordersuppliesns", ordersuppliesns);
        String ordersuppliesnc = getIntent().getExtras().getString("ordersuppliesnc");
        i.putExtra("ordersuppliesnc", ordersuppliesnc);
        String ordersuppliesne = getIntent().getExtras().getString("ordersuppliesne");
        i.putExtra("ordersuppliesne", ordersuppliesne);
        String ordersuppliesds = getIntent().getExtras().getString("ordersuppliesds");
        i.putExtra("ordersuppliesds", ordersuppliesds);
        String ordersuppliesdc = getIntent().getExtras().getString("ordersuppliesdc");
        i.putExtra("ordersuppliesdc", ordersuppliesdc);
        String ordersuppliesde = getIntent().getExtras().getString("ordersuppliesde");
        i.putExtra("ordersuppliesde", ordersuppliesde);
        String ordersuppliesup = getIntent().getExtras().getString("ordersuppliesup");
        i.putExtra("ordersuppliesup", ordersuppliesup);
        String ordersupplieslink = getIntent().getExtras().getString("ordersupplieslink");
        i.putExtra("ordersupplieslink", ordersupplieslink);
        String prodIdList = getIntent().getExtras().getString("prodIdList");
        i.putExtra("prodIdList", prodIdList);
        String n_cutoff = getIntent().getExtras().getString("n_cutoff");
        i.putExtra("n_cutoff", n_cutoff);
        String n_end = getIntent().getExtras().getString("n_end");
        i.putExtra("n_end", n_end);
        String n_start = getIntent().getExtras().getString("n_start");
        i.putExtra("n_start", n_start);
        String p_cutoff = getIntent().getExtras().getString("p_cutoff");
        i.putExtra("p_cutoff", p_cutoff);
        String p_end = getIntent().getExtras().getString("p_end");
        i.putExtra("p_end", p_end);
        String p_start = getIntent().getExtras().getString("p_start");
        i.putExtra("p_start", p_start);
        String a_cutoff = getIntent().getExtras().getString("a_cutoff");
        i.putExtra("a_cutoff", a_cutoff);
        String a_end = getIntent().getExtras().getString("a_end");
        i.putExtra("a_end", a_end);
        String a_start = getIntent().getExtras().getString("a_start");
        i.putExtra("a_start", a_start);
        String n_sess_msg_en = getIntent().getExtras().getString("n_sess_msg_en");
        i.putExtra("n_sess_msg_en", n_sess_msg_en);
        String n_sess_msg_cn = getIntent().getExtras().getString("n_sess_msg_cn");
        i.putExtra("n_sess_msg_cn", n_sess_msg_cn);
        String n_sess_msg_zh = getIntent().getExtras().getString("n_sess_msg_zh");
        i.putExtra("n_sess_msg_zh", n_sess_msg_zh);

        // The session message extras are copied in the same way as the time-slot fields above.
        String p_sess_msg_en = getIntent().getExtras().getString("p_sess_msg_en");
        i.putExtra("p_sess_msg_en", p_sess_msg_en);
        String p_sess_msg_cn = getIntent().getExtras().getString("p_sess_msg_cn");
        i.putExtra("p_sess_msg_cn", p_sess_msg_cn);
        String p_sess_msg_zh = getIntent().getExtras().getString("p_sess_msg_zh");
        i.putExtra("p_sess_msg_zh", p_sess_msg_zh);


        String a_sess_msg_en = getIntent().getExtras().getString("a_sess_msg_en");
        i.putExtra("a_sess_msg_en", a_sess_msg_en);
        String a_sess_msg_cn = getIntent().getExtras().getString("a_sess_msg_cn");
        i.putExtra("a_sess_msg_cn", a_sess_msg_cn);
        String a_sess_msg_zh = getIntent().getExtras().getString("a_sess_msg_zh");
        i.putExtra("a_sess_msg_zh", a_sess_msg_zh);


        String arrLCP_STD = getIntent().getExtras().getString("arrLCP_STD");
        i.putExtra("arrLCP_STD", arrLCP_STD);
        String arrSPT_STD = getIntent().getExtras().getString("arrSPT_STD");
        i.putExtra("arrSPT_STD", arrSPT_STD);
        String arrSPT_ECON = getIntent().getExtras().getString("arrSPT_ECON");
        i.putExtra("arrSPT_ECON", arrSPT_ECON);
        String arrSPT_ECPOST = getIntent().getExtras().getString("arrSPT_ECPOST");
        i.putExtra("arrSPT_ECPOST", arrSPT_ECPOST);
        String arrSPT_FRE = getIntent().getExtras().getString("arrSPT_FRE");
        i.putExtra("arrSPT_FRE", arrSPT_FRE);
        String availsessstr = getIntent().getExtras().getString("availsessstr");
        i.putExtra("availsessstr", availsessstr);
        String phone = getIntent().getExtras().getString("phone");
        i.putExtra("phone", phone);
        // finish() removes this screen, so pressing back on the earlier screen does not return
        // here.
        startActivity(i);
        finish();
    }

    /**
     * Acts only on the cancel button. If either field is empty it shows the error dialog.
     * Otherwise it shows a Yes/No confirmation, and the listeners attached to that dialog carry
     * out the choice.
     */
    public void onClick(View v) throws Exception {

        Intent i = new Intent();
        i.setFlags(67108864);
        if (v.getId() == R.id.pickup_cancel_order_btn) {
            String accountInputString = accountInput.getText().toString();
            String orderNoInputString = orderNoInput.getText().toString();
            // The non-short-circuit "|" evaluates both isEmpty calls. The result is the same as
            // "||" because both strings come from getText().toString().
            if (accountInputString.isEmpty() | orderNoInputString.isEmpty()) {
                AppHelper.createDialog(this, null, getString(2131953106), getString(2131951991), null).show();
            } else {
                DialogClickListener yesDialogDesc = new DialogClickListener(PickupCancelOrderMethodActivity.this, 5);
                DialogClickListener3 noDialogDesc = new DialogClickListener3(2);
                // The order number goes into the confirmation text as a literal replacement, so a
                // "$" or "\" in it is kept as plain text.
                AppHelper.createConfirmDialog(this, this.getString(R.string.scheduledpickup_cancelmsg).replace("xxxx", orderNoInputString), getString(R.string.common_yes), yesDialogDesc, getString(R.string.common_no), noDialogDesc).show();
            }
        }
    }

    /**
     * Overrides a system locale change by forcing newConfig, the default Locale and the base
     * resources back to currentLocale. onCreate sets currentLocale, and it runs before any
     * configuration change reaches the activity.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Objects.toString(newConfig.locale);
        Locale locale = currentLocale;
        Objects.toString(newConfig.locale);
        Objects.toString(locale);
        newConfig.locale = locale;
        Locale.setDefault(locale);

        // Updates the base resources from a copy of the incoming configuration that carries the
        // recorded locale.
        Configuration config = new Configuration(newConfig);
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());


        // Applies the locale a second time, this time through newConfig itself, which now also
        // holds the recorded locale.
        if (null != currentLocale) {
            newConfig.locale = currentLocale;
            Locale.setDefault(currentLocale);
            getBaseContext().getResources().updateConfiguration(newConfig, getBaseContext().getResources().getDisplayMetrics());
        }
        Objects.toString(newConfig.locale);
        Objects.toString(currentLocale);
    }

    /**
     * The order is: open the database helper, inflate the layout, record the locale, then bind
     * views. Views can only be found once the content has been inflated.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        inflateContent(2131558743);

        currentLocale = getBaseContext().getResources().getConfiguration().locale;

        webView = (WebView) findViewById(R.id.backgroundWebView);

        accountInput = (EditText) findViewById(R.id.accountInput);
        orderNoInput = (EditText) findViewById(R.id.orderNoInput);

        if (SyncHelper.isTraditionalChineseLocale(this)) {
            languageCode = "tc";
        } else if (SyncHelper.isSimplifiedChineseLocale(this)) {
            languageCode = "sc";
        } else {
            languageCode = "en";
        }

        // The "accounttype" extra must be present; a null value would throw at equals.
        String accountType = getIntent().getExtras().getString("accounttype");
        TextView accountno = (TextView) findViewById(R.id.account_no_1_val);
        // Only type "A" shows the account-number line. For every other type the view is set to
        // GONE, so it takes up no space.
        if (accountType.equals("A")) {
            String accountNo = getString(2131953215) + ": " + getIntent().getExtras().getString("speedpostaccno");
            accountno.setText(accountNo);
        } else {
            accountno.setVisibility(View.GONE);
        }

        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        // The default option is checked before the listener is attached, so this first selection
        // does not trigger PickupMethodRadioListener.
        radioGroup.check(R.id.pickup_method_rb_1);

        radioGroup.setOnCheckedChangeListener(new PickupMethodRadioListener(this));
    }

    /**
     * Releases the helper obtained in onCreate once, then clears the reference so later calls skip
     * the release.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }
}

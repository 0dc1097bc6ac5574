/*
 * Shows the result of a pickup-order cancellation from values passed in the launching intent: the
 * account number, the order number and a result code. onCreate turns the code into a message, puts
 * the order number into it, and adds it as one bold row to a table. Back navigation returns to
 * PickupAccount1MethodActivity and carries the form extras, the order number and the result code
 * along. The locale recorded in onCreate is applied again on each configuration change, and
 * onResume hides the keyboard.
 */
package com.gardetra.android.activity;

import app.dialog.AppHelper;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.gardetra.android.R;

import app.listeners.BaseDrawerActivity;

import java.util.Locale;
import java.util.Objects;

public final class PickupCancelOrderResultMethodActivity extends BaseDrawerActivity {
    /**
     * Set in onCreate and applied again in onConfigurationChanged, so the screen keeps its
     * starting language.
     */
    public Locale currentLocale;

    /**
     * Does not call super; it leaves only by starting PickupAccount1MethodActivity and then
     * calling finish(). Every extra is copied from the launching intent, so that intent must have
     * extras. Unlike the input screen, this one also passes "orderno" and "resultCode" along.
     */
    @Override
    public final void onBackPressed() {
        Intent i = new Intent();
        i.setFlags(67108864);
        i.setClass(this, PickupAccount1MethodActivity.class);
        String orderno = getIntent().getExtras().getString("orderno");
        i.putExtra("orderno", orderno);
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
        String speedpostaccno = getIntent().getExtras().getString("speedpostaccno");
        i.putExtra("speedpostaccno", speedpostaccno);
        // The result code is passed back too, so the earlier screen also receives the outcome.
        String resultCode = getIntent().getExtras().getString("resultCode");
        i.putExtra("resultCode", resultCode);
        startActivity(i);
        finish();
    }

    /**
     * Forces the recorded locale back into the configuration, the default Locale and the base
     * resources, the same way the input screen does. onCreate has already set currentLocale by the
     * time a change arrives.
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

        // Updates the resources from a copy that carries the recorded locale.
        Configuration config = new Configuration(newConfig);
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());


        // Applies the recorded locale a second time through newConfig itself.
        if (null != currentLocale) {
            newConfig.locale = currentLocale;
            Locale.setDefault(currentLocale);
            getBaseContext().getResources().updateConfiguration(newConfig, getBaseContext().getResources().getDisplayMetrics());
        }
        Objects.toString(newConfig.locale);
        Objects.toString(currentLocale);
    }

    /**
     * Inflates the layout before any findViewById call, then records the locale and builds the
     * result row from the intent extras.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(2131558742);

        currentLocale = getBaseContext().getResources().getConfiguration().locale;

        TextView accountId = (TextView) findViewById(R.id.pickup_cancel_order_acc_no);
        // The account-number line is always shown here, whatever the account type.
        accountId.setText(this.getString(2131953215) + ": " + getIntent().getExtras().getString("speedpostaccno"));

        String accountNo = getIntent().getExtras().getString("speedpostaccno");
        String orderno = getIntent().getExtras().getString("orderno");
        String resultCode = getIntent().getExtras().getString("resultCode");

        TableLayout layout = (TableLayout) findViewById(R.id.pickup_cancel_order_table);
        // The default message is the same one used for code "0", so any code other than "0" to "4"
        // falls back to it. For example, "7" shows the code-"0" message. A null "resultCode" extra
        // would throw at equals.
        String resultCodeMessage = this.getString(2131953102);
        if (resultCode.equals("0")) {
            resultCodeMessage = this.getString(2131953102);
        } else if (resultCode.equals("1")) {
            resultCodeMessage = this.getString(2131953103);
        } else if (resultCode.equals("2")) {
            resultCodeMessage = this.getString(2131953104);
        } else if (resultCode.equals("3")) {
            resultCodeMessage = this.getString(2131953105);
        } else if (resultCode.equals("4")) {
            resultCodeMessage = this.getString(2131953106);
        }
        // Unlike the literal replace on the input screen, replaceAll treats "xxxx" as a regular
        // expression and the order number as a replacement string, in which "$" and "\" have
        // special meaning.
        resultCodeMessage = resultCodeMessage.replaceAll("xxxx", orderno);
        TableRow row = new TableRow(this);
        // These parameters size the row itself; the separate TableLayout params below set how the
        // table lays the row out.
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TableLayout.LayoutParams llp = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView mess = new TextView(this);
        // Html.fromHtml reads the whole message as HTML, so any tags in the resource text or the
        // order number are rendered as markup inside the bold span.
        mess.setText(Html.fromHtml("<b>" + resultCodeMessage + "</b>"));
        mess.setTextColor(Color.BLACK);
        // setMinHeight takes pixels, so 30 is a raw pixel value, not density-independent units.
        mess.setMinHeight(30);
        row.addView(mess);
        // Only one row is added. Running onCreate again inflates a fresh layout, so rows do not
        // pile up.
        layout.addView(row, llp);
    }

    /**
     * Runs each time the screen comes back to the foreground: it hides the soft keyboard and
     * clears focus.
     */
    @Override
    public final void onResume() {
        super.onResume();
        AppHelper.hideKeyboardClearFocus(this);
    }
}

/*
 * Shows a menu for one pickup account and sends the user on to one of three follow-up screens,
 * carrying the account number and a long list of extras with it. onCreate records the locale in
 * effect when the screen opens and puts the account number into the title. onConfigurationChanged
 * later forces that saved locale back onto each new configuration, so it depends on onCreate
 * having run first. onClick picks the next screen from the tapped view's id, builds one intent,
 * passes the extras through a chain of ExtrasUtil calls and closes this screen. onBackPressed
 * instead returns to PickupAccountMethodActivity, handing back the account number and phone so
 * that screen can refill its input fields.
 */
package com.gardetra.android.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.listeners.ExtrasUtil;
import com.gardetra.android.R;

import app.listeners.BaseDrawerActivity;

import java.util.Locale;
import java.util.Objects;

public final class PickupAccount1MethodActivity extends BaseDrawerActivity {
    /**
     * Locale read from the base context's resources in onCreate and reapplied by
     * onConfigurationChanged; it stays null until onCreate has run.
     */
    public Locale savedLocale;

    /**
     * Lets the base class handle the back press first, then opens PickupAccountMethodActivity with
     * the account number and phone taken from this screen's own extras; that activity's onCreate
     * copies both back into its account and phone fields. getExtras() is read without a null check
     * here, so this screen expects to have been started with extras.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        Intent sendIntent = new Intent();
        sendIntent.setFlags(67108864);
        sendIntent.setClass(this, PickupAccountMethodActivity.class);
        sendIntent.putExtra("speedpostaccno", this.getIntent().getExtras().getString("speedpostaccno"));
        sendIntent.putExtra("phone", this.getIntent().getExtras().getString("phone"));
        this.startActivity(sendIntent);
        // Closing this screen keeps it from staying in the back stack underneath the screen just
        // started.
        this.finish();
    }

    /**
     * Routes taps by view id: accInfoQuery opens PickupInfo1MethodActivity, sup_Link_Button opens
     * PickupOrderSuppliesMethodActivity and orderText opens PickupSearchOrder1MethodActivity. All
     * three branches build the intent the same way. Any other id matches no case, so nothing is
     * started and the intent built above is simply dropped.
     */
    public void onClick(View view) {
        // One intent serves whichever branch runs, so its flags are set before the target class is
        // known.
        Intent intent = new Intent();
        intent.setFlags(67108864);
        switch (view.getId()) {
            case R.id.accInfoQuery:
                intent.setClass(this, PickupInfo1MethodActivity.class);
                // The account number is written before the chain on the next statement is
                // evaluated, so it is already on the intent when each chained call receives that
                // intent.
                intent.putExtra("speedpostaccno", this.getIntent().getExtras().getString("speedpostaccno"));
                // Java evaluates the nested calls innermost first. The first call receives
                // getIntent().getExtras() and the key "phone", and its result becomes the first
                // argument of the call for "availsessstr", and so on outward to "districtpos", the
                // outermost call. Each call gets the same key twice, the same intent and this
                // activity. Only after the whole chain returns is "accounttype" read from the
                // outermost result and put on the intent, so anything the calls add to the intent
                // is in place before startActivity.
                intent.putExtra("accounttype", ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(
                        ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(
                        ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(
                        ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(
                        ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(
                        getIntent().getExtras(), "phone", intent, "phone", this), "availsessstr", intent, "availsessstr", this), "arrSPT_FRE", intent, "arrSPT_FRE", this), "arrSPT_ECPOST", intent, "arrSPT_ECPOST", this),
                        "arrSPT_ECON", intent, "arrSPT_ECON", this), "arrSPT_STD", intent, "arrSPT_STD", this), "arrLCP_STD", intent, "arrLCP_STD", this), "a_sess_msg_zh", intent, "a_sess_msg_zh", this), "a_sess_msg_cn", intent, "a_sess_msg_cn", this), "a_sess_msg_en", intent, "a_sess_msg_en", this), "p_sess_msg_zh", intent, "p_sess_msg_zh", this), "p_sess_msg_cn", intent, "p_sess_msg_cn", this), "p_sess_msg_en", intent, "p_sess_msg_en", this),
                        "n_sess_msg_zh", intent, "n_sess_msg_zh", this), "n_sess_msg_cn", intent, "n_sess_msg_cn", this), "n_sess_msg_en", intent, "n_sess_msg_en", this), "a_start", intent, "a_start", this), "a_end", intent, "a_end", this), "a_cutoff", intent, "a_cutoff", this), "p_start", intent, "p_start", this), "p_end", intent, "p_end", this), "p_cutoff", intent, "p_cutoff", this),
                        "n_start", intent, "n_start", this), "n_end", intent, "n_end", this), "n_cutoff", intent, "n_cutoff", this), "prodIdList", intent, "prodIdList", this), "ordersupplieslink", intent, "ordersupplieslink", this), "ordersuppliesup", intent, "ordersuppliesup", this), "ordersuppliesde", intent, "ordersuppliesde", this),
                        "ordersuppliesdc", intent, "ordersuppliesdc", this), "ordersuppliesds", intent, "ordersuppliesds", this), "ordersuppliesne", intent, "ordersuppliesne", this), "ordersuppliesnc", intent, "ordersuppliesnc", this), "ordersuppliesns", intent, "ordersuppliesns", this), "ordersuppliesservtype", intent, "ordersuppliesservtype", this), "companynamevalue", intent, "companynamevalue", this), "phonevalue", intent, "phonevalue", this), "personvalue", intent, "personvalue", this),
                        "persontypevalue", intent, "persontypevalue", this), "persontypepos", intent, "persontypepos", this), "emailvalue", intent, "emailvalue", this), "flatvalue", intent, "flatvalue", this), "floorvalue", intent, "floorvalue", this), "blockvalue", intent, "blockvalue", this), "buildingvalue", intent, "buildingvalue", this), "estatevalue", intent, "estatevalue", this),
                        "streetvalue", intent, "streetvalue", this), "districtvalue", intent, "districtvalue", this), "districtpos", intent, "districtpos", this).getString("accounttype"));
                // Starting the target and then finishing this screen removes it from the back
                // stack, so pressing back on the new screen does not return here.
                this.startActivity(intent);
                this.finish();
                break;
            case R.id.sup_Link_Button:
                // Same steps as the accInfoQuery branch, and only the target class differs. A
                // change to the forwarded keys has to be made in all three chains, or the three
                // screens will receive different extras.
                intent.setClass(this, PickupOrderSuppliesMethodActivity.class);
                intent.putExtra("speedpostaccno", this.getIntent().getExtras().getString("speedpostaccno"));
                // Same chain as above, running from "phone" innermost to "districtpos" outermost,
                // with "accounttype" taken from the final result.
                intent.putExtra("accounttype", ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(
                        ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(
                        ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(
                        ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(
                        ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(
                        getIntent().getExtras(), "phone", intent, "phone", this), "availsessstr", intent, "availsessstr", this), "arrSPT_FRE", intent, "arrSPT_FRE", this), "arrSPT_ECPOST", intent, "arrSPT_ECPOST", this),
                        "arrSPT_ECON", intent, "arrSPT_ECON", this), "arrSPT_STD", intent, "arrSPT_STD", this), "arrLCP_STD", intent, "arrLCP_STD", this), "a_sess_msg_zh", intent, "a_sess_msg_zh", this), "a_sess_msg_cn", intent, "a_sess_msg_cn", this), "a_sess_msg_en", intent, "a_sess_msg_en", this), "p_sess_msg_zh", intent, "p_sess_msg_zh", this), "p_sess_msg_cn", intent, "p_sess_msg_cn", this), "p_sess_msg_en", intent, "p_sess_msg_en", this),
                        "n_sess_msg_zh", intent, "n_sess_msg_zh", this), "n_sess_msg_cn", intent, "n_sess_msg_cn", this), "n_sess_msg_en", intent, "n_sess_msg_en", this), "a_start", intent, "a_start", this), "a_end", intent, "a_end", this), "a_cutoff", intent, "a_cutoff", this), "p_start", intent, "p_start", this), "p_end", intent, "p_end", this), "p_cutoff", intent, "p_cutoff", this),
                        "n_start", intent, "n_start", this), "n_end", intent, "n_end", this), "n_cutoff", intent, "n_cutoff", this), "prodIdList", intent, "prodIdList", this), "ordersupplieslink", intent, "ordersupplieslink", this), "ordersuppliesup", intent, "ordersuppliesup", this), "ordersuppliesde", intent, "ordersuppliesde", this),
                        "ordersuppliesdc", intent, "ordersuppliesdc", this), "ordersuppliesds", intent, "ordersuppliesds", this), "ordersuppliesne", intent, "ordersuppliesne", this), "ordersuppliesnc", intent, "ordersuppliesnc", this), "ordersuppliesns", intent, "ordersuppliesns", this), "ordersuppliesservtype", intent, "ordersuppliesservtype", this), "companynamevalue", intent, "companynamevalue", this), "phonevalue", intent, "phonevalue", this), "personvalue", intent, "personvalue", this),
                        "persontypevalue", intent, "persontypevalue", this), "persontypepos", intent, "persontypepos", this), "emailvalue", intent, "emailvalue", this), "flatvalue", intent, "flatvalue", this), "floorvalue", intent, "floorvalue", this), "blockvalue", intent, "blockvalue", this), "buildingvalue", intent, "buildingvalue", this), "estatevalue", intent, "estatevalue", this),
                        "streetvalue", intent, "streetvalue", this), "districtvalue", intent, "districtvalue", this), "districtpos", intent, "districtpos", this).getString("accounttype"));
                this.startActivity(intent);
                this.finish();
                break;
            case R.id.orderText:
                // This target also receives a "radioType" extra, added after the chain, so it is
                // the last extra this branch writes.
                intent.setClass(this, PickupSearchOrder1MethodActivity.class);
                intent.putExtra("speedpostaccno", this.getIntent().getExtras().getString("speedpostaccno"));
                intent.putExtra("accounttype", ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(
                        ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(
                        ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(
                        ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(
                        ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(ExtrasUtil.forwardExtrasAccount1(
                        getIntent().getExtras(), "phone", intent, "phone", this), "availsessstr", intent, "availsessstr", this), "arrSPT_FRE", intent, "arrSPT_FRE", this), "arrSPT_ECPOST", intent, "arrSPT_ECPOST", this),
                        "arrSPT_ECON", intent, "arrSPT_ECON", this), "arrSPT_STD", intent, "arrSPT_STD", this), "arrLCP_STD", intent, "arrLCP_STD", this), "a_sess_msg_zh", intent, "a_sess_msg_zh", this), "a_sess_msg_cn", intent, "a_sess_msg_cn", this), "a_sess_msg_en", intent, "a_sess_msg_en", this), "p_sess_msg_zh", intent, "p_sess_msg_zh", this), "p_sess_msg_cn", intent, "p_sess_msg_cn", this), "p_sess_msg_en", intent, "p_sess_msg_en", this),
                        "n_sess_msg_zh", intent, "n_sess_msg_zh", this), "n_sess_msg_cn", intent, "n_sess_msg_cn", this), "n_sess_msg_en", intent, "n_sess_msg_en", this), "a_start", intent, "a_start", this), "a_end", intent, "a_end", this), "a_cutoff", intent, "a_cutoff", this), "p_start", intent, "p_start", this), "p_end", intent, "p_end", this), "p_cutoff", intent, "p_cutoff", this),
                        "n_start", intent, "n_start", this), "n_end", intent, "n_end", this), "n_cutoff", intent, "n_cutoff", this), "prodIdList", intent, "prodIdList", this), "ordersupplieslink", intent, "ordersupplieslink", this), "ordersuppliesup", intent, "ordersuppliesup", this), "ordersuppliesde", intent, "ordersuppliesde", this),
                        "ordersuppliesdc", intent, "ordersuppliesdc", this), "ordersuppliesds", intent, "ordersuppliesds", this), "ordersuppliesne", intent, "ordersuppliesne", this), "ordersuppliesnc", intent, "ordersuppliesnc", this), "ordersuppliesns", intent, "ordersuppliesns", this), "ordersuppliesservtype", intent, "ordersuppliesservtype", this), "companynamevalue", intent, "companynamevalue", this), "phonevalue", intent, "phonevalue", this), "personvalue", intent, "personvalue", this),
                        "persontypevalue", intent, "persontypevalue", this), "persontypepos", intent, "persontypepos", this), "emailvalue", intent, "emailvalue", this), "flatvalue", intent, "flatvalue", this), "floorvalue", intent, "floorvalue", this), "blockvalue", intent, "blockvalue", this), "buildingvalue", intent, "buildingvalue", this), "estatevalue", intent, "estatevalue", this),
                        "streetvalue", intent, "streetvalue", this), "districtvalue", intent, "districtvalue", this), "districtpos", intent, "districtpos", this).getString("accounttype"));
                // The value is stored as the String "0", so a receiver reading it with
                // Bundle.getInt would get the default value rather than 0.
                intent.putExtra("radioType", "0");
                this.startActivity(intent);
                this.finish();
                break;
        }
    }

    /**
     * Replaces whatever locale the new configuration carries with savedLocale. The incoming
     * configuration and the process default Locale are set first, then a copy carrying the same
     * locale is pushed into the base context's resources. If savedLocale is non-null, the original
     * object is pushed as well. Example: savedLocale is English and the system switches to
     * Chinese; both updateConfiguration calls leave the resources on English, so strings loaded
     * afterwards stay in English.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        Objects.toString(configuration.locale);
        Locale tempLocale = this.savedLocale;
        Objects.toString(configuration.locale);
        Objects.toString(tempLocale);
        configuration.locale = tempLocale;
        // Locale.setDefault changes the default for the whole process, not only this activity, so
        // locale-aware formatting elsewhere follows savedLocale too.
        Locale.setDefault(configuration.locale);
        // The copy is a separate Configuration from the one the framework passed in, and its
        // locale is set explicitly before resources are updated from it.
        Configuration copiedConfiguration = new Configuration(configuration);
        copiedConfiguration.locale = tempLocale;
        this.getBaseContext().getResources().updateConfiguration(copiedConfiguration, this.getBaseContext().getResources().getDisplayMetrics());
        Locale currentSavedLocale = this.savedLocale;
        // This second pass runs only when a locale was captured. It writes the same locale into
        // the passed-in object and updates the resources from that object directly.
        if (currentSavedLocale != null) {
            configuration.locale = currentSavedLocale;
            Locale.setDefault(configuration.locale);
            this.getBaseContext().getResources().updateConfiguration(configuration, this.getBaseContext().getResources().getDisplayMetrics());
        }
        Objects.toString(configuration.locale);
        Objects.toString(this.savedLocale);
    }

    /**
     * inflateContent has to run before any findViewById, because mainTitle comes from the
     * pickup_service_info_1_method layout. The locale is captured at creation, so the locale
     * active when the screen opened is the one onConfigurationChanged keeps. The title joins the
     * pickup_main_accName string, a colon and a space, and the account number: a label "Account"
     * with number 12345 becomes "Account: 12345".
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.inflateContent(R.layout.pickup_service_info_1_method);
        this.savedLocale = this.getBaseContext().getResources().getConfiguration().locale;
        ((TextView) this.findViewById(R.id.mainTitle)).setText(this.getString(R.string.pickup_main_accName) + ": " + this.getIntent().getExtras().getString("speedpostaccno"));
    }
}

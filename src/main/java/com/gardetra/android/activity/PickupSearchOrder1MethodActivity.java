package com.gardetra.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gardetra.android.R;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.tencent.turingfd.sdk.antibot_oversea.m1_2;

import app.database.DatabaseHelper;
import app.dialog.AppHelper;
import app.listeners.BaseDrawerActivity;
import app.listeners.CheckedChangeHandler;
import app.listeners.ExtrasUtil;
import app.listeners.MultiPurposeHelper;
import app.listeners.PickupSearchOrder1DatePickerOne;
import app.listeners.PickupSearchOrder1DatePickerZero;
import app.util2.SyncHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * First step of the order search: the user picks a date range and whether it is matched against
 * the collection date (confirmFlag "Y") or the order date ("N"), then starts the search, which
 * runs the captcha check first. The result lands in jsonData through MultiPurposeHelper type 10.
 * Ids are those of the app's pickup_search_order1 layout and the search-type radio buttons the
 * cancel-order screen shares.
 */
public final class PickupSearchOrder1MethodActivity extends BaseDrawerActivity {
    public WebView webView;
    public final m1_2 antiBotHelper = new m1_2(1);
    public DatabaseHelper dbHelper;

    /**
     * "Y" searches by collection date, "N" by order date. CheckedChangeHandler kind 1 sets it with
     * the radio group, together with the colours of collectionDateButton and orderDateButton.
     */
    public String confirmFlag = "Y";
    public Button collectionDateButton = null;
    public Button orderDateButton = null;

    /**
     * Both dates are "yyyy-MM-dd" text; SearchOrderDatePicker parses the views back and writes
     * the field and the view together.
     */
    public String fromDate = "";
    public String toDate = "";
    public TextView fromDateView = null;
    public TextView toDateView = null;

    public JSONObject jsonData;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dbHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        inflateContent(R.layout.pickup_search_order1);

        // As on the second search screen.
        webView = findViewById(R.id.tcaptchaWebview);
        ((TextView) findViewById(R.id.pickupinfo_titleLabel1))
            .setText(getString(R.string.scheduledpickup_speedpostaccno) + ": " + getIntent().getExtras().getString("speedpostaccno"));

        // The range starts as today to today.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        fromDate = today;
        toDate = today;
        fromDateView = findViewById(R.id.datetext1);
        toDateView = findViewById(R.id.datetext2);
        fromDateView.setText(fromDate);
        toDateView.setText(toDate);
        findViewById(R.id.btn_setdate1).setOnClickListener(new PickupSearchOrder1DatePickerZero(this));
        findViewById(R.id.btn_setdate2).setOnClickListener(new PickupSearchOrder1DatePickerOne(this));

        // btn_orderNum in the same group opens the cancel screen.
        collectionDateButton = findViewById(R.id.btn_collectiondate);
        orderDateButton = findViewById(R.id.btn_orderdate);
        RadioGroup radioGroup = findViewById(R.id.radioGroup);
        // The listener is attached first, so the initial check also sets confirmFlag and the
        // button colours. radioType "2" (from the order-date choice) starts on the order date.
        radioGroup.setOnCheckedChangeListener(new CheckedChangeHandler(this, 1));
        if ("2".equals(getIntent().getExtras().getString("radioType"))) {
            radioGroup.check(R.id.btn_orderdate);
        } else {
            radioGroup.check(R.id.btn_collectiondate);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppHelper.hideKeyboardClearFocus(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        OpenHelperManager.releaseHelper();
    }

    /**
     * Handles only the search button (btn_search): the captcha runs in webView with information
     * key 181, as on the other pick-up screens, and its result goes to MultiPurposeHelper type 10.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.btn_search) {
            if (antiBotHelper.c(this)) {
                antiBotHelper.a(webView, false, SyncHelper.getInformationValue(dbHelper, 181),
                    new MultiPurposeHelper(this, 10));
            }
        }
    }

    /**
     * Back returns to the account screen with the extras this screen was given.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent();
        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP. An existing account screen instance is brought
        // forward and the activities above it are cleared.
        intent.setFlags(67108864);
        intent.setClass(this, PickupAccount1MethodActivity.class);
        intent.putExtra("speedpostaccno", getIntent().getExtras().getString("speedpostaccno"));
        // Hand the form state back to the account screen
        intent.putExtra("distListS",
            ExtrasUtil.getExtraSearch1(intent, "distListC",
            ExtrasUtil.getExtraSearch1(intent, "distListE",
            ExtrasUtil.getExtraSearch1(intent, "distCodeList",
            ExtrasUtil.getExtraSearch1(intent, "accounttype",
            ExtrasUtil.getExtraSearch1(intent, "districtcode",
            ExtrasUtil.getExtraSearch1(intent, "districtpos",
            ExtrasUtil.getExtraSearch1(intent, "districtvalue",
            ExtrasUtil.getExtraSearch1(intent, "streetvalue",
            ExtrasUtil.getExtraSearch1(intent, "estatevalue",
            ExtrasUtil.getExtraSearch1(intent, "buildingvalue",
            ExtrasUtil.getExtraSearch1(intent, "blockvalue",
            ExtrasUtil.getExtraSearch1(intent, "floorvalue",
            ExtrasUtil.getExtraSearch1(intent, "flatvalue",
            ExtrasUtil.getExtraSearch1(intent, "emailvalue",
            ExtrasUtil.getExtraSearch1(intent, "persontypepos",
            ExtrasUtil.getExtraSearch1(intent, "persontypevalue",
            ExtrasUtil.getExtraSearch1(intent, "personvalue",
            ExtrasUtil.getExtraSearch1(intent, "phonevalue",
            ExtrasUtil.getExtraSearch1(intent, "companynamevalue",
            ExtrasUtil.getExtraSearch1(intent, "ordersuppliesservtype",
            ExtrasUtil.getExtraSearch1(intent, "ordersuppliesns",
            ExtrasUtil.getExtraSearch1(intent, "ordersuppliesnc",
            ExtrasUtil.getExtraSearch1(intent, "ordersuppliesne",
            ExtrasUtil.getExtraSearch1(intent, "ordersuppliesds",
            ExtrasUtil.getExtraSearch1(intent, "ordersuppliesdc",
            ExtrasUtil.getExtraSearch1(intent, "ordersuppliesde",
            ExtrasUtil.getExtraSearch1(intent, "ordersuppliesup",
            ExtrasUtil.getExtraSearch1(intent, "ordersupplieslink",
            ExtrasUtil.getExtraSearch1(intent, "prodIdList",
            ExtrasUtil.getExtraSearch1(intent, "n_cutoff",
            ExtrasUtil.getExtraSearch1(intent, "n_end",
            ExtrasUtil.getExtraSearch1(intent, "n_start",
            ExtrasUtil.getExtraSearch1(intent, "p_cutoff",
            ExtrasUtil.getExtraSearch1(intent, "p_end",
            ExtrasUtil.getExtraSearch1(intent, "p_start",
            ExtrasUtil.getExtraSearch1(intent, "a_cutoff",
            ExtrasUtil.getExtraSearch1(intent, "a_end",
            ExtrasUtil.getExtraSearch1(intent, "a_start",
            ExtrasUtil.getExtraSearch1(intent, "n_sess_msg_en",
            ExtrasUtil.getExtraSearch1(intent, "n_sess_msg_cn",
            ExtrasUtil.getExtraSearch1(intent, "n_sess_msg_zh",
            ExtrasUtil.getExtraSearch1(intent, "p_sess_msg_en",
            ExtrasUtil.getExtraSearch1(intent, "p_sess_msg_cn",
            ExtrasUtil.getExtraSearch1(intent, "p_sess_msg_zh",
            ExtrasUtil.getExtraSearch1(intent, "a_sess_msg_en",
            ExtrasUtil.getExtraSearch1(intent, "a_sess_msg_cn",
            ExtrasUtil.getExtraSearch1(intent, "a_sess_msg_zh",
            ExtrasUtil.getExtraSearch1(intent, "arrLCP_STD",
            ExtrasUtil.getExtraSearch1(intent, "arrSPT_STD",
            ExtrasUtil.getExtraSearch1(intent, "arrSPT_ECON",
            ExtrasUtil.getExtraSearch1(intent, "arrSPT_ECPOST",
            ExtrasUtil.getExtraSearch1(intent, "arrSPT_FRE",
            ExtrasUtil.getExtraSearch1(intent, "pickupinfo2",
            ExtrasUtil.getExtraSearch1(intent, "pickupinfo1",
            ExtrasUtil.getExtraSearch1(intent, "availsessstr",
            ExtrasUtil.getExtraSearch1(intent, "phone", getIntent().getExtras().getString("phone"), this, "availsessstr"), this,
            "pickupinfo1"), this, "pickupinfo2"), this, "arrSPT_FRE"), this, "arrSPT_ECPOST"), this, "arrSPT_ECON"),
            this, "arrSPT_STD"), this, "arrLCP_STD"), this, "a_sess_msg_zh"), this, "a_sess_msg_cn"), this,
            "a_sess_msg_en"), this, "p_sess_msg_zh"), this, "p_sess_msg_cn"), this, "p_sess_msg_en"), this,
            "n_sess_msg_zh"), this, "n_sess_msg_cn"), this, "n_sess_msg_en"), this, "a_start"), this, "a_end"),
            this, "a_cutoff"), this, "p_start"), this, "p_end"), this, "p_cutoff"), this, "n_start"), this, "n_end"),
            this, "n_cutoff"), this, "prodIdList"), this, "ordersupplieslink"), this, "ordersuppliesup"), this,
            "ordersuppliesde"), this, "ordersuppliesdc"), this, "ordersuppliesds"), this, "ordersuppliesne"), this,
            "ordersuppliesnc"), this, "ordersuppliesns"), this, "ordersuppliesservtype"), this, "companynamevalue"),
            this, "phonevalue"), this, "personvalue"), this, "persontypevalue"), this, "persontypepos"), this,
            "emailvalue"), this, "flatvalue"), this, "floorvalue"), this, "blockvalue"), this, "buildingvalue"),
            this, "estatevalue"), this, "streetvalue"), this, "districtvalue"), this, "districtpos"), this,
            "districtcode"), this, "accounttype"), this, "distCodeList"), this, "distListE"), this, "distListC"),
            this, "distListS"));
        startActivity(intent);
        finish();
    }
}

/*
 * Builds a read-only summary of a supplies order from the intent extras. onCreate splits the
 * "@!@!;"-joined extras into parallel per-slot arrays, parses the quantities, and then appends
 * rows to one TableLayout through the add* helpers. Those rows are headers, item rows,
 * order-number rows, subtotals and a grand total. The 15 hard-coded product ids fix each slot's
 * index, and every extras list is read by that same index. The toBack view and the system back key
 * both start PickupAccount1MethodActivity with the account number and the order extras passed on,
 * then finish this screen. onConfigurationChanged writes the locale captured in onCreate back into
 * the resources.
 */
package com.gardetra.android.activity;

import app.dialog.AppHelper;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.gardetra.android.R;

import app.listeners.ExtrasUtil;
import app.listeners.BaseDrawerActivity;

import app.util2.SyncHelper;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

/**
 * Every helper appends to the end of the same TableLayout, so rows appear in the order onCreate
 * calls them. Which sections exist at all depends on the selected flags and quantities.
 */
public final class PickupOrderSupplies3MethodActivity extends BaseDrawerActivity {
    /**
     * Locale of the base context, read once in onCreate. onConfigurationChanged restores it, so
     * resource lookups stay in that language after a configuration change.
     */
    public Locale appLocale;

    /**
     * Parallel arrays filled in onCreate by splitting extras on "@!@!;". Index i of each array
     * refers to the same slot as productIds index i. String.split drops trailing empty strings, so
     * a list that ends in empty entries comes back shorter. onCreate reads names and descriptions
     * up to index 13 and prices at 6, 7 and 9 to 13.
     */
    public String[] unitPrices = null,
        descEn = null,
        descCn = null,
        descZh = null,
        nameEn = null,
        nameCn = null,
        nameZh = null,
        localizedDescs = null,
        localizedNames = null,
        rawLinks = null,
        links = null;

    /**
     * Fifteen ids kept in insertion order, where the position of an id is its slot number. It is a
     * raw ArrayList, so elements are read back with toString.
     */
    public final ArrayList productIds = new ArrayList<>();

    /**
     * selected[i] is true when the id at productIds index i appears in the prodIdList extra. It
     * decides whether that slot's item row may be shown.
     */
    public boolean[] selected = null;

    /**
     * Quantities for slots 0 to 13, parsed from the group extras in onCreate. Index 14 is never
     * assigned there, so it keeps the int default of 0.
     */
    public int[] quantities = null;

    /**
     * Only the toBack view acts; any other id reaches the default branch and nothing happens. The
     * intent gets speedpostaccno directly and accounttype from the last result of the forwarding
     * chain. This screen must have been started with extras, because every read goes through
     * getIntent().getExtras().
     */
    public void onClick(View v) {
        Intent intent = new Intent();
        // onBackPressed sets the same flag value, so both exits launch the previous screen the
        // same way.
        intent.setFlags(67108864);
        switch (v.getId()) {
            case R.id.toBack:
                intent.setClass(this, PickupAccount1MethodActivity.class);
                // In the chain below, the innermost call starts from this screen's extras with the
                // key "phone". Each outer call receives the previous call's result as its first
                // argument, together with the next key. getString("accounttype") is read from the
                // outermost result. To forward another key, wrap one more call at the matching
                // place, and add it to the onBackPressed chain too.
                intent.putExtra("speedpostaccno", this.getIntent().getExtras().getString("speedpostaccno"));
                // Copies every order extra from this screen into the intent, one key at a time
                intent.putExtra("accounttype",
                        ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(
                        ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(
                        ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(
                        ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(
                        ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(
                        ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(ExtrasUtil.forwardExtrasSupplies3(this.getIntent()
                        .getExtras(), "phone", intent, "phone", this), "contactperson", intent, "contactperson", this),
                        "contactphone", intent, "contactphone", this), "availsessstr", intent, "availsessstr", this),
                        "arrSPT_FRE", intent, "arrSPT_FRE", this), "arrSPT_ECPOST", intent, "arrSPT_ECPOST", this),
                        "arrSPT_ECON", intent, "arrSPT_ECON", this), "arrSPT_STD", intent, "arrSPT_STD", this),
                        "arrLCP_STD", intent, "arrLCP_STD", this), "a_sess_msg_zh", intent, "a_sess_msg_zh", this),
                        "a_sess_msg_cn", intent, "a_sess_msg_cn", this), "a_sess_msg_en", intent, "a_sess_msg_en", this),
                        "p_sess_msg_zh", intent, "p_sess_msg_zh", this), "p_sess_msg_cn", intent, "p_sess_msg_cn", this),
                        "p_sess_msg_en", intent, "p_sess_msg_en", this), "n_sess_msg_zh", intent, "n_sess_msg_zh", this),
                        "n_sess_msg_cn", intent, "n_sess_msg_cn", this), "n_sess_msg_en", intent, "n_sess_msg_en", this),
                        "a_start", intent, "a_start", this), "a_end", intent, "a_end", this), "a_cutoff", intent,
                        "a_cutoff", this), "p_start", intent, "p_start", this), "p_end", intent, "p_end", this), "p_cutoff",
                        intent, "p_cutoff", this), "n_start", intent, "n_start", this), "n_end", intent, "n_end", this),
                        "n_cutoff", intent, "n_cutoff", this), "group1_1_result", intent, "group1_1_result", this),
                        "group1_2_result", intent, "group1_2_result", this), "group2_1_result", intent, "group2_1_result",
                        this), "group2_2_result", intent, "group2_2_result", this), "group2_3_result", intent,
                        "group2_3_result", this), "group2_4_result", intent, "group2_4_result", this), "group3_1_value",
                        intent, "group3_1_value", this), "group3_2_value", intent, "group3_2_value", this),
                        "group3_3_value", intent, "group3_3_value", this), "group4_1_value", intent, "group4_1_value", this),
                        "group4_2_value", intent, "group4_2_value", this), "group4_3_value", intent, "group4_3_value", this),
                        "group4_4_value", intent, "group4_4_value", this), "group5_1_value", intent, "group5_1_value", this),
                        "prodIdList", intent, "prodIdList", this), "ordersupplieslink", intent, "ordersupplieslink", this),
                        "ordersuppliesup", intent, "ordersuppliesup", this), "ordersuppliesde", intent, "ordersuppliesde",
                        this), "ordersuppliesdc", intent, "ordersuppliesdc", this), "ordersuppliesds", intent,
                        "ordersuppliesds", this), "ordersuppliesne", intent, "ordersuppliesne", this), "ordersuppliesnc",
                        intent, "ordersuppliesnc", this), "ordersuppliesns", intent, "ordersuppliesns", this),
                        "ordersuppliesservtype", intent, "ordersuppliesservtype", this), "companynamevalue", intent,
                        "companynamevalue", this), "phonevalue", intent, "phonevalue", this), "personvalue", intent,
                        "personvalue", this), "ptvalue", intent, "ptvalue", this), "persontypevalue", intent,
                        "persontypevalue", this), "persontypepos", intent, "persontypepos", this), "emailvalue", intent,
                        "emailvalue", this), "flatvalue", intent, "flatvalue", this), "floorvalue", intent, "floorvalue",
                        this), "blockvalue", intent, "blockvalue", this), "buildingvalue", intent, "buildingvalue", this),
                        "estatevalue", intent, "estatevalue", this), "streetvalue", intent, "streetvalue", this),
                        "districtvalue", intent, "districtvalue", this), "districtpos", intent, "districtpos", this)
                        .getString("accounttype"));
                // The previous screen is started first and finish() then removes this one. Without
                // finish this screen would remain on the back stack beneath the new one.
                this.startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Leads to the same destination as the toBack click. super.onBackPressed() runs first, then
     * the replacement intent is built and started, and finish() closes this screen.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent();
        intent.setFlags(67108864);
        intent.setClass(this, PickupAccount1MethodActivity.class);
        // In the accounttype statement below, each call takes the intent, a key, that key's value,
        // this, and the next key to read. The innermost call starts from the phone value. The
        // outermost call's next key is accounttype, and its result becomes the accounttype extra.
        // Keys run in the same order as in onClick, so the two lists must be kept in step when a
        // key is added or removed.
        intent.putExtra("speedpostaccno", this.getIntent().getExtras().getString("speedpostaccno"));
        // Each call stores one extra and reads the next one from this screen's extras
        intent.putExtra("accounttype",
                ExtrasUtil.getExtraSupplies3(intent, "districtpos",
                ExtrasUtil.getExtraSupplies3(intent, "districtvalue",
                ExtrasUtil.getExtraSupplies3(intent, "streetvalue",
                ExtrasUtil.getExtraSupplies3(intent, "estatevalue",
                ExtrasUtil.getExtraSupplies3(intent, "buildingvalue",
                ExtrasUtil.getExtraSupplies3(intent, "blockvalue",
                ExtrasUtil.getExtraSupplies3(intent, "floorvalue",
                ExtrasUtil.getExtraSupplies3(intent, "flatvalue",
                ExtrasUtil.getExtraSupplies3(intent, "emailvalue",
                ExtrasUtil.getExtraSupplies3(intent, "persontypepos",
                ExtrasUtil.getExtraSupplies3(intent, "persontypevalue",
                ExtrasUtil.getExtraSupplies3(intent, "ptvalue",
                ExtrasUtil.getExtraSupplies3(intent, "personvalue",
                ExtrasUtil.getExtraSupplies3(intent, "phonevalue",
                ExtrasUtil.getExtraSupplies3(intent, "companynamevalue",
                ExtrasUtil.getExtraSupplies3(intent, "ordersuppliesservtype",
                ExtrasUtil.getExtraSupplies3(intent, "ordersuppliesns",
                ExtrasUtil.getExtraSupplies3(intent, "ordersuppliesnc",
                ExtrasUtil.getExtraSupplies3(intent, "ordersuppliesne",
                ExtrasUtil.getExtraSupplies3(intent, "ordersuppliesds",
                ExtrasUtil.getExtraSupplies3(intent, "ordersuppliesdc",
                ExtrasUtil.getExtraSupplies3(intent, "ordersuppliesde",
                ExtrasUtil.getExtraSupplies3(intent, "ordersuppliesup",
                ExtrasUtil.getExtraSupplies3(intent, "ordersupplieslink",
                ExtrasUtil.getExtraSupplies3(intent, "prodIdList",
                ExtrasUtil.getExtraSupplies3(intent, "group5_1_value",
                ExtrasUtil.getExtraSupplies3(intent, "group4_4_value",
                ExtrasUtil.getExtraSupplies3(intent, "group4_3_value",
                ExtrasUtil.getExtraSupplies3(intent, "group4_2_value",
                ExtrasUtil.getExtraSupplies3(intent, "group4_1_value",
                ExtrasUtil.getExtraSupplies3(intent, "group3_3_value",
                ExtrasUtil.getExtraSupplies3(intent, "group3_2_value",
                ExtrasUtil.getExtraSupplies3(intent, "group3_1_value",
                ExtrasUtil.getExtraSupplies3(intent, "group2_4_result",
                ExtrasUtil.getExtraSupplies3(intent, "group2_3_result",
                ExtrasUtil.getExtraSupplies3(intent, "group2_2_result",
                ExtrasUtil.getExtraSupplies3(intent, "group2_1_result",
                ExtrasUtil.getExtraSupplies3(intent, "group1_2_result",
                ExtrasUtil.getExtraSupplies3(intent, "group1_1_result",
                ExtrasUtil.getExtraSupplies3(intent, "n_cutoff",
                ExtrasUtil.getExtraSupplies3(intent, "n_end",
                ExtrasUtil.getExtraSupplies3(intent, "n_start",
                ExtrasUtil.getExtraSupplies3(intent, "p_cutoff",
                ExtrasUtil.getExtraSupplies3(intent, "p_end",
                ExtrasUtil.getExtraSupplies3(intent, "p_start",
                ExtrasUtil.getExtraSupplies3(intent, "a_cutoff",
                ExtrasUtil.getExtraSupplies3(intent, "a_end",
                ExtrasUtil.getExtraSupplies3(intent, "a_start",
                ExtrasUtil.getExtraSupplies3(intent, "n_sess_msg_en",
                ExtrasUtil.getExtraSupplies3(intent, "n_sess_msg_cn",
                ExtrasUtil.getExtraSupplies3(intent, "n_sess_msg_zh",
                ExtrasUtil.getExtraSupplies3(intent, "p_sess_msg_en",
                ExtrasUtil.getExtraSupplies3(intent, "p_sess_msg_cn",
                ExtrasUtil.getExtraSupplies3(intent, "p_sess_msg_zh",
                ExtrasUtil.getExtraSupplies3(intent, "a_sess_msg_en",
                ExtrasUtil.getExtraSupplies3(intent, "a_sess_msg_cn",
                ExtrasUtil.getExtraSupplies3(intent, "a_sess_msg_zh",
                ExtrasUtil.getExtraSupplies3(intent, "arrLCP_STD",
                ExtrasUtil.getExtraSupplies3(intent, "arrSPT_STD",
                ExtrasUtil.getExtraSupplies3(intent, "arrSPT_ECON",
                ExtrasUtil.getExtraSupplies3(intent, "arrSPT_ECPOST",
                ExtrasUtil.getExtraSupplies3(intent, "arrSPT_FRE",
                ExtrasUtil.getExtraSupplies3(intent, "availsessstr",
                ExtrasUtil.getExtraSupplies3(intent, "contactphone",
                ExtrasUtil.getExtraSupplies3(intent, "contactperson",
                ExtrasUtil.getExtraSupplies3(intent, "phone", this.getIntent().getExtras().getString("phone"), this, "contactperson"), this,
                "contactphone"), this, "availsessstr"), this, "arrSPT_FRE"), this, "arrSPT_ECPOST"), this,
                "arrSPT_ECON"), this, "arrSPT_STD"), this, "arrLCP_STD"), this, "a_sess_msg_zh"), this, "a_sess_msg_cn"),
                this, "a_sess_msg_en"), this, "p_sess_msg_zh"), this, "p_sess_msg_cn"), this, "p_sess_msg_en"), this,
                "n_sess_msg_zh"), this, "n_sess_msg_cn"), this, "n_sess_msg_en"), this, "a_start"), this, "a_end"),
                this, "a_cutoff"), this, "p_start"), this, "p_end"), this, "p_cutoff"), this, "n_start"), this, "n_end"),
                this, "n_cutoff"), this, "group1_1_result"), this, "group1_2_result"), this, "group2_1_result"), this,
                "group2_2_result"), this, "group2_3_result"), this, "group2_4_result"), this, "group3_1_value"), this,
                "group3_2_value"), this, "group3_3_value"), this, "group4_1_value"), this, "group4_2_value"), this,
                "group4_3_value"), this, "group4_4_value"), this, "group5_1_value"), this, "prodIdList"), this,
                "ordersupplieslink"), this, "ordersuppliesup"), this, "ordersuppliesde"), this, "ordersuppliesdc"),
                this, "ordersuppliesds"), this, "ordersuppliesne"), this, "ordersuppliesnc"), this, "ordersuppliesns"),
                this, "ordersuppliesservtype"), this, "companynamevalue"), this, "phonevalue"), this, "personvalue"),
                this, "ptvalue"), this, "persontypevalue"), this, "persontypepos"), this, "emailvalue"), this,
                "flatvalue"), this, "floorvalue"), this, "blockvalue"), this, "buildingvalue"), this, "estatevalue"),
                this, "streetvalue"), this, "districtvalue"), this, "districtpos"), this, "accounttype"));
        this.startActivity(intent);
        finish();
    }

    /**
     * Lays the summary out in fixed order. First come the account number, a bold title row and the
     * contact block. Then the order-number block for unpriced items and the unpriced sections for
     * slots 0-1, 2-5 and 8. Then the order number for priced items, the priced sections for 6-7,
     * 9-12 and 13, each with a subtotal, and a grand total. A missing numeric extra makes
     * Integer.parseInt or Double.parseDouble throw, so the caller must supply every group value
     * and the needed unit prices.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_pickup_account_3);
        // Captured here, before any configuration change, so onConfigurationChanged has a locale
        // to restore.
        this.appLocale = getBaseContext().getResources().getConfiguration().locale;
        // Slot order is set by these calls: index 0 is the first id and index 14 the last. All
        // group extras and split lists are matched to these positions.
        productIds.add("5000000000001");
        productIds.add("5000000000002");
        productIds.add("5000000000003");
        productIds.add("5000000000004");
        productIds.add("5000000000005");
        productIds.add("5000000000006");
        productIds.add("4893170608192");
        productIds.add("4893170608185");
        productIds.add("5000000000009");
        productIds.add("4893170103451");
        productIds.add("4893170103468");
        productIds.add("4893170103475");
        productIds.add("4893170103482");
        productIds.add("4893170607546");
        productIds.add("5000000000010");
        // Both arrays are sized from productIds, so slots 0 to 14 are valid indexes. Java already
        // starts booleans as false, and the loop below sets false again before matching.
        this.selected = new boolean[productIds.size()];
        this.quantities = new int[productIds.size()];
        // The separator "@!@!;" has no regex metacharacters, so split treats it literally. A null
        // prodIdList extra throws here.
        String[] ps = (this.getIntent().getExtras().getString("prodIdList")).split("@!@!;");
        for (int i = 0; i < this.selected.length; i++) {
            this.selected[i] = false;
        }
        // Slot i is marked when any list entry equals its id after both are trimmed. The inner
        // loop keeps scanning after a match, so a duplicate entry only sets true again. For
        // example, "5000000000001@!@!; 5000000000003" selects slots 0 and 2, because trim removes
        // the space.
        for (int i = 0; i < productIds.size(); i++) {
            String test = productIds.get(i).toString();
            for (String pid : ps) {
                if (test.trim().equals(pid.trim())) {
                    this.selected[i] = true;
                }
            }
        }
        // Empty entries in the link list become "#". For example, "a@!@!;@!@!;b" splits into ["a",
        // "", "b"], which yields links ["a", "#", "b"].
        rawLinks = this.getIntent().getExtras().getString("ordersupplieslink").split("@!@!;");
        links = new String[rawLinks.length];
        for (int lii = 0; lii < rawLinks.length; lii++) {
            links[lii] = "#";
        }
        for (int lii = 0; lii < rawLinks.length; lii++) {
            if (!rawLinks[lii].equals(""))
                links[lii] = rawLinks[lii];
        }
        unitPrices = this.getIntent().getExtras().getString("ordersuppliesup").split("@!@!;");
        descEn = this.getIntent().getExtras().getString("ordersuppliesde").split("@!@!;");
        descCn = this.getIntent().getExtras().getString("ordersuppliesdc").split("@!@!;");
        descZh = this.getIntent().getExtras().getString("ordersuppliesds").split("@!@!;");
        // Both localized arrays take rawLinks.length as their length. Every description and name
        // list must therefore split into at least that many parts, or indexing throws
        // ArrayIndexOutOfBoundsException. A "#" entry in the chosen list means no text and becomes
        // "".
        localizedDescs = new String[rawLinks.length];
        for (int lii = 0; lii < localizedDescs.length; lii++) {
            // The locale checks run for each entry, and the first true branch wins.
            // isTraditionalChineseLocale selects the dc list, isSimplifiedChineseLocale the ds
            // list, and any other locale the de list.
            if ((SyncHelper.isTraditionalChineseLocale(this))) {
                localizedDescs[lii] = (!descCn[lii].equals("#")) ?
                        descCn[lii] : "";
            } else if ((SyncHelper.isSimplifiedChineseLocale(this))) {
                localizedDescs[lii] = (!descZh[lii].equals("#")) ?
                        descZh[lii] : "";
            } else {
                localizedDescs[lii] = (!descEn[lii].equals("#")) ?
                        descEn[lii] : "";
            }
        }
        // Names follow the same rule as descriptions. The ne, nc and ns lists are chosen by the
        // same locale checks, and "#" becomes an empty string.
        nameEn = this.getIntent().getExtras().getString("ordersuppliesne").split("@!@!;");
        nameCn = this.getIntent().getExtras().getString("ordersuppliesnc").split("@!@!;");
        nameZh = this.getIntent().getExtras().getString("ordersuppliesns").split("@!@!;");
        localizedNames = new String[rawLinks.length];
        for (int lii = 0; lii < localizedNames.length; lii++) {
            if ((SyncHelper.isTraditionalChineseLocale(this))) {
                localizedNames[lii] = (!nameCn[lii].equals("#")) ?
                        nameCn[lii] : "";
            } else if ((SyncHelper.isSimplifiedChineseLocale(this))) {
                localizedNames[lii] = (!nameZh[lii].equals("#")) ?
                        nameZh[lii] : "";
            } else {
                localizedNames[lii] = (!nameEn[lii].equals("#")) ?
                        nameEn[lii] : "";
            }
        }
        ((TextView) this.findViewById(R.id.speedpostaccnolb)).setText(this.getString(R.string.PAYMENT_ACCOUNT_WRAPPER_LABEL_ACCOUNT_NUMBER) + ": " + this.getIntent().getExtras().getString("speedpostaccno"));
        // Rows below are appended to datalistTable in call order. This first title row is built
        // inline, bold and in black, rather than through addHeader, which uses DARK_RED.
        TableLayout tl = (TableLayout) findViewById(R.id.datalistTable);
        TableRow tr = new TableRow(this);
        tr.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView label = new TextView(this);
        label.setText(Html.fromHtml("<b>" + this.getString(R.string.ACTIVITY_TABBAR_TAB_ORDERSUPPLIES) + "</b>"));
        label.setTextColor(Color.BLACK);
        label.setMinHeight(30);
        tr.addView(label);
        tl.addView(tr, new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The 14 group extras map in order onto slots 0 to 13. group1_1 and group1_2 go to 0-1,
        // group2_1 to group2_4 to 2-5, group3_1 to group3_3 to 6-8, group4_1 to group4_4 to 9-12,
        // and group5_1 to 13. The strings are kept for display beside the parsed ints.
        String
                qty1_s = this.getIntent().getExtras().getString("group1_1_result"),
                qty2_s = this.getIntent().getExtras().getString("group1_2_result"),
                qty3_s = this.getIntent().getExtras().getString("group2_1_result"),
                qty4_s = this.getIntent().getExtras().getString("group2_2_result"),
                qty5_s = this.getIntent().getExtras().getString("group2_3_result"),
                qty6_s = this.getIntent().getExtras().getString("group2_4_result"),
                qty7_s = this.getIntent().getExtras().getString("group3_1_value"),
                qty8_s = this.getIntent().getExtras().getString("group3_2_value"),
                qty9_s = this.getIntent().getExtras().getString("group3_3_value"),
                qty10_s = this.getIntent().getExtras().getString("group4_1_value"),
                qty11_s = this.getIntent().getExtras().getString("group4_2_value"),
                qty12_s = this.getIntent().getExtras().getString("group4_3_value"),
                qty13_s = this.getIntent().getExtras().getString("group4_4_value"),
                qty14_s = this.getIntent().getExtras().getString("group5_1_value"),
                orderno_s = this.getIntent().getExtras().getString("resultCode0");
        // Integer.parseInt throws NumberFormatException on null, empty or non-numeric text, so
        // each group extra must hold a plain integer such as "0" or "3".
        quantities[0] = Integer.parseInt(qty1_s);
        quantities[1] = Integer.parseInt(qty2_s);
        quantities[2] = Integer.parseInt(qty3_s);
        quantities[3] = Integer.parseInt(qty4_s);
        quantities[4] = Integer.parseInt(qty5_s);
        quantities[5] = Integer.parseInt(qty6_s);
        quantities[6] = Integer.parseInt(qty7_s);
        quantities[7] = Integer.parseInt(qty8_s);
        quantities[8] = Integer.parseInt(qty9_s);
        quantities[9] = Integer.parseInt(qty10_s);
        quantities[10] = Integer.parseInt(qty11_s);
        quantities[11] = Integer.parseInt(qty12_s);
        quantities[12] = Integer.parseInt(qty13_s);
        quantities[13] = Integer.parseInt(qty14_s);
        String
                cp_s = this.getIntent().getExtras().getString("contactperson"),
                cnp_s = this.getIntent().getExtras().getString("contactphone"),
                salutation_s = this.getIntent().getExtras().getString("ptvalue");
        // Both Chinese branches put the salutation after the name, and every other locale puts it
        // before. For example, contactperson "Lee" with ptvalue "Ms" gives "Lee Ms" in a Chinese
        // locale and "Ms Lee" otherwise.
        if ((SyncHelper.isTraditionalChineseLocale(this))) {
            cp_s = cp_s + " " + salutation_s;
        } else if ((SyncHelper.isSimplifiedChineseLocale(this))) {
            cp_s = cp_s + " " + salutation_s;
        } else {
            cp_s = salutation_s + " " + cp_s;
        }
        // Contact block: a header, two rows whose third column is empty, then a divider.
        this.addHeader(tl, this.getString(R.string.H_CONTACT));
        this.addThreeColumnRow(tl, this.getString(R.string.T_CONTACT_PERSON), cp_s, "");
        this.addThreeColumnRow(tl, this.getString(R.string.T_CONTACT_NO), cnp_s, "");
        this.addDivider(tl);
        // Order-number block for the unpriced slots 0 to 5 and 8. When resultCode0 is "0", the row
        // shows the orderno0 extra beside the success background. Any other value shows the
        // OS_RESULT2_SN_MESSAGE text beside a waring_bg cell. A null resultCode0 throws on equals.
        if (quantities[0] > 0 || quantities[1] > 0 || quantities[2] > 0 ||
                quantities[3] > 0 || quantities[4] > 0 || quantities[5] > 0 || quantities[8] > 0) {
            if (orderno_s.equals("0")) {
                this.addOrderNoRow(tl, this.getString(R.string.ACCOUNT_ORDERUPPLIES_ORDERNO) + this.getIntent().getExtras().getString("orderno0"));
            } else {
                String sn_s = this.getString(R.string.OS_RESULT2_SN_MESSAGE);
                TableRow tr2 = new TableRow(this);
                // Built inline like addOrderNoRow, but with a 0.13/0.87 weight split and the
                // waring_bg drawable in the marker cell.
                tr2.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                TextView tv4 = new TextView(this);
                tv4.setText("");
                Drawable wbg = this.getResources().getDrawable(R.drawable.waring_bg);
                tv4.setBackground(wbg);
                tv4.setTextSize(16);
                tv4.setMinHeight(30);
                tv4.setLayoutParams(
                        new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.13f));
                tr2.addView(tv4);
                TextView tv2 = new TextView(this);
                tv2.setText(Html.fromHtml(sn_s));
                tv2.setTextColor(Color.parseColor("#884466"));
                tv2.setTextSize(16);
                tv2.setMinHeight(30);
                tv2.setLayoutParams(new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.87f));
                tr2.addView(tv2);
                tl.addView(tr2, new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            this.addDivider(tl);
        }
        // A section header appears only when some slot in the group is selected and some slot has
        // a positive quantity. Each row then checks both for its own slot, so only selected
        // nonzero slots print. The quantity cell shows "x " plus the original string, for example
        // "x 3".
        if ((selected[0]) || (selected[1])) {
            if (quantities[0] > 0 || quantities[1] > 0) {
                this.addHeader(tl, this.getString(R.string.SUB_TYPE_2_1));
                if (selected[0] && quantities[0] > 0) {
                    this.addThreeColumnRow(tl, localizedNames[0], "x " + qty1_s, "");
                }
                if (selected[1] && quantities[1] > 0) {
                    this.addThreeColumnRow(tl, localizedNames[1], "x " + qty2_s, "");
                }
                this.addDivider(tl);
            }
        }
        if ((selected[2]) || (selected[3]) || (selected[4]) || (selected[5])) {
            if (quantities[2] > 0 || quantities[3] > 0 || quantities[4] > 0 || quantities[5] > 0) {
                this.addHeader(tl, this.getString(R.string.SUB_TYPE_2_2));
                if (selected[2] && quantities[2] > 0) {
                    this.addThreeColumnRow(tl, localizedNames[2], "x " + qty3_s, "");
                }
                if (selected[3] && quantities[3] > 0) {
                    this.addThreeColumnRow(tl, localizedNames[3], "x " + qty4_s, "");
                }
                if (selected[4] && quantities[4] > 0) {
                    this.addThreeColumnRow(tl, localizedNames[4], "x " + qty5_s, "");
                }
                if (selected[5] && quantities[5] > 0) {
                    // Slot 5 is the only slot in this section that shows its description. The "<br
                    // />" becomes a line break because addThreeColumnRow parses each cell as HTML.
                    this.addThreeColumnRow(tl, localizedNames[5] + "<br />" + localizedDescs[5], "x " + qty6_s, "");
                }
                this.addDivider(tl);
            }
        }
        // Slot 8 is unpriced and has no subtotal. It shares the SUB_TYPE_2_3 header with the
        // priced section for slots 6 and 7.
        if ((selected[8]) && quantities[8] > 0) {
            this.addHeader(tl, this.getString(R.string.SUB_TYPE_2_3));
            if ((selected[8]) && quantities[8] > 0) {
                this.addThreeColumnRow(tl, localizedNames[8] + "<br />" + localizedDescs[8], "x " + qty9_s, "");
            }
            this.addDivider(tl);
        }
        if (quantities[0] > 0 || quantities[1] > 0 || quantities[2] > 0 ||
                quantities[3] > 0 || quantities[4] > 0 || quantities[5] > 0 ||
                quantities[8] > 0 || quantities[14] > 0) {
            if (quantities[6] <= 0 && quantities[7] <= 0 &&
                    quantities[9] <= 0 && quantities[10] <= 0 && quantities[11] <= 0 &&
                    quantities[12] <= 0 && quantities[13] <= 0) {
            }
        }
        // The priced order-number row uses the orderno extra, not orderno0. It appears whenever
        // any of slots 6, 7 or 9 to 13 has a positive quantity, whether or not that slot is
        // selected.
        if (quantities[6] > 0 || quantities[7] > 0 ||
                quantities[9] > 0 || quantities[10] > 0 || quantities[11] > 0 ||
                quantities[12] > 0 || quantities[13] > 0) {
            this.addOrderNoRow(tl, this.getString(R.string.ACCOUNT_ORDERUPPLIES_ORDERNO) + this.getIntent().getExtras().getString("orderno"));
            this.addDivider(tl);
        }
        if ((selected[6]) || (selected[7])) {
            if (quantities[6] > 0 || quantities[7] > 0) {
                this.addHeader(tl, this.getString(R.string.SUB_TYPE_2_3));
                if ((selected[6]) && quantities[6] > 0) {
                    // The price cell replaces "xxxx" in LABEL_PRICE with unit price times
                    // quantity, printed as a double. For example, unitPrices[6] "12.5" with
                    // quantity 2 gives "25.0".
                    this.addThreeColumnRow(tl, localizedNames[6] + "<br />" + localizedDescs[6], "x " + qty7_s, this.getString(R.string.LABEL_PRICE).replaceAll("xxxx", "" + Double.parseDouble(unitPrices[6]) * quantities[6]));
                }
                if ((selected[7]) && quantities[7] > 0) {
                    this.addThreeColumnRow(tl, localizedNames[7] + "<br />" + localizedDescs[7], "x " + qty8_s, this.getString(R.string.LABEL_PRICE).replaceAll("xxxx", "" + Double.parseDouble(unitPrices[7]) * quantities[7]));
                }
                this.addSpacer(tl);
                // The subtotal adds price times quantity for slots 6 and 7 without checking
                // selected. Both price entries must parse as numbers even when a quantity is 0.
                double total = 0;
                for (int gi = 6; gi <= 7; gi++) {
                    total += Double.parseDouble(unitPrices[gi]) * quantities[gi];
                }
                this.addTotalRow(tl, this.getString(R.string.LABEL_TOTAL_AMOUNT) + this.getString(R.string.LABEL_PRICE).replaceAll("xxxx", "" + total));
                this.addDivider(tl);
            }
        }
        if ((selected[9]) || (selected[10]) || (selected[11]) || (selected[12])) {
            if (quantities[9] > 0 || quantities[10] > 0 || quantities[11] > 0 || quantities[12] > 0) {
                this.addHeader(tl, this.getString(R.string.SUB_TYPE_2_4));
                if ((selected[9]) && quantities[9] > 0) {
                    this.addThreeColumnRow(tl, localizedNames[9] + "<br />" + localizedDescs[9], "x " + qty10_s, this.getString(R.string.LABEL_PRICE).replaceAll("xxxx", "" + Double.parseDouble(unitPrices[9]) * quantities[9]));
                }
                if ((selected[10]) && quantities[10] > 0) {
                    this.addThreeColumnRow(tl, localizedNames[10] + "<br />" + localizedDescs[10], "x " + qty11_s, this.getString(R.string.LABEL_PRICE).replaceAll("xxxx", "" + Double.parseDouble(unitPrices[10]) * quantities[10]));
                }
                if ((selected[11]) && quantities[11] > 0) {
                    this.addThreeColumnRow(tl, localizedNames[11] + "<br />" + localizedDescs[11], "x " + qty12_s, this.getString(R.string.LABEL_PRICE).replaceAll("xxxx", "" + Double.parseDouble(unitPrices[11]) * quantities[11]));
                }
                if ((selected[12]) && quantities[12] > 0) {
                    this.addThreeColumnRow(tl, localizedNames[12] + "<br />" + localizedDescs[12], "x " + qty13_s, this.getString(R.string.LABEL_PRICE).replaceAll("xxxx", "" + Double.parseDouble(unitPrices[12]) * quantities[12]));
                }
                this.addSpacer(tl);
                // Same as the slots 6-7 subtotal, over slots 9 to 12. For example, prices "3" and
                // "4" with quantities 1 and 2, and zero quantities elsewhere, give 3.0 + 8.0 =
                // 11.0 in the total row.
                double total = 0;
                for (int gi = 9; gi <= 12; gi++) {
                    total += Double.parseDouble(unitPrices[gi]) * quantities[gi];
                }
                this.addTotalRow(tl, this.getString(R.string.LABEL_TOTAL_AMOUNT) + this.getString(R.string.LABEL_PRICE).replaceAll("xxxx", "" + total));
                this.addDivider(tl);
            }
        }
        if ((selected[13]) && quantities[13] > 0) {
            this.addHeader(tl, this.getString(R.string.SUB_TYPE_2_5));
            if ((selected[13]) && quantities[13] > 0) {
                this.addThreeColumnRow(tl, localizedNames[13] + "<br />" + localizedDescs[13], "x " + qty14_s, this.getString(R.string.LABEL_PRICE).replaceAll("xxxx", "" + Double.parseDouble(unitPrices[13]) * quantities[13]));
            }
            this.addSpacer(tl);
            // The slot 13 subtotal is its quantity times its parsed price. A missing or
            // non-numeric price throws NumberFormatException.
            double total = quantities[13] * Double.parseDouble(unitPrices[13]);
            this.addTotalRow(tl, this.getString(R.string.LABEL_TOTAL_AMOUNT) + this.getString(R.string.LABEL_PRICE).replaceAll("xxxx", "" + total));
            this.addDivider(tl);
        }
        // The grand total sums slots 6 to 13, skipping slot 8 from the unpriced section. For
        // example, slot 6 at 2 × 10 plus slot 9 at 1 × 5.5 gives 25.5 when the others are 0.
        if (quantities[6] > 0 || quantities[7] > 0 ||
                quantities[9] > 0 || quantities[10] > 0 || quantities[11] > 0 ||
                quantities[12] > 0 || quantities[13] > 0) {
            // Each price from index 6 to 13, except 8, is parsed even when its quantity is 0. All
            // of those entries must therefore be numeric for this row to build.
            double total2 = 0;
            for (int gi2 = 6; gi2 <= 13; gi2++) {
                if (gi2 == 8) continue;
                total2 += quantities[gi2] * Double.parseDouble(unitPrices[gi2]);
            }
            this.addTotalRow(tl, this.getString(R.string.SUB_TYPE_2_5_TOTAL_AMOUNT) + this.getString(R.string.LABEL_PRICE).replaceAll("xxxx", "" + total2));
        }
    }

    /**
     * Puts appLocale into newConfig and into a copy, sets it as the JVM default, and updates the
     * base context resources with the copy. When appLocale is non-null, it repeats the update with
     * newConfig. Later getString calls then use the creation-time language. The rows already built
     * keep their text, since this method does not rebuild the table.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Objects.toString(newConfig.locale);
        Locale prefLocale = this.appLocale;
        Objects.toString(newConfig.locale);
        Objects.toString(prefLocale);
        newConfig.locale = prefLocale;
        Locale.setDefault(prefLocale);
        Configuration conf = new Configuration(newConfig);
        conf.locale = prefLocale;
        getBaseContext().getResources().updateConfiguration(conf, getBaseContext().getResources().getDisplayMetrics());
        if (null != this.appLocale) {
            newConfig.locale = this.appLocale;
            Locale.setDefault(this.appLocale);
            getBaseContext().getResources().updateConfiguration(newConfig, getBaseContext().getResources().getDisplayMetrics());
        }
        Objects.toString(newConfig.locale);
        Objects.toString(this.appLocale);
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppHelper.hideKeyboardClearFocus(this);
    }

    /**
     * One cell fills the row and is aligned right. The message is parsed as HTML, and the row goes
     * at the end of tl, after whatever rows the caller added before.
     */
    public final void addTotalRow(TableLayout tl, String message) {
        TableRow tr = new TableRow(this);
        tr.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView tv = new TextView(this);
        tv = new TextView(this);
        tv.setText(Html.fromHtml(message));
        tv.setTextColor(Color.BLACK);
        tv.setMinHeight(30);
        tv.setGravity(Gravity.RIGHT);
        tv.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        tr.addView(tv);
        tl.addView(tr, new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Two cells with width 0 and weights 0.15 and 0.85 split the row in that ratio. The empty
     * first cell only shows the success_bg drawable as a marker. The second cell holds the
     * HTML-parsed message in the same colour used for the warning row.
     */
    public final void addOrderNoRow(TableLayout tl, String message) {
        TableRow tr = new TableRow(this);
        tr.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView tv = new TextView(this);
        tv.setText("");
        Drawable wbg = this.getResources().getDrawable(R.drawable.success_bg);
        tv.setBackground(wbg);
        tv.setTextSize(16);
        tv.setMinHeight(30);
        tv.setLayoutParams(
                new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.15f));
        tr.addView(tv);
        tv = new TextView(this);
        tv.setText(Html.fromHtml(message));
        tv.setTextColor(Color.parseColor("#884466"));
        tv.setTextSize(16);
        tv.setMinHeight(30);
        tv.setLayoutParams(new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.85f));
        tr.addView(tv);
        tl.addView(tr, new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * A row holding a single space with minimum height 30. It separates the item rows from the
     * subtotal row beneath them.
     */
    public final void addSpacer(TableLayout tl) {
        TableRow tr = new TableRow(this);
        tr.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView item_LB = new TextView(this);
        item_LB.setText(" ");
        item_LB.setTextColor(Color.BLACK);
        item_LB.setMinHeight(30);
        tr.addView(item_LB);
        tl.addView(tr, new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * An empty nested TableLayout whose 1-pixel padding on each side gives it a thin height. Its
     * background draws the line across the table's width.
     */
    public final void addDivider(TableLayout tl) {
        TableLayout brTable = new TableLayout(this);
        brTable.setPadding(1, 1, 1, 1);
        // Color resource drawn as the divider background
        brTable.setBackground(this.getResources().getDrawable(2131099715));
        tl.addView(brTable, new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * The header is wrapped in <b> and parsed with Html.fromHtml, then drawn in DARK_RED at size
     * 16. Any "<" or "&" in the header text is read as markup.
     */
    public final void addHeader(TableLayout tl, String header) {
        TableRow tr = new TableRow(this);
        tr.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tv = new TextView(this);
        tv.setText(Html.fromHtml("<b>" + header + "</b>"));
        tv.setTextColor(this.getResources().getColor(R.color.DARK_RED));
        tv.setTextSize(16);

        tv.setMinHeight(30);

        tr.addView(tv);
        tl.addView(tr, new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Three cells with width 0 and weights 0.4, 0.2 and 0.4. The first shows the name in DARK_RED,
     * since the second setTextColor replaces the black. The middle holds the left-aligned
     * quantity, and the last holds the right-aligned price. Every value passes through
     * Html.fromHtml, so an empty value gives a blank cell.
     */
    public final void addThreeColumnRow(TableLayout tl, String fvalue, String svalue, String tvalue) {
        TableRow tr = new TableRow(this);
        tr.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView tv = new TextView(this);
        tv.setText(Html.fromHtml(fvalue));
        tv.setTextColor(Color.BLACK);
        tv.setMinHeight(30);
        tv.setTextColor(this.getResources().getColor(R.color.DARK_RED));
        tv.setLayoutParams(new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.4f));
        tr.addView(tv);
        tv = new TextView(this);
        tv.setText(Html.fromHtml(svalue));
        tv.setTextColor(Color.BLACK);
        tv.setMinHeight(30);
        tv.setGravity(Gravity.LEFT);
        tv.setLayoutParams(new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.2f));
        tr.addView(tv);
        tv = new TextView(this);
        tv.setText(Html.fromHtml(tvalue));
        tv.setTextColor(Color.BLACK);
        tv.setMinHeight(30);
        tv.setGravity(Gravity.RIGHT);
        tv.setLayoutParams(new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.4f));
        tr.addView(tv);
        tl.addView(tr, new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}

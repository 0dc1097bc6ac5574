/*
 * Shows a read-only summary of a pickup request that is built entirely from the launching intent's
 * extras, and passes control either back to PickupInfo2MethodActivity or to antiBotHelper on a
 * click. onCreate reads the extras and fills a TableLayout with label/value rows through
 * addInfoRow and divider rows through addSpacerRow. It also expands the "pickupinfo1" string into
 * one numbered block per six-token record. The locale captured in onCreate is reapplied by
 * onConfigurationChanged, and the database helper and WebView set up in onCreate are what onClick
 * later passes on. onBackPressed rebuilds the previous step's intent by copying a fixed list of
 * extras, while postJson and getSessionType are static helpers that work only from their
 * arguments.
 */
package com.gardetra.android.activity;

import app.dialog.AppHelper;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.gardetra.android.R;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.tencent.turingfd.sdk.antibot_oversea.m1_2;

import app.listeners.MultiPurposeHelper;
import app.listeners.BaseDrawerActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;

import app.format.DateFormatter;

import app.database.DatabaseHelper;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

import app.util2.SyncHelper;

/**
 * Every view on this screen is built in onCreate; afterwards the class only reacts to
 * configuration changes, resume, back and clicks. Its input is read through
 * getIntent().getExtras(), so it must be started with an extras bundle.
 */
@SuppressWarnings("deprecation")
public final class PickupInfo3MethodActivity extends BaseDrawerActivity {

    public JSONObject json;

    /**
     * The helper is obtained in onCreate, once the base context is attached, and this is the
     * same instance onClick reads from.
     */
    public DatabaseHelper databaseHelper;

    /**
     * Captured from the base context's configuration in onCreate and reapplied on every
     * configuration change, so the activity keeps the language it started with.
     */
    public Locale locale;

    /**
     * Looked up in onCreate and handed to antiBotHelper.a in onClick; it is null until onCreate
     * has run.
     */
    public WebView webView;
    /**
     * Set in onCreate to "tc", "sc" or "en" using the same SyncHelper locale checks that order the
     * contact text; "en" also covers any locale that neither check matches.
     */
    public String languageCode = "en";
    public int index = 0;
    public String statusText = "";

    /**
     * Created once per activity instance, with argument 1, when the activity is constructed;
     * onClick reuses this same object on every click.
     */
    public final m1_2 antiBotHelper = new m1_2(1);

    public String pendingText = "";
    public AlertDialog dialog = null;

    /**
     * Runs after the superclass has handled the change, then reimposes the locale captured in
     * onCreate. It updates both the JVM default locale and the base context's resources, together
     * with the current display metrics, so later string lookups keep the original language.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Keep the locale captured in onCreate
        newConfig.locale = locale;
        Locale.setDefault(locale);

        // A copy of the incoming configuration carries the locale, so the resource update uses the
        // full new configuration with only the locale replaced.
        Configuration localeConfig = new Configuration(newConfig);
        localeConfig.locale = locale;

        // Apply on base context
        getBaseContext().getResources()
                .updateConfiguration(
                        localeConfig,
                        getBaseContext().getResources().getDisplayMetrics()
                );

        // When a locale was captured, the same update is applied again with newConfig itself.
        if (locale != null) {
            newConfig.locale = locale;
            Locale.setDefault(locale);

            getBaseContext().getResources()
                    .updateConfiguration(
                            newConfig,
                            getBaseContext().getResources().getDisplayMetrics()
                    );
        }
    }


    /**
     * Builds the whole screen in one pass. The helper, the layout and the locale must exist before
     * onClick or onConfigurationChanged use them.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained from OpenHelperManager with this activity as context; onClick later reads a
        // value through it.
        databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);

        // The findViewById lookups below search the content inflated here, so this call has to
        // come first.
        inflateContent(R.layout.pickup_info_3);

        webView = findViewById(2131363665);

        // Initialize locale
        locale = getBaseContext()
                .getResources()
                .getConfiguration()
                .locale;

        // Set language code
        if (SyncHelper.isTraditionalChineseLocale(this)) {
            languageCode = "tc";
        } else if (SyncHelper.isSimplifiedChineseLocale(this)) {
            languageCode = "sc";
        } else {
            languageCode = "en";
        }

        // Every account-type branch below calls equals on this value, so a missing "accounttype"
        // extra stops onCreate with a NullPointerException. Only the exact value "A" takes the
        // account-number path.
        String accountType = getIntent().getExtras().getString("accounttype");

        ImageView icnAccountType =
                findViewById(2131363296);

        TextView lblAccountType =
                findViewById(2131363302);

        TextView lblNormalLov =
                findViewById(2131363163);

        // Configure UI based on account type
        if (accountType.equals("A")) {

            // For type "A" the label shows a resource string, then ": " and the speedpostaccno
            // extra, with its own icon, and lblNormalLov is hidden. Any other type hides the
            // account label instead, shows a different icon and leaves lblNormalLov visible.
            lblAccountType.setText(
                    getString(2131953215) + ": " +
                            getIntent().getExtras().getString("speedpostaccno")
            );

            icnAccountType.setImageResource(2131231783);
            lblNormalLov.setVisibility(View.GONE);

        } else {

            lblAccountType.setVisibility(View.GONE);
            icnAccountType.setImageResource(2131231802);
        }

        // Retrieve extras
        String speedpostaccno = getIntent().getExtras().getString("speedpostaccno");
        String phone = getIntent().getExtras().getString("phone");
        String pickupinfo1 = getIntent().getExtras().getString("pickupinfo1");
        String pickupdate = getIntent().getExtras().getString("date");
        String pickuptime = getIntent().getExtras().getString("time");
        String contactperson = getIntent().getExtras().getString("contactperson");
        String contactphone = getIntent().getExtras().getString("contactphone");
        String dropdownValue = getIntent().getExtras().getString("ptvalue");

        String cp;

        // Both Chinese locales put the contact person first and the "ptvalue" text second, while
        // other locales reverse them. For contactperson "P" and ptvalue "T" this gives "P T" in
        // Chinese and "T P" otherwise.
        if (SyncHelper.isTraditionalChineseLocale(this)) {
            cp = contactperson + " " + dropdownValue;
        } else if (SyncHelper.isSimplifiedChineseLocale(this)) {
            cp = contactperson + " " + dropdownValue;
        } else {
            cp = dropdownValue + " " + contactperson;
        }

        System.out.println("ptvalue: " + dropdownValue);
        System.out.println("Pickupinfo1: " + pickupinfo1);

        // pickupinfo1 holds flat tokens joined by the literal separator "@!@!;", which has no
        // regex-special characters. Each record is six tokens: day, spt, lcp, lcpWeight,
        // pickupItems and econ. The token count must be a multiple of six, or the loops below
        // index past the end of the array.
        String pickupinfo1split[] = pickupinfo1.split("@!@!;");
        TableLayout webTable = findViewById(2131363637);
        // Each section of the table begins with a spacer, so the table opens with one before the
        // date row.
        addSpacerRow(webTable);

        // Add pickup info rows
        addInfoRow(webTable, getString(2131953044), pickupdate);
        addInfoRow(webTable, getString(2131953093), pickuptime);

        // Add contact info based on account type
        if (accountType.equals("A")) {
            // Type "A" shows the contact text built above and the "contactphone" extra; other
            // types use the "personvalue", "persontypevalue" and "phonevalue" extras instead.
            addInfoRow(webTable, getString(2131953147), cp);
            addInfoRow(webTable, getString(2131953154), contactphone);
        } else {
            String loivalue = getIntent().getExtras().getString("phonevalue");
            String lovCp = getIntent().getExtras().getString("personvalue");
            String lovCpDropdownValue = getIntent().getExtras().getString("persontypevalue");
            // Integer.parseInt throws NumberFormatException for a missing or non-numeric
            // "persontypepos", so for non-"A" accounts that extra must hold a decimal integer.
            int dropdownselection = Integer.parseInt(getIntent().getExtras().getString("persontypepos"));

            // Here the Chinese order joins person and type with no space, so "P" and "T" give
            // "PT", while other locales give "T P".
            if (SyncHelper.isTraditionalChineseLocale(this) ||
                    SyncHelper.isSimplifiedChineseLocale(this)) {

                addInfoRow(webTable, getString(2131953147),
                        lovCp + lovCpDropdownValue);
            } else {
                addInfoRow(webTable, getString(2131953147),
                        lovCpDropdownValue + " " + lovCp);
            }
            addInfoRow(webTable, getString(2131953154), loivalue);
        }

        // Check whether every time slot is on the given day
        String matchedDay = getString(2131953091);
        // Starts true and stays true only if the day token of every record equals that resource
        // string; a single differing record turns it false. It decides below whether each block
        // gets the note row.
        boolean isExistTimeslot = true;

        // Visits only the day tokens, at indexes 0, 6, 12 and so on, and stops at the first
        // mismatch.
        for (int i = 0; i < pickupinfo1split.length; i += 6) {
            if (!pickupinfo1split[i].equals(matchedDay)) {
                isExistTimeslot = false;
                break;
            }
        }

        // Numbers the day blocks starting from 1.
        int counter = 1;

        // Iterate time slots
        for (int i = 0; i < pickupinfo1split.length; i += 6) {

            // Tokens i to i+5 form one record. With twelve tokens the loop runs for i = 0 and i =
            // 6, and the blocks are titled "... - 1" and "... - 2".
            String day = pickupinfo1split[i];
            String spt = pickupinfo1split[i + 1];
            String lcp = pickupinfo1split[i + 2];
            String lcpWeight = pickupinfo1split[i + 3];
            String pickupItems = pickupinfo1split[i + 4];
            String econ = pickupinfo1split[i + 5];

            // Add spacer row
            addSpacerRow(webTable);

            String dayTitle = getString(2131953081) + " - " + counter;

            TableRow tableRowDay = new TableRow(this);

            tableRowDay.setLayoutParams(
                    new TableRow.LayoutParams(
                            TableRow.LayoutParams.MATCH_PARENT,
                            TableRow.LayoutParams.WRAP_CONTENT,
                            1f
                    )
            );

            TextView textViewDayC1 = new TextView(this);

            // Set the text (support HTML bold tags)
            textViewDayC1.setText(
                    Html.fromHtml("<b>" + dayTitle + "</b>")
            );

            textViewDayC1.setTextColor(
                    getResources().getColor(2131099716)
            );

            textViewDayC1.setTextSize(16);
            textViewDayC1.setMinHeight(30);

            // A width of 0 with weight 1 makes the title's width come from the weight rather than
            // from its text, so it spans the row.
            textViewDayC1.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f));

            tableRowDay.addView(textViewDayC1);
            // Rows are appended at the end of the table, so the call order here is the display
            // order.
            webTable.addView(tableRowDay, new TableLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

            addInfoRow(webTable, getString(2131953085), day);
            addInfoRow(webTable, getString(2131953047), spt);

            // A count of "0" leaves the row out. Otherwise lcp "2" and lcpWeight "5" show as "2 X,
            // 5 Y", where X and Y are the two resource strings.
            if (!lcp.equals("0")) {
                addInfoRow(
                        webTable,
                        getString(2131953048),
                        new StringBuilder().append(lcp).append(" ")
                                .append(getString(2131953082))
                                .append(", ")
                                .append(lcpWeight)
                                .append(" ")
                                .append(getString(2131953057))
                                .toString()
                );
            }

            // The same rule applies to pickupItems paired with econ: "0" omits the row, and any
            // other value shows the count and econ with the same two resource strings.
            if (!pickupItems.equals("0")) {
                addInfoRow(
                        webTable,
                        getString(2131953080),
                        new StringBuilder().append(pickupItems).append(" ")
                                .append(getString(2131953082))
                                .append(", ")
                                .append(econ)
                                .append(" ")
                                .append(getString(2131953057))
                                .toString()
                );
            }

            // Add note when all time slots are on the given day
            if (day.equals(getString(2131953091)) && isExistTimeslot) {
                // The check runs once per record. When every record matches, the note follows each
                // block, so three matching records show it three times; if any record differs, no
                // block gets it.
                String note = getString(2131953092);

                TableRow tableRow3 = new TableRow(this);

                tableRow3.setLayoutParams(
                        new TableRow.LayoutParams(
                                TableRow.LayoutParams.MATCH_PARENT,
                                TableRow.LayoutParams.WRAP_CONTENT,
                                1f
                        )
                );

                TextView row3C1 = new TextView(this);
                // The note resource goes through Html.fromHtml, so any markup in it is rendered
                // rather than shown literally.
                row3C1.setText(Html.fromHtml(note));
                row3C1.setTextColor(Color.parseColor("#884466"));
                row3C1.setTextSize(14);
                row3C1.setMinHeight(30);

                row3C1.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, 1f));

                tableRow3.addView(row3C1);
                webTable.addView(tableRow3, new TableLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
            }
            // Advances after each record so the next title carries the next number.
            counter++;
        }
    }

    /**
     * Runs on every return to the foreground, not only after onCreate, so the keyboard is hidden
     * and focus cleared each time.
     */
    @Override
    public final void onResume() {
        super.onResume();
        AppHelper.hideKeyboardClearFocus(this);
    }

    /**
     * Maps the "time" extra to a session letter. It defaults to "A", returns "P" or "N" only when
     * the time matches that session's formatted range, and falls back to "A" on any failure.
     */
    public static String getSessionType(PickupInfo3MethodActivity pickupInfo3MethodActivity) {
        String sessionType = "A";
        try {
            String timePref = pickupInfo3MethodActivity.getIntent().getExtras().getString("time");
            if (timePref != null) {
                // Each start/end extra pair is formatted by DateFormatter and then compared to
                // "time" by exact string equality.
                String sessionA = DateFormatter.formatTimeRange(pickupInfo3MethodActivity, pickupInfo3MethodActivity.getIntent().getExtras().getString("a_start"), pickupInfo3MethodActivity.getIntent().getExtras().getString("a_end"));
                String sessionP = DateFormatter.formatTimeRange(pickupInfo3MethodActivity, pickupInfo3MethodActivity.getIntent().getExtras().getString("p_start"), pickupInfo3MethodActivity.getIntent().getExtras().getString("p_end"));
                String sessionN = DateFormatter.formatTimeRange(pickupInfo3MethodActivity, pickupInfo3MethodActivity.getIntent().getExtras().getString("n_start"), pickupInfo3MethodActivity.getIntent().getExtras().getString("n_end"));
                // A is tested first, so if two sessions format to the same text the earlier letter
                // wins. A time that matches none of the three also yields "A".
                if (!timePref.equals(sessionA)) {
                    if (timePref.equals(sessionP)) {
                        sessionType = "P";
                    } else if (timePref.equals(sessionN)) {
                        sessionType = "N";
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, such as from a missing extras bundle, is printed and the current
            // sessionType is returned, which is "A" unless "P" or "N" was already chosen.
            e.printStackTrace();
        }
        return sessionType;
    }

    /**
     * Appends one three-cell row: the key in a resource colour, the value in black, and an empty
     * right-hand cell. The row is added at the end of the given table.
     */
    public final void addInfoRow(TableLayout webTable, String key, String value) {
        // Add row to TableLayout
        TableRow tableRow1 = new TableRow(this);

        tableRow1.setLayoutParams(
                new TableRow.LayoutParams(
                        TableRow.LayoutParams.MATCH_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT,
                        1f
                )
        );

        // C1 (Text)
        TextView row1C1 = new TextView(this);
        // Both key and value pass through Html.fromHtml, so markup in extras or resources is
        // interpreted; for example "&amp;" displays as "&".
        row1C1.setText(Html.fromHtml(key));
        row1C1.setTextColor(
                getResources().getColor(2131099716)
        );
        row1C1.setMinHeight(30);

        // The weights .3, .6 and .1 add up to 1, splitting the row roughly 30/60/10 between key,
        // value and the empty cell.
        row1C1.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, .3f));

        tableRow1.addView(row1C1);

        // C2 (Text 2)
        TextView row1C2 = new TextView(this);
        row1C2.setText(Html.fromHtml(value));
        row1C2.setTextColor(Color.BLACK);
        row1C2.setMinHeight(30);
        row1C2.setGravity(Gravity.LEFT);

        row1C2.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, .6f));

        tableRow1.addView(row1C2);

        // C3 (Text 3)
        TextView row1C3 = new TextView(this);
        // The third cell has no content but keeps its 10% column, so every info row lines up the
        // same way.
        row1C3.setText(Html.fromHtml(""));
        row1C3.setTextColor(Color.BLACK);
        row1C3.setMinHeight(30);
        row1C3.setGravity(Gravity.RIGHT);

        row1C3.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, .1f));

        tableRow1.addView(row1C3);
        webTable.addView(tableRow1, new TableLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Adds an empty nested TableLayout whose only height comes from its 1-pixel top and bottom
     * padding. Painted with the resource background, it forms a thin divider across the table.
     */
    public final void addSpacerRow(TableLayout webTable) {

        TableLayout tLayoutBarSpacer = new TableLayout(this);

        tLayoutBarSpacer.setPadding(
                1, 1, 1, 1
        );

        tLayoutBarSpacer.setBackground(
                getResources()
                        .getDrawable(2131099715)
        );

        webTable.addView(
                tLayoutBarSpacer,
                new TableLayout.LayoutParams(
                        TableLayout.LayoutParams.MATCH_PARENT,
                        TableLayout.LayoutParams.WRAP_CONTENT
                )
        );
    }

    /**
     * Sends a POST with JSON headers and no body to the given URL and returns the whole response
     * body as one string. Failures from execute or from reading propagate as IOException.
     */
    public static String postJson(String url) throws IOException {
        HttpClient httpclient = new DefaultHttpClient();
        // support circular redirect
        httpclient.getParams().setParameter("http.protocol.allow-circular-redirects", Boolean.TRUE);
        HttpPost httppost = new HttpPost(url);
        httppost.setHeader("Content-Type", "application/json");
        httppost.setHeader("charset", "utf-8");
        httppost.setHeader("Accept", "application/json");
        httppost.setHeader("Accept-Language", "en-US,en;q=0.8");
        // setHeader replaces any earlier header with the same name, so this Content-Type, with its
        // charset, is the one sent.
        httppost.setHeader("Content-Type", "application/json;charset=UTF-8");
        httppost.setHeader("User-Agent", SyncHelper.buildUserAgent());


        try {
            HttpResponse response = httpclient.execute(httppost);

            BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
            String line;
            String result = "";
            try {
                // readLine strips line terminators, so a multi-line response comes back joined
                // with no newlines between lines.
                while ((line = reader.readLine()) != null) {
                    result = result + line;
                }
            } finally {
                // The reader is closed in its own finally, before the client is shut down, even
                // when reading fails.
                reader.close();
            }

            return result;
        } finally {
            // Runs whether execute or reading succeeded or threw. It releases the connections of
            // this per-call client, so each call builds a fresh client.
            httpclient.getConnectionManager().shutdown();
        }
    }

    /**
     * Returns to PickupInfo2MethodActivity with the same data it received, so the earlier step can
     * rebuild its form.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        Intent mainIntent = new Intent();
        // CLEAR_TOP clears any activities above an existing PickupInfo2MethodActivity in the task
        // instead of stacking a new copy on top.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainIntent.setClass(this, PickupInfo2MethodActivity.class);

        // Each extra is re-read with getString and copied under the same key. A key not listed
        // here is not forwarded, and a value stored under a non-String type arrives as null.
        mainIntent.putExtra("speedpostaccno", getIntent().getExtras().getString("speedpostaccno"));
        mainIntent.putExtra("phone", getIntent().getExtras().getString("phone"));
        mainIntent.putExtra("contactperson", getIntent().getExtras().getString("contactperson"));
        mainIntent.putExtra("contactphone", getIntent().getExtras().getString("contactphone"));
        mainIntent.putExtra("availsessstr", getIntent().getExtras().getString("availsessstr"));
        mainIntent.putExtra("date", getIntent().getExtras().getString("date"));
        mainIntent.putExtra("time", getIntent().getExtras().getString("time"));
        mainIntent.putExtra("pickupinfo1", getIntent().getExtras().getString("pickupinfo1"));
        mainIntent.putExtra("pickupinfo2", getIntent().getExtras().getString("pickupinfo2"));

        mainIntent.putExtra("arrSPT_FRE", getIntent().getExtras().getString("arrSPT_FRE"));
        mainIntent.putExtra("arrSPT_ECPOST", getIntent().getExtras().getString("arrSPT_ECPOST"));
        mainIntent.putExtra("arrSPT_ECON", getIntent().getExtras().getString("arrSPT_ECON"));
        mainIntent.putExtra("arrSPT_STD", getIntent().getExtras().getString("arrSPT_STD"));
        mainIntent.putExtra("arrLCP_STD", getIntent().getExtras().getString("arrLCP_STD"));

        mainIntent.putExtra("a_sess_msg_zh", getIntent().getExtras().getString("a_sess_msg_zh"));
        mainIntent.putExtra("a_sess_msg_cn", getIntent().getExtras().getString("a_sess_msg_cn"));
        mainIntent.putExtra("a_sess_msg_en", getIntent().getExtras().getString("a_sess_msg_en"));
        mainIntent.putExtra("p_sess_msg_zh", getIntent().getExtras().getString("p_sess_msg_zh"));
        mainIntent.putExtra("p_sess_msg_cn", getIntent().getExtras().getString("p_sess_msg_cn"));
        mainIntent.putExtra("p_sess_msg_en", getIntent().getExtras().getString("p_sess_msg_en"));
        mainIntent.putExtra("n_sess_msg_zh", getIntent().getExtras().getString("n_sess_msg_zh"));
        mainIntent.putExtra("n_sess_msg_cn", getIntent().getExtras().getString("n_sess_msg_cn"));
        mainIntent.putExtra("n_sess_msg_en", getIntent().getExtras().getString("n_sess_msg_en"));

        mainIntent.putExtra("a_start", getIntent().getExtras().getString("a_start"));
        mainIntent.putExtra("a_end", getIntent().getExtras().getString("a_end"));
        mainIntent.putExtra("a_cutoff", getIntent().getExtras().getString("a_cutoff"));
        mainIntent.putExtra("p_start", getIntent().getExtras().getString("p_start"));
        mainIntent.putExtra("p_end", getIntent().getExtras().getString("p_end"));
        mainIntent.putExtra("p_cutoff", getIntent().getExtras().getString("p_cutoff"));
        mainIntent.putExtra("n_start", getIntent().getExtras().getString("n_start"));
        mainIntent.putExtra("n_end", getIntent().getExtras().getString("n_end"));
        mainIntent.putExtra("n_cutoff", getIntent().getExtras().getString("n_cutoff"));

        mainIntent.putExtra("prodIdList", getIntent().getExtras().getString("prodIdList"));
        mainIntent.putExtra("ordersupplieslink", getIntent().getExtras().getString("ordersupplieslink"));
        mainIntent.putExtra("ordersuppliesup", getIntent().getExtras().getString("ordersuppliesup"));
        mainIntent.putExtra("ordersuppliesde", getIntent().getExtras().getString("ordersuppliesde"));
        mainIntent.putExtra("ordersuppliesdc", getIntent().getExtras().getString("ordersuppliesdc"));
        mainIntent.putExtra("ordersuppliesds", getIntent().getExtras().getString("ordersuppliesds"));
        mainIntent.putExtra("ordersuppliesne", getIntent().getExtras().getString("ordersuppliesne"));
        mainIntent.putExtra("ordersuppliesnc", getIntent().getExtras().getString("ordersuppliesnc"));
        mainIntent.putExtra("ordersuppliesns", getIntent().getExtras().getString("ordersuppliesns"));
        mainIntent.putExtra("ordersuppliesservtype", getIntent().getExtras().getString("ordersuppliesservtype"));

        mainIntent.putExtra("companynamevalue", getIntent().getExtras().getString("companynamevalue"));
        mainIntent.putExtra("phonevalue", getIntent().getExtras().getString("phonevalue"));
        mainIntent.putExtra("personvalue", getIntent().getExtras().getString("personvalue"));
        mainIntent.putExtra("ptvalue", getIntent().getExtras().getString("ptvalue"));
        mainIntent.putExtra("persontypevalue", getIntent().getExtras().getString("persontypevalue"));
        mainIntent.putExtra("persontypepos", getIntent().getExtras().getString("persontypepos"));
        mainIntent.putExtra("emailvalue", getIntent().getExtras().getString("emailvalue"));
        mainIntent.putExtra("flatvalue", getIntent().getExtras().getString("flatvalue"));
        mainIntent.putExtra("floorvalue", getIntent().getExtras().getString("floorvalue"));
        mainIntent.putExtra("blockvalue", getIntent().getExtras().getString("blockvalue"));
        mainIntent.putExtra("buildingvalue", getIntent().getExtras().getString("buildingvalue"));
        mainIntent.putExtra("estatevalue", getIntent().getExtras().getString("estatevalue"));
        mainIntent.putExtra("streetvalue", getIntent().getExtras().getString("streetvalue"));
        mainIntent.putExtra("districtvalue", getIntent().getExtras().getString("districtvalue"));
        mainIntent.putExtra("districtpos", getIntent().getExtras().getString("districtpos"));
        mainIntent.putExtra("regionvalue", getIntent().getExtras().getString("regionvalue"));
        mainIntent.putExtra("regionpos", getIntent().getExtras().getString("regionpos"));
        mainIntent.putExtra("districtcode", getIntent().getExtras().getString("districtcode"));
        mainIntent.putExtra("accounttype", getIntent().getExtras().getString("accounttype"));
        mainIntent.putExtra("distCodeList", getIntent().getExtras().getString("distCodeList"));
        mainIntent.putExtra("distListE", getIntent().getExtras().getString("distListE"));
        mainIntent.putExtra("distListC", getIntent().getExtras().getString("distListC"));
        mainIntent.putExtra("distListS", getIntent().getExtras().getString("distListS"));

        // The new activity is started first and this one finished afterwards, so this screen does
        // not stay on the back stack.
        startActivity(mainIntent);
        this.finish();
    }

    /**
     * Acts on one view id only; clicks from any other view do nothing.
     */
    public void onClick(View v) {
        Intent mainIntent = new Intent();
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (v.getId() == 2131362066) {
            // Passed as the last argument to antiBotHelper.a, together with the argument 6.
            MultiPurposeHelper listener = new MultiPurposeHelper(this, 6);
            m1_2 antiBotHelper = this.antiBotHelper;
            // a is called only when c(this) returns true; otherwise the click does nothing
            // further.
            if (antiBotHelper.c(this)) {
                WebView webView2 = this.webView;
                Integer num = 181;
                // Passes the webView from onCreate, false, the value
                // SyncHelper.getInformationValue reads through the onCreate helper for 181, and
                // the listener.
                antiBotHelper.a(webView2, false, SyncHelper.getInformationValue(this.databaseHelper, num), listener);
            }
        }
    }
}

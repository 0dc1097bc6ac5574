/*
 * Shows a read-only summary of a non-account pickup request's contact and address details, all
 * taken from intent extras, and starts a further step when a particular view is clicked. onCreate
 * copies the extras into fields and builds the summary table with addInfoRow and addSpacerRow.
 * onBackPressed reopens PickupNonAccountMethodActivity with the same extras, so that screen can
 * restore what was entered. onClick relies on databaseHelper and webView, which are only set in
 * onCreate. onConfigurationChanged reapplies the locale captured in onCreate, and postJson is a
 * static helper that uses no instance state.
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
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.tencent.turingfd.sdk.antibot_oversea.m1_2;

import app.listeners.MultiPurposeHelper;
import app.listeners.BaseDrawerActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.Objects;

import app.database.DatabaseHelper;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

import app.util2.SyncHelper;

public final class PickupNonAccount1MethodActivity extends BaseDrawerActivity {
	public final m1_2 antiBotGuard = new m1_2(1);
	public DatabaseHelper databaseHelper;
	public Locale locale;
	public WebView webView;
	/**
	 * These start as empty strings, but onCreate overwrites most of them with intent extras, and
	 * getString gives null for any extra that is absent. language ends up as "tc", "sc" or "en",
	 * chosen in onCreate from the current locale.
	 */
	public String accountNumber = "", companyName = "", phone = "", personName = "", personType = "", email = "",
			flat = "", floor = "", block = "", building = "", estate = "", street = "",
			district = "", language = "en";
	/**
	 * Set only in onClick, and left null if creating or showing the dialog throws.
	 */
	public AlertDialog progressDialog = null;
	public JSONObject jsonData;
	public boolean pending = false;

	// Posts to the given URL with JSON headers and returns the whole response body
	public static String postJson(String url) throws IOException {
		String result = "";
		// A new client is built on every call, so no connection or cookie state carries over
		// between calls.
		HttpClient httpClient = new DefaultHttpClient();
		httpClient.getParams().setParameter("http.protocol.allow-circular-redirects", true);
		HttpPost httpPost = new HttpPost(url);
		httpPost.setHeader(HTTP.CONTENT_TYPE, "application/json");
		httpPost.setHeader("charset", "utf-8");
		httpPost.setHeader("Accept", "application/json");
		httpPost.setHeader("Accept-Language", "en-US,en;q=0.8");
		// setHeader replaces an earlier header of the same name, so this value, not the one set
		// above, is the Content-Type that is sent.
		httpPost.setHeader("Content-Type", "application/json;charset=UTF-8");
		httpPost.setHeader("User-Agent", SyncHelper.buildUserAgent());
		HttpResponse response = httpClient.execute(httpPost);
		// The reader uses the platform default charset, not the charset named in the response
		// headers.
		BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
		try {
			String line;
			// readLine strips line terminators and the loop joins lines with nothing between them,
			// so a body of "{", "\"a\":1" and "}" on three lines comes back as {"a":1}.
			while ((line = rd.readLine()) != null) {
				result = result + line;
			}
		} finally {
			// Closing in finally releases the response stream even when reading fails partway; the
			// IOException still reaches the caller.
			rd.close();
		}
		return result;
	}

	public final void addSpacerRow(TableLayout tableLayout) {
		TableRow tableRow = new TableRow(this);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the row spans the table width and is as
		// tall as its content.
		tableRow.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));

		TextView textView = new TextView(this);
		// A single space with a 30-pixel minimum height gives the row some height, so the row
		// works as vertical padding below the last detail row.
		textView.setText(" ");
		textView.setTextColor(Color.BLACK);
		textView.setMinHeight(30);
		tableRow.addView(textView);

		TableLayout.LayoutParams params = new TableLayout.LayoutParams(-1, -2);
		tableLayout.addView(tableRow, params);
	}

	// Returns to the previous step, passing every pickup extra back unchanged
	@Override
	public final void onBackPressed() {
		// The base call runs first; the explicit restart below then rebuilds the previous step
		// from this screen's extras.
		super.onBackPressed();
		Intent doc = new Intent();
		// CLEAR_TOP removes any activities above an existing PickupNonAccountMethodActivity in the
		// task instead of stacking a second copy.
		doc.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		doc.setClass(this, PickupNonAccountMethodActivity.class);
		// Each getString returns null for a missing key, so absent extras are passed back as null.
		// If the intent has no extras at all, getExtras() is null and this line throws.
		doc.putExtra("speedpostaccno", getIntent().getExtras().getString("speedpostaccno"));
		doc.putExtra("phone", getIntent().getExtras().getString("phone"));
		doc.putExtra("availsessstr", getIntent().getExtras().getString("availsessstr"));
		doc.putExtra("contactperson", getIntent().getExtras().getString("contactperson"));
		doc.putExtra("contactphone", getIntent().getExtras().getString("contactphone"));
		doc.putExtra("date", getIntent().getExtras().getString("date"));
		doc.putExtra("time", getIntent().getExtras().getString("time"));
		doc.putExtra("pickupinfo1", getIntent().getExtras().getString("pickupinfo1"));
		doc.putExtra("pickupinfo2", getIntent().getExtras().getString("pickupinfo2"));
		doc.putExtra("ptvalue", getIntent().getExtras().getString("ptvalue"));
		doc.putExtra("arrSPT_FRE", getIntent().getExtras().getString("arrSPT_FRE"));
		doc.putExtra("arrSPT_ECPOST", getIntent().getExtras().getString("arrSPT_ECPOST"));
		doc.putExtra("arrSPT_ECON", getIntent().getExtras().getString("arrSPT_ECON"));
		doc.putExtra("arrSPT_STD", getIntent().getExtras().getString("arrSPT_STD"));
		doc.putExtra("arrLCP_STD", getIntent().getExtras().getString("arrLCP_STD"));
		doc.putExtra("a_start", getIntent().getExtras().getString("a_start"));
		doc.putExtra("a_end", getIntent().getExtras().getString("a_end"));
		doc.putExtra("a_cutoff", getIntent().getExtras().getString("a_cutoff"));
		doc.putExtra("p_start", getIntent().getExtras().getString("p_start"));
		doc.putExtra("p_end", getIntent().getExtras().getString("p_end"));
		doc.putExtra("p_cutoff", getIntent().getExtras().getString("p_cutoff"));
		doc.putExtra("n_start", getIntent().getExtras().getString("n_start"));
		doc.putExtra("n_end", getIntent().getExtras().getString("n_end"));
		doc.putExtra("n_cutoff", getIntent().getExtras().getString("n_cutoff"));
		doc.putExtra("prodIdList", getIntent().getExtras().getString("prodIdList"));
		doc.putExtra("ordersupplieslink", getIntent().getExtras().getString("ordersupplieslink"));
		doc.putExtra("ordersuppliesup", getIntent().getExtras().getString("ordersuppliesup"));
		doc.putExtra("ordersuppliesde", getIntent().getExtras().getString("ordersuppliesde"));
		doc.putExtra("ordersuppliesdc", getIntent().getExtras().getString("ordersuppliesdc"));
		doc.putExtra("ordersuppliesds", getIntent().getExtras().getString("ordersuppliesds"));
		doc.putExtra("ordersuppliesne", getIntent().getExtras().getString("ordersuppliesne"));
		doc.putExtra("ordersuppliesnc", getIntent().getExtras().getString("ordersuppliesnc"));
		doc.putExtra("ordersuppliesns", getIntent().getExtras().getString("ordersuppliesns"));
		doc.putExtra("ordersuppliesservtype", getIntent().getExtras().getString("ordersuppliesservtype"));
		doc.putExtra("companynamevalue", getIntent().getExtras().getString("companynamevalue"));
		doc.putExtra("phonevalue", getIntent().getExtras().getString("phonevalue"));
		doc.putExtra("personvalue", getIntent().getExtras().getString("personvalue"));
		doc.putExtra("persontypevalue", getIntent().getExtras().getString("persontypevalue"));
		doc.putExtra("persontypepos", getIntent().getExtras().getString("persontypepos"));
		doc.putExtra("emailvalue", getIntent().getExtras().getString("emailvalue"));
		doc.putExtra("flatvalue", getIntent().getExtras().getString("flatvalue"));
		doc.putExtra("floorvalue", getIntent().getExtras().getString("floorvalue"));
		doc.putExtra("blockvalue", getIntent().getExtras().getString("blockvalue"));
		doc.putExtra("buildingvalue", getIntent().getExtras().getString("buildingvalue"));
		doc.putExtra("estatevalue", getIntent().getExtras().getString("estatevalue"));
		doc.putExtra("streetvalue", getIntent().getExtras().getString("streetvalue"));
		doc.putExtra("districtvalue", getIntent().getExtras().getString("districtvalue"));
		doc.putExtra("districtpos", getIntent().getExtras().getString("districtpos"));
		doc.putExtra("regionvalue", getIntent().getExtras().getString("regionvalue"));
		doc.putExtra("regionpos", getIntent().getExtras().getString("regionpos"));
		doc.putExtra("districtcode", getIntent().getExtras().getString("districtcode"));
		doc.putExtra("accounttype", getIntent().getExtras().getString("accounttype"));
		doc.putExtra("distCodeList", getIntent().getExtras().getString("distCodeList"));
		doc.putExtra("distListE", getIntent().getExtras().getString("distListE"));
		doc.putExtra("distListC", getIntent().getExtras().getString("distListC"));
		doc.putExtra("distListS", getIntent().getExtras().getString("distListS"));
		startActivity(doc);
		finish();
	}

	public void onClick(View v) {
		Intent doc = new Intent();
		doc.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		int id = v.getId();
		// Only the view with this resource id is handled; clicks on any other view do nothing.
		if (id == 2131362067) {
			MultiPurposeHelper multiPurposeHelper = new MultiPurposeHelper(this, 8);
			// The dialog and the call to a(...) happen only when c(this) returns true. a(...)
			// receives the web view, the information value stored under key 181 in the database,
			// and the helper built just above.
			if (antiBotGuard.c(this)) {
				try {
					// Creation or display can fail, for example while the activity is finishing;
					// the catch lets the call below run anyway.
					progressDialog = AppHelper.createDialog(this, null, getString(2131953218), null, null);
					progressDialog.show();
				} catch (Exception e) {
					// The dialog is optional; carry on without it
				}
				antiBotGuard.a(webView, false, SyncHelper.getInformationValue(databaseHelper, Integer.valueOf(181)), multiPurposeHelper);
			}
		}
	}

	@Override
	public final void onConfigurationChanged(Configuration configuration) {
		super.onConfigurationChanged(configuration);
		Objects.toString(configuration.locale);
		Locale locale = this.locale;
		Objects.toString(configuration.locale);
		Objects.toString(locale);
		// The incoming configuration is made to carry the locale saved in onCreate, so a system
		// language change does not switch this screen's language.
		configuration.locale = locale;
		Locale.setDefault(locale);
		// A copy with the saved locale is pushed into the base context's resources, so later
		// getString calls resolve in that locale.
		Configuration configuration1 = new Configuration(configuration);
		configuration1.locale = locale;
		getBaseContext().getResources().updateConfiguration(configuration1, getBaseContext().getResources().getDisplayMetrics());
		// When a saved locale exists, it is also written into the original configuration object,
		// which is then applied to the resources.
		if (this.locale != null) {
			Locale locale1 = this.locale;
			configuration.locale = locale1;
			Locale.setDefault(locale1);
			getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
		}
		Objects.toString(configuration.locale);
		Objects.toString(this.locale);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The helper must exist before onClick runs, since onClick reads a stored information
		// value through it.
		databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
		// The content is inflated before findViewById below; looking up the web view or table
		// earlier would return null.
		inflateContent(2131558749);
		// The locale is captured before any change so onConfigurationChanged can reapply it later.
		locale = getBaseContext().getResources().getConfiguration().locale;
		webView = (WebView) findViewById(2131363665);
		if (SyncHelper.isTraditionalChineseLocale(this)) {
			language = "tc";
		} else if (SyncHelper.isSimplifiedChineseLocale(this)) {
			language = "sc";
		} else {
			language = "en";
		}
		companyName = getIntent().getExtras().getString("companynamevalue");
		phone = getIntent().getExtras().getString("phonevalue");
		personName = getIntent().getExtras().getString("personvalue");
		personType = getIntent().getExtras().getString("persontypevalue");
		// The parsed value is not kept; a missing or non-numeric persontypepos makes parseInt
		// throw NumberFormatException, which stops onCreate. The same holds for districtpos below.
		Integer.parseInt(getIntent().getExtras().getString("persontypepos"));
		email = getIntent().getExtras().getString("emailvalue");
		flat = getIntent().getExtras().getString("flatvalue");
		floor = getIntent().getExtras().getString("floorvalue");
		block = getIntent().getExtras().getString("blockvalue");
		building = getIntent().getExtras().getString("buildingvalue");
		estate = getIntent().getExtras().getString("estatevalue");
		street = getIntent().getExtras().getString("streetvalue");
		district = getIntent().getExtras().getString("districtvalue");
		Integer.parseInt(getIntent().getExtras().getString("districtpos"));
		TableLayout tableLayout = (TableLayout) findViewById(2131363637);
		addInfoRow(tableLayout, getString(2131953125), companyName);
		addInfoRow(tableLayout, getString(2131953154), phone);
		// Word order depends on locale: in English, personType "Mr" and personName "Chan" show as
		// "Mr Chan" with a space; in either Chinese locale the name comes first and the two are
		// joined with no space.
		if (!SyncHelper.isTraditionalChineseLocale(this) && !SyncHelper.isSimplifiedChineseLocale(this)) {
			addInfoRow(tableLayout, getString(2131953147), personType + " " + personName);
		} else {
			addInfoRow(tableLayout, getString(2131953147), personName + personType);
		}
		addInfoRow(tableLayout, getString(2131953132), email);
		addInfoRow(tableLayout, getString(2131953134), flat);
		addInfoRow(tableLayout, getString(2131953135), floor);
		addInfoRow(tableLayout, getString(2131953123), block);
		addInfoRow(tableLayout, getString(2131953124), building);
		addInfoRow(tableLayout, getString(2131953133), estate);
		addInfoRow(tableLayout, getString(2131953157), street);
		addInfoRow(tableLayout, getString(2131953127), district);
		// The two spacer rows leave blank space below the last detail row.
		addSpacerRow(tableLayout);
		addSpacerRow(tableLayout);
	}

	@Override
	public final void onResume() {
		super.onResume();
		AppHelper.hideKeyboardClearFocus(this);
	}

	public final void addInfoRow(TableLayout tableLayout, String key, String value) {
		TableRow tableRow = new TableRow(this);
		// The row spans the table width and is given a layout weight of 1.0.
		tableRow.setLayoutParams(new TableRow.LayoutParams(-1, -2, 1.0f));

		TextView keyView = new TextView(this);
		// Html.fromHtml interprets markup and entities, so a value containing &amp; shows as & and
		// tags render as formatting rather than literal text.
		keyView.setText(Html.fromHtml(key));
		keyView.setTextColor(Color.BLACK);
		keyView.setMinHeight(30);
		// Width 0 with a weight makes the three cells share the row by weight: 0.4, 0.5 and 0.1
		// add up to 1.0, so a 1000-pixel row gives cells of 400, 500 and 100 pixels.
		keyView.setLayoutParams(new TableRow.LayoutParams(0, -2, 0.4f));
		tableRow.addView(keyView);

		TextView valueView = new TextView(this);
		valueView.setText(Html.fromHtml(value));
		valueView.setTextColor(Color.BLACK);
		valueView.setMinHeight(30);
		valueView.setGravity(Gravity.LEFT);
		valueView.setLayoutParams(new TableRow.LayoutParams(0, -2, 0.5f));
		tableRow.addView(valueView);

		// This third cell holds no text; it only takes up the last tenth of the row, so value text
		// stops short of the right edge.
		TextView spacerView = new TextView(this);
		spacerView.setText(Html.fromHtml(""));
		spacerView.setTextColor(Color.BLACK);
		spacerView.setMinHeight(30);
		spacerView.setGravity(Gravity.RIGHT);
		spacerView.setLayoutParams(new TableRow.LayoutParams(0, -2, 0.1f));

		tableRow.addView(spacerView);
		tableLayout.addView(tableRow, new TableLayout.LayoutParams(-1, -2));
	}
}

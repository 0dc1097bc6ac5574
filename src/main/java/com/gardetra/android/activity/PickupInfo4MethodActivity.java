/*
 * Shows a read-only summary of a pickup order built entirely from string extras of the launching
 * Intent, then sends the user back to one of two pickup-method screens. onCreate reads
 * "accounttype" to choose between two layouts: value "A" shows the account number and the pickup
 * contact, while any other value shows the delivery address block. It then splits "pickupinfo1"
 * into six-field session groups and adds rows to a TableLayout through the shared row helpers.
 * onBackPressed and the Next button each start the same target with the same extras copied back,
 * then finish. appLocale is captured in onCreate and reapplied in onConfigurationChanged.
 */
package com.gardetra.android.activity;

import app.dialog.AppHelper;
import app.listeners.BaseDrawerActivity;
import app.util2.SyncHelper;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.gardetra.android.R;

import java.util.Locale;

public final class PickupInfo4MethodActivity extends BaseDrawerActivity {

	/**
	 * Locale read from the base context's resources in onCreate; onConfigurationChanged writes it
	 * back so a configuration change keeps the language this screen started with.
	 */
	public Locale appLocale;

	/**
	 * Adds a thin coloured rule to the table; the empty nested TableLayout has no children, so its
	 * height comes only from its padding.
	 */
	public final void addDivider(TableLayout table) {
		TableLayout.LayoutParams dividerParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);

		TableLayout dividerTable = new TableLayout(this);
		// One pixel of padding on every side is what gives the empty layout a visible band of
		// background colour.
		dividerTable.setPadding(1, 1, 1, 1);
		dividerTable.setBackground(getResources().getDrawable(R.color.colorPrimary03));
		table.addView(dividerTable, dividerParams);
	}

	/**
	 * Appends a one-cell row whose text is parsed as HTML, so tags such as line breaks in the note
	 * string are rendered rather than shown literally.
	 */
	public final void addNoteRow(TableLayout table, String noteHtml) {
		TableRow row = new TableRow(this);
		ViewGroup.LayoutParams rowParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		row.setLayoutParams(rowParams);

		TextView tv = new TextView(this);
		tv.setText(Html.fromHtml(noteHtml));
		tv.setTextColor(Color.parseColor("#884466"));
		tv.setTextSize(14);
		tv.setMinHeight(30);
		row.addView(tv);

		table.addView(row, new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
	}

	@Override
	public final void onBackPressed() {
		// The superclass runs first, then this screen explicitly starts the previous pickup screen
		// instead of relying on the back stack alone.
		super.onBackPressed();
		Intent intent = new Intent();
		// With FLAG_ACTIVITY_CLEAR_TOP, if the target activity is already in the task, the
		// activities above it are removed and it is brought forward rather than a second copy
		// being stacked.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// The "accounttype" extra must be present, because equals is called on it directly; only
		// the exact value "A" selects the account flow.
		String accounttype = getIntent().getExtras().getString("accounttype");

		if(accounttype.equals("A")){
			intent.setClass(this, PickupAccount1MethodActivity.class);
		} else {
			intent.setClass(this, PickupMethodActivity.class);
		}

		// Each extra is copied across unchanged; Bundle.getString returns null for a missing key,
		// and that null is put back, so the receiving screen sees the same absence.
		intent.putExtra("speedpostaccno", getIntent().getExtras().getString("speedpostaccno"));

		intent.putExtra("prodIdList", getIntent().getExtras().getString("prodIdList"));
		intent.putExtra("n_start", getIntent().getExtras().getString("n_start"));
		intent.putExtra("n_end", getIntent().getExtras().getString("n_end"));
		intent.putExtra("n_cutoff", getIntent().getExtras().getString("n_cutoff"));
		intent.putExtra("p_start", getIntent().getExtras().getString("p_start"));
		intent.putExtra("p_end", getIntent().getExtras().getString("p_end"));
		intent.putExtra("p_cutoff", getIntent().getExtras().getString("p_cutoff"));
		intent.putExtra("a_start", getIntent().getExtras().getString("a_start"));
		intent.putExtra("a_end", getIntent().getExtras().getString("a_end"));
		intent.putExtra("a_cutoff", getIntent().getExtras().getString("a_cutoff"));
 
		intent.putExtra("n_sess_msg_en", getIntent().getExtras().getString("n_sess_msg_en"));
		intent.putExtra("n_sess_msg_cn", getIntent().getExtras().getString("n_sess_msg_cn"));
		intent.putExtra("n_sess_msg_zh", getIntent().getExtras().getString("n_sess_msg_zh"));
		intent.putExtra("p_sess_msg_en", getIntent().getExtras().getString("p_sess_msg_en"));
		intent.putExtra("p_sess_msg_cn", getIntent().getExtras().getString("p_sess_msg_cn"));
		intent.putExtra("p_sess_msg_zh", getIntent().getExtras().getString("p_sess_msg_zh"));
		intent.putExtra("a_sess_msg_en", getIntent().getExtras().getString("a_sess_msg_en"));
		intent.putExtra("a_sess_msg_cn", getIntent().getExtras().getString("a_sess_msg_cn"));
		intent.putExtra("a_sess_msg_zh", getIntent().getExtras().getString("a_sess_msg_zh"));

		intent.putExtra("arrLCP_STD", getIntent().getExtras().getString("arrLCP_STD"));
		intent.putExtra("arrSPT_STD", getIntent().getExtras().getString("arrSPT_STD"));
		intent.putExtra("arrSPT_ECON", getIntent().getExtras().getString("arrSPT_ECON"));
		intent.putExtra("arrSPT_ECPOST", getIntent().getExtras().getString("arrSPT_ECPOST"));
		intent.putExtra("arrSPT_FRE", getIntent().getExtras().getString("arrSPT_FRE"));

		intent.putExtra("pickupinfo2", getIntent().getExtras().getString("pickupinfo2"));
		intent.putExtra("pickupinfo1", getIntent().getExtras().getString("pickupinfo1"));
		intent.putExtra("orderno", getIntent().getExtras().getString("orderno"));
		intent.putExtra("time", getIntent().getExtras().getString("time"));
		intent.putExtra("date", getIntent().getExtras().getString("date"));
		intent.putExtra("availsessstr", getIntent().getExtras().getString("availsessstr"));
		intent.putExtra("contactphone", getIntent().getExtras().getString("contactphone"));
		intent.putExtra("contactperson", getIntent().getExtras().getString("contactperson"));

		intent.putExtra("phone", getIntent().getExtras().getString("phone"));

		intent.putExtra("ordersupplieslink", getIntent().getExtras().getString("ordersupplieslink"));
		intent.putExtra("ordersuppliesup", getIntent().getExtras().getString("ordersuppliesup"));
		intent.putExtra("ordersuppliesde", getIntent().getExtras().getString("ordersuppliesde"));
		intent.putExtra("ordersuppliesdc", getIntent().getExtras().getString("ordersuppliesdc"));
		intent.putExtra("ordersuppliesds", getIntent().getExtras().getString("ordersuppliesds"));
		intent.putExtra("ordersuppliesne", getIntent().getExtras().getString("ordersuppliesne"));
		intent.putExtra("ordersuppliesnc", getIntent().getExtras().getString("ordersuppliesnc"));
		intent.putExtra("ordersuppliesns", getIntent().getExtras().getString("ordersuppliesns"));
		intent.putExtra("ordersuppliesservtype", getIntent().getExtras().getString("ordersuppliesservtype"));

		intent.putExtra("companynamevalue", getIntent().getExtras().getString("companynamevalue"));
		intent.putExtra("phonevalue", getIntent().getExtras().getString("phonevalue"));
		intent.putExtra("personvalue", getIntent().getExtras().getString("personvalue"));
		intent.putExtra("ptvalue", getIntent().getExtras().getString("ptvalue"));

		intent.putExtra("persontypevalue", getIntent().getExtras().getString("persontypevalue"));
		intent.putExtra("persontypepos", getIntent().getExtras().getString("persontypepos"));
		intent.putExtra("emailvalue", getIntent().getExtras().getString("emailvalue"));

		intent.putExtra("flatvalue", getIntent().getExtras().getString("flatvalue"));
		intent.putExtra("floorvalue", getIntent().getExtras().getString("floorvalue"));
		intent.putExtra("blockvalue", getIntent().getExtras().getString("blockvalue"));
		intent.putExtra("buildingvalue", getIntent().getExtras().getString("buildingvalue"));
		intent.putExtra("estatevalue", getIntent().getExtras().getString("estatevalue"));
		intent.putExtra("streetvalue", getIntent().getExtras().getString("streetvalue"));
		intent.putExtra("districtvalue", getIntent().getExtras().getString("districtvalue"));
		intent.putExtra("districtpos", getIntent().getExtras().getString("districtpos"));
		intent.putExtra("regionvalue", getIntent().getExtras().getString("regionvalue"));
		intent.putExtra("regionpos", getIntent().getExtras().getString("regionpos"));
		intent.putExtra("districtcode", getIntent().getExtras().getString("districtcode"));

		// accounttype is passed back as well, so the target screen can choose its own flow again.
		intent.putExtra("accounttype", getIntent().getExtras().getString("accounttype"));

        intent.putExtra("distCodeList", getIntent().getExtras().getString("distCodeList"));
        intent.putExtra("distListE", getIntent().getExtras().getString("distListE"));
        intent.putExtra("distListC", getIntent().getExtras().getString("distListC"));
        intent.putExtra("distListS", getIntent().getExtras().getString("distListS"));

		// finish after startActivity removes this summary screen, so returning from the target
		// does not land here again.
		startActivity(intent);
		finish();
	}

	/**
	 * Handles clicks by view id: the Next button forwards to the same screen and extras as the
	 * back path, and the Back button delegates to onBackPressed.
	 */
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		int id = v.getId();
		switch(id) {
			case R.id.btnnext:
				// Same routing rule as onBackPressed: "A" goes to the account pickup screen, every
				// other value to the general pickup screen.
				String accounttype = getIntent().getExtras().getString("accounttype");

				if(accounttype.equals("A")){
					intent.setClass(this, PickupAccount1MethodActivity.class);
				} else {
					intent.setClass(this, PickupMethodActivity.class);
				}

				// The extras list matches the one in onBackPressed key for key; a key added to one
				// list must also be added to the other, or one path will drop that value.
				intent.putExtra("speedpostaccno", getIntent().getExtras().getString("speedpostaccno"));

				intent.putExtra("prodIdList", getIntent().getExtras().getString("prodIdList"));
				intent.putExtra("n_start", getIntent().getExtras().getString("n_start"));
				intent.putExtra("n_end", getIntent().getExtras().getString("n_end"));
				intent.putExtra("n_cutoff", getIntent().getExtras().getString("n_cutoff"));
				intent.putExtra("p_start", getIntent().getExtras().getString("p_start"));
				intent.putExtra("p_end", getIntent().getExtras().getString("p_end"));
				intent.putExtra("p_cutoff", getIntent().getExtras().getString("p_cutoff"));
				intent.putExtra("a_start", getIntent().getExtras().getString("a_start"));
				intent.putExtra("a_end", getIntent().getExtras().getString("a_end"));
				intent.putExtra("a_cutoff", getIntent().getExtras().getString("a_cutoff"));
 
				intent.putExtra("n_sess_msg_en", getIntent().getExtras().getString("n_sess_msg_en"));
				intent.putExtra("n_sess_msg_cn", getIntent().getExtras().getString("n_sess_msg_cn"));
				intent.putExtra("n_sess_msg_zh", getIntent().getExtras().getString("n_sess_msg_zh"));
				intent.putExtra("p_sess_msg_en", getIntent().getExtras().getString("p_sess_msg_en"));
				intent.putExtra("p_sess_msg_cn", getIntent().getExtras().getString("p_sess_msg_cn"));
				intent.putExtra("p_sess_msg_zh", getIntent().getExtras().getString("p_sess_msg_zh"));
				intent.putExtra("a_sess_msg_en", getIntent().getExtras().getString("a_sess_msg_en"));
				intent.putExtra("a_sess_msg_cn", getIntent().getExtras().getString("a_sess_msg_cn"));
				intent.putExtra("a_sess_msg_zh", getIntent().getExtras().getString("a_sess_msg_zh"));

				intent.putExtra("arrLCP_STD", getIntent().getExtras().getString("arrLCP_STD"));
				intent.putExtra("arrSPT_STD", getIntent().getExtras().getString("arrSPT_STD"));
				intent.putExtra("arrSPT_ECON", getIntent().getExtras().getString("arrSPT_ECON"));
				intent.putExtra("arrSPT_ECPOST", getIntent().getExtras().getString("arrSPT_ECPOST"));
				intent.putExtra("arrSPT_FRE", getIntent().getExtras().getString("arrSPT_FRE"));

				intent.putExtra("pickupinfo2", getIntent().getExtras().getString("pickupinfo2"));
				intent.putExtra("pickupinfo1", getIntent().getExtras().getString("pickupinfo1"));
				intent.putExtra("orderno", getIntent().getExtras().getString("orderno"));
				intent.putExtra("time", getIntent().getExtras().getString("time"));
				intent.putExtra("date", getIntent().getExtras().getString("date"));
				intent.putExtra("availsessstr", getIntent().getExtras().getString("availsessstr"));
				intent.putExtra("contactphone", getIntent().getExtras().getString("contactphone"));
				intent.putExtra("contactperson", getIntent().getExtras().getString("contactperson"));

				intent.putExtra("phone", getIntent().getExtras().getString("phone"));

				intent.putExtra("ordersupplieslink", getIntent().getExtras().getString("ordersupplieslink"));
				intent.putExtra("ordersuppliesup", getIntent().getExtras().getString("ordersuppliesup"));
				intent.putExtra("ordersuppliesde", getIntent().getExtras().getString("ordersuppliesde"));
				intent.putExtra("ordersuppliesdc", getIntent().getExtras().getString("ordersuppliesdc"));
				intent.putExtra("ordersuppliesds", getIntent().getExtras().getString("ordersuppliesds"));
				intent.putExtra("ordersuppliesne", getIntent().getExtras().getString("ordersuppliesne"));
				intent.putExtra("ordersuppliesnc", getIntent().getExtras().getString("ordersuppliesnc"));
				intent.putExtra("ordersuppliesns", getIntent().getExtras().getString("ordersuppliesns"));
				intent.putExtra("ordersuppliesservtype", getIntent().getExtras().getString("ordersuppliesservtype"));

				intent.putExtra("companynamevalue", getIntent().getExtras().getString("companynamevalue"));
				intent.putExtra("phonevalue", getIntent().getExtras().getString("phonevalue"));
				intent.putExtra("personvalue", getIntent().getExtras().getString("personvalue"));
				intent.putExtra("ptvalue", getIntent().getExtras().getString("ptvalue"));

				intent.putExtra("persontypevalue", getIntent().getExtras().getString("persontypevalue"));
				intent.putExtra("persontypepos", getIntent().getExtras().getString("persontypepos"));
				intent.putExtra("emailvalue", getIntent().getExtras().getString("emailvalue"));

				intent.putExtra("flatvalue", getIntent().getExtras().getString("flatvalue"));
				intent.putExtra("floorvalue", getIntent().getExtras().getString("floorvalue"));
				intent.putExtra("blockvalue", getIntent().getExtras().getString("blockvalue"));
				intent.putExtra("buildingvalue", getIntent().getExtras().getString("buildingvalue"));
				intent.putExtra("estatevalue", getIntent().getExtras().getString("estatevalue"));
				intent.putExtra("streetvalue", getIntent().getExtras().getString("streetvalue"));
				intent.putExtra("districtvalue", getIntent().getExtras().getString("districtvalue"));
				intent.putExtra("districtpos", getIntent().getExtras().getString("districtpos"));
				intent.putExtra("regionvalue", getIntent().getExtras().getString("regionvalue"));
				intent.putExtra("regionpos", getIntent().getExtras().getString("regionpos"));
				intent.putExtra("districtcode", getIntent().getExtras().getString("districtcode"));

				intent.putExtra("accounttype", getIntent().getExtras().getString("accounttype"));

                intent.putExtra("distCodeList", getIntent().getExtras().getString("distCodeList"));
                intent.putExtra("distListE", getIntent().getExtras().getString("distListE"));
                intent.putExtra("distListC", getIntent().getExtras().getString("distListC"));
                intent.putExtra("distListS", getIntent().getExtras().getString("distListS"));

				startActivity(intent);
				finish();

				break;
			case R.id.btnBack:
				// onBackPressed already starts the target screen and finishes, so the Back button
				// and the system back key lead to the same place.
				onBackPressed();
				finish();
				break;
		}
	}

	@Override
	public final void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		Locale locale = appLocale;
		newConfig.locale = locale;
		Locale.setDefault(locale);
		// A copy of newConfig carrying the stored locale is pushed into the base context's
		// resources, so later getString calls resolve in that language.
		Configuration config = new Configuration(newConfig);
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		
		// When a locale was captured, it is also written onto newConfig itself and applied again
		// through the same resources object.
		if (appLocale != null) {
			newConfig.locale = appLocale;
			Locale.setDefault(appLocale);
			getBaseContext().getResources().updateConfiguration(newConfig, getBaseContext().getResources().getDisplayMetrics());
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        
		// Content is placed through inflateContent from the base drawer activity rather than
		// setContentView, and the findViewById lookups below depend on this layout being inflated
		// first.
		inflateContent(R.layout.activity_speedpostlocker_pickup_info4);

        // Captured after inflation from the current resources, so the locale stored is the one the
        // screen was created with.
        appLocale = getBaseContext().getResources().getConfiguration().locale;
        
		String accounttype = getIntent().getExtras().getString("accounttype");

		final ImageView ivIcon = findViewById(R.id.iconimage);
		TextView lblaccnum = findViewById(R.id.lblaccnum);

		// Account type "A" shows the account number label with the account icon; any other type
		// hides the label with GONE, so it takes no space, and uses the other icon.
		if(accounttype.equals("A")){
		    lblaccnum.setText(getString(R.string.speedpost_txt_speedpostaccno) + ": " + getIntent().getExtras().getString("speedpostaccno"));
			ivIcon.setImageResource(R.drawable.iconacc);
		} else {
		    lblaccnum.setVisibility(View.GONE);
		    ivIcon.setImageResource(R.drawable.iconenc);
		}

		TableLayout tableLayout = findViewById(R.id.box);

		// Starts true and is cleared by the scan over session groups below if any group's first
		// field is not the "all" value.
		boolean blnAllPickupLast = true;
		
		String speedpostaccno = getIntent().getExtras().getString("speedpostaccno");
		String phone = getIntent().getExtras().getString("phone");

		String pickupinfo1 = getIntent().getExtras().getString("pickupinfo1");
		String date = getIntent().getExtras().getString("date");
		String time = getIntent().getExtras().getString("time");
		String pickupcontrackperson = getIntent().getExtras().getString("contactperson");
		String pickupcontrackphone = getIntent().getExtras().getString("contactphone");
		String contractPersonTitle = getIntent().getExtras().getString("ptvalue");
		String contractPersonTitlePerson = "";

		// Chinese locales put the title after the name; every other locale puts it first, so name
		// "Chan" with title "Mr" gives "Mr Chan" there and "Chan Mr" in the Chinese locales.
		if (SyncHelper.isTraditionalChineseLocale(this)) {
            contractPersonTitlePerson = pickupcontrackperson + " " + contractPersonTitle;
		} else if	 (SyncHelper.isSimplifiedChineseLocale(this)) {
			contractPersonTitlePerson = pickupcontrackperson + " " + contractPersonTitle;
		} else {
            contractPersonTitlePerson = contractPersonTitle + " " + pickupcontrackperson;
		}

        System.out.println("Pickupinfo1: " + pickupinfo1);
        
		// The separator has no regex metacharacters, so split treats it literally; split also
		// drops trailing empty strings, so a last group ending in an empty field comes back
		// shorter than six.
		String[] pickupinfo1arr = pickupinfo1.split("@!@!;");
		// One-based session number shown in each session header, so the first group is labelled "-
		// 1".
		int iCounterThird = 1;

		TextView lblnote = findViewById(R.id.lblnote);
		// For account type "A" the header uses the reference-number label and the layout note is
		// hidden; for other types the order-number label is used and the note stays visible.
		if(accounttype.equals("A")){
			String text = getString(R.string.speedpost_txt_pickupinfo) + "<br />";
			text += getString(R.string.speedpostorder_lbl_reference_number) + getIntent().getExtras().getString("orderno");

			TableRow.LayoutParams rowParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, 1.0f);
			TableRow tr = new TableRow(this);
			tr.setLayoutParams(rowParams);

			TextView tv0 = new TextView(this);
			tv0.setText("");
			// Here the checkmark is a left compound drawable with its own size; the other branch
			// sets the blue checkmark as the background, so it stretches to the cell.
			tv0.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checkmark, 0, 0, 0);
			tv0.setTextSize(16);
			tv0.setMinHeight(30);
			// Width 0 with weights makes the two cells share the row by weight alone: 0.13 and
			// 0.87 here, 0.15 and 0.85 in the other branch.
			tv0.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 0.13f));
			tr.addView(tv0);

			TextView tv = new TextView(this);
			tv.setText(Html.fromHtml(text));
			tv.setTextColor(Color.parseColor("#884466"));
			tv.setTextSize(16);
			tv.setMinHeight(30);
			tv.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 0.87f));
			tr.addView(tv);

			tableLayout.addView(tr, new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

			lblnote.setVisibility(View.GONE);

		} else {
			
			String text = getString(R.string.speedpost_txt_pickupinfo) + "<br />";
			text += getString(R.string.speedpost_txt_speedpostorderno) + getIntent().getExtras().getString("orderno");
			
			TableRow.LayoutParams rowParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, 1.0f); 
			TableRow tr = new TableRow(this);
			tr.setLayoutParams(rowParams);

			TextView tv0 = new TextView(this);
			tv0.setText("");
	    	tv0.setBackground(getResources().getDrawable(R.drawable.checkmark_blue));
			tv0.setTextSize(16);
			tv0.setMinHeight(30);
			tv0.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 0.15f));
			tr.addView(tv0);

			TextView tv = new TextView(this);
			tv.setText(Html.fromHtml(text));
			tv.setTextColor(Color.parseColor("#884466"));
			tv.setTextSize(16);
			tv.setMinHeight(30);
			tv.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 0.85f));
			tr.addView(tv);
			
			tableLayout.addView(tr, new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
				
		}

		// This first divider separates the order header from the delivery or pickup details that
		// follow.
		addDivider(tableLayout);

		// The delivery address block appears only for non-account orders; account orders skip
		// straight to date and time.
		if (!accounttype.equals("A")) {

			String companyName = getIntent().getExtras().getString("companynamevalue");
			String deliveryPhone = getIntent().getExtras().getString("phonevalue");
			String deliveryPerson = getIntent().getExtras().getString("personvalue");

			String deliveryPersonTitle = getIntent().getExtras().getString("persontypevalue");
			// Integer.parseInt requires "persontypepos" to hold a decimal integer; a missing or
			// non-numeric value throws NumberFormatException and onCreate stops here.
			Integer deliveryPersonTitlePos = Integer.parseInt(getIntent().getExtras().getString("persontypepos"));

			String deliveryEmail = getIntent().getExtras().getString("emailvalue");

			String deliveryFlat = getIntent().getExtras().getString("flatvalue");
			String deliveryFloor = getIntent().getExtras().getString("floorvalue");
			String deliveryBlock = getIntent().getExtras().getString("blockvalue");

			String deliveryBuilding = getIntent().getExtras().getString("buildingvalue");
			String deliveryEstate = getIntent().getExtras().getString("estatevalue");

			String deliveryStreet = getIntent().getExtras().getString("streetvalue");
			String deliveryDistrict = getIntent().getExtras().getString("districtvalue");

			// "districtpos" is parsed the same way, so it too must be numeric for the screen to be
			// built.
			final Integer iDistrictPos = Integer.parseInt(getIntent().getExtras().getString("districtpos"));
			final String sRegionPos = getIntent().getExtras().getString("regionvalue");

			addLabelValueRow(tableLayout, getString(R.string.speedpost_lbl_company), companyName);
			addLabelValueRow(tableLayout, getString(R.string.speedpost_lbl_delivery_phone), deliveryPhone);

			// Unlike the pickup contact above, the delivery contact in Chinese locales joins name
			// and title with no space between them.
			if (SyncHelper.isTraditionalChineseLocale(this) || SyncHelper.isSimplifiedChineseLocale(this)) {
				addLabelValueRow(tableLayout, getString(R.string.speedpost_lbl_contact_person), deliveryPerson + deliveryPersonTitle);
			} else {
				addLabelValueRow(tableLayout, getString(R.string.speedpost_lbl_contact_person), deliveryPersonTitle + " " + deliveryPerson);
			}

			addLabelValueRow(tableLayout, getString(R.string.speedpost_lbl_email), deliveryEmail);

			addLabelValueRow(tableLayout, getString(R.string.speedpost_lbl_flat), deliveryFlat);
			addLabelValueRow(tableLayout, getString(R.string.speedpost_lbl_floor), deliveryFloor);
			addLabelValueRow(tableLayout, getString(R.string.speedpost_lbl_block), deliveryBlock);

			addLabelValueRow(tableLayout, getString(R.string.speedpost_lbl_building), deliveryBuilding);
			addLabelValueRow(tableLayout, getString(R.string.speedpost_lbl_estate), deliveryEstate);

			addLabelValueRow(tableLayout, getString(R.string.speedpost_lbl_street), deliveryStreet);
			addLabelValueRow(tableLayout, getString(R.string.speedpost_lbl_district), deliveryDistrict);
		}

		addDivider(tableLayout);

		addLabelValueRow(tableLayout, getString(R.string.speedpost_txt_date), date);
		addLabelValueRow(tableLayout, getString(R.string.speedpost_txt_time), time);
		
		// Account orders show the pickup contact person and phone taken from the "contactperson",
		// "contactphone" and "ptvalue" extras instead of a delivery block.
		if (accounttype.equals("A")) {
			addLabelValueRow(tableLayout, getString(R.string.speedpost_lbl_contact_person), contractPersonTitlePerson);
			addLabelValueRow(tableLayout, getString(R.string.speedpost_lbl_delivery_phone), pickupcontrackphone);
		}

		// the note is shown only when every listed session is the "all sessions" entry
		for (int j = 0; j < pickupinfo1arr.length; j += 6) {
			// Only every sixth entry, the first field of each group, is compared with the
			// localized "all" string; one mismatch clears the flag and ends the scan.
			if (!pickupinfo1arr[j].equals(getString(R.string.speedpost_val_all))) {
				blnAllPickupLast = false;
				break;
			}
		}

		// each session takes six consecutive fields
		int i = 0;
		// The loop reads i through i + 5 on each pass, so the split array length must be a
		// multiple of six, otherwise the last pass reads past the end and throws
		// ArrayIndexOutOfBoundsException. For example, twelve fields give two passes, at i = 0 and
		// i = 6.
		while (i < pickupinfo1arr.length) {

            String txpickup_session = pickupinfo1arr[i];
			String txsessstart = pickupinfo1arr[i + 1];
			String txsessend = pickupinfo1arr[i + 2];
            String txpickup_session_msg_en = pickupinfo1arr[i + 3];
            String txpickup_session_msg_cn = pickupinfo1arr[i + 4];
            String txpickup_session_msg_zh = pickupinfo1arr[i + 5];

			// Each session block starts with its own divider, so consecutive sessions are visually
			// separated.
			addDivider(tableLayout);

            // Header text is the localized session word with the counter, for example "<session> -
            // 2" on the second pass.
            String header = getString(R.string.speedpost_txt_session) + " - " + iCounterThird;

            TableRow.LayoutParams rowParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, 1.0f);
			TableRow tr = new TableRow(this);
			tr.setLayoutParams(rowParams);

            TextView tvHeader = new TextView(this);
            tvHeader.setText(Html.fromHtml("<b>" + header + "</b>"));
            tvHeader.setTextColor(getResources().getColor(R.color.colorPrimary04));
            tvHeader.setTextSize(16);
            tvHeader.setMinHeight(30);            
            // A single cell with weight 1.0 fills the whole row, so the bold header spans the
            // table width.
            tvHeader.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1.0f));
            tr.addView(tvHeader);
            tableLayout.addView(tr, new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
            
            addLabelValueRow(tableLayout, getString(R.string.speedpost_txt_av_date), txpickup_session);
            addLabelValueRow(tableLayout, getString(R.string.speedpost_txt_av_time), txsessstart);

			// The string "0" in the third field means no "before" row is added for this session;
			// any other value is shown with the first message field.
			if(!txsessend.equals("0")){
				addLabelValueRow(tableLayout, getString(R.string.speedpost_lbl_before), txsessend + " " +
					getString(R.string.speedpost_lbl_before_dot) + ", " + txpickup_session_msg_en + " " +
					getString(R.string.speedpost_lbl_b));
			}

			// The fifth field uses the same "0" convention, and when shown it is paired with the
			// sixth field in the "last" row.
			if(!txpickup_session_msg_cn.equals("0")){
				addLabelValueRow(tableLayout, getString(R.string.speedpost_lbl_last), txpickup_session_msg_cn + " " +
					getString(R.string.speedpost_lbl_before_dot) + ", " + txpickup_session_msg_zh + " " +
					getString(R.string.speedpost_lbl_b));
			}

			// The note appears after a session only when that session is the "all" entry and the
			// flag is still true, so with two "all" sessions the note is added twice, once after
			// each.
			if(txpickup_session.equals(getString(R.string.speedpost_val_all)) && blnAllPickupLast) {
				addNoteRow(tableLayout, getString(R.string.speedpost_txt_note4));
			}

        	// The index and the header counter advance together, which keeps the header numbers in
        	// step with the six-field groups.
        	i += 6;
        	iCounterThird++;
		}

		// Two empty spacer rows leave a gap before the closing period note.
		addSpace(tableLayout);
		addSpace(tableLayout);
		addNoteRow(tableLayout, getString(R.string.speedpost_txt_period));
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Called on every return to the foreground, not only on first creation.
		AppHelper.hideKeyboardClearFocus(this);
	}

	/**
	 * Adds an empty row whose single TextView has a 30-pixel minimum height, which gives a fixed
	 * vertical gap.
	 */
	public final void addSpace(TableLayout table) {
		TableRow row = new TableRow(this);
		ViewGroup.LayoutParams rowParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		row.setLayoutParams(rowParams);

		TextView tv = new TextView(this);
		tv.setText("");
		tv.setTextColor(Color.BLACK);
		tv.setMinHeight(30);
		row.addView(tv);

		table.addView(row, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Adds a three-cell row: label, value, and an empty filler cell. All three have width 0, so
	 * the weights 0.40, 0.50 and 0.10 divide the row; for example, on a 1000-pixel row they take
	 * about 400, 500 and 100 pixels.
	 */
	public final void addLabelValueRow(TableLayout table, String key, String value) {
		TableRow.LayoutParams rowParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, 1.0f);
		TableRow tr = new TableRow(this);
		tr.setLayoutParams(rowParams);

		TextView tv1 = new TextView(this);
		// Both label and value go through Html.fromHtml, so callers can pass markup, and any
		// angle-bracket text in a value is parsed as markup rather than shown as typed.
		tv1.setText(Html.fromHtml(key));
		tv1.setTextColor(getResources().getColor(R.color.colorPrimary04));
		tv1.setMinHeight(30);
		
		tv1.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 0.40f));
		
		tr.addView(tv1);

		TextView tv2 = new TextView(this);
		tv2.setText(Html.fromHtml(value));
		tv2.setTextColor(Color.BLACK);
		tv2.setMinHeight(30);
		tv2.setGravity(Gravity.LEFT);

		tv2.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 0.50f));
		tr.addView(tv2);

		TextView tv3 = new TextView(this);
		// The third cell stays empty and only reserves the last tenth of the row on the right.
		tv3.setText(Html.fromHtml(""));
		tv3.setTextColor(Color.BLACK);
		tv3.setMinHeight(30);
		tv3.setGravity(Gravity.RIGHT);

		tv3.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 0.10f));
		tr.addView(tv3);

		table.addView(tr, new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
	}

}

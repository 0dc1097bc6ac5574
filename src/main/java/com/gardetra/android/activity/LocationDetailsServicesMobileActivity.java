/*
 * Shows a mobile service location's weekly hours and its description. onCreate reads the queryType
 * and queryId extras, gets the DAOs, and queries that location's MobileOpenHrs rows sorted by
 * weekday. showServiceHours adds one table row per entry, highlighting today, and writes times on
 * a 12-hour clock with a morning/afternoon label whose position depends on the language. The
 * WebView then loads a language-specific Information row. onDestroy clears the references and
 * releases the shared database helper.
 */
package com.gardetra.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.gardetra.android.R;
import com.gardetra.android.ServiceType;
import com.gardetra.android.dao.Information;
import com.gardetra.android.dao.MobileOpenHrs;
import com.gardetra.android.util.AppLog;
import app.database.DatabaseHelper;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LocationDetailsServicesMobileActivity extends Activity {

	private DatabaseHelper dbHelper;
	private Dao<MobileOpenHrs, Integer> openHoursDao;
	private Dao<Information, Integer> infoDao;
	private WebView webView;
	
	private long startTime;
	private long endTime;

	/*
	 * ###################### init widgets #########################
	 */
	
	private String getWeekday(int day) {
		String res = null;
		switch (day) {
		case Calendar.SUNDAY:
			res = getString(R.string.weekday_sunday);
			break;
		case Calendar.MONDAY:
			res = getString(R.string.weekday_monday);
			break;
		case Calendar.TUESDAY:
			res = getString(R.string.weekday_tuesday);
			break;
		case Calendar.WEDNESDAY:
			res = getString(R.string.weekday_wednesday);
			break;
		case Calendar.THURSDAY:
			res = getString(R.string.weekday_thursday);
			break;
		case Calendar.FRIDAY:
			res = getString(R.string.weekday_friday);
			break;
		case Calendar.SATURDAY:
			res = getString(R.string.weekday_saturday);
			break;
		}

		return res;
	}

	/**
	 * Queries only when queryType equals ServiceType.MOBILE, ignoring case. Otherwise, or if the
	 * query throws before assigning, the initial empty list is returned.
	 */
	private List<MobileOpenHrs> queryOpenHours(String queryType, String queryId) {

		List<MobileOpenHrs> ls_as = new ArrayList<MobileOpenHrs>();
		if (ServiceType.MOBILE.toString().equalsIgnoreCase(queryType)) {
			try {
				// Rows are sorted by weekday ascending, so under Calendar numbering Sunday's row
				// comes first.
				ls_as = openHoursDao.queryBuilder().orderBy("weekday", true).where().eq("locidx", queryId).query();
				if (ls_as != null) {
					AppLog.debug("LocationDetailsServicesMobileActivity", "ls_as.size()=" + ls_as.size());
				} else {
					AppLog.debug("LocationDetailsServicesMobileActivity", "ls_as is null");
				}
			} catch (Exception e) {
				AppLog.error("LocationDetailsServicesMobileActivity", "init_MobileOpenHrsList error:", e);
			}
		}

		return ls_as;
	}
	
	private void initWebView() {
		webView = (WebView) findViewById(R.id.lnk_travelUpdate);
		loadServiceDescription();
	}
	
	private void showServiceHours(List<MobileOpenHrs> ls) {
		
		AppLog.debug("LocationDetailsServicesMobileActivity", "init_servicesDetails > ls.size()=" + ls.size());
		TableLayout tblLayout = (TableLayout) findViewById(R.id.servicesNotes);

		Calendar c = Calendar.getInstance();
		// Today is taken once, before c is reused for the times, in the device's default time
		// zone.
		int today = c.get(Calendar.DAY_OF_WEEK);

		for (MobileOpenHrs m : ls) {
			TableRow r = (TableRow) getLayoutInflater().inflate(R.layout.location_details_services_hour_item, null);

			TextView date = (TextView) r.findViewById(R.id.venueType);
			// The exception handler covers the whole row, so a bad entry is logged and its row is
			// never added.
			TextView time = (TextView) r.findViewById(2131363492);

			try {
				String weekday = getWeekday(m.getWeekday());

				date.setText(weekday);

				if (today == m.getWeekday()) {
					r.setBackgroundResource(R.drawable.todaybg);
					AppLog.debug("LocationDetailsServicesMobileActivity", "*** set the bgcolor");
				}

				StringBuffer value = new StringBuffer();
				String startTime = "";
				String endTime = "";
				int hour;
				int min;
				int ampm;

				if (AppLog.isTraditionalChinese(this)) {

					c.setTime(m.getStartime());
					hour = c.get(Calendar.HOUR_OF_DAY);
					// Only hours above 12 are shifted. Example: 14:05 becomes 2:05 with the
					// afternoon label, and 12:30 stays 12:30.
					if (hour > 12) {
						hour = hour - 12;
					}
					min = c.get(Calendar.MINUTE);
					ampm = c.get(Calendar.AM_PM);

					// Both Chinese branches put the morning/afternoon label before the time; the
					// default branch puts it after, e.g. "2:05" followed by the label.
					if (ampm == Calendar.AM) {
						value.append(getString(R.string.timeOfDay_morning));
					} else {
						value.append(getString(R.string.timeOfDay_afternoon));
					}
					value.append(" ");
					value.append(String.valueOf(hour));
					value.append(":");
					// Pads single-digit minutes, so 9:05 does not show as 9:5.
					if (min < 10) {
						value.append("0");
					}
					value.append(String.valueOf(min));

					startTime = value.toString();

					// A new buffer keeps the end time from being appended to the start time's
					// text.
					value = new StringBuffer();
					c.setTime(m.getEndtime());
					hour = c.get(Calendar.HOUR_OF_DAY);
					if (hour > 12) {
						hour = hour - 12;
					}
					min = c.get(Calendar.MINUTE);
					ampm = c.get(Calendar.AM_PM);
					if (ampm == Calendar.AM) {
						value.append(getString(R.string.timeOfDay_morning));
					} else {
						value.append(getString(R.string.timeOfDay_afternoon));
					}
					value.append(" ");
					value.append(String.valueOf(hour));
					value.append(":");
					if (min < 10) {
						value.append("0");
					}
					value.append(String.valueOf(min));

					endTime = value.toString();

				} else if (AppLog.isSimplifiedChinese(this)) {
					
					// Same layout as the Traditional Chinese branch; the label text comes from the
					// current locale's resources.
					c.setTime(m.getStartime());
					hour = c.get(Calendar.HOUR_OF_DAY);
					if (hour > 12) {
						hour = hour - 12;
					}
					min = c.get(Calendar.MINUTE);
					ampm = c.get(Calendar.AM_PM);

					if (ampm == Calendar.AM) {
						value.append(getString(R.string.timeOfDay_morning));
					} else {
						value.append(getString(R.string.timeOfDay_afternoon));
					}
					value.append(" ");
					value.append(String.valueOf(hour));
					value.append(":");
					if (min < 10) {
						value.append("0");
					}
					value.append(String.valueOf(min));

					startTime = value.toString();

					value = new StringBuffer();
					c.setTime(m.getEndtime());
					hour = c.get(Calendar.HOUR_OF_DAY);
					if (hour > 12) {
						hour = hour - 12;
					}
					min = c.get(Calendar.MINUTE);
					ampm = c.get(Calendar.AM_PM);
					if (ampm == Calendar.AM) {
						value.append(getString(R.string.timeOfDay_morning));
					} else {
						value.append(getString(R.string.timeOfDay_afternoon));
					}
					value.append(" ");
					value.append(String.valueOf(hour));
					value.append(":");
					if (min < 10) {
						value.append("0");
					}
					value.append(String.valueOf(min));
					
					endTime = value.toString();

				} else {
					// For other languages the label comes after the minutes.
					c.setTime(m.getStartime());
					hour = c.get(Calendar.HOUR_OF_DAY);
					if (hour > 12) {
						hour = hour - 12;
					}
					min = c.get(Calendar.MINUTE);
					ampm = c.get(Calendar.AM_PM);

					value.append(String.valueOf(hour));
					value.append(":");
					if (min < 10) {
						value.append("0");
					}
					value.append(String.valueOf(min));
					value.append(" ");
					if (ampm == Calendar.AM) {
						value.append(getString(R.string.timeOfDay_morning));
					} else {
						value.append(getString(R.string.timeOfDay_afternoon));
					}

					startTime = value.toString();

					value = new StringBuffer();
					c.setTime(m.getEndtime());
					hour = c.get(Calendar.HOUR_OF_DAY);
					if (hour > 12) {
						hour = hour - 12;
					}
					min = c.get(Calendar.MINUTE);
					ampm = c.get(Calendar.AM_PM);
					value.append(String.valueOf(hour));
					value.append(":");
					if (min < 10) {
						value.append("0");
					}
					value.append(String.valueOf(min));
					value.append(" ");
					if (ampm == Calendar.AM) {
						value.append(getString(R.string.timeOfDay_morning));
					} else {
						value.append(getString(R.string.timeOfDay_afternoon));
					}

					endTime = value.toString();
				}

				// Example: "2:05 PM - 5:30 PM"-style text in the default branch, with the label
				// strings from resources.
				time.setText(startTime + " - " + endTime);

				tblLayout.addView(r);

			} catch (Exception e) {
				AppLog.error("LocationDetailsServicesMobileActivity", "init_servicesDetails error: " + e.getMessage(), e);
			}
		}
	}
	
	/**
	 * Traditional Chinese reads row 69, Simplified Chinese row 70, and any other language row 68.
	 * On failure, serviceDesc stays "" and an empty page loads.
	 */
	private void loadServiceDescription() {
		String serviceDesc = "";
		try {
			Information information = null;
			
			if (AppLog.isTraditionalChinese(this)) {
				information = infoDao.queryForId(69);
			} else if (AppLog.isSimplifiedChinese(this)) {
				information = infoDao.queryForId(70);
			} else {
				information = infoDao.queryForId(68);
			}
			
			serviceDesc = information.getValue();
			// The pattern "\\n" is the two characters backslash and n, which are turned into real
			// newlines.
			serviceDesc = serviceDesc.replace("\\n", "\n");

			AppLog.debug("LocationDetailsServicesMobileActivity", "serviceDesc=" + serviceDesc);
		} catch (Exception e) {
			AppLog.error("LocationDetailsServicesMobileActivity", "load_servicesDesc error:", e);
		}
		
		android.webkit.WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultFontSize(12);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setCacheMode(android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // The android_res drawable base URL lets relative image references in the HTML resolve to
        // app drawables.
        webView.loadDataWithBaseURL("file:///android_res/drawable/", serviceDesc, "text/html", "UTF-8", null);
		
	}
	
	/*
	 * ###################### /init widgets #########################
	 */
	
	/*
	 * ###################### Activity Life Cycle #########################
	 */
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		startTime = System.currentTimeMillis();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.location_details_services_mobile_24);
		
		Bundle extras = getIntent().getExtras();
		// The starting intent must carry extras, or getExtras returns null and the next call
		// throws.
		String queryType = extras.getString("queryType");
		String queryId = extras.getString("queryId");
		AppLog.debug("LocationDetailsServicesMobileActivity", "queryType=" + queryType + " , queryId=" + queryId);

		// Paired with the releaseHelper call in onDestroy.
		dbHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
		try {
			infoDao = dbHelper.getInformationDao();
			openHoursDao = dbHelper
					.getMobileOpenHrsDao();
		} catch (SQLException e) {
			AppLog.error("LocationDetailsServicesMobileActivity", "Cannot get Dao from dbh error:", e);
		}

		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// Runs after the DAO lookup and before initWebView, so the hours table is filled before
		// the description loads.
		List<MobileOpenHrs> ls = queryOpenHours(queryType, queryId);
		showServiceHours(ls);
		
		initWebView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the references before the helper is released.
		webView = null;
		openHoursDao = null;
		infoDao = null;

		try {
			if (dbHelper != null) {
				OpenHelperManager.releaseHelper();
			}
		} catch (Exception e) {
			AppLog.error("LocationDetailsServicesMobileActivity", "onDestory - close dbh error:", e);
		}

		endTime = System.currentTimeMillis();
		AppLog.debug("LocationDetailsServicesMobileActivity", "* Overall load time=" + (endTime - startTime));
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onRestart() {
		super.onRestart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	/*
	 * ###################### /Activity Life Cycle #########################
	 */

}

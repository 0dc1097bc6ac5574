/*
 * Shows a language-specific contact page. onCreate gets the shared ORMLite helper and its
 * Information DAO, then bindViews finds the WebView, and loadContactInfo picks an Information row
 * by the app's language and loads its value as HTML. onDestroy releases the helper and logs the
 * time since onCreate.
 */
package com.gardetra.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.gardetra.android.R;
import com.gardetra.android.dao.Information;
import com.gardetra.android.util.AppLog;
import app.database.DatabaseHelper;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class LocationDetailsContactUsActivity extends Activity {

	private DatabaseHelper dbHelper;
	private Dao<Information, Integer> infoDao;
	private WebView webView;
	
	private long startTime;
	private long endTime;

	/*
	 * ###################### init widgets #########################
	 */
	
	private void bindViews() {

		webView = (WebView) findViewById(2131362775);
		loadContactInfo();
	}
	
	private void loadContactInfo() {
		String contactInfo = "";
		try {

			Information information = null;
			
			if (AppLog.isTraditionalChinese(this)) {
				// Traditional Chinese reads row 63, Simplified Chinese row 64, and any other
				// language row 62.
				information = infoDao.queryForId(63);
			} else if (AppLog.isSimplifiedChinese(this)) {
				information = infoDao.queryForId(64);
			} else {
				information = infoDao.queryForId(62);
			}

			// If infoDao is null or the row is missing, the exception is logged and contactInfo
			// stays "", so an empty page loads.
			contactInfo = information.getValue();
		} catch (Exception e) {
			AppLog.error("LocationDetailsContactUsActivity", "load_wv_locationDetailsContactUs error:", e);
		}

		webView.loadDataWithBaseURL(null, contactInfo, "text/html", "utf-8", null);

        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setCacheMode(android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK);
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
		setContentView(R.layout.location_details_contact_us);

		// Each getHelper is paired with the releaseHelper in onDestroy, since OpenHelperManager
		// counts how many users hold the helper.
		dbHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
		try {
			// If this fails, infoDao stays null, and loadContactInfo catches the resulting
			// exception.
			infoDao = dbHelper.getInformationDao();
		} catch (SQLException e) {
			AppLog.error("LocationDetailsContactUsActivity", "Cannot get Dao from dbh error:", e);
		}

		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// Runs after setContentView so the WebView exists, and after the DAO lookup so the query
		// can run.
		bindViews();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		try {
			if (dbHelper != null) {
				OpenHelperManager.releaseHelper();
			}
		} catch (Exception e) {
			AppLog.error("LocationDetailsContactUsActivity", "onDestory - close dbh error:", e);
		}

		endTime = System.currentTimeMillis();
		// The logged figure spans the whole time from onCreate to onDestroy.
		AppLog.debug("LocationDetailsContactUsActivity", "* Overall load time=" + (endTime - startTime));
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

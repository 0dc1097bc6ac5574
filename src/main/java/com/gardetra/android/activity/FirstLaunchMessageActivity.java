package com.gardetra.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import com.gardetra.android.GardeTraApplication;
import com.gardetra.android.R;
import com.gardetra.android.dao.Parameter;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.tencent.turingfd.sdk.antibot_oversea.u2_2;

import app.database.DatabaseHelper;

import java.sql.SQLException;
import java.util.Locale;

import app.locale.LocaleUtils;

import v3.LanguageTag;

/**
 * Shows the privacy text. Accepting sets the app locale and moves on to SplashActivity.
 */
public final class FirstLaunchMessageActivity extends Activity {

	public WebView webView = null;

	/**
	 * Public with a View parameter so a layout click handler can call it.
	 */
	public void acceptPrivacy(View view) {
		GardeTraApplication application = (GardeTraApplication) getApplication();
		Locale.getDefault().getDisplayName();
		application.configuration = application.getBaseContext().getResources().getConfiguration();
		application.locale = application.configuration.locale;
		application.initialize();
		application.display = ((WindowManager) application.getSystemService("window")).getDefaultDisplay();
		application.locale.getDisplayName();
		application.locale.getCountry();
		application.locale.getDisplayCountry();
		application.locale.getLanguage();
		application.locale.getDisplayLanguage();
		application.locale.getVariant();
		application.locale.getDisplayVariant();
		application.locale.getISO3Country();
		application.locale.getISO3Language();

		// The stored language setting overrides the system locale
		String language = application.locale.getLanguage() + "_" + application.locale.getCountry();
		DatabaseHelper helper = null;
		try {
			helper = OpenHelperManager.getHelper(application, DatabaseHelper.class);
			language = ((Parameter) helper.getParameterDao().queryForId(30)).getValue();
		} catch (SQLException e) {
			// keep the system locale
		} finally {
			// Only a helper that was actually obtained is released.
			if (helper != null) {
				OpenHelperManager.releaseHelper();
			}
		}

		// The comparison ignores case. Anything other than the two Chinese tags falls back to US
		// English and stores "en".
		if (LanguageTag.ZH_TW.toString().equalsIgnoreCase(language)) {
			application.locale = Locale.TRADITIONAL_CHINESE;
			u2_2.B(application.getApplicationContext(), "hk");
		} else if (LanguageTag.ZH_CN.toString().equalsIgnoreCase(language)) {
			application.locale = Locale.SIMPLIFIED_CHINESE;
			u2_2.B(application.getApplicationContext(), "cn");
		} else {
			application.locale = Locale.US;
			u2_2.B(application.getApplicationContext(), "en");
		}
		// The locale is applied before the splash screen starts, so that screen uses it.
		LocaleUtils.applyLocale(application.getBaseContext(), application.locale);

		startActivity(new Intent(FirstLaunchMessageActivity.this, SplashActivity.class));
		// Finishing here keeps Back from returning to this screen.
		finish();
	}

	/**
	 * Declining only shows a notice, and the screen stays until the user accepts.
	 */
	public void notAcceptPrivacy(View view) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		// set title
		alertDialogBuilder.setTitle("Privacy");

		// set dialog message
		alertDialogBuilder.setMessage("you have to accept")
				.setPositiveButton("OK", null);

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		setContentView(2131558448);
		webView = (WebView) findViewById(R.id.webViewPrivacy);


		webView.getSettings().setSavePassword(false);
		// Local file access is off while JavaScript stays on.
		webView.getSettings().setAllowFileAccess(false);

		webView.getSettings().setJavaScriptEnabled(true);
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(2131689474, menu);
		return(true);
	}
}

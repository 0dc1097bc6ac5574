/*
 * Lists the additional services offered at an office, under an explanatory text. onCreate reads
 * queryType and queryId. Only when queryType equals the OFFICE location type, ignoring case, does
 * it run a raw join from OfficeAddService to AddService for that office id. Whether any rows came
 * back picks one of two Information texts for each locale, and each row becomes an inflated text
 * cell with the localized service name. onDestroy releases the database helper that onCreate
 * acquired.
 */
package com.gardetra.android.activity;

import app.common2.ErrorReporter;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.database.DatabaseHelper;
import location.LocationType;
import app.util2.SyncHelper;

import com.gardetra.android.R;
import com.gardetra.android.dao.AddService;
import com.gardetra.android.dao.Information;
import com.gardetra.android.dao.OfficeAddService;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows Office Additional Services Activity
 */
// 显示办公室附加服务活动
public final class LocationDetailsServicesOfficeActivity extends Activity {

	public DatabaseHelper dbHelper;
	public Dao informationDao;
	public Dao officeAddServiceDao;
	public TextView informationView;

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		long startTime = System.currentTimeMillis();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.location_services_content);

		Bundle bundle = getIntent().getExtras();
		String locationType = bundle.getString("queryType");
		String id = bundle.getString("queryId");
		dbHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);

		try {
			informationDao = dbHelper.getInformationDao();
			// The DAO is cached on the shared helper, so the first activity that needs it creates
			// it and later ones reuse it.
			if (dbHelper.officeAddServiceDao == null) {
				dbHelper.officeAddServiceDao = dbHelper.getDao(OfficeAddService.class);
			}
			officeAddServiceDao = dbHelper.officeAddServiceDao;
		} catch (SQLException localSQLException) {
		}

		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// Starting with an empty list means a non-office type, or a failed query, still leads to
		// the no-services text and no cells.
		List<AddService> result = new ArrayList<AddService>();

		if (LocationType.OFFICE.toString().equalsIgnoreCase(locationType)) {
			GenericRawResults<AddService> rawResults = null;

			try {
				// The office id is bound to the placeholder, and the ErrorReporter instance is
				// passed as the row mapper that turns each row into an AddService. The left join
				// keeps office entries that have no matching AddService row, with null names.
				rawResults = officeAddServiceDao
						.queryRaw(
								"select a.ServiceID, b.NameEng, b.NameTC, b.NameSC from OfficeAddService a left join AddService b on a.ServiceID = b.ServiceID where a.OfficeID = ?",
								new ErrorReporter(27), id);
				result = rawResults.getResults();
				if (result != null) {
					result.size();
				}
			} catch (Exception e) {

			} finally {
				// Closing the results releases the underlying cursor whether or not the read
				// succeeded; a failure while closing is ignored.
				if (rawResults != null) {
					try {
						rawResults.close();
					} catch (Exception e) {
					}
				}
			}

		}

		int serviceCount = result.size();
		String description = "";
		informationView = (TextView) findViewById(R.id.location_services_content_description);

		try {
			if (SyncHelper.isTraditionalChineseLocale(this)) {
				// With at least one service the first text of each locale's pair is shown,
				// otherwise the second; if that row is missing, the catch leaves the description
				// empty.
				if (serviceCount > 0) {
					description = ((Information) (informationDao.queryForId(50)))
							.getValue();
				} else {
					description = ((Information) (informationDao.queryForId(53)))
							.getValue();
				}
			} else if (SyncHelper.isSimplifiedChineseLocale(this)) {
				if (serviceCount > 0) {
					description = ((Information) (informationDao.queryForId(51)))
							.getValue();
				} else {
					description = ((Information) (informationDao.queryForId(54)))
							.getValue();
				}
			} else {
				if (serviceCount > 0) {
					description = ((Information) (informationDao.queryForId(49)))
							.getValue();
				} else {
					description = ((Information) (informationDao.queryForId(52)))
							.getValue();
				}

			}

		} catch (Exception e) {

		}
		informationView.setText(description);

		serviceCount = result.size();
		// An empty list inflates nothing, so only the description remains on screen.
		if (serviceCount > 0) {
			LinearLayout serviceView = (LinearLayout) findViewById(R.id.location_services_content_table);
			// One cell per service, appended in query order, with the name field chosen by the
			// same locale order as the description.
			for (final AddService service : result) {
				TextView textView = (TextView) getLayoutInflater().inflate(
						R.layout.location_services_cell_office, null);
				if (SyncHelper.isTraditionalChineseLocale(this)) {
					textView.setText(service.getNameTC());
				} else if (SyncHelper.isSimplifiedChineseLocale(this)) {
					textView.setText(service.getNameSC());
				} else {
					textView.setText(service.getNameEng());
				}

				serviceView.addView(textView);

			}
		}

	}

	@Override
	public final void onDestroy() {
		super.onDestroy();

		try {
			if (dbHelper != null) {
				OpenHelperManager.releaseHelper();
			}
		} catch (Exception e) {

		}
		long endTime = System.currentTimeMillis();
	}

	@Override
	public final void onPause() {
		super.onPause();
	}

	@Override
	public final void onRestart() {
		super.onRestart();
	}

	@Override
	public final void onResume() {
		super.onResume();
	}

	@Override
	public final void onStart() {
		super.onStart();

	}

	@Override
	public final void onStop() {
		super.onStop();
	}
}

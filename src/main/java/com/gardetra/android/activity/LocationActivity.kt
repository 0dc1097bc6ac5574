/*
 * Shows post offices near the user through a search bar, a filter fragment and a two-tab pager,
 * and keeps a current position and the nearest stored office. onCreate wires the views and
 * listener objects and asks for location permission. When that permission is granted,
 * onRequestPermissionsResult repeats the position and nearest-office steps. updateLocation fills
 * currentLocation from the enabled providers or falls back to defaultLocation, and
 * loadNearestLocation then sorts the locations table by distance from that point into
 * nearestLocation. onResume starts a background station fetch through the PostalStationViewModel
 * that onCreate assigns last, so onCreate must have run first.
 */
package com.gardetra.android.activity

import android.Manifest
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.d_2
import androidx.appcompat.app.b1_2
import androidx.appcompat.widget.SearchView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.e
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.tabs.TabLayout
import com.gardetra.android.R
import executor.BackgroundExecutor
import app.listeners.BaseDrawerActivity
import app.listeners.CallPhoneClickListener
import app.listeners.LocationSearchCloseClick
import app.listeners.LocationSearchListener
import app.listeners.LocationShowSearchClick
import app.listeners.LocationTabListener
import app.listeners.LocationUpdateListener
import app.listeners.PostagePagerAdapter
import app.listeners.TabSyncPageChangeListener
import app.location.LocationFilterFragment
import app.location.LocationListFragment2
import app.location.LocationMapFragment
import app.model.PostalItem
import app.postal.PostalStore
import app.scan.DatabaseHelper
import app.viewmodel.PostalStationViewModel

/**
 * Every lateinit field below is set in onCreate, and reading one before that throws
 * UninitializedPropertyAccessException.
 */
class LocationActivity : BaseDrawerActivity() {

	lateinit var closeButton: View
	lateinit var mapContainer: FrameLayout
	lateinit var refreshButton: ImageView
	lateinit var locateButton: ImageView
	lateinit var searchView: SearchView

	lateinit var loadingView: View
	lateinit var locationView: View

	/**
	 * permissionFragment is only constructed here and never added in a transaction; it receives
	 * the permission result only when location is granted.
	 */
	lateinit var permissionFragment: LocationMapFragment
	/**
	 * mapFragment holds a LocationFilterFragment built with 0, which onCreate places into
	 * fragmentContainer.
	 */
	lateinit var mapFragment: LocationFilterFragment
	lateinit var listFragment: LocationListFragment2

	lateinit var fragmentContainer: LinearLayout
	lateinit var tabLayout: TabLayout
	lateinit var viewPager: ViewPager

	lateinit var stationViewModel: PostalStationViewModel

	/**
	 * Stays null until loadNearestLocation runs, and is set back to null when the locations table
	 * has no rows.
	 */
	@JvmField
	var nearestLocation: PostalItem? = null
	/**
	 * Starts at defaultLocation, so the first nearest-office query has a point before any provider
	 * reports.
	 */
	@JvmField
	var currentLocation: LatLng? = defaultLocation

	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val view = inflateContent(R.layout.activity_location)
		locationView = view.findViewById(R.id.view_location)

		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

		val backButton = view.findViewById<ImageView>(R.id.image_back)

		searchView = view.findViewById(R.id.view_search)
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
		locateButton = view.findViewById(R.id.button_locate)
		refreshButton = view.findViewById(R.id.button_refresh)
		mapContainer = view.findViewById(R.id.layout_map)
		loadingView = view.findViewById(R.id.layout_loading)
		loadingView.visibility = View.GONE
		// Position and nearest office are resolved before any fragment below is built;
		// loadNearestLocation calls updateLocation again itself.
		updateLocation()
		loadNearestLocation()

		fragmentContainer = view.findViewById(R.id.location_filter_layout)
		mapFragment = LocationFilterFragment(0).apply {
			this.activity = this@LocationActivity
		}

		// commit() is asynchronous, so mapFragment is attached after this transaction runs, not
		// when commit returns.
		supportFragmentManager.beginTransaction().apply {
			add(fragmentContainer.id, mapFragment, null)
			commit()
		}
		listFragment = LocationListFragment2().apply {
			this.locationActivity = this@LocationActivity
		}
		permissionFragment = LocationMapFragment()
		viewPager = view.findViewById(R.id.viewpager_postage)
		tabLayout = view.findViewById(R.id.tablayout_postage)

		closeButton = view.findViewById(R.id.view_plate_close)
		closeButton.setOnClickListener(LocationShowSearchClick(this))
		mapContainer.setOnClickListener(LocationSearchCloseClick(this))
		// Not focusable, expanded and with focus cleared, the search field shows without pulling
		// up the keyboard on entry.
		searchView.isFocusable = false
		searchView.isIconified = false
		searchView.clearFocus()
		searchView.setOnQueryTextListener(LocationSearchListener(this))

		// The same listener class serves both query text and close, with a separate instance for
		// each.
		searchView.setOnCloseListener(LocationSearchListener(this))

		tabLayout.addTab(tabLayout.newTab().setText(resources.getString(R.string.title_location_filter)))
		tabLayout.addTab(tabLayout.newTab().setText(resources.getString(R.string.title_location)))
		// Selected and unselected text are both gray, so only the red indicator marks the chosen
		// tab.
		tabLayout.setTabTextColors(resources.getColor(R.color.gray),
				resources.getColor(R.color.gray))
		tabLayout.setSelectedTabIndicatorColor(resources.getColor(R.color.red))
		// Five dp converted to pixels and truncated; at density 2.625 this gives 13.125, so 13 px.
		tabLayout.setSelectedTabIndicatorHeight((resources.displayMetrics.density * 5f).toInt())
		tabLayout.addOnTabSelectedListener(LocationTabListener(this))
		viewPager.setOnPageChangeListener(TabSyncPageChangeListener(this))
		viewPager.setAdapter(PostagePagerAdapter(this, supportFragmentManager, 0))

		// The request is made only when fine location is missing, so a user holding only coarse is
		// asked again.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
				!= PackageManager.PERMISSION_GRANTED
		) {
			ActivityCompat.requestPermissions(this, arrayOf(
					Manifest.permission.ACCESS_FINE_LOCATION,
					Manifest.permission.ACCESS_COARSE_LOCATION,
					Manifest.permission.INTERNET
			), REQUEST_LOCATION)
		}

		// Assigned last in onCreate; onResume reads it, which is safe only because onResume
		// follows onCreate.
		stationViewModel = ViewModelProvider(this).get()
	}

	override fun onRequestPermissionsResult(requestCode: Int,
	                                        permissions: Array<String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		when (requestCode) {
			// Only grantResults[0], the ACCESS_FINE_LOCATION entry of the request, decides, so a
			// grant of coarse alone does not rerun the steps.
			REQUEST_LOCATION -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				updateLocation()
				loadNearestLocation()
				permissionFragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
			}

			REQUEST_CALL -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				locateButton.setOnClickListener(CallPhoneClickListener(this))
			}

		}
	}


	public override fun onResume() {
		super.onResume()
		updateLocation()
		// A new CallPhoneClickListener replaces the earlier one on every resume, whatever the call
		// permission result was.
		locateButton.setOnClickListener(CallPhoneClickListener(this))
		val stationViewModel = stationViewModel
		// refreshing is set true before the check below, so when dataLoader is null nothing here
		// sets it back.
		stationViewModel.refreshing.value = true
		stationViewModel.pendingState = 1
		val fetchTask = b1_2(stationViewModel, false)
		if (stationViewModel.dataLoader != null) {
			BackgroundExecutor.executor.submit(d_2(fetchTask, 21))
		}
		logScreen("location")
	}


	/**
	 * Refreshes the position first, then reads currentLocation as it stands after that call
	 * returns.
	 */
	fun loadNearestLocation() {
		updateLocation()
		val database = DatabaseHelper.getDatabase(applicationContext)

		// Every row is sorted by absolute longitude difference plus absolute latitude difference,
		// and only the first row is read. For example, from defaultLocation an office at 22.30,
		// 114.17 scores 0.01231 + 0.01448 = 0.02679.
		if (currentLocation != null) {
			// Closest office by Manhattan distance in degrees
			val cursor = database.query(
					"locations", null, null, null, null, null,
					"ABS(longitude-" + currentLocation!!.longitude + ") + ABS(latitude-" + currentLocation!!.latitude + ") ASC",
					null)
			// With no rows, moveToFirst is false and null replaces any earlier nearestLocation.
			val postalItem: PostalItem? =
				if (cursor.moveToFirst()) PostalItem(PostalStore.readOffice(cursor)) else null
			cursor.close()
			nearestLocation = postalItem
		}
	}

	/**
	 * Returns without a request when neither location permission is held; otherwise it registers
	 * network updates with the listener built with 0.
	 */
	fun requestNetworkUpdates(locationManager: LocationManager) {
		if (ContextCompat.checkSelfPermission(
						applicationContext,
						Manifest.permission.ACCESS_FINE_LOCATION
				)
				!= PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(
						applicationContext,
						Manifest.permission.ACCESS_COARSE_LOCATION
				)
				!= PackageManager.PERMISSION_GRANTED
		) {
			return
		}
		locationManager.requestLocationUpdates(
				LocationManager.NETWORK_PROVIDER, MIN_TIME, MIN_DISTANCE,
				LocationUpdateListener(this, locationManager, 0)
		)
	}

	fun updateLocation() {
		// With location turned off (e.q false), no provider is asked and the default position is used.
		if (!e.q(applicationContext)) {
			currentLocation = defaultLocation
		} else {
			val locationManager =
				getSystemService(LOCATION_SERVICE) as LocationManager
			val passiveEnabled = locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)
			val networkEnabled =
				locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
			val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
			// GPS needs the provider on and either permission; its listener is built with 1, where
			// the network path uses 0.
			if (gpsEnabled && (ContextCompat.checkSelfPermission(this,
							Manifest.permission.ACCESS_FINE_LOCATION)
							== PackageManager.PERMISSION_GRANTED
							|| ContextCompat.checkSelfPermission(this,
							Manifest.permission.ACCESS_COARSE_LOCATION)
							== PackageManager.PERMISSION_GRANTED)
			) {
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
						MIN_TIME, MIN_DISTANCE,
						LocationUpdateListener(this, locationManager, 1)
				)
			}
			if (networkEnabled) {
				requestNetworkUpdates(locationManager)
			}
			// The GPS and network requests only register listeners whose callbacks come later, so
			// only this passive branch can change currentLocation before updateLocation returns.
			if (passiveEnabled) {
				updateLocationFromPassive(locationManager)
			}
			// Only when all three providers are off; with providers on but no permission,
			// currentLocation keeps its earlier value.
			if (!gpsEnabled && !networkEnabled && !passiveEnabled) {
				currentLocation = defaultLocation
			}
		}
	}

	fun updateLocationFromPassive(manager:LocationManager){
		if (ContextCompat.checkSelfPermission(applicationContext,
						Manifest.permission.ACCESS_FINE_LOCATION)
				!= PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(applicationContext,
						Manifest.permission.ACCESS_COARSE_LOCATION)
				!= PackageManager.PERMISSION_GRANTED
		) {
			return
		}
		// A missing last known fix keeps the current position, or defaultLocation when there is
		// none, and the nearest-office query then orders from that point.
		val location = manager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
		if (location != null) {
			currentLocation = LatLng(location.latitude, location.longitude)
		} else {
			currentLocation = currentLocation ?: defaultLocation
		}
	}

	/**
	 * MIN_TIME (2000 ms) and MIN_DISTANCE (10 m) are the minimum interval and distance given to
	 * every requestLocationUpdates call here, and the REQUEST_ codes tell the permission results
	 * apart.
	 */
	companion object {
		@JvmField
		val defaultLocation = LatLng(22.28552, 114.15769)

		private const val REQUEST_LOCATION = 10
		private const val REQUEST_CALL = 20
		private const val MIN_TIME = 2000L
		private const val MIN_DISTANCE = 10f
	}
}

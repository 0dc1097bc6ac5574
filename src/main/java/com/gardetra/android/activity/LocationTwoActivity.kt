/*
 * Runs the newer location screen from LocationViewModel2. Observers registered in onCreate rerun
 * the place search, and location updates run only between onStart and onStop. onStart asks for
 * permission or starts updates, onRequestPermissionsResult starts them after a grant, and onStop
 * removes the callback for whichever services client applies. onResume also starts a station
 * fetch, and the first back press may only clear viewModel2.hasPermission.
 */
package com.gardetra.android.activity

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.activity.d_2
import androidx.appcompat.app.b1_2
import app.viewmodel.PostalStationViewModel
import executor.BackgroundExecutor
import com.google.android.gms.common.GoogleApiAvailability
import com.huawei.hms.api.HuaweiApiAvailability
import com.huawei.hms.location.LocationServices
import com.gardetra.android.R
import app.databinding.EmptyBinding
import app.listeners.BaseDrawerActivity
import app.services.MobileServicesType
import app.viewmodel.LocationViewModel2

class LocationTwoActivity : BaseDrawerActivity() {
	val requestCode = 10
	/**
	 * Created lazily on first access and scoped to this activity, so it survives configuration
	 * changes.
	 */
	val viewModel2: LocationViewModel2 by viewModels()
	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val binding = inflateBinding(R.layout.activity_location_new) as EmptyBinding
		// The search text, the filter and (below) the position share one observer: each change searches again.
		viewModel2.statusMessage.observe(this@LocationTwoActivity, searchObserver)
		viewModel2.locationEnabled.observe(this@LocationTwoActivity, searchObserver)
		// The user's position orders the places by distance.
		viewModel2.locationResult.observe(this@LocationTwoActivity, searchObserver)
	}

	public override fun onStart() {
		super.onStart()
		// Permission is requested only when both fine and coarse are denied; holding either starts
		// updates at once.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
				!= PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(this,
						Manifest.permission.ACCESS_COARSE_LOCATION)
				!= PackageManager.PERMISSION_GRANTED
		) {
			ActivityCompat.requestPermissions(this, arrayOf(
					Manifest.permission.ACCESS_FINE_LOCATION,
					Manifest.permission.ACCESS_COARSE_LOCATION,
					Manifest.permission.INTERNET
			), requestCode)
		} else {
			// Started on every onStart and paired with the removal in onStop.
			viewModel2.requestLocationUpdates2(this)
		}
	}

	public override fun onStop() {
		super.onStop()
		val viewModel = viewModel2
		val context: Context = this
		// Both availability checks return 0 as their success code.
		val gmsAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == 0
		val hmsAvailable = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(this) == 0
		// For example, with both services present this gives GMS_AND_HMS, and with neither it
		// gives OTHERS.
		val servicesType = if (gmsAvailable && !hmsAvailable) MobileServicesType.GMS_ONLY
		else if (!gmsAvailable && hmsAvailable) MobileServicesType.HMS_ONLY
		else if (gmsAvailable && hmsAvailable) MobileServicesType.GMS_AND_HMS
		else MobileServicesType.OTHERS
		// Only Huawei services present: use the HMS client, otherwise the Google one
		if (servicesType == MobileServicesType.HMS_ONLY) {
			LocationServices.getFusedLocationProviderClient(context)
					.removeLocationUpdates(viewModel.hmsCallback)
		} else {
			// GMS_ONLY, GMS_AND_HMS and OTHERS all reach this branch, so the Google client is
			// asked even when neither service is present.
			com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(context)
					.removeLocationUpdates(viewModel.gmsCallback)
		}
	}

	public override fun onResume() {
		super.onResume()
		// The iPostal stations' fill state that the list and the map pages show (PostalStationViewModel),
		// fetched as the older finder fetches it.
		val stationViewModel = ViewModelProvider(this).get(PostalStationViewModel::class.java)
		stationViewModel.refreshing.value = true
		stationViewModel.pendingState = 1
		// Submitted on every resume, with no dataLoader check first.
		BackgroundExecutor.executor.submit(d_2(b1_2(stationViewModel, false), 21))
		logScreen("location")
	}

	override fun onBackPressed() {
		// A true hasPermission is used up by one back press, which only sets it false; the next
		// press, with false or null, leaves the screen.
		if (viewModel2.hasPermission.value == true) {
			viewModel2.hasPermission.value = false
		} else {
			super.onBackPressed()
		}
	}

	/** Searches the places with the filter and language held by the view model (kind 4). */
	val searchObserver = androidx.lifecycle.DispatchingConsumer(this, 4)

	/**
	 * An Int equal to DEFAULT_VALUE clears hasPermission; any other Int goes to Toast as a string
	 * resource id; non-Int values are ignored.
	 */
	val observer =
			Observer<Any?> { scanState: Any? -> if (scanState is Int) {
				if (scanState == DEFAULT_VALUE) {
					viewModel2.hasPermission.value = false
				} else {
					Toast.makeText(this, scanState, Toast.LENGTH_SHORT).show()
				}
			}
			}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>,
	                                        grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		when (requestCode) {
			// The current permission state is checked instead of grantResults, so a grant of
			// either fine or coarse starts updates.
			this.requestCode -> if (ContextCompat.checkSelfPermission(this,
							Manifest.permission.ACCESS_FINE_LOCATION) ==
					PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this,
							Manifest.permission.ACCESS_COARSE_LOCATION) ==
					PackageManager.PERMISSION_GRANTED) {
				viewModel2.requestLocationUpdates2(this)
			}
		}
	}

	companion object {
		const val DEFAULT_VALUE = 0
	}
}

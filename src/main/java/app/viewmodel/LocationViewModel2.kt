/*
 * Holds location-screen state as LiveData and starts periodic location updates through whichever
 * fused location provider the device supports. requestLocationUpdates2 checks whether Google Play
 * and Huawei mobile services are available. It uses the Huawei client only when Huawei services
 * alone are present and the Google client otherwise. Each client registers its own callback field
 * with a one-minute interval on the main looper. hasPermission starts false and findLocation sets
 * it true; statusMessage starts as an empty string.
 */
package app.viewmodel

import android.content.Context
import android.location.Location
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.captcha.PoolConfig
import app.data.DatabaseRepository
import app.model.PostalItem
import app.model2.FilterQuery
import app.services.MobileServicesType
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.LocationRequest as GmsLocationRequest
import com.google.android.gms.location.LocationServices as GmsLocationServices
import com.gardetra.android.activity.LocationTwoActivity
import com.huawei.hms.api.HuaweiApiAvailability
import com.huawei.hms.location.LocationRequest as HmsLocationRequest
import com.huawei.hms.location.LocationServices

class LocationViewModel2 : ViewModel() {
    @JvmField
    val locationResult = MutableLiveData<Location?>()
    val locationError = MutableLiveData<Exception?>()
    val locationStatus = MutableLiveData<List<PostalItem>>()
    val locationProgress = MutableLiveData<Boolean?>()
    @JvmField
    val statusMessage = MutableLiveData<String?>()
    /** The filter of the station search (FilterClickListener); DispatchingConsumer kind 4 searches with it. */
    val locationEnabled = MutableLiveData<FilterQuery?>()
    @JvmField
    val hasPermission = MutableLiveData<Boolean?>()
    /** The map service key (Information 178) that the map pages load their map with. */
    private val loading = MutableLiveData<String?>()
    private val retryPolicy = PoolConfig(28)
    /**
     * One instance of each callback is built with this view model and reused, so repeated requests
     * register the same object.
     */
    val gmsCallback = LocationUpdateListener(this)
    val hmsCallback = LocationUpdateCallback(this)
    val apiClient: DatabaseRepository

    init {
        // Initial values are posted, so observers see false and "" on the main thread after
        // construction, not immediately.
        hasPermission.postValue(false)
        statusMessage.postValue("")
        apiClient = DatabaseRepository(6)
    }

    fun getLoading(): MutableLiveData<String?> = loading

    /**
     * A tap on the search bar opens the search, the same as a tap on its container.
     */
    fun findLocation() {
        hasPermission.postValue(true)
    }

    fun requestLocationUpdates2(activity: LocationTwoActivity) {
        // Both checks return a status code, and only 0 counts as available below.
        val gmsCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity)
        val hmsCode = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(activity)
        val hasGms = gmsCode == 0
        val hasHms = hmsCode == 0

        // Example: a device with both services gives GMS_AND_HMS and uses the Google client; a
        // device with neither gives OTHERS and also takes the Google path.
        val type = when {
            hasGms && !hasHms -> MobileServicesType.GMS_ONLY
            !hasGms && hasHms -> MobileServicesType.HMS_ONLY
            hasGms && hasHms -> MobileServicesType.GMS_AND_HMS
            else -> MobileServicesType.OTHERS
        }

        // Huawei location services are used only when Google Play services are missing
        if (type == MobileServicesType.HMS_ONLY) {
            // Updates are requested every 60,000 ms and delivered to hmsCallback on the main
            // looper.
            val hmsRequest = HmsLocationRequest.create().apply {
                setInterval(60_000L)
            }
            LocationServices.getFusedLocationProviderClient(activity as Context)
                .requestLocationUpdates(hmsRequest, hmsCallback, Looper.getMainLooper())
        } else {
            // The builder gets priority value 100 and the same 60,000 ms interval; with
            // setWaitForAccurateLocation(false) the client does not hold back the first update for
            // a precise fix.
            val gmsRequest = GmsLocationRequest.Builder(100, 60_000L)
                .setWaitForAccurateLocation(false)
                .build()
            GmsLocationServices.getFusedLocationProviderClient(activity as Context)
                .requestLocationUpdates(gmsRequest, gmsCallback, Looper.getMainLooper())
        }
    }
}

/*
 * Posts only the first location fix to the owner's LiveData; later fixes are ignored once a value
 * has been set.
 */
package app.viewmodel

import android.location.Location
import com.google.android.gms.location.LocationListener

class LocationUpdateListener(val owner: LocationViewModel2) : LocationListener {
    override fun onLocationChanged(location: Location) {
        if (owner.locationResult.value == null) {
            owner.locationResult.postValue(location)
        }
    }
}

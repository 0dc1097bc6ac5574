/*
 * Stand-in for Huawei HMS Location Kit, which no registry serves to this build. In this stand-in
 * location requests never deliver, so no result is ever created.
 */
package com.huawei.hms.location;

import android.location.Location;

/** A batch of locations; the last one is the newest. */
public final class LocationResult {

    private final Location lastLocation;

    private LocationResult(Location lastLocation) {
        this.lastLocation = lastLocation;
    }

    public Location getLastLocation() {
        return lastLocation;
    }
}

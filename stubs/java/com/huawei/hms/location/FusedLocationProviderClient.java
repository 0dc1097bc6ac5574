/*
 * Stand-in for Huawei HMS Location Kit, which no registry serves to this build. In this stand-in
 * location requests never deliver: both calls do nothing.
 */
package com.huawei.hms.location;

import android.os.Looper;

/** Fused location client whose callbacks are never invoked. */
public final class FusedLocationProviderClient {

    FusedLocationProviderClient() {
    }

    public void requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
    }

    public void removeLocationUpdates(LocationCallback callback) {
    }
}

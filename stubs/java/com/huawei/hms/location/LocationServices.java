/*
 * Stand-in for Huawei HMS Location Kit, which no registry serves to this build. In this stand-in
 * location requests never deliver.
 */
package com.huawei.hms.location;

import android.content.Context;

/** Factory for the fused location client. */
public final class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient();
    }
}

/*
 * Stand-in for Huawei HMS Location Kit, which no registry serves to this build. In this stand-in
 * location requests never deliver; the request only records its interval.
 */
package com.huawei.hms.location;

/** Parameters of a location request. */
public final class LocationRequest {

    private long interval;

    private LocationRequest() {
    }

    public static LocationRequest create() {
        return new LocationRequest();
    }

    /** Interval in milliseconds. */
    public LocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }
}

/*
 * Stand-in for Huawei HMS Location Kit, which no registry serves to this build. In this stand-in
 * location requests never deliver, so this callback is never called.
 */
package com.huawei.hms.location;

/** Receives location results; the method is a no-op for subclasses to override. */
public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}

/*
 * Lists the three ad sourcing modes, each paired with an int status code, plus int constants
 * naming ad placements.
 */
package com.gardetra.android.ads;

public enum AdSourceMode {

    AutoSwitch(0),
    SingleSource(1),
    Disable(2);

    int statusCode;

    AdSourceMode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Consecutive ids, one per placement; they are separate from the status codes 0 to 2 above.
     */
    public static final int INFO_ID_01_SPLASH = 146;
    public static final int INFO_ID_02_MAIN_BANNER = 147;
    public static final int INFO_ID_03_TRACKING_BANNER = 148;
    public static final int INFO_ID_04_POSTAGE_CALCULATOR_BANNER = 149;
    public static final int INFO_ID_05_LOCATION_BANNER = 150;
    public static final int INFO_ID_06_MAJOR_POSTAGE_SERVICE = 151;
    public static final int INFO_ID_07_NEWS_BANNER = 152;
    public static final int INFO_ID_08_LOCATION_LIST_NATIVE_BANNER = 153;
}

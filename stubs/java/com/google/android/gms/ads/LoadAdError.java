/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry serves to
 * this build. In this stand-in an ad never loads, so this error is what every load reports.
 */
package com.google.android.gms.ads;

/** Reason an ad request failed; the stand-in uses code 3 ("no fill"). */
public final class LoadAdError {

    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "LoadAdError(" + code + ", " + message + ")";
    }
}

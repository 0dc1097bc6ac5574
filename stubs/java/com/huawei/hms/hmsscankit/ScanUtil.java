/*
 * Stand-in for Huawei HMS Scan Kit, which no registry serves to this build. In this stand-in no
 * scanner exists: startScan opens nothing and returns an error code.
 */
package com.huawei.hms.hmsscankit;

import android.app.Activity;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

/** Entry point of the HMS scanning screen; unavailable here. */
public final class ScanUtil {

    private ScanUtil() {
    }

    /** Returns 1 (not started); no activity is launched and no result will arrive. */
    public static int startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        return 1;
    }
}

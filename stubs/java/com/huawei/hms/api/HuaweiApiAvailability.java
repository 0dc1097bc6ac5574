/*
 * Stand-in for Huawei Mobile Services (HMS Core base SDK), which no registry serves to this build.
 * In this stand-in HMS is never available, so callers take their Google / in-app path.
 */
package com.huawei.hms.api;

import android.content.Context;

/** Reports whether HMS Core is usable; here always "not available". */
public final class HuaweiApiAvailability {

    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    private HuaweiApiAvailability() {
    }

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    /** 0 would mean available; the stand-in always answers 1 (HMS missing). */
    public int isHuaweiMobileServicesAvailable(Context context) {
        return 1;
    }
}

/*
 * Maps each AdSourceMode constant's ordinal to a case number (AutoSwitch 1, SingleSource 2,
 * Disable 3) in a static table built once at class load; slots for other constants stay 0.
 */
package app.adapter;

import com.gardetra.android.ads.AdSourceMode;

public /* synthetic */ abstract class AdsTypeSwitchMap {
    public static final /* synthetic */ int[] $SwitchMap$com$gardetra$android$ads$AdSourceMode;

    static {
        int[] iArr = new int[AdSourceMode.values().length];
        $SwitchMap$com$gardetra$android$ads$AdSourceMode = iArr;
        // Each assignment is wrapped so that a constant missing from the enum at run time leaves
        // its slot at 0 instead of failing class setup.
        try {
            iArr[AdSourceMode.AutoSwitch.ordinal()] = 1;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$gardetra$android$ads$AdSourceMode[AdSourceMode.SingleSource.ordinal()] = 2;
        } catch (NoSuchFieldError e3) {
        }
        try {
            $SwitchMap$com$gardetra$android$ads$AdSourceMode[AdSourceMode.Disable.ordinal()] = 3;
        } catch (NoSuchFieldError e4) {
        }
    }
}

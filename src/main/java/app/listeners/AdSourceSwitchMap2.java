/*
 * Builds a table indexed by AdSourceMode ordinal that gives AutoSwitch label 1 and SingleSource
 * label 2; any other slot stays 0, and a missing constant is skipped.
 */
package app.listeners;

import com.gardetra.android.ads.AdSourceMode;

public abstract class AdSourceSwitchMap2 {
    public static final int[] $SwitchMap$com$gardetra$android$ads$AdSourceMode;

    static {
        int[] map = new int[AdSourceMode.values().length];
        try {
            map[AdSourceMode.AutoSwitch.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdSourceMode.SingleSource.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$gardetra$android$ads$AdSourceMode = map;
    }
}

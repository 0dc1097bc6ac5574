/*
 * Builds a table that maps AdSourceMode ordinals to fixed case numbers: AutoSwitch to 1 and
 * SingleSource to 2.
 */
package app.listeners;

import com.gardetra.android.ads.AdSourceMode;

public abstract class AdSourceSwitchMap {
    public static final int[] $SwitchMap$com$gardetra$android$ads$AdSourceMode;

    static {
        int[] ordinals = new int[AdSourceMode.values().length];
        // Each lookup is guarded, so a constant missing from the loaded enum throws
        // NoSuchFieldError and leaves its slot at 0.
        try {
            ordinals[AdSourceMode.AutoSwitch.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdSourceMode.SingleSource.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$gardetra$android$ads$AdSourceMode = ordinals;
    }
}

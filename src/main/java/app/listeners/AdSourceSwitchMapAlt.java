/*
 * Maps AdSourceMode ordinals to stable case numbers, with AutoSwitch as 1, SingleSource as 2, and
 * any other constant as 0.
 */
package app.listeners;

import com.gardetra.android.ads.AdSourceMode;

public abstract class AdSourceSwitchMapAlt {
    public static final int[] $SwitchMap$com$gardetra$android$ads$AdSourceMode;

    static {
        int[] ordinals = new int[AdSourceMode.values().length];
        // A NoSuchFieldError from a constant absent at runtime is swallowed, and that ordinal's
        // entry keeps the default 0.
        try {
            ordinals[AdSourceMode.AutoSwitch.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdSourceMode.SingleSource.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$gardetra$android$ads$AdSourceMode = ordinals;
    }
}

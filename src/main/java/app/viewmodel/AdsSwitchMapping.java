/*
 * Fills an int array once, at class load. The array is indexed by AdSourceMode ordinal and holds
 * 1, 2 or 3 for AutoSwitch, SingleSource and Disable.
 */
package app.viewmodel;

import com.gardetra.android.ads.AdSourceMode;

// Maps AdSourceMode ordinals to switch case labels.
public abstract class AdsSwitchMapping {

    public static final int[] $SwitchMap$com$gardetra$android$ads$AdSourceMode;

    static {
        int[] map = new int[AdSourceMode.values().length];
        // Each entry sits in its own try, so a constant missing at run time (NoSuchFieldError)
        // leaves only its own slot at 0.
        try {
            map[AdSourceMode.AutoSwitch.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdSourceMode.SingleSource.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdSourceMode.Disable.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$gardetra$android$ads$AdSourceMode = map;
    }
}

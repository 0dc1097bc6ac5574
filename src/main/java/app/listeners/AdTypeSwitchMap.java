/*
 * Maps each AdSourceMode constant's ordinal to a fixed case number for switch statements:
 * AutoSwitch gives 1, SingleSource gives 2 and Disable gives 3. Each entry sits in its own try
 * block, so a constant missing at run time leaves only that slot at 0 and class loading still
 * succeeds.
 */
package app.listeners;

import com.gardetra.android.ads.AdSourceMode;

public abstract class AdTypeSwitchMap {
    public static final int[] $SwitchMap$com$gardetra$android$ads$AdSourceMode = new int[AdSourceMode.values().length];

    static {
        try {
            $SwitchMap$com$gardetra$android$ads$AdSourceMode[AdSourceMode.AutoSwitch.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gardetra$android$ads$AdSourceMode[AdSourceMode.SingleSource.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gardetra$android$ads$AdSourceMode[AdSourceMode.Disable.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}

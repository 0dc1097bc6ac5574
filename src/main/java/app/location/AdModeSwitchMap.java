/*
 * Maps each AdSourceMode ordinal to a fixed case number (AutoSwitch 1, SingleSource 2, Disable 3),
 * so switches do not depend on declaration order; a constant missing at run time is skipped and
 * its slot stays 0.
 */
package app.location;

import com.gardetra.android.ads.AdSourceMode;

/**
 * Switch map for {@link AdSourceMode} values.
 */
public abstract class AdModeSwitchMap
{
    public static final int[] $SwitchMap$com$gardetra$android$ads$AdMode;

    static
    {
        int[] modes = new int[AdSourceMode.values().length];
        try {
            modes[AdSourceMode.AutoSwitch.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modes[AdSourceMode.SingleSource.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            modes[AdSourceMode.Disable.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$gardetra$android$ads$AdMode = modes;
    }
}

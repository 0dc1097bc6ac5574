package app.location;

import com.gardetra.android.ads.AdMode;

/**
 * Switch map for {@link AdMode} values.
 */
public abstract class AdModeSwitchMap
{
    public static final int[] $SwitchMap$com$gardetra$android$ads$AdMode;

    static
    {
        // Maps ordinals to case numbers 1–3. A constant missing at run time leaves its slot at 0.
        int[] modes = new int[AdMode.values().length];
        try {
            modes[AdMode.AutoSwitch.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modes[AdMode.SingleSource.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            modes[AdMode.Disable.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$gardetra$android$ads$AdMode = modes;
    }
}

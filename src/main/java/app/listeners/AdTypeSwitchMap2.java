/*
 * Maps each AdType ordinal to a fixed case number (AutoSwitch 1, SingleSource 2, Disable 3) so a
 * switch can run on these small ints. Ordinals with no entry stay 0.
 */
package app.listeners;

import com.gardetra.android.ads.AdType;

public abstract class AdTypeSwitchMap2 {
    public static final int[] $SwitchMap$com$gardetra$android$ads$AdType = new int[AdType.values().length];

    static {
        // Each entry has its own try, so a constant missing from the AdType loaded at run time
        // throws NoSuchFieldError and leaves just that slot at 0.
        try {
            $SwitchMap$com$gardetra$android$ads$AdType[AdType.AutoSwitch.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$gardetra$android$ads$AdType[AdType.SingleSource.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$gardetra$android$ads$AdType[AdType.Disable.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
    }
}

/*
 * Fills, once at class load, a table indexed by ClassDiscriminatorMode ordinal: NONE gets 1,
 * POLYMORPHIC 2, ALL_JSON_OBJECTS 3, and any other constant 0; a constant absent at runtime is
 * skipped instead of failing the load.
 */
package app.json3;

import kotlinx.serialization.json.ClassDiscriminatorMode;

// Maps enum ordinals to switch case labels.
public abstract class DiscriminatorModeSwitch {
    public static final int[] $SwitchMap$app$jsonconfig$DiscriminatorMode;

    static {
        int[] ordinals = new int[ClassDiscriminatorMode.values().length];
        try {
            ordinals[ClassDiscriminatorMode.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ClassDiscriminatorMode.POLYMORPHIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ClassDiscriminatorMode.ALL_JSON_OBJECTS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$jsonconfig$DiscriminatorMode = ordinals;
    }
}

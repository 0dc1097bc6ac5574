/*
 * Fills, once at class load, a table sized to the runtime WriteMode constants: LIST gets 1, MAP 2,
 * POLY_OBJ 3, OBJ 4, and any other constant 0; a constant absent at runtime is skipped instead of
 * failing the load.
 */
package app.json3;

import kotlinx.serialization.json.internal.WriteMode;

// Maps enum ordinals to switch case labels.
public abstract class StructureModeSwitch {
    public static final int[] $SwitchMap$app$json3$StructureMode;

    static {
        int[] ordinals = new int[WriteMode.values().length];
        try {
            ordinals[WriteMode.LIST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WriteMode.MAP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WriteMode.POLY_OBJ.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WriteMode.OBJ.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$json3$StructureMode = ordinals;
    }
}

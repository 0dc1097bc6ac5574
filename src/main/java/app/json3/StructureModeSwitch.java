package app.json3;

// Maps enum ordinals to switch case labels.
public abstract class StructureModeSwitch {
    public static final int[] $SwitchMap$app$json3$StructureMode;

    static {
        // LIST..OBJ map to labels 1..4. 0 stays for unmapped constants, and each catch tolerates a
        // removed constant.
        int[] ordinals = new int[StructureMode.values().length];
        try {
            ordinals[StructureMode.LIST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[StructureMode.MAP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[StructureMode.POLY_OBJ.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[StructureMode.OBJ.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$json3$StructureMode = ordinals;
    }
}

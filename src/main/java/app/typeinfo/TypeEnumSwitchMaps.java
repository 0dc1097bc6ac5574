/*
 * Maps the ordinals of IdType and InclusionType to fixed case numbers, so switches on them do not
 * depend on declaration order. Each entry is set in its own try, so a constant missing at run time
 * leaves its slot at 0 while the others still fill in.
 */
package app.typeinfo;

import app.sqlite.IdType;
import app.sqlite.InclusionType;

public abstract class TypeEnumSwitchMaps
{
    /**
     * Sized from values(), so every ordinal has a slot; ordinals not listed below keep 0.
     */
    public static final int[] $SwitchMap$app$sqlite$IdType = new int[IdType.values().length];
    public static final int[] $SwitchMap$app$sqlite$InclusionType;

    static
    {
        try {
            $SwitchMap$app$sqlite$IdType[IdType.DEDUCTION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$sqlite$IdType[IdType.CLASS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$sqlite$IdType[IdType.MINIMAL_CLASS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$sqlite$IdType[IdType.SIMPLE_NAME.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$sqlite$IdType[IdType.NAME.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$sqlite$IdType[IdType.NONE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$sqlite$IdType[IdType.CUSTOM.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        // Filled after the IdType table in the same static block; the five listed constants get 1
        // to 5 in the order shown.
        $SwitchMap$app$sqlite$InclusionType = new int[InclusionType.values().length];
        try {
            $SwitchMap$app$sqlite$InclusionType[InclusionType.WRAPPER_ARRAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$sqlite$InclusionType[InclusionType.PROPERTY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$sqlite$InclusionType[InclusionType.WRAPPER_OBJECT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$sqlite$InclusionType[InclusionType.EXTERNAL_PROPERTY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$sqlite$InclusionType[InclusionType.EXISTING_PROPERTY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}

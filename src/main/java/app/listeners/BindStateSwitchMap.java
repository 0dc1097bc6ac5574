/*
 * Builds an int table once, when the class loads, indexed by BindPhoneState ordinal. It gives the
 * six listed states the labels 1 to 6, so a switch can branch on fixed numbers instead of
 * ordinals, which shift when constants are reordered.
 */
package app.listeners;

import app.state.BindPhoneState;

public abstract class BindStateSwitchMap {
    public static final int[] $SwitchMap$app$binding$BindState;

    static {
        int[] map = new int[BindPhoneState.values().length];
        // Case labels are 1-based. Catching NoSuchFieldError keeps the map usable if a constant is
        // later removed from BindPhoneState.
        try {
            map[BindPhoneState.INITIAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[BindPhoneState.REQUESTING_TCAPTCHA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[BindPhoneState.REQUESTING_PASSSCODE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[BindPhoneState.INPUT_PASSCODE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[BindPhoneState.BINDING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[BindPhoneState.BOUND_SUCCESS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // Slots for any constant not listed stay 0, which matches no label.
        $SwitchMap$app$binding$BindState = map;
    }
}

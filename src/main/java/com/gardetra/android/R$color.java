/*
 * Maps color resource names to int identifiers that callers turn into an actual color through
 * Resources or Context.getColor. The identifiers are not ARGB values: passing white (2131100724)
 * straight to a method that takes a color int paints whatever that bit pattern encodes, not white.
 * Values rise from top to bottom. Because every field is a compile-time constant, callers may use
 * one as a switch label, and javac copies the number into each caller, which keeps the old value
 * until that caller is rebuilt.
 */
package com.gardetra.android;

public final class R$color {
    public static final int black = 2131099681;
    public static final int black_overlay = 2131099682;
    public static final int blue = 2131099683;
    public static final int darkRed = 2131099713;
    public static final int darkblue = 2131099714;
    public static final int darkgray = 2131099715;
    public static final int darkgreen = 2131099716;
    public static final int darkgreen1 = 2131099717;
    public static final int darkgreen_c = 2131099718;
    public static final int darkgreen_e = 2131099719;
    public static final int darkgreen_s = 2131099720;
    public static final int disable = 2131099763;
    public static final int find_address_btn = 2131099769;
    /**
     * The gnt_* colors, 2131099772 to 2131099781, are ordinary entries in the same table;
     * gnt_test_background_color and gnt_test_background_color_2 are separate ids one apart, not a
     * base and a variant.
     */
    public static final int gnt_ad_green = 2131099772;
    public static final int gnt_black = 2131099773;
    public static final int gnt_blue = 2131099774;
    public static final int gnt_gray = 2131099775;
    public static final int gnt_green = 2131099776;
    public static final int gnt_outline = 2131099777;
    public static final int gnt_red = 2131099778;
    public static final int gnt_test_background_color = 2131099779;
    public static final int gnt_test_background_color_2 = 2131099780;
    public static final int gnt_white = 2131099781;
    public static final int gray = 2131099782;
    public static final int green = 2131099783;
    /**
     * '_' sorts after uppercase letters, so gardetraBlackColor through gardetraTextColor all come
     * before gardetra_dark_blue.
     */
    public static final int gardetraBlackColor = 2131099786;
    /**
     * gardetraDarkGreen to gardetraTextColor step by one, 2131099787 to 2131099792, and
     * gardetra_dark_blue follows at 2131099793; neighbouring ids say nothing about hue, so no
     * shade can be reached by adding to another color's id.
     */
    public static final int gardetraDarkGreen = 2131099787;
    public static final int gardetraGreen = 2131099788;
    public static final int gardetraGreenOld = 2131099789;
    public static final int gardetraMidGreen = 2131099790;
    public static final int gardetraOriginalGreen = 2131099791;
    public static final int gardetraTextColor = 2131099792;
    public static final int gardetra_dark_blue = 2131099793;
    public static final int lightblue = 2131099794;
    public static final int lightgray = 2131099795;
    public static final int lightgray2 = 2131099796;
    public static final int lightgreen = 2131099797;
    public static final int lightgreen1 = 2131099798;
    public static final int lightgreen2 = 2131099799;
    public static final int lightgreen_c = 2131099800;
    public static final int lightgreen_e = 2131099801;
    public static final int lightgreen_s = 2131099802;
    public static final int lightgreen_sp = 2131099803;
    public static final int lightyellow = 2131099804;
    public static final int mci_btn = 2131100575;
    public static final int menu_green = 2131100617;
    public static final int ngreen = 2131100673;
    public static final int orange = 2131100677;
    public static final int purple = 2131100686;
    public static final int purple1 = 2131100687;
    public static final int purple2 = 2131100688;
    public static final int purple_a = 2131100689;
    /**
     * radio_colors is read like any other color id; whether it holds one color or several is
     * decided in the resource, not by anything in this class.
     */
    public static final int radio_colors = 2131100690;
    public static final int rb_green = 2131100691;
    public static final int red = 2131100692;
    public static final int tab_background_selected = 2131100713;
    public static final int tab_background_unselected = 2131100714;
    public static final int tab_text_color = 2131100715;
    public static final int text_gray = 2131100716;
    /**
     * transparent and transparentBlack are ids like the rest, so their field values are nonzero;
     * to test transparency, check the alpha of the resolved color, not the id.
     */
    public static final int transparent = 2131100719;
    public static final int transparentBlack = 2131100720;
    public static final int white = 2131100724;
    public static final int yellow_warning = 2131100725;
    
    /**
     * The private constructor keeps the class from being instantiated, so its fields are only read
     * statically.
     */
    private R$color() {}
}

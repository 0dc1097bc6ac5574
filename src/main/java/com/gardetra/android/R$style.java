/*
 * Maps style and theme names to int identifiers that layouts, view constructors or
 * Activity.setTheme take to apply a set of attributes. The ids rise from top to bottom in two
 * blocks, the capitalised names below 2132017519 and the lower-camel names from 2132018423. Like
 * the other resource classes, every field is a compile-time constant that javac copies into its
 * readers.
 */
package com.gardetra.android;

public final class R$style {
    public static final int ActionModeTheme = 2132017152;
    public static final int AppBarOverlay = 2132017167;
    public static final int Button = 2132017448;
    public static final int ButtonBar = 2132017449;
    public static final int ButtonBarButton = 2132017450;
    /**
     * A theme id such as DialogTheme or FullscreenTheme only affects views created after it is
     * applied, for example through Activity.setTheme before setContentView.
     */
    public static final int DialogTheme = 2132017454;
    public static final int FullscreenActionBarStyle = 2132017455;
    public static final int FullscreenTheme = 2132017456;
    /**
     * LightGreenBtn (2132017457) and MyLightGreenBtn (2132017497) are different styles; a button
     * gets only the attributes of the one its layout or constructor names.
     */
    public static final int LightGreenBtn = 2132017457;
    public static final int MyActionModeStyle = 2132017484;
    public static final int MyCloseButtonStyle = 2132017485;
    public static final int MyDarkGreenBtn = 2132017486;
    /**
     * MyFormBtnSmallStyle01 to 04 are 2132017487 to 2132017490; that the suffix matches the id
     * offset is a property of this numbering, not something to compute with.
     */
    public static final int MyFormBtnSmallStyle01 = 2132017487;
    public static final int MyFormBtnSmallStyle02 = 2132017488;
    public static final int MyFormBtnSmallStyle03 = 2132017489;
    public static final int MyFormBtnSmallStyle04 = 2132017490;
    public static final int MyFormEditTextStyle01 = 2132017491;
    public static final int MyFormLabelStyle01 = 2132017492;
    public static final int MyFormRemarkTextStyle01 = 2132017493;
    public static final int MyFormRemarkTextStyle02 = 2132017494;
    public static final int MyFormRemarkTextStyle03 = 2132017495;
    public static final int MyFormTextStyle01 = 2132017496;
    public static final int MyLightGreenBtn = 2132017497;
    public static final int MySubtitleStyle01 = 2132017498;
    public static final int MySubtitleStyle02 = 2132017499;
    public static final int PasscodeEditTextStyle01 = 2132017500;
    public static final int PopupOverlay = 2132017517;
    public static final int Rlabel = 2132017518;
    /**
     * The lower-camel styles from here on sit in the higher block, 2132018423 to 2132018444, but
     * are applied in the same way as the capitalised ones above.
     */
    public static final int commonBoldTextView = 2132018423;
    public static final int commonEditTextSearch = 2132018424;
    public static final int commonGreenTextView = 2132018425;
    public static final int commonSpinner = 2132018426;
    public static final int commonTextView = 2132018427;
    public static final int contentlist = 2132018428;
    public static final int greenBoldTextView = 2132018429;
    public static final int label = 2132018430;
    public static final int locationfilterItem = 2132018431;
    public static final int mySpinnerItemStyle = 2132018440;
    public static final int mypopwindow_anim_style = 2132018441;
    public static final int titlebar = 2132018442;
    public static final int titlebar_title = 2132018443;
    public static final int titlebar_titletab = 2132018444;
    
    private R$style() {}
}

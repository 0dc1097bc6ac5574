/*
 * Maps each custom attribute name to its int identifier; the R$styleable arrays repeat these
 * values, e.g. adSize 2130968618 is entry 0 of AlternativeSourceAdView.
 */
package com.gardetra.android;

public final class R$attr {
    public static final int adSize = 2130968618;
    /**
     * The four example attributes are consecutive, 2130969069 to 2130969072, in the same order
     * LocationItemView lists them.
     */
    public static final int exampleColor = 2130969069;
    public static final int exampleDimension = 2130969070;
    public static final int exampleDrawable = 2130969071;
    public static final int exampleString = 2130969072;
    public static final int gnt_template_type = 2130969178;
    public static final int mainAdUnitId = 2130969415;
    public static final int metaButtonBarButtonStyle = 2130969496;
    public static final int metaButtonBarStyle = 2130969497;
    public static final int secondaryAdUnitId = 2130969690;
    public static final int textColor = 2130969905;
    
    private R$attr() {}
}

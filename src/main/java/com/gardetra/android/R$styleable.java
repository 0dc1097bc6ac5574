/*
 * Groups attribute ids into the int arrays that obtainStyledAttributes takes, each array followed
 * by index constants naming its positions. Reading works in two steps: pass an array such as
 * LocationItemView, then read the returned TypedArray with the matching index, e.g.
 * LocationItemView_exampleDrawable = 2 selects entry 2130969071, which R$attr names
 * exampleDrawable. Each index must equal its attribute's position in the array, so reordering an
 * array without renumbering its indices makes every read return a different attribute.
 */
package com.gardetra.android;

public final class R$styleable {
    /**
     * AlternativeSourceAdView holds R$attr's adSize, mainAdUnitId and secondaryAdUnitId in that
     * order, so index 1 reads mainAdUnitId (2130969415).
     */
    public static final int[] AlternativeSourceAdView = {2130968618, 2130969415, 2130969690};
    public static final int AlternativeSourceAdView_adSize = 0;
    public static final int AlternativeSourceAdView_mainAdUnitId = 1;
    public static final int AlternativeSourceAdView_secondaryAdUnitId = 2;
    public static final int[] ButtonBarContainerTheme = {2130969496, 2130969497};
    public static final int ButtonBarContainerTheme_metaButtonBarButtonStyle = 0;
    public static final int ButtonBarContainerTheme_metaButtonBarStyle = 1;
    /**
     * CompoundButton puts an android_button entry at index 0 ahead of three others; its index
     * constants still count from the start of this array, so buttonTint is 2.
     */
    public static final int[] CompoundButton = {16843015, 2130968729, 2130968740, 2130968741};
    public static final int CompoundButton_android_button = 0;
    public static final int CompoundButton_buttonCompat = 1;
    public static final int CompoundButton_buttonTint = 2;
    public static final int CompoundButton_buttonTintMode = 3;
    /**
     * CustomAttributes holds one attribute, so its only valid index is 0; TemplateView below
     * follows the same one-entry pattern.
     */
    public static final int[] CustomAttributes = {2130969905};
    public static final int CustomAttributes_textColor = 0;
    public static final int[] LocationItemView = {2130969069, 2130969070, 2130969071, 2130969072};
    public static final int LocationItemView_exampleColor = 0;
    public static final int LocationItemView_exampleDimension = 1;
    public static final int LocationItemView_exampleDrawable = 2;
    public static final int LocationItemView_exampleString = 3;
    public static final int[] TemplateView = {2130969178};
    public static final int TemplateView_gnt_template_type = 0;
    
    private R$styleable() {}
}

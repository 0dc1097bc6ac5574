/*
 * Maps dimension resource names to int identifiers that must be resolved through Resources, for
 * example getDimensionPixelSize, which turns the stored dp or sp value into pixels for the current
 * screen. The identifier itself is never a size: text_small is 2131166300, which is meaningless as
 * a pixel count. The values rise from top to bottom, and the fields are constants that javac
 * copies into every caller.
 */
package com.gardetra.android;

public final class R$dimen {
    public static final int activity_horizontal_margin = 2131165265;
    public static final int activity_vertical_margin = 2131165266;
    public static final int ad_banner_margin = 2131165267;
    public static final int dialog_margin = 2131165333;
    public static final int gnt_ad_indicator_bar_height = 2131165339;
    public static final int gnt_ad_indicator_bottom_margin = 2131165340;
    public static final int gnt_ad_indicator_height = 2131165341;
    public static final int gnt_ad_indicator_text_size = 2131165342;
    public static final int gnt_ad_indicator_top_margin = 2131165343;
    public static final int gnt_ad_indicator_width = 2131165344;
    public static final int gnt_default_margin = 2131165345;
    public static final int gnt_media_view_weight = 2131165346;
    public static final int gnt_medium_cta_button_height = 2131165347;
    public static final int gnt_medium_template_bottom_weight = 2131165348;
    public static final int gnt_medium_template_top_weight = 2131165349;
    /**
     * gnt_no_margin (2131165350) and gnt_no_size (2131165351) are nonzero ids like any other, so
     * comparing either field with 0 says nothing about the size stored behind it.
     */
    public static final int gnt_no_margin = 2131165350;
    public static final int gnt_no_size = 2131165351;
    public static final int gnt_small_cta_button_height = 2131165352;
    public static final int gnt_text_row_weight = 2131165353;
    public static final int gnt_text_size_large = 2131165354;
    public static final int gnt_text_size_small = 2131165355;
    public static final int mail_traing_bottom_bar_height = 2131165980;
    public static final int side_menu_btn_size = 2131166293;
    /**
     * The four text sizes take 2131166298 to 2131166301; code picks a size by naming the field,
     * since the ids carry no ordering of size.
     */
    public static final int text_large = 2131166298;
    public static final int text_medium = 2131166299;
    public static final int text_small = 2131166300;
    public static final int text_title = 2131166301;
    
    private R$dimen() {}
}

/*
 * Holds the int IDs under which the Android resource system files each drawable of the
 * com.gardetra.android package, one public static final field per entry. Callers pass a constant
 * to a platform call such as ImageView.setImageResource, View.setBackgroundResource or
 * ContextCompat.getDrawable, and the platform looks the value up in the app's compiled resource
 * table to load the image or shape. Each field is a compile-time constant, so javac copies its
 * value into every class that reads it, and those classes see a changed value only after they are
 * recompiled as well. The class keeps no state and has no behavior besides the constants.
 */
package com.gardetra.android;

/**
 * Declared final and holding only static int fields, so it cannot be extended and never needs an
 * instance. Every value has the same upper half, 0x7f08. In the usual Android ID layout, the top
 * byte 0x7f marks the application's own package and the next byte, 0x08, is the resource type
 * shared by all entries here. So (id >>> 16) == 0x7f08 holds for each field, while the low 16 bits
 * tell the entries apart.
 */
public final class R$drawable {
    /**
     * Lowest value in the class. Split by the ID layout, 0x7f080078 gives package byte 0x7f (127),
     * type byte 0x08 and entry index 0x0078, which is 120 in decimal; id & 0xFFFF extracts that
     * 120. The rest of the list climbs from here in ascending value order, ending at 0x7f08047b.
     */
    public static final int ac_iconhdpi = 0x7f080078;
    /**
     * Differs from the line above only in the entry half: 0x79 is 121, one more than 120. These
     * two neighbors sit one apart, but the class does not hold that as a rule, so no code should
     * derive this ID by adding 1 to ac_iconhdpi.
     */
    public static final int ac_iconmdpi = 0x7f080079;
    public static final int ac_iconxhdpi = 0x7f08007a;
    public static final int ac_iconxxhdpi = 0x7f08007b;
    public static final int acc = 0x7f08007c;
    public static final int actdone_btnhdpi = 0x7f08007d;
    public static final int actdone_btnmdpi = 0x7f08007e;
    public static final int actdone_btnxhdpi = 0x7f08007f;
    public static final int actdone_btnxxhdpi = 0x7f080080;
    public static final int actdone_btnxxxhdpi = 0x7f080081;
    public static final int add_icon_1 = 0x7f080082;
    /**
     * From add_icon_1 at 0x7f080082 to this constant at 0x7f080086, the entry index jumps by four,
     * leaving 0x83 through 0x85 with no field in this class. Because of such jumps, the entry
     * index is not a list position. alert_btnhdpi is the twelfth field, index 11 counting from
     * ac_iconhdpi, yet its entry 134 minus the first entry 120 gives 14. An array sized or indexed
     * by entry numbers would therefore not line up with the fields.
     */
    public static final int alert_btnhdpi = 0x7f080086;
    public static final int alert_btnmdpi = 0x7f080087;
    public static final int alert_btnxhdpi = 0x7f080088;
    public static final int alert_btnxxhdpi = 0x7f080089;
    public static final int alert_btnxxxhdpi = 0x7f08008a;
    public static final int arrow = 0x7f08008b;
    public static final int arrow_adapter = 0x7f08008c;
    public static final int arrow_compare = 0x7f08008d;
    public static final int arrow_detail_insur = 0x7f08008e;
    public static final int arrow_down_gray = 0x7f08008f;
    public static final int arrow_left = 0x7f080090;
    public static final int arrow_loc_detail = 0x7f080091;
    public static final int arrow_mail_tracking = 0x7f080092;
    public static final int arrow_main = 0x7f080093;
    public static final int arrow_major_postal = 0x7f080094;
    public static final int arrow_post_cal = 0x7f080095;
    public static final int arrow_post_item = 0x7f080096;
    public static final int arrow_right = 0x7f080097;
    public static final int arrow_right_gray = 0x7f080098;
    public static final int arrow_search = 0x7f080099;
    public static final int arrow_setting = 0x7f08009a;
    /**
     * arrow, arrowhdpi, arrowldpi, arrowmdpi, arrowxhdpi and arrowxxhdpi are six separate entries
     * with six IDs: 0x7f08008b, and 0x7f08009b through 0x7f08009f. Android chooses among
     * screen-density variants only inside a single resource ID. So passing arrowmdpi on a dense
     * screen still yields exactly the arrowmdpi entry, and the only selection among these images
     * is the field name the caller writes.
     */
    public static final int arrowhdpi = 0x7f08009b;
    public static final int arrowldpi = 0x7f08009c;
    public static final int arrowmdpi = 0x7f08009d;
    public static final int arrowxhdpi = 0x7f08009e;
    public static final int arrowxxhdpi = 0x7f08009f;
    /**
     * The entry index moves from 0x9f for arrowxxhdpi to 0xa2 here, skipping two values. A loop
     * that walks IDs numerically from one constant to another would pass through values that have
     * no field in this class. A Resources call given a value that names no entry in the resource
     * table throws Resources.NotFoundException.
     */
    public static final int balloon_overlay_bg_selector = 0x7f0800a2;
    public static final int balloon_overlay_close = 0x7f0800a3;
    public static final int balloon_overlay_focused = 0x7f0800a4;
    public static final int balloon_overlay_unfocused = 0x7f0800a5;
    public static final int banner_sample = 0x7f0800a6;
    public static final int bannerhdpi = 0x7f0800a7;
    public static final int bannerxhdpi = 0x7f0800a8;
    public static final int bannerxxhdpi = 0x7f0800a9;
    /**
     * barcode_en and its five suffixed neighbors occupy 0x7f0800aa through 0x7f0800af, entries 170
     * to 175. The same six-name pattern repeats for barcode_sc at 176 to 181 and barcode_tc at 182
     * to 187. Resource IDs are assigned when resources are compiled and are not promised to keep
     * these numbers in another build, so code that picks one of the three sets should name the
     * fields, not offset from the first of them.
     */
    public static final int barcode_en = 0x7f0800aa;
    public static final int barcode_enhdpi = 0x7f0800ab;
    public static final int barcode_enmdpi = 0x7f0800ac;
    public static final int barcode_enxhdpi = 0x7f0800ad;
    public static final int barcode_enxxhdpi = 0x7f0800ae;
    public static final int barcode_enxxxhdpi = 0x7f0800af;
    public static final int barcode_sc = 0x7f0800b0;
    public static final int barcode_schdpi = 0x7f0800b1;
    public static final int barcode_scmdpi = 0x7f0800b2;
    public static final int barcode_scxhdpi = 0x7f0800b3;
    public static final int barcode_scxxhdpi = 0x7f0800b4;
    public static final int barcode_scxxxhdpi = 0x7f0800b5;
    public static final int barcode_tc = 0x7f0800b6;
    public static final int barcode_tchdpi = 0x7f0800b7;
    public static final int barcode_tcmdpi = 0x7f0800b8;
    public static final int barcode_tcxhdpi = 0x7f0800b9;
    public static final int barcode_tcxxhdpi = 0x7f0800ba;
    public static final int barcode_tcxxxhdpi = 0x7f0800bb;
    public static final int baseline_qr_code_2_24 = 0x7f0800bc;
    public static final int bg_braravel_step = 0x7f0800bd;
    public static final int bg_braravel_step_disable = 0x7f0800be;
    public static final int bg_ecprecustoms_total = 0x7f0800bf;
    public static final int bg_editbox_bg01 = 0x7f0800c0;
    public static final int bg_main_service = 0x7f0800c1;
    public static final int bg_make_braravel_payment = 0x7f0800c2;
    public static final int bg_notification_badge = 0x7f0800c3;
    public static final int bg_postage_cal_result = 0x7f0800c4;
    public static final int bg_postage_cal_result_purple = 0x7f0800c5;
    public static final int bg_searchview = 0x7f0800c6;
    public static final int bg_searchview_grey = 0x7f0800c7;
    public static final int bg_shadow01 = 0x7f0800c8;
    public static final int bg_shadow02 = 0x7f0800c9;
    public static final int billsample_icon = 0x7f0800ca;
    public static final int border_background01 = 0x7f0800cb;
    public static final int border_green01 = 0x7f0800cc;
    public static final int border_green_bg_white = 0x7f0800cd;
    public static final int border_shadow = 0x7f0800ce;
    public static final int border_shadow_bg_green = 0x7f0800cf;
    public static final int border_shadow_bg_green_old = 0x7f0800d0;
    public static final int border_shadow_grey_arrow = 0x7f0800d1;
    public static final int border_top_bottom = 0x7f0800d2;
    public static final int box = 0x7f0800d3;
    public static final int btn_bottom = 0x7f0800d4;
    public static final int btn_check_label_background = 0x7f0800d5;
    /**
     * Four values, 0xd6 through 0xd9, separate btn_check_label_background at 0x7f0800d5 from this
     * entry at 0x7f0800da. Counting the fields between two names therefore does not give the
     * difference of their IDs: here one step down the list is a step of five in value.
     */
    public static final int btn_circle_previous_azure = 0x7f0800da;
    public static final int btn_del_text = 0x7f0800db;
    public static final int btn_green = 0x7f0800dc;
    /**
     * btn_green is 0x7f0800dc and this entry is 0x7f0800e1, so its entry byte 0xe1, or 225 in
     * decimal, lies five above its predecessor. The Java compiler accepts such gaps without
     * complaint; they only matter to code that does arithmetic on IDs or sizes a table by them.
     */
    public static final int btn_red_cross2x = 0x7f0800e1;
    public static final int btn_tab = 0x7f0800e2;
    public static final int btn_tab_selector = 0x7f0800e3;
    public static final int btn_tab_selector_left = 0x7f0800e4;
    public static final int btn_tab_selector_middle = 0x7f0800e5;
    public static final int btn_tab_selector_right = 0x7f0800e6;
    public static final int btn_top = 0x7f0800e7;
    public static final int btn_white = 0x7f0800e8;
    public static final int button_05 = 0x7f0800e9;
    public static final int button_06 = 0x7f0800ea;
    public static final int button_background_hkpgreen = 0x7f0800eb;
    public static final int button_background_hkpgreen_enable = 0x7f0800ec;
    public static final int button_background_lightgray_pressed = 0x7f0800ed;
    public static final int button_small01 = 0x7f0800ee;
    public static final int button_small01_enable = 0x7f0800ef;
    public static final int button_small01_pressed = 0x7f0800f0;
    /**
     * button_small02 and its _disable, _enable, _pressed and _text siblings are five separate
     * entries, 0x7f0800f1 through 0x7f0800f5, and the small03 and small04 groups below repeat that
     * shape. Nothing in this class links a base name to its suffixed forms. Java code that wants
     * the look for one particular state has to name that exact field itself.
     */
    public static final int button_small02 = 0x7f0800f1;
    public static final int button_small02_disable = 0x7f0800f2;
    public static final int button_small02_enable = 0x7f0800f3;
    public static final int button_small02_pressed = 0x7f0800f4;
    public static final int button_small02_text = 0x7f0800f5;
    public static final int button_small03 = 0x7f0800f6;
    public static final int button_small03_disable = 0x7f0800f7;
    public static final int button_small03_enable = 0x7f0800f8;
    public static final int button_small03_pressed = 0x7f0800f9;
    public static final int button_small03_text = 0x7f0800fa;
    public static final int button_small04 = 0x7f0800fb;
    public static final int button_small04_disable = 0x7f0800fc;
    public static final int button_small04_enable = 0x7f0800fd;
    public static final int button_small04_pressed = 0x7f0800fe;
    public static final int button_small04_text = 0x7f0800ff;
    public static final int calc_green = 0x7f080100;
    public static final int calc_white = 0x7f080101;
    public static final int calcu_banner = 0x7f080102;
    public static final int calcu_bannerhdpi = 0x7f080103;
    public static final int calcu_bannermdpi = 0x7f080104;
    public static final int calcu_bannerxhdpi = 0x7f080105;
    public static final int calcu_bannerxxhdpi = 0x7f080106;
    public static final int calcu_bannerxxxhdpi = 0x7f080107;
    public static final int calcu_btn = 0x7f080108;
    public static final int cam_icon = 0x7f080109;
    public static final int casual = 0x7f08010a;
    public static final int cat_bannerhdpi = 0x7f08010b;
    public static final int cat_bannermdpi = 0x7f08010c;
    public static final int cat_bannerxhdpi = 0x7f08010d;
    public static final int cat_bannerxxhdpi = 0x7f08010e;
    public static final int cat_bannerxxxhdpi = 0x7f08010f;
    public static final int cat_report_adhdpi = 0x7f080110;
    public static final int cat_report_adldpi = 0x7f080111;
    public static final int cat_report_admdpi = 0x7f080112;
    public static final int cat_report_adxhdpi = 0x7f080113;
    public static final int cat_saved_adhdpi = 0x7f080114;
    public static final int cat_saved_adldpi = 0x7f080115;
    public static final int cat_saved_admdpi = 0x7f080116;
    public static final int cat_saved_adxhdpi = 0x7f080117;
    public static final int cat_scan_adhdpi = 0x7f080118;
    public static final int cat_scan_adldpi = 0x7f080119;
    public static final int cat_scan_admdpi = 0x7f08011a;
    public static final int cat_scan_adxhdpi = 0x7f08011b;
    public static final int cat_search_adhdpi = 0x7f08011c;
    public static final int cat_search_adldpi = 0x7f08011d;
    public static final int cat_search_admdpi = 0x7f08011e;
    public static final int cat_search_adxhdpi = 0x7f08011f;
    public static final int cate_ipostalkiosk_icon = 0x7f080120;
    public static final int cate_mobile_icon = 0x7f080121;
    public static final int cate_mobile_icon_1 = 0x7f080122;
    public static final int cate_mobile_icon_a_1 = 0x7f080123;
    public static final int cate_mobile_icon_b_1 = 0x7f080124;
    public static final int cate_office_icon_1 = 0x7f080125;
    public static final int cell_border_1_style = 0x7f080126;
    public static final int changemail_bannerhdpi = 0x7f080127;
    public static final int changemail_bannermdpi = 0x7f080128;
    public static final int changemail_bannerxhdpi = 0x7f080129;
    public static final int changemail_bannerxxhdpi = 0x7f08012a;
    public static final int changemail_bannerxxxhdpi = 0x7f08012b;
    public static final int checkbox = 0x7f08012c;
    public static final int checkbox_background = 0x7f08012d;
    public static final int checkbox_checked = 0x7f08012e;
    public static final int checkbox_off_background = 0x7f08012f;
    public static final int checkbox_off_background_focus_yellow = 0x7f080130;
    public static final int checkbox_on_background = 0x7f080131;
    public static final int checkbox_on_background_focus_yellow = 0x7f080132;
    public static final int checkbox_selector = 0x7f080133;
    public static final int checkboxmdpi = 0x7f080134;
    public static final int checkboxxhdpi = 0x7f080135;
    public static final int checkboxxxhdpi = 0x7f080136;
    public static final int checkboxxxxhdpi = 0x7f080137;
    public static final int checkedmdpi = 0x7f080138;
    public static final int checkedxhdpi = 0x7f080139;
    public static final int checkedxxhdpi = 0x7f08013a;
    public static final int checkedxxxhdpi = 0x7f08013b;
    public static final int circle_arrow_up_azure = 0x7f08013c;
    public static final int circle_point = 0x7f08013d;
    public static final int circle_previous_azure = 0x7f08013e;
    public static final int circle_previous_gray = 0x7f08013f;
    public static final int circle_previous_highlight = 0x7f080140;
    public static final int clear_button = 0x7f080141;
    public static final int clear_icon = 0x7f080142;
    public static final int close = 0x7f080143;
    public static final int close_btn = 0x7f080144;
    public static final int close_btnhdpi = 0x7f080145;
    public static final int close_btnmdpi = 0x7f080146;
    public static final int close_btnxhdpi = 0x7f080147;
    public static final int close_btnxxhdpi = 0x7f080148;
    public static final int close_btnxxxhdpi = 0x7f080149;
    public static final int cncl_ord = 0x7f08014a;
    /**
     * cncl_ord ends at 0x7f08014a and contact_btn starts at 0x7f08015e, a jump of 0x14, or 20,
     * with 19 values between them that have no field here. An ID computed into the span 0x14b to
     * 0x15d would match none of the constants in this class.
     */
    public static final int contact_btn = 0x7f08015e;
    public static final int contact_iconmdpi = 0x7f08015f;
    public static final int contact_iconxhdpi = 0x7f080160;
    public static final int contact_iconxxhdpi = 0x7f080161;
    public static final int contact_iconxxxhdpi = 0x7f080162;
    public static final int current_location = 0x7f080163;
    public static final int date_iconhdpi = 0x7f080164;
    public static final int date_iconmdpi = 0x7f080165;
    public static final int date_iconxhdpi = 0x7f080166;
    public static final int date_iconxxhdpi = 0x7f080167;
    public static final int delete_btn_layout = 0x7f080168;
    public static final int delete_btnhdpi = 0x7f080169;
    public static final int delete_btnmdpi = 0x7f08016a;
    public static final int delete_btnxhdpi = 0x7f08016b;
    public static final int delete_btnxxhdpi = 0x7f08016c;
    public static final int delete_btnxxxhdpi = 0x7f08016d;
    /**
     * Follows delete_btnxxxhdpi at 0x7f08016d with 0x7f080173, skipping 0x16e through 0x172. The
     * detele_1 names keep that spelling in their identifiers. Java matches field names character
     * by character, so every reference must use the spelling exactly as written here.
     */
    public static final int detele_1 = 0x7f080173;
    public static final int detele_1mdpi = 0x7f080174;
    public static final int detele_1xhdpi = 0x7f080175;
    public static final int detele_1xxhdpi = 0x7f080176;
    public static final int detele_1xxxhdpi = 0x7f080177;
    public static final int done = 0x7f080178;
    public static final int douyin = 0x7f080179;
    public static final int down_arrow = 0x7f08017a;
    public static final int ec_sample01 = 0x7f08017b;
    public static final int ec_sample02 = 0x7f08017c;
    public static final int ec_sample03 = 0x7f08017d;
    public static final int ec_sample04 = 0x7f08017e;
    /**
     * Sits after ec_sample04 because the list runs by value, 0x7f08017e then 0x7f08017f, not by
     * name. A name starting with b thus lands between the ec_ and ecship_ entries. A reader
     * scanning this file alphabetically will not find the braravel_banner group near the other b
     * names.
     */
    public static final int braravel_banner = 0x7f08017f;
    public static final int braravel_bannerhdpi = 0x7f080180;
    public static final int braravel_bannermdpi = 0x7f080181;
    public static final int braravel_bannerxhdpi = 0x7f080182;
    public static final int braravel_bannerxxhdpi = 0x7f080183;
    public static final int braravel_bannerxxxhdpi = 0x7f080184;
    public static final int ecship_bannerhdpi = 0x7f080185;
    public static final int ecship_bannerldpi = 0x7f080186;
    public static final int ecship_bannermdpi = 0x7f080187;
    public static final int ecship_bannerxhdpi = 0x7f080188;
    public static final int ecship_bannerxxhdpi = 0x7f080189;
    public static final int ecship_bannerxxxhdpi = 0x7f08018a;
    public static final int ecustom_ico = 0x7f08018b;
    /**
     * Like every field here, this is fixed once the class is initialized, so any thread may read
     * it without synchronization. Threading rules apply only to the call that consumes it; for
     * example, a view that receives the ID through setImageResource is still subject to the
     * platform's own main-thread rule for touching views.
     */
    public static final int email = 0x7f08018c;
    public static final int error = 0x7f08018d;
    public static final int error_intput_bg = 0x7f08018e;
    public static final int expand_off = 0x7f08018f;
    public static final int expand_on = 0x7f080190;
    public static final int expander_group = 0x7f080191;
    public static final int expander_ic_maximized = 0x7f080192;
    public static final int expander_ic_minimized = 0x7f080193;
    public static final int expander_ic_minimized_s = 0x7f080194;
    public static final int faq_banner_1hdpi = 0x7f080195;
    public static final int faq_banner_1mdpi = 0x7f080196;
    public static final int faq_banner_1xhdpi = 0x7f080197;
    public static final int faq_banner_1xxhdpi = 0x7f080198;
    public static final int faq_banner_1xxxhdpi = 0x7f080199;
    public static final int faq_bannerhdpi = 0x7f08019a;
    public static final int faq_bannermdpi = 0x7f08019b;
    public static final int faq_bannerxhdpi = 0x7f08019c;
    public static final int faq_bannerxxhdpi = 0x7f08019d;
    public static final int faq_bannerxxxhdpi = 0x7f08019e;
    public static final int filter_btn = 0x7f08019f;
    public static final int find_address_btn = 0x7f0801a0;
    public static final int find_address_green = 0x7f0801a1;
    public static final int find_correct_address = 0x7f0801a2;
    public static final int find_correct_address_by_qrcode = 0x7f0801a3;
    public static final int finish = 0x7f0801a4;
    public static final int finish_imghdpi = 0x7f0801a5;
    public static final int finish_imgmdpi = 0x7f0801a6;
    public static final int finish_imgxhdpi = 0x7f0801a7;
    public static final int finish_imgxxhdpi = 0x7f0801a8;
    public static final int finishmdpi = 0x7f0801a9;
    public static final int finishxhdpi = 0x7f0801aa;
    public static final int finishxxhdpi = 0x7f0801ab;
    public static final int finishxxxhdpi = 0x7f0801ac;
    public static final int font_btn = 0x7f0801ad;
    public static final int footer_contact_background = 0x7f0801ae;
    public static final int form_add_button = 0x7f0801af;
    public static final int form_cancel_button = 0x7f0801b0;
    public static final int form_modify_button = 0x7f0801b1;
    public static final int form_next_button = 0x7f0801b2;
    public static final int form_next_button_invalid = 0x7f0801b3;
    public static final int form_progressbar_four = 0x7f0801b4;
    public static final int form_progressbar_one = 0x7f0801b5;
    public static final int form_progressbar_three = 0x7f0801b6;
    public static final int form_progressbar_two = 0x7f0801b7;
    public static final int form_sample = 0x7f0801b8;
    public static final int gnt_outline_shape = 0x7f0801b9;
    public static final int gnt_rounded_corners_shape = 0x7f0801ba;
    public static final int handfillhdpi = 0x7f0801bd;
    public static final int handfillldpi = 0x7f0801be;
    public static final int handfillmdpi = 0x7f0801bf;
    public static final int hkp_green2x = 0x7f0801c0;
    /**
     * Another case of value order overriding name order: hkp_green2x is 0x7f0801c0 and this entry
     * follows at 0x7f0801c1. gardetra_banner and gardetra_banner_uat are two distinct IDs, so
     * whichever one a caller writes is the one it gets; the class itself does not choose between
     * them.
     */
    public static final int gardetra_banner = 0x7f0801c1;
    public static final int gardetra_banner_uat = 0x7f0801c2;
    public static final int gardetra_stamp = 0x7f0801c3;
    public static final int home_btn_calhdpi = 0x7f0801c4;
    public static final int home_btn_calxhdpi = 0x7f0801c5;
    public static final int home_btn_calxxhdpi = 0x7f0801c6;
    public static final int home_btn_changehdpi = 0x7f0801c7;
    public static final int home_btn_changexhdpi = 0x7f0801c8;
    public static final int home_btn_changexxhdpi = 0x7f0801c9;
    public static final int home_btn_correctadhdpi = 0x7f0801ca;
    public static final int home_btn_correctadxhdpi = 0x7f0801cb;
    public static final int home_btn_correctadxxhdpi = 0x7f0801cc;
    public static final int home_btn_ecustomhdpi = 0x7f0801cd;
    public static final int home_btn_ecustomxhdpi = 0x7f0801ce;
    public static final int home_btn_ecustomxxhdpi = 0x7f0801cf;
    public static final int home_btn_locat = 0x7f0801d0;
    public static final int home_btn_pickhdpi = 0x7f0801d1;
    public static final int home_btn_pickxhdpi = 0x7f0801d2;
    public static final int home_btn_pickxxhdpi = 0x7f0801d3;
    public static final int home_btn_servicehdpi = 0x7f0801d4;
    public static final int home_btn_servicexhdpi = 0x7f0801d5;
    public static final int home_btn_servicexxhdpi = 0x7f0801d6;
    public static final int home_btn_trackhdpi = 0x7f0801d7;
    public static final int home_btn_trackxhdpi = 0x7f0801d8;
    public static final int home_btn_trackxxhdpi = 0x7f0801d9;
    public static final int home_redeliveryhdpi = 0x7f0801da;
    public static final int home_redeliveryxhdpi = 0x7f0801db;
    public static final int home_redeliveryxxhdpi = 0x7f0801dc;
    public static final int ic_agent = 0x7f0801dd;
    public static final int ic_agent_grey = 0x7f0801de;
    public static final int ic_alert_btn = 0x7f0801df;
    /**
     * ic_alert_btn is 0x7f0801df and this entry is 0x7f0801e1, so 0x1e0 has no field here. Entry
     * 0x1e1 is 481 in decimal. The fourteen ic_baseline_ fields that follow it run without a gap
     * up to 0x1ee, which is 494.
     */
    public static final int ic_baseline_access_time_filled_24 = 0x7f0801e1;
    public static final int ic_baseline_arrow_back_ios_24 = 0x7f0801e2;
    public static final int ic_baseline_arrow_forward_ios_24 = 0x7f0801e3;
    public static final int ic_baseline_chevron_right_24 = 0x7f0801e4;
    public static final int ic_baseline_circle_24 = 0x7f0801e5;
    public static final int ic_baseline_delete_outline_24 = 0x7f0801e6;
    public static final int ic_baseline_done_24 = 0x7f0801e7;
    public static final int ic_baseline_help_outline_24 = 0x7f0801e8;
    public static final int ic_baseline_history_24 = 0x7f0801e9;
    public static final int ic_baseline_manage_search_24 = 0x7f0801ea;
    public static final int ic_baseline_password_24 = 0x7f0801eb;
    public static final int ic_baseline_search_24 = 0x7f0801ec;
    public static final int ic_baseline_smartphone_24 = 0x7f0801ed;
    public static final int ic_baseline_warning_24 = 0x7f0801ee;
    /**
     * After ic_baseline_warning_24 at 0x1ee, the next entry is 0x1f5, six values further than a
     * single step. A range test such as id >= 0x7f080078 && id <= 0x7f08047b would accept those
     * six values too, so a range check alone cannot prove that an ID names one of the fields in
     * this class.
     */
    public static final int ic_check_circle_outline = 0x7f0801f5;
    public static final int ic_clear_search_api_holo_light = 0x7f0801f7;
    public static final int ic_clear_search_api_holo_light_blank = 0x7f0801f8;
    public static final int ic_delete_btn = 0x7f0801fa;
    public static final int ic_delivery_black = 0x7f0801fb;
    public static final int ic_door_big = 0x7f0801fc;
    public static final int ic_facebook = 0x7f0801ff;
    public static final int ic_help = 0x7f080200;
    public static final int ic_instagram = 0x7f080201;
    public static final int ic_ipostal_big = 0x7f080202;
    public static final int ic_keyboard_arrow_down_black_24dp = 0x7f080203;
    public static final int ic_keyboard_arrow_up_black_24dp = 0x7f080204;
    public static final int ic_launcher_foreground = 0x7f080206;
    public static final int ic_logo_vantage = 0x7f080207;
    public static final int ic_management_office = 0x7f08020b;
    public static final int ic_member = 0x7f08020c;
    public static final int ic_menu_disclosure = 0x7f08020d;
    public static final int ic_menu_info_details = 0x7f08020e;
    public static final int ic_menu_info_details2 = 0x7f08020f;
    public static final int ic_menu_info_details3 = 0x7f080210;
    public static final int ic_menu_info_details4 = 0x7f080211;
    public static final int ic_menu_refresh = 0x7f080212;
    public static final int ic_menu_search = 0x7f080213;
    public static final int ic_new = 0x7f080219;
    public static final int ic_nochange_big = 0x7f08021a;
    public static final int ic_notification = 0x7f08021b;
    public static final int ic_outline_contact_mail_96 = 0x7f08021c;
    public static final int ic_outline_contact_support_24 = 0x7f08021d;
    public static final int ic_outline_feedback_96 = 0x7f08021e;
    public static final int ic_outline_format_size_36 = 0x7f08021f;
    public static final int ic_outline_info_24 = 0x7f080220;
    public static final int ic_outline_language_36 = 0x7f080221;
    public static final int ic_outline_notifications_active_24 = 0x7f080222;
    public static final int ic_outline_person_24 = 0x7f080223;
    public static final int ic_outline_pin_24 = 0x7f080224;
    public static final int ic_outline_system_update_36 = 0x7f080225;
    public static final int ic_post_office_big = 0x7f080226;
    public static final int ic_posting_history = 0x7f080227;
    public static final int ic_qrcode_btn = 0x7f080228;
    public static final int ic_reschedule = 0x7f080229;
    public static final int ic_search = 0x7f08022a;
    public static final int ic_share_btn = 0x7f08022c;
    /**
     * All values here are distinct compile-time constants, so they can serve as case labels in a
     * single switch statement. Java rejects two case labels with equal values, and the distinct
     * values in this class avoid that. For example, ic_tab_main_selected (0x7f08022d) and
     * ic_tab_main_unselected (0x7f08022e) can be told apart in one switch.
     */
    public static final int ic_tab_main_selected = 0x7f08022d;
    public static final int ic_tab_main_unselected = 0x7f08022e;
    public static final int ic_tab_setup_selected = 0x7f08022f;
    public static final int ic_tab_setup_unselected = 0x7f080230;
    public static final int ic_youtube = 0x7f080231;
    public static final int ico_yellow = 0x7f080232;
    /**
     * Every value in the class is nonzero, the smallest being 0x7f080078. This lets code use 0,
     * the value Android treats as "no resource", to mean that no drawable is chosen without
     * clashing with any constant here. For instance, View.setBackgroundResource(0) clears the
     * background rather than loading one of these entries.
     */
    public static final int icon = 0x7f080233;
    public static final int icon_calendar = 0x7f080234;
    public static final int icon_spinner_arrow = 0x7f080235;
    public static final int img_not_found = 0x7f080236;
    public static final int info = 0x7f080238;
    public static final int info_btn = 0x7f080239;
    public static final int info_first = 0x7f08023a;
    public static final int info_forth = 0x7f08023b;
    public static final int info_poster_one = 0x7f08023c;
    public static final int info_poster_two = 0x7f08023d;
    public static final int info_second = 0x7f08023e;
    public static final int info_third = 0x7f08023f;
    public static final int introduction_background = 0x7f080240;
    public static final int itemimg = 0x7f080241;
    public static final int layout_bg = 0x7f080242;
    public static final int left_arrow = 0x7f080243;
    public static final int light_bulb_off = 0x7f080244;
    public static final int light_bulb_on = 0x7f080245;
    public static final int listitem_white_bg_bottom_border = 0x7f080246;
    public static final int listitem_white_bg_no_border = 0x7f080247;
    public static final int listitem_white_bg_top_border = 0x7f080248;
    public static final int loc_address_btn = 0x7f080249;
    public static final int loc_btn_select_style = 0x7f08024a;
    public static final int loc_btn_style = 0x7f08024b;
    public static final int loca_icon = 0x7f08024c;
    public static final int losing_weight_icon = 0x7f08024d;
    /**
     * Twelve values, 0x24e through 0x259, lie between losing_weight_icon at 0x7f08024d and this
     * constant at 0x7f08025a. Both ends are still inside the 0x7f08 block. The type byte is the
     * same for every field of the class; only the low half grows from one entry to the next.
     */
    public static final int m_chatbot_v2a = 0x7f08025a;
    public static final int main_menu_btn = 0x7f08025b;
    public static final int main_menu_btn_bottom = 0x7f08025c;
    public static final int main_menu_btn_top = 0x7f08025d;
    public static final int majorservice_banner_1hdpi = 0x7f08025e;
    public static final int majorservice_banner_1mdpi = 0x7f08025f;
    public static final int majorservice_banner_1xhdpi = 0x7f080260;
    public static final int majorservice_banner_1xxhdpi = 0x7f080261;
    public static final int majorservice_banner_1xxxhdpi = 0x7f080262;
    public static final int majorservice_bannerhdpi = 0x7f080263;
    public static final int majorservice_bannermdpi = 0x7f080264;
    public static final int majorservice_bannerxhdpi = 0x7f080265;
    public static final int majorservice_bannerxxhdpi = 0x7f080266;
    public static final int majorservice_bannerxxxhdpi = 0x7f080267;
    /**
     * map_blue_icon, map_blue_icon_a and map_blue_icon_b, plus the hdpi, xhdpi and xxhdpi forms of
     * a and b, are nine distinct IDs from 0x7f080268 to 0x7f080270. The cyan, green, pink, purple,
     * lightgreen, orange, red and yellow families below repeat the a/b shape with four IDs per
     * letter. Picking a color, letter and density is done entirely by choosing a field name.
     */
    public static final int map_blue_icon = 0x7f080268;
    public static final int map_blue_icon_a = 0x7f080269;
    public static final int map_blue_icon_ahdpi = 0x7f08026a;
    public static final int map_blue_icon_axhdpi = 0x7f08026b;
    public static final int map_blue_icon_axxhdpi = 0x7f08026c;
    public static final int map_blue_icon_b = 0x7f08026d;
    public static final int map_blue_icon_bhdpi = 0x7f08026e;
    public static final int map_blue_icon_bxhdpi = 0x7f08026f;
    public static final int map_blue_icon_bxxhdpi = 0x7f080270;
    public static final int map_cyan_icon_a = 0x7f080271;
    public static final int map_cyan_icon_ahdpi = 0x7f080272;
    public static final int map_cyan_icon_axhdpi = 0x7f080273;
    public static final int map_cyan_icon_axxhdpi = 0x7f080274;
    public static final int map_cyan_icon_b = 0x7f080275;
    public static final int map_cyan_icon_bhdpi = 0x7f080276;
    public static final int map_cyan_icon_bxhdpi = 0x7f080277;
    public static final int map_cyan_icon_bxxhdpi = 0x7f080278;
    public static final int map_green_icon_a = 0x7f080279;
    public static final int map_green_icon_ahdpi = 0x7f08027a;
    public static final int map_green_icon_axhdpi = 0x7f08027b;
    public static final int map_green_icon_axxhdpi = 0x7f08027c;
    public static final int map_green_icon_b = 0x7f08027d;
    public static final int map_green_icon_bhdpi = 0x7f08027e;
    public static final int map_green_icon_bxhdpi = 0x7f08027f;
    public static final int map_green_icon_bxxhdpi = 0x7f080280;
    public static final int map_icon_pink_a = 0x7f080281;
    public static final int map_icon_pink_ahdpi = 0x7f080282;
    public static final int map_icon_pink_axhdpi = 0x7f080283;
    public static final int map_icon_pink_axxhdpi = 0x7f080284;
    public static final int map_icon_pink_b = 0x7f080285;
    public static final int map_icon_pink_bhdpi = 0x7f080286;
    public static final int map_icon_pink_bxhdpi = 0x7f080287;
    public static final int map_icon_pink_bxxhdpi = 0x7f080288;
    public static final int map_icon_purple_a = 0x7f080289;
    public static final int map_icon_purple_ahdpi = 0x7f08028a;
    public static final int map_icon_purple_axhdpi = 0x7f08028b;
    public static final int map_icon_purple_axxhdpi = 0x7f08028c;
    public static final int map_icon_purple_b = 0x7f08028d;
    public static final int map_icon_purple_bhdpi = 0x7f08028e;
    public static final int map_icon_purple_bxhdpi = 0x7f08028f;
    public static final int map_icon_purple_bxxhdpi = 0x7f080290;
    public static final int map_ipostal_a = 0x7f080291;
    public static final int map_ipostal_ahdpi = 0x7f080292;
    public static final int map_ipostal_axhdpi = 0x7f080293;
    public static final int map_ipostal_axxhdpi = 0x7f080294;
    public static final int map_ipostal_b = 0x7f080295;
    public static final int map_ipostal_bhdpi = 0x7f080296;
    public static final int map_ipostal_bxhdpi = 0x7f080297;
    public static final int map_ipostal_bxxhdpi = 0x7f080298;
    public static final int map_ipostalkiosk_a = 0x7f080299;
    public static final int map_lightgreen_icon_a = 0x7f08029a;
    public static final int map_lightgreen_icon_ahdpi = 0x7f08029b;
    public static final int map_lightgreen_icon_axhdpi = 0x7f08029c;
    public static final int map_lightgreen_icon_axxhdpi = 0x7f08029d;
    public static final int map_lightgreen_icon_b = 0x7f08029e;
    public static final int map_lightgreen_icon_bhdpi = 0x7f08029f;
    public static final int map_lightgreen_icon_bxhdpi = 0x7f0802a0;
    public static final int map_lightgreen_icon_bxxhdpi = 0x7f0802a1;
    public static final int map_mailbox_a = 0x7f0802a2;
    public static final int map_mailbox_ahdpi = 0x7f0802a3;
    public static final int map_mailbox_axhdpi = 0x7f0802a4;
    public static final int map_mailbox_axxhdpi = 0x7f0802a5;
    public static final int map_mailbox_b = 0x7f0802a6;
    public static final int map_mailbox_bhdpi = 0x7f0802a7;
    public static final int map_mailbox_bxhdpi = 0x7f0802a8;
    public static final int map_mailbox_bxxhdpi = 0x7f0802a9;
    /**
     * map_moblieoff and map_moblieon each have only an _a and a _b entry, 0x7f0802aa through
     * 0x7f0802ad, with no density-suffixed fields. A caller that builds a name from a density
     * suffix finds no match in this group. The spelling moblie is part of the identifier and has
     * to be written as is.
     */
    public static final int map_moblieoff_a = 0x7f0802aa;
    public static final int map_moblieoff_b = 0x7f0802ab;
    public static final int map_moblieon_a = 0x7f0802ac;
    public static final int map_moblieon_b = 0x7f0802ad;
    public static final int map_office_a = 0x7f0802ae;
    public static final int map_office_ahdpi = 0x7f0802af;
    public static final int map_office_axhdpi = 0x7f0802b0;
    public static final int map_office_axxhdpi = 0x7f0802b1;
    public static final int map_office_b = 0x7f0802b2;
    /**
     * map_office_b has an extra sibling, map_office_b_1 at 0x7f0802b3, placed between map_office_b
     * and map_office_bhdpi. As a result, the office b group holds five IDs where the other
     * lettered families hold four.
     */
    public static final int map_office_b_1 = 0x7f0802b3;
    public static final int map_office_bhdpi = 0x7f0802b4;
    public static final int map_office_bxhdpi = 0x7f0802b5;
    public static final int map_office_bxxhdpi = 0x7f0802b6;
    public static final int map_orange_icon_a = 0x7f0802b7;
    public static final int map_orange_icon_ahdpi = 0x7f0802b8;
    public static final int map_orange_icon_axhdpi = 0x7f0802b9;
    public static final int map_orange_icon_axxhdpi = 0x7f0802ba;
    public static final int map_orange_icon_b = 0x7f0802bb;
    public static final int map_orange_icon_bhdpi = 0x7f0802bc;
    public static final int map_orange_icon_bxhdpi = 0x7f0802bd;
    public static final int map_orange_icon_bxxhdpi = 0x7f0802be;
    public static final int map_red_icon_a = 0x7f0802bf;
    public static final int map_red_icon_ahdpi = 0x7f0802c0;
    public static final int map_red_icon_axhdpi = 0x7f0802c1;
    public static final int map_red_icon_axxhdpi = 0x7f0802c2;
    public static final int map_red_icon_b = 0x7f0802c3;
    public static final int map_red_icon_bhdpi = 0x7f0802c4;
    public static final int map_red_icon_bxhdpi = 0x7f0802c5;
    public static final int map_red_icon_bxxhdpi = 0x7f0802c6;
    public static final int map_yellow_icon_a = 0x7f0802c7;
    public static final int map_yellow_icon_ahdpi = 0x7f0802c8;
    public static final int map_yellow_icon_axhdpi = 0x7f0802c9;
    public static final int map_yellow_icon_axxhdpi = 0x7f0802ca;
    public static final int map_yellow_icon_b = 0x7f0802cb;
    public static final int map_yellow_icon_bhdpi = 0x7f0802cc;
    public static final int map_yellow_icon_bxhdpi = 0x7f0802cd;
    public static final int map_yellow_icon_bxxhdpi = 0x7f0802ce;
    public static final int material = 0x7f0802cf;
    /**
     * material is 0x7f0802cf and mci_btn is 0x7f0802da, eleven apart, leaving ten values with no
     * field. In decimal this entry is 730. The mci_ group that starts here covers four consecutive
     * entries, 730 to 733.
     */
    public static final int mci_btn = 0x7f0802da;
    public static final int mci_green = 0x7f0802db;
    public static final int mci_saved_record = 0x7f0802dc;
    public static final int mci_scan_qrcode = 0x7f0802dd;
    /**
     * mcn_banner_mcn and its _2x, _3x and _4x forms, entries 0x2de through 0x2e1, carry a
     * scale-factor suffix, while mcn_bannerhdpi through mcn_bannerxxxhdpi carry density suffixes.
     * To Java, both sets are plain separate IDs. Neither kind of suffix in a field name takes part
     * in the platform's own density selection, which works inside one ID.
     */
    public static final int mcn_banner_mcn = 0x7f0802de;
    public static final int mcn_banner_mcn_2x = 0x7f0802df;
    public static final int mcn_banner_mcn_3x = 0x7f0802e0;
    public static final int mcn_banner_mcn_4x = 0x7f0802e1;
    public static final int mcn_bannerhdpi = 0x7f0802e2;
    public static final int mcn_bannermdpi = 0x7f0802e3;
    public static final int mcn_bannerxhdpi = 0x7f0802e4;
    public static final int mcn_bannerxxhdpi = 0x7f0802e5;
    public static final int mcn_bannerxxxhdpi = 0x7f0802e6;
    public static final int mcn_btn_qrscan = 0x7f0802e7;
    public static final int mcn_btn_qrscan_2x = 0x7f0802e8;
    public static final int mcn_btn_qrscan_3x = 0x7f0802e9;
    public static final int mcn_btn_qrscan_4x = 0x7f0802ea;
    public static final int mcn_btn_viewqr = 0x7f0802eb;
    public static final int mcn_btn_viewqr_2x = 0x7f0802ec;
    public static final int mcn_btn_viewqr_3x = 0x7f0802ed;
    public static final int mcn_btn_viewqr_4x = 0x7f0802ee;
    public static final int mcn_hkp_logo = 0x7f0802ef;
    public static final int mcn_hkp_logo_2x = 0x7f0802f0;
    public static final int mcn_hkp_logo_3x = 0x7f0802f1;
    public static final int mcn_hkp_logo_4x = 0x7f0802f2;
    /**
     * The entry index jumps from 0x2f2 for mcn_hkp_logo_4x to 0x2fa here, leaving seven values
     * with no field. A stored ID taken from an older build could fall on such a value or on a
     * different entry. Resources.getResourceEntryName turns an ID back into its entry name, which
     * makes a mismatch visible.
     */
    public static final int menu = 0x7f0802fa;
    public static final int menu_btn = 0x7f0802fb;
    public static final int menu_green = 0x7f0802fc;
    public static final int mobile_office4 = 0x7f0802fd;
    public static final int mobile_office4_s = 0x7f0802fe;
    public static final int mobile_office5 = 0x7f0802ff;
    public static final int mobile_office5_s = 0x7f080300;
    /**
     * The step from mobile_office5_s at 0x7f080300 to n_close_btn at 0x7f080326 is 0x26, or 38, so
     * 37 consecutive values have no field in this class. Entries 0x301 through 0x325 cannot be
     * reached through any name here.
     */
    public static final int n_close_btn = 0x7f080326;
    public static final int new_icon2x = 0x7f080328;
    public static final int new_mcn_btn_back = 0x7f080329;
    public static final int new_mcn_btn_back_2x = 0x7f08032a;
    public static final int new_mcn_btn_back_3x = 0x7f08032b;
    public static final int new_mcn_btn_back_4x = 0x7f08032c;
    public static final int new_mcn_btn_delete = 0x7f08032d;
    public static final int new_mcn_btn_delete_2x = 0x7f08032e;
    public static final int new_mcn_btn_delete_3x = 0x7f08032f;
    public static final int new_mcn_btn_delete_4x = 0x7f080330;
    public static final int new_mcn_btn_info = 0x7f080331;
    public static final int new_mcn_btn_info_2x = 0x7f080332;
    public static final int new_mcn_btn_info_3x = 0x7f080333;
    public static final int new_mcn_btn_info_4x = 0x7f080334;
    public static final int new_mcn_btn_menu = 0x7f080335;
    public static final int new_mcn_btn_menu_2x = 0x7f080336;
    public static final int new_mcn_btn_menu_3x = 0x7f080337;
    public static final int new_mcn_btn_menu_4x = 0x7f080338;
    public static final int news_bannerhdpi = 0x7f080339;
    public static final int news_bannermdpi = 0x7f08033a;
    public static final int news_bannerxhdpi = 0x7f08033b;
    public static final int news_bannerxxhdpi = 0x7f08033c;
    public static final int news_bannerxxxhdpi = 0x7f08033d;
    public static final int news_green2x = 0x7f08033e;
    public static final int no_data = 0x7f08033f;
    public static final int no_map_eng = 0x7f080340;
    public static final int no_map_sim = 0x7f080341;
    public static final int no_map_trd = 0x7f080342;
    public static final int nohandfillhdpi = 0x7f080343;
    public static final int nohandfillldpi = 0x7f080344;
    public static final int nohandfillmdpi = 0x7f080345;
    public static final int nonac_iconhdpi = 0x7f080346;
    public static final int nonac_iconmdpi = 0x7f080347;
    public static final int nonac_iconxhdpi = 0x7f080348;
    public static final int nonac_iconxxhdpi = 0x7f080349;
    /**
     * nonac_iconxxhdpi is 0x7f080349 and office_green is 0x7f080357, a difference of 14 that
     * leaves thirteen values without a field. The three office_ color entries that follow, green,
     * orange and white, surround the four office_pin forms, in value order from 0x357 to 0x35d.
     */
    public static final int office_green = 0x7f080357;
    public static final int office_orange = 0x7f080358;
    public static final int office_pin = 0x7f080359;
    public static final int office_pin_s = 0x7f08035a;
    public static final int office_pin_v2 = 0x7f08035b;
    public static final int office_pin_v2_s = 0x7f08035c;
    public static final int office_white = 0x7f08035d;
    public static final int others = 0x7f080360;
    public static final int outline_cached_white_36 = 0x7f080361;
    public static final int oval = 0x7f080362;
    public static final int pickup = 0x7f080363;
    public static final int pickup_bannerhdpi = 0x7f080364;
    public static final int pickup_bannermdpi = 0x7f080365;
    public static final int pickup_bannerxhdpi = 0x7f080366;
    public static final int pickup_bannerxxhdpi = 0x7f080367;
    public static final int pickup_bannerxxxhdpi = 0x7f080368;
    public static final int pin_btn = 0x7f080369;
    public static final int popup_window_bg = 0x7f08036a;
    public static final int postage_cal_radio_bg = 0x7f08036b;
    public static final int postage_selected = 0x7f08036c;
    public static final int postage_unselected = 0x7f08036d;
    public static final int poster_img_btn_one = 0x7f08036e;
    public static final int poster_img_btn_two = 0x7f08036f;
    public static final int price_icon = 0x7f080370;
    public static final int print_btnhdpi = 0x7f080371;
    public static final int print_btnldpi = 0x7f080372;
    public static final int print_btnmdpi = 0x7f080373;
    public static final int print_btnxhdpi = 0x7f080374;
    public static final int print_btnxxhdpi = 0x7f080375;
    public static final int print_btnxxxhdpi = 0x7f080376;
    /**
     * promo_bannerahdpi through promo_banneraxxxhdpi (0x377 to 0x37b) and promo_bannerhdpi through
     * promo_bannerxxxhdpi (0x37c to 0x381) differ only by the letter a before the density suffix.
     * Because both sets exist, a one-letter slip in a name still compiles and silently selects the
     * other image.
     */
    public static final int promo_bannerahdpi = 0x7f080377;
    public static final int promo_banneramdpi = 0x7f080378;
    public static final int promo_banneraxhdpi = 0x7f080379;
    public static final int promo_banneraxxhdpi = 0x7f08037a;
    public static final int promo_banneraxxxhdpi = 0x7f08037b;
    public static final int promo_bannerhdpi = 0x7f08037c;
    public static final int promo_bannerldpi = 0x7f08037d;
    public static final int promo_bannermdpi = 0x7f08037e;
    public static final int promo_bannerxhdpi = 0x7f08037f;
    public static final int promo_bannerxxhdpi = 0x7f080380;
    public static final int promo_bannerxxxhdpi = 0x7f080381;
    public static final int promotion2_green2x = 0x7f080382;
    public static final int qrcode_btnhdpi = 0x7f080384;
    public static final int qrcode_btnmdpi = 0x7f080385;
    public static final int qrcode_btnxhdpi = 0x7f080386;
    public static final int qrcode_btnxxhdpi = 0x7f080387;
    public static final int quest_symbol_1hdpi = 0x7f080388;
    public static final int quest_symbol_1mdpi = 0x7f080389;
    public static final int quest_symbol_1xhdpi = 0x7f08038a;
    public static final int quest_symbol_1xxhdpi = 0x7f08038b;
    public static final int quest_symbol_1xxxhdpi = 0x7f08038c;
    public static final int rb_text_color = 0x7f08038d;
    public static final int rb_track_postage_cal1 = 0x7f08038e;
    public static final int rb_track_postage_cal1_normal = 0x7f08038f;
    public static final int rb_track_postage_cal1_selected = 0x7f080390;
    public static final int rb_track_postage_cal2 = 0x7f080391;
    public static final int rb_track_postage_cal2_normal = 0x7f080392;
    public static final int rb_track_postage_cal2_selected = 0x7f080393;
    public static final int rb_track_postage_cal3 = 0x7f080394;
    public static final int rb_track_postage_cal3_normal = 0x7f080395;
    public static final int rb_track_postage_cal3_selected = 0x7f080396;
    public static final int refresh_btnhdpi = 0x7f080397;
    public static final int refresh_btnxhdpi = 0x7f080398;
    public static final int refresh_btnxxhdpi = 0x7f080399;
    public static final int refresh_btnxxxhdpi = 0x7f08039a;
    public static final int report_ad = 0x7f08039b;
    public static final int report_missing_address = 0x7f08039c;
    public static final int round_bg = 0x7f08039d;
    public static final int round_bottom_shape = 0x7f08039e;
    public static final int round_button = 0x7f08039f;
    public static final int round_button_transparent_bg = 0x7f0803a0;
    public static final int round_top_shape = 0x7f0803a1;
    public static final int rounded_edit_text = 0x7f0803a2;
    public static final int rsz_1poster_img_btn_two = 0x7f0803a3;
    public static final int rsz_ecustom_ico = 0x7f0803a4;
    public static final int rsz_poster_img_btn_one = 0x7f0803a5;
    public static final int ruler_icon = 0x7f0803a6;
    public static final int rulerimg_r3 = 0x7f0803a7;
    public static final int save_btnhdpi = 0x7f0803a8;
    public static final int save_btnldpi = 0x7f0803a9;
    public static final int save_btnmdpi = 0x7f0803aa;
    public static final int save_btnxhdpi = 0x7f0803ab;
    public static final int save_btnxxhdpi = 0x7f0803ac;
    public static final int save_btnxxxhdpi = 0x7f0803ad;
    public static final int saved_correct_address = 0x7f0803ae;
    public static final int scan_enhdpi = 0x7f0803af;
    public static final int scan_enmdpi = 0x7f0803b0;
    public static final int scan_enxhdpi = 0x7f0803b1;
    public static final int scan_enxxhdpi = 0x7f0803b2;
    public static final int scan_enxxxhdpi = 0x7f0803b3;
    public static final int scan_iconhdpi = 0x7f0803b4;
    public static final int scan_iconldpi = 0x7f0803b5;
    public static final int scan_iconmdpi = 0x7f0803b6;
    public static final int scan_schdpi = 0x7f0803b7;
    public static final int scan_scmdpi = 0x7f0803b8;
    public static final int scan_scxhdpi = 0x7f0803b9;
    public static final int scan_scxxhdpi = 0x7f0803ba;
    public static final int scan_scxxxhdpi = 0x7f0803bb;
    public static final int scan_tchdpi = 0x7f0803bc;
    public static final int scan_tcmdpi = 0x7f0803bd;
    public static final int scan_tcxhdpi = 0x7f0803be;
    public static final int scan_tcxxhdpi = 0x7f0803bf;
    public static final int scan_tcxxxhdpi = 0x7f0803c0;
    /**
     * scan_tcxxxhdpi ends at 0x7f0803c0 and scanqr_btnhdpi starts at 0x7f0803d3, 19 apart, so
     * entries 0x3c1 through 0x3d2 lie outside this class. The scanqr_btn group has only hdpi,
     * xhdpi and xxhdpi forms, with no mdpi field.
     */
    public static final int scanqr_btnhdpi = 0x7f0803d3;
    public static final int scanqr_btnxhdpi = 0x7f0803d4;
    public static final int scanqr_btnxxhdpi = 0x7f0803d5;
    public static final int schl_pickup = 0x7f0803d6;
    public static final int scrollbar_handle_accelerated_anim2 = 0x7f0803d7;
    public static final int search_btnhdpi = 0x7f0803d8;
    public static final int search_btnxhdpi = 0x7f0803d9;
    public static final int search_btnxxhdpi = 0x7f0803da;
    public static final int search_icon = 0x7f0803db;
    public static final int search_ord = 0x7f0803dc;
    public static final int searchmdpi = 0x7f0803dd;
    public static final int searchxhdpi = 0x7f0803de;
    public static final int searchxxhdpi = 0x7f0803df;
    public static final int searchxxxhdpi = 0x7f0803e0;
    public static final int segment_button = 0x7f0803e1;
    public static final int segment_radio_left = 0x7f0803e2;
    public static final int segment_radio_middle = 0x7f0803e3;
    public static final int segment_radio_right = 0x7f0803e4;
    public static final int setting_btn = 0x7f0803e5;
    public static final int setting_green2x = 0x7f0803e6;
    public static final int setting_white = 0x7f0803e7;
    public static final int shape_dark_oval = 0x7f0803e8;
    public static final int shape_mail_tracking_item_selected_bg = 0x7f0803e9;
    public static final int shape_mail_tracking_item_unselected_bg = 0x7f0803ea;
    public static final int shape_oval_style01 = 0x7f0803eb;
    public static final int shape_untick = 0x7f0803ec;
    public static final int share_btnhdpi = 0x7f0803ed;
    public static final int share_btnldpi = 0x7f0803ee;
    public static final int share_btnmdpi = 0x7f0803ef;
    public static final int share_btnxhdpi = 0x7f0803f0;
    public static final int share_btnxxhdpi = 0x7f0803f1;
    public static final int share_btnxxxhdpi = 0x7f0803f2;
    public static final int shopthrupost = 0x7f0803f3;
    public static final int sms = 0x7f0803f4;
    /**
     * spinner_24_inner_holo through spinner_24_inner_holo_8 are eight consecutive IDs, 0x7f0803f5
     * to 0x7f0803fc, and spinner_24_inner_holo_animation follows at 0x7f0803fd. Java code that
     * needs all eight has to name each field, since the values are not promised to stay
     * consecutive when resources are recompiled.
     */
    public static final int spinner_24_inner_holo = 0x7f0803f5;
    public static final int spinner_24_inner_holo_2 = 0x7f0803f6;
    public static final int spinner_24_inner_holo_3 = 0x7f0803f7;
    public static final int spinner_24_inner_holo_4 = 0x7f0803f8;
    public static final int spinner_24_inner_holo_5 = 0x7f0803f9;
    public static final int spinner_24_inner_holo_6 = 0x7f0803fa;
    public static final int spinner_24_inner_holo_7 = 0x7f0803fb;
    public static final int spinner_24_inner_holo_8 = 0x7f0803fc;
    public static final int spinner_24_inner_holo_animation = 0x7f0803fd;
    public static final int spinner_background01 = 0x7f0803fe;
    public static final int spinner_background01_enable = 0x7f0803ff;
    public static final int spinner_background01_pressed = 0x7f080400;
    public static final int spinner_style = 0x7f080401;
    /**
     * Reading this field costs only an int load and touches no image data. The drawable is loaded
     * when a platform call such as getDrawable or setImageResource is given the ID. An ID taken
     * from this class is only a key into the resource table, with no link to a loaded object.
     */
    public static final int splash_bg = 0x7f080402;
    public static final int star = 0x7f080403;
    public static final int star_no = 0x7f080404;
    public static final int star_off = 0x7f080405;
    public static final int star_on = 0x7f080406;
    public static final int status_11 = 0x7f080407;
    /**
     * The step groups carry different sets of density forms. step3_1 has hdpi, mdpi, xhdpi and
     * xxhdpi, while step5_1 has only a plain and an mdpi entry, and step5_done has plain, mdpi and
     * xxhdpi. A caller that builds a name per density would find no field for combinations such as
     * step5_1_hdpi.
     */
    public static final int step2_1_mdpi = 0x7f080408;
    public static final int step2_2_mdpi = 0x7f080409;
    public static final int step2_done_mdpi = 0x7f08040a;
    public static final int step3_1_hdpi = 0x7f08040b;
    public static final int step3_1_mdpi = 0x7f08040c;
    public static final int step3_1_xhdpi = 0x7f08040d;
    public static final int step3_1_xxhdpi = 0x7f08040e;
    public static final int step3_2_hdpi = 0x7f08040f;
    public static final int step3_2_mdpi = 0x7f080410;
    public static final int step3_2_xhdpi = 0x7f080411;
    public static final int step3_2_xxhdpi = 0x7f080412;
    public static final int step3_3_hdpi = 0x7f080413;
    public static final int step3_3_mdpi = 0x7f080414;
    public static final int step3_3_xhdpi = 0x7f080415;
    public static final int step3_3_xxhdpi = 0x7f080416;
    public static final int step3_done_hdpi = 0x7f080417;
    public static final int step3_done_mdpi = 0x7f080418;
    public static final int step3_done_xhdpi = 0x7f080419;
    public static final int step3_done_xxhdpi = 0x7f08041a;
    public static final int step4_1 = 0x7f08041b;
    public static final int step4_1_hdpi = 0x7f08041c;
    public static final int step4_1_mdpi = 0x7f08041d;
    public static final int step4_1_xhdpi = 0x7f08041e;
    public static final int step4_1_xxhdpi = 0x7f08041f;
    public static final int step4_2 = 0x7f080420;
    public static final int step4_2_hdpi = 0x7f080421;
    public static final int step4_2_mdpi = 0x7f080422;
    public static final int step4_2_xhdpi = 0x7f080423;
    public static final int step4_2_xxhdpi = 0x7f080424;
    public static final int step4_3 = 0x7f080425;
    public static final int step4_3_hdpi = 0x7f080426;
    public static final int step4_3_mdpi = 0x7f080427;
    public static final int step4_3_xhdpi = 0x7f080428;
    public static final int step4_3_xxhdpi = 0x7f080429;
    public static final int step4_4 = 0x7f08042a;
    public static final int step4_4_hdpi = 0x7f08042b;
    public static final int step4_4_mdpi = 0x7f08042c;
    public static final int step4_4_xhdpi = 0x7f08042d;
    public static final int step4_4_xxhdpi = 0x7f08042e;
    public static final int step4_done = 0x7f08042f;
    public static final int step4_done_hdpi = 0x7f080430;
    public static final int step4_done_mdpi = 0x7f080431;
    public static final int step4_done_xhdpi = 0x7f080432;
    public static final int step4_done_xxhdpi = 0x7f080433;
    public static final int step5_1 = 0x7f080434;
    public static final int step5_1_mdpi = 0x7f080435;
    public static final int step5_2 = 0x7f080436;
    public static final int step5_2_mdpi = 0x7f080437;
    public static final int step5_3 = 0x7f080438;
    public static final int step5_3_mdpi = 0x7f080439;
    public static final int step5_4 = 0x7f08043a;
    public static final int step5_4_mdpi = 0x7f08043b;
    public static final int step5_5 = 0x7f08043c;
    public static final int step5_5_mdpi = 0x7f08043d;
    public static final int step5_5_xhdpi = 0x7f08043e;
    public static final int step5_done = 0x7f08043f;
    public static final int step5_done_mdpi = 0x7f080440;
    public static final int step5_done_xxhdpi = 0x7f080441;
    public static final int steps = 0x7f080442;
    public static final int steps1 = 0x7f080443;
    public static final int steps1of3 = 0x7f080444;
    public static final int steps1of5 = 0x7f080445;
    public static final int steps2 = 0x7f080446;
    public static final int steps2of3 = 0x7f080447;
    public static final int steps2of5 = 0x7f080448;
    public static final int steps3 = 0x7f080449;
    public static final int steps3of3 = 0x7f08044a;
    public static final int steps3of5 = 0x7f08044b;
    public static final int steps4 = 0x7f08044c;
    public static final int steps4of5 = 0x7f08044d;
    public static final int steps5of5 = 0x7f08044e;
    public static final int streetbox_pin = 0x7f08044f;
    public static final int streetbox_pin2 = 0x7f080450;
    public static final int streetbox_pin_s = 0x7f080451;
    public static final int tab_bg = 0x7f080452;
    public static final int tab_color_selector = 0x7f080453;
    public static final int table_background = 0x7f080454;
    public static final int table_divider = 0x7f080455;
    public static final int tick = 0x7f080457;
    public static final int title = 0x7f080458;
    public static final int title_back_ground = 0x7f080459;
    public static final int title_background = 0x7f08045a;
    public static final int title_underline_format = 0x7f08045b;
    /**
     * title_underline_format is 0x7f08045b and track_bannerhdpi is 0x7f08045e, leaving 0x45c and
     * 0x45d without a field. The five track_banner entries that follow run without a gap from
     * 0x45e to 0x462.
     */
    public static final int track_bannerhdpi = 0x7f08045e;
    public static final int track_bannermdpi = 0x7f08045f;
    public static final int track_bannerxhdpi = 0x7f080460;
    public static final int track_bannerxxhdpi = 0x7f080461;
    public static final int track_bannerxxxhdpi = 0x7f080462;
    public static final int tracking_full_icon = 0x7f080463;
    public static final int tracking_green2x = 0x7f080464;
    public static final int tracking_green_main2x = 0x7f080465;
    public static final int tracking_no_icon = 0x7f080466;
    public static final int tracking_partial_icon = 0x7f080467;
    public static final int tracking_white2x = 0x7f080468;
    public static final int transparent_bg_no_border = 0x7f080469;
    public static final int vector_tick = 0x7f08046a;
    public static final int view_icon = 0x7f08046b;
    public static final int view_iconmdpi = 0x7f08046c;
    public static final int view_iconxhdpi = 0x7f08046d;
    public static final int view_iconxxhdpi = 0x7f08046e;
    public static final int view_iconxxxhdpi = 0x7f08046f;
    public static final int viewpager_indicators = 0x7f080470;
    public static final int viewpager_not_selected = 0x7f080471;
    public static final int viewpager_selected = 0x7f080472;
    public static final int warn_done = 0x7f080473;
    public static final int weight_icon = 0x7f080474;
    public static final int white_bg = 0x7f080475;
    public static final int white_bg_bottom_border = 0x7f080476;
    public static final int white_bg_no_border = 0x7f080477;
    public static final int white_bg_no_border2 = 0x7f080478;
    public static final int white_bg_top_border = 0x7f080479;
    public static final int white_bg_topbottom_border = 0x7f08047a;
    /**
     * Highest value in the class: entry 0x47b is 1147. From the first entry, 120, to this one
     * there are 1028 values, of which the 863 fields here use 863. Every value has its top bit
     * clear, because 0x7f is below 0x80, so every ID is a positive int and signed comparison
     * orders the IDs the same way their hex digits do.
     */
    public static final int yellow_bg_bottom_border = 0x7f08047b;

    /**
     * Private and empty, so no code outside the class can create an instance. The class holds only
     * static constants, so an instance would carry nothing, and every field is read as
     * R$drawable.name.
     */
    private R$drawable() {
    }
}

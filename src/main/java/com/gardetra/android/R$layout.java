/*
 * Maps every layout resource name to the int identifier that code passes to setContentView or a
 * LayoutInflater, so a screen or list row is named by its R$layout field rather than by number.
 * Each number must equal the id the packaged resource table gives that layout; a wrong value
 * inflates another layout or throws Resources.NotFoundException. The fields are constant
 * variables, so javac copies each value into every class that reads it, and those classes keep the
 * old number until they are rebuilt. Values rise strictly down the class but are not evenly
 * spaced.
 */
package com.gardetra.android;

public final class R$layout {
    /**
     * The change-delivery layouts sit at 2131558428 to 2131558434 in the order done, input_code,
     * points_to_note, step1, step2 date picker, step2 location picker, step3, so the step numbers
     * in the names do not follow the ids; choose a layout by its field, never by adding to another
     * id.
     */
    public static final int activity_change_delivery_done = 2131558428;
    public static final int activity_change_delivery_input_code = 2131558429;
    public static final int activity_change_delivery_points_to_note = 2131558430;
    public static final int activity_change_delivery_step1 = 2131558431;
    public static final int activity_change_delivery_step2_date_picker = 2131558432;
    public static final int activity_change_delivery_step2_location_picker = 2131558433;
    public static final int activity_change_delivery_step3_pre_submit = 2131558434;
    public static final int activity_country_calling_code_picker = 2131558435;
    /**
     * The three easy_precustoms activity layouts are 2131558436 to 2131558438 (entry, home,
     * mixed_submitted); the form pieces for the same names are a separate block starting at
     * 2131558534.
     */
    public static final int activity_easy_precustoms_entry = 2131558436;
    public static final int activity_easy_precustoms_home = 2131558437;
    public static final int activity_easy_precustoms_mixed_submitted = 2131558438;
    /**
     * The braravel step layouts run four, one, three, two at 2131558439 to 2131558442, so step one
     * is 2131558440 and step four has the smallest id; walking the steps by id arithmetic would
     * open them out of order.
     */
    public static final int activity_braravel_detail_step_four = 2131558439;
    public static final int activity_braravel_detail_step_one = 2131558440;
    public static final int activity_braravel_detail_step_three = 2131558441;
    public static final int activity_braravel_detail_step_two = 2131558442;
    public static final int activity_braravel_finish = 2131558443;
    public static final int activity_braravel_payment = 2131558444;
    public static final int activity_braravel_view_submit = 2131558445;
    public static final int activity_fetch_location_result = 2131558447;
    public static final int activity_first_launch_message = 2131558448;
    /**
     * The four form pages follow the same pattern: 2131558449 is page four, 2131558450 page one,
     * 2131558451 page three and 2131558452 page two.
     */
    public static final int activity_form_page_four = 2131558449;
    public static final int activity_form_page_one = 2131558450;
    public static final int activity_form_page_three = 2131558451;
    public static final int activity_form_page_two = 2131558452;
    /**
     * The plain and _two location layouts are separate pairs, 2131558453 with its detail
     * 2131558454 and 2131558455 with its detail 2131558456; each field inflates only its own
     * resource.
     */
    public static final int activity_location = 2131558453;
    public static final int activity_location_detail = 2131558454;
    public static final int activity_location_two = 2131558455;
    public static final int activity_location_two_details = 2131558456;
    public static final int activity_mail_track = 2131558457;
    public static final int activity_mail_track_entry_details = 2131558458;
    /**
     * activity_main (2131558459) and activity_main_two (2131558460) are distinct layouts;
     * whichever one an activity passes to setContentView decides which view tree later
     * findViewById calls search.
     */
    public static final int activity_main = 2131558459;
    public static final int activity_main_two = 2131558460;
    public static final int activity_maps = 2131558461;
    public static final int activity_notification_center = 2131558462;
    public static final int activity_notification_details = 2131558463;
    public static final int activity_notification_entry_details = 2131558464;
    public static final int activity_pdf = 2131558465;
    public static final int activity_postage_cal_my_fav = 2131558466;
    public static final int activity_postage_calculator = 2131558467;
    public static final int activity_postage_service = 2131558468;
    public static final int activity_postage_service_detail = 2131558469;
    public static final int activity_poster_select_country = 2131558470;
    public static final int activity_posting_history_list = 2131558471;
    /**
     * activity_scan, activity_scanner, activity_scanner_one and activity_scanner_two take
     * 2131558472 to 2131558475, and each is its own resource rather than a variant of another.
     */
    public static final int activity_scan = 2131558472;
    public static final int activity_scanner = 2131558473;
    public static final int activity_scanner_one = 2131558474;
    public static final int activity_scanner_two = 2131558475;
    public static final int activity_select_destination_postage_cal = 2131558476;
    public static final int activity_splash = 2131558477;
    public static final int activity_submitted = 2131558478;
    public static final int activity_template = 2131558479;
    public static final int activity_user_center_bind_phone = 2131558480;
    public static final int activity_user_center_bind_success = 2131558481;
    public static final int activity_user_center_home = 2131558482;
    public static final int activity_view_submit_detail = 2131558483;
    /**
     * attachment_form_template and its _style1 variant are adjacent, 2131558485 and 2131558486,
     * while form_attachment_table_template at 2131558558 is a different resource despite the
     * similar name.
     */
    public static final int attachment_form_template = 2131558485;
    public static final int attachment_form_template_style1 = 2131558486;
    public static final int balloon_overlay = 2131558487;
    public static final int balloon_single_overlay = 2131558488;
    public static final int change_collection_mix = 2131558491;
    public static final int change_collection_office_contact_result = 2131558492;
    public static final int change_collection_office_contact_us = 2131558493;
    /**
     * change_collection_office_form1 to form4 are 2131558494 to 2131558497, which happens to equal
     * 2131558493 plus the form number; that offset is a coincidence of the numbering, not a rule
     * this class keeps, so refer to each form by its field.
     */
    public static final int change_collection_office_form1 = 2131558494;
    public static final int change_collection_office_form2 = 2131558495;
    public static final int change_collection_office_form3 = 2131558496;
    public static final int change_collection_office_form4 = 2131558497;
    public static final int change_collection_office_main = 2131558498;
    public static final int change_delivery_header = 2131558499;
    public static final int contact_spinner_row_nothing_selected = 2131558500;
    public static final int correct_address_method = 2131558501;
    public static final int correct_address_report_missing = 2131558502;
    public static final int correct_address_save_list = 2131558503;
    public static final int correct_address_save_list_item = 2131558504;
    public static final int country_list = 2131558505;
    public static final int country_list_item = 2131558506;
    public static final int country_list_item_cb = 2131558507;
    public static final int country_select_tab_myfav = 2131558508;
    public static final int dangerous_googs_layoug = 2131558510;
    public static final int delete_button = 2131558511;
    public static final int destination_list_item = 2131558527;
    public static final int dialog_ads = 2131558528;
    public static final int dialog_common = 2131558529;
    public static final int dialog_webview = 2131558530;
    public static final int dropdown_list_layout = 2131558531;
    public static final int e_authority_cards = 2131558532;
    public static final int e_authority_cards_qrcode = 2131558533;
    /**
     * The easy_precustoms form pieces run from 2131558534 and interleave their _style1 variants:
     * form_four is 2131558536, form_one_style1 2131558537, form_three 2131558538,
     * form_three_style1 2131558539, form_two 2131558540 and form_two_style1 2131558541, so neither
     * page order nor style can be derived from the id.
     */
    public static final int easy_precustoms_form_common_bottom = 2131558534;
    public static final int easy_precustoms_form_common_mail_info = 2131558535;
    public static final int easy_precustoms_form_four = 2131558536;
    public static final int easy_precustoms_form_one_style1 = 2131558537;
    public static final int easy_precustoms_form_three = 2131558538;
    public static final int easy_precustoms_form_three_style1 = 2131558539;
    public static final int easy_precustoms_form_two = 2131558540;
    public static final int easy_precustoms_form_two_style1 = 2131558541;
    public static final int easy_precustoms_item_number = 2131558542;
    public static final int easy_precustoms_main = 2131558543;
    public static final int easy_precustoms_print_form = 2131558544;
    public static final int easy_precustoms_qrcode = 2131558545;
    public static final int easy_precustoms_submitted = 2131558546;
    /**
     * The faq layouts occupy one unbroken run, 2131558547 to 2131558555, ordered by name rather
     * than by how screens nest.
     */
    public static final int faq_common_rv_item = 2131558547;
    public static final int faq_details = 2131558548;
    public static final int faq_item = 2131558549;
    public static final int faq_item_exlist_group = 2131558550;
    public static final int faq_item_exlist_item = 2131558551;
    public static final int faq_main = 2131558552;
    public static final int faq_main_item = 2131558553;
    public static final int faq_question = 2131558554;
    public static final int faq_search = 2131558555;
    public static final int find_address = 2131558556;
    public static final int find_address_location_auto_complete_list_item = 2131558557;
    public static final int form_attachment_table_template = 2131558558;
    /**
     * The fragment layouts run from 2131558559 to 2131558577; fragment_location_* and
     * fragment_location_two_* are parallel but separate ids, for example the two map fragments are
     * 2131558566 and 2131558569.
     */
    public static final int fragement_destination_list = 2131558559;
    public static final int fragment_country_filter_list = 2131558560;
    public static final int fragment_district_filter_list = 2131558561;
    public static final int fragment_icon_menu_page = 2131558562;
    public static final int fragment_location_filter_list = 2131558563;
    public static final int fragment_location_home_viewpager = 2131558564;
    public static final int fragment_location_list = 2131558565;
    public static final int fragment_location_map = 2131558566;
    public static final int fragment_location_two_filter_list = 2131558567;
    public static final int fragment_location_two_list = 2131558568;
    public static final int fragment_location_two_map = 2131558569;
    public static final int fragment_postagecal_recent = 2131558570;
    public static final int fragment_selectdestination = 2131558571;
    public static final int fragment_service_detail_delivery_standard = 2131558572;
    public static final int fragment_service_detail_general_info = 2131558573;
    public static final int fragment_service_detail_insurance = 2131558574;
    public static final int fragment_service_detail_other = 2131558575;
    public static final int fragment_service_detail_prohibitinfo = 2131558576;
    public static final int fragment_tracking_records_page = 2131558577;
    /**
     * gnt_medium_template_view (2131558578) and gnt_small_template_view (2131558579) are separate
     * layouts; code that chooses between them has to name one field or the other.
     */
    public static final int gnt_medium_template_view = 2131558578;
    public static final int gnt_small_template_view = 2131558579;
    /**
     * header is 2131558580 and gardetra_spinner_layout 2131558581, while spinner_layout is a
     * different id, 2131558799, so the two spinner layouts are not interchangeable.
     */
    public static final int header = 2131558580;
    public static final int gardetra_spinner_layout = 2131558581;
    public static final int item_change_delivery_history = 2131558585;
    public static final int item_change_delivery_location = 2131558586;
    public static final int item_customform_info = 2131558587;
    public static final int item_icon_menu = 2131558588;
    public static final int item_image = 2131558589;
    public static final int item_location_list = 2131558590;
    /**
     * item_location_list and item_location_list_ad are consecutive, 2131558590 and 2131558591, but
     * each is a full layout of its own, not a flag on the other.
     */
    public static final int item_location_list_ad = 2131558591;
    public static final int item_location_service_list = 2131558592;
    public static final int item_lv_boxlocation_postoffice = 2131558593;
    public static final int item_mail_tracking = 2131558594;
    public static final int item_main_icon_menu = 2131558595;
    public static final int item_menu = 2131558596;
    public static final int item_mulitple_select = 2131558597;
    public static final int item_my_tracking_record = 2131558598;
    public static final int item_newsfeed = 2131558599;
    public static final int item_notification_list = 2131558600;
    public static final int item_postage_cal_recent = 2131558601;
    public static final int item_postageservice = 2131558602;
    public static final int item_postageservice_row_notice_message = 2131558603;
    public static final int item_postageservice_row_price = 2131558604;
    public static final int item_posting_history = 2131558605;
    public static final int item_select_destination = 2131558606;
    public static final int item_view_submit_detail = 2131558607;
    public static final int item_wording_number_bullet = 2131558608;
    public static final int item_wording_remark = 2131558609;
    public static final int label_template = 2131558610;
    public static final int layout_form_bg = 2131558611;
    public static final int layout_form_title = 2131558612;
    public static final int linked_up_accounts_list_item = 2131558613;
    public static final int listadapter_style1 = 2131558614;
    public static final int listadapter_style2 = 2131558615;
    public static final int location_details_collection = 2131558616;
    public static final int location_details_collection_row = 2131558617;
    public static final int location_details_contactus = 2131558618;
    /**
     * The opening-hour row exists in an en form and a zh form, 2131558619 and 2131558620; nothing
     * in this class ties either one to a locale, so the caller has to pick the matching field.
     */
    public static final int location_details_openinghour_row_en = 2131558619;
    public static final int location_details_openinghour_row_zh = 2131558620;
    public static final int location_details_services_mobile = 2131558621;
    public static final int location_details_services_mobile_row = 2131558622;
    public static final int location_details_services_office = 2131558623;
    public static final int location_details_services_office_textview = 2131558624;
    /**
     * location_details_top (2131558625) and location_details_topv2 (2131558626) are both live ids;
     * switching between them changes which view tree is inflated.
     */
    public static final int location_details_top = 2131558625;
    public static final int location_details_topv2 = 2131558626;
    public static final int location_list_template_view = 2131558627;
    /**
     * mail_track_* (2131558635 to 2131558639) and mail_tracking_* (2131558640 to 2131558643) are
     * two separate sets with matching suffixes; each _cb or _rcb field is its own layout, not an
     * option on the base one.
     */
    public static final int mail_track_detail = 2131558635;
    public static final int mail_track_detail_item = 2131558636;
    public static final int mail_track_item = 2131558637;
    public static final int mail_track_item_cb = 2131558638;
    public static final int mail_track_item_rcb = 2131558639;
    public static final int mail_tracking_detail_item = 2131558640;
    public static final int mail_tracking_item = 2131558641;
    public static final int mail_tracking_item_cb = 2131558642;
    public static final int mail_tracking_item_rcb = 2131558643;
    public static final int major_postal_services_list_item = 2131558644;
    public static final int major_postal_services_list_item_section = 2131558645;
    public static final int mci_saved_list_item = 2131558660;
    public static final int mcn_detail = 2131558661;
    public static final int mcn_main = 2131558662;
    public static final int mcn_saved_list = 2131558663;
    public static final int mcn_saved_list_item = 2131558664;
    public static final int menu = 2131558681;
    public static final int menu_ico_unread = 2131558682;
    /**
     * new_news and news are 2131558716 and 2131558717, and the news_* layouts follow up to
     * 2131558723; a prefix match on names does not make them one resource.
     */
    public static final int new_news = 2131558716;
    public static final int news = 2131558717;
    public static final int news_cat_filter = 2131558718;
    public static final int news_cat_list = 2131558719;
    public static final int news_content = 2131558720;
    public static final int news_fragment_one = 2131558721;
    public static final int news_fragment_two = 2131558722;
    public static final int news_list_item_press = 2131558723;
    /**
     * pickup_accounts1_method (2131558740) comes before pickup_accounts_method (2131558741), while
     * pickup_info_1 to _4 take 2131558744 to 2131558747 and pickup_order_supplies_1 to _3 take
     * 2131558752 to 2131558754, so numeric suffixes do not predict where an id falls.
     */
    public static final int pickup_accounts1_method = 2131558740;
    public static final int pickup_accounts_method = 2131558741;
    public static final int pickup_cancel_order_result = 2131558742;
    public static final int pickup_cancelorder_method = 2131558743;
    public static final int pickup_info_1 = 2131558744;
    public static final int pickup_info_2 = 2131558745;
    public static final int pickup_info_3 = 2131558746;
    public static final int pickup_info_4 = 2131558747;
    public static final int pickup_method = 2131558748;
    public static final int pickup_nonaccount1 = 2131558749;
    public static final int pickup_nonaccount_method = 2131558750;
    public static final int pickup_order_supplies = 2131558751;
    public static final int pickup_order_supplies_1 = 2131558752;
    public static final int pickup_order_supplies_2 = 2131558753;
    public static final int pickup_order_supplies_3 = 2131558754;
    public static final int pickup_search_order1 = 2131558755;
    public static final int pickup_search_order2 = 2131558756;
    public static final int popup_big_promotion = 2131558757;
    public static final int popup_window_text = 2131558758;
    public static final int popup_window_web = 2131558759;
    /**
     * postage_cal (2131558760), postage_calculator (2131558761) and activity_postage_calculator
     * (2131558467) are three different layouts; code has to name the one it means.
     */
    public static final int postage_cal = 2131558760;
    public static final int postage_calculator = 2131558761;
    public static final int postage_details_service_row = 2131558762;
    public static final int postage_details_service_rowheader = 2131558763;
    public static final int postageservice_item = 2131558764;
    public static final int postal_services = 2131558765;
    /**
     * The postal_services_* layouts form one run from 2131558765 to 2131558775, with header,
     * footer and item rows as separate ids that a list adapter inflates individually.
     */
    public static final int postal_services_comparison_explist_child_row = 2131558766;
    public static final int postal_services_comparison_explist_group_row = 2131558767;
    public static final int postal_services_comparison_list_header = 2131558768;
    public static final int postal_services_fragment_one = 2131558769;
    public static final int postal_services_fragment_two = 2131558770;
    public static final int postal_services_list_item_local = 2131558771;
    public static final int postal_services_select_list_footer = 2131558772;
    public static final int postal_services_select_list_header = 2131558773;
    public static final int postal_services_select_list_item = 2131558774;
    public static final int postal_services_select_others_list_item = 2131558775;
    public static final int print_correct_address = 2131558776;
    public static final int promote = 2131558777;
    public static final int promotion_btn_big = 2131558778;
    public static final int promotion_cms_list_item = 2131558779;
    public static final int quit = 2131558780;
    public static final int saved_correct_address_list_item = 2131558783;
    public static final int scheduled_pickup_spinner = 2131558789;
    public static final int scheduled_pickup_spinner2 = 2131558790;
    public static final int search_result_row = 2131558791;
    public static final int select_tab_label = 2131558795;
    public static final int service_list_item_cb = 2131558796;
    public static final int setting_language = 2131558797;
    public static final int spinner_layout = 2131558799;
    public static final int splash = 2131558800;
    public static final int submitted_item_layout = 2131558801;
    /**
     * tab and its four tab_* variants take 2131558803 to 2131558807, each a separate layout id.
     */
    public static final int tab = 2131558803;
    public static final int tab_calc = 2131558804;
    public static final int tab_loc = 2131558805;
    public static final int tab_main = 2131558806;
    public static final int tab_tracking = 2131558807;
    public static final int tcaptcha = 2131558808;
    public static final int user_center_header = 2131558809;
    public static final int view_easinginout = 2131558810;
    public static final int view_location_item = 2131558811;
    public static final int view_location_item_two = 2131558812;
    public static final int view_multipleselect = 2131558813;
    public static final int view_ol_map = 2131558814;
    public static final int view_prohibitinfo_easinginout = 2131558815;
    /**
     * view_swipe_delete_linear and webview close the list at 2131558816 and 2131558817, the
     * highest layout ids in the class.
     */
    public static final int view_swipe_delete_linear = 2131558816;
    public static final int webview = 2131558817;
    
    /**
     * The private constructor keeps the class from being instantiated, so its fields are only read
     * statically.
     */
    private R$layout() {}
}

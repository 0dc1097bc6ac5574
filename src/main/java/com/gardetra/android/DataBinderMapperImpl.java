/*
 * Maps Android layout resource ids to data-binding objects for the app's screens and list items,
 * and maps tag strings and BR ids back to ids and names. A static SparseIntArray, filled when the
 * class is initialized, turns each known layout id, including several alternative layout names,
 * into a small positive index. getDataBinder switches on that index and checks that the root
 * view's tag names the expected layout. It then either hands the view to a binding class's own
 * constructor or builds the binding inline from the views collected by
 * ViewDataBinding.mapBindings. getLayoutId and convertBrIdToString read two holder-class tables,
 * and the nested BindingSlots subclass gives this mapper access to the protected mapBindings
 * helper.
 */
package com.gardetra.android;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.gardetra.android.ads.view.AlternativeSourceAdView;
import com.gardetra.android.view.olmap.OLMapView;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import bindings.PostingHistoryItemBinding;
import bindings.ChangeDeliveryDoneBinding;
import app.databinding.MenuIconsContentBinding;
import app.databinding.TitleTextBinding;
import app.databinding.FormListBinding;
import app.databinding.FormListContentBinding;
import app.databinding.WebViewContentBinding;
import app.databinding.MainScreenBindingImpl;
import app.databinding.TabPagerContentBinding;
import bindings.DistrictFilterListBinding;
import app.databinding.TextLabelContentBinding;
import app.databinding.ImageTextListBindingImpl;
import app.databinding.DeliveryActionBinding;
import app.databinding.DestinationListBinding;
import app.databinding.MultiSelectionBindingImpl;
import app.databinding.SearchBarBindingImpl;
import app.databinding.LocationMapBinding;
import app.databinding.ImageListItemBinding;
import app.databinding.ChangeDeliveryCodeBinding;
import app.databinding.TrackEntryBinding;
import app.databinding.SingleImageBinding;
import app.databinding.TrackItemBinding;
import app.databinding.AbstractIconBinding;
import app.databinding.IconBinding;
import app.databinding.TrackRecordBinding;
import app.databinding.NotificationItemBinding;
import app.databinding.ProgressRowBindingImpl;
import app.databinding.LayoutContainerBindingImpl;
import app.databinding.WebViewBinding3;
import app.databinding.TwoButtonListBindingImpl;
import app.databinding.ServiceDetailBinding;
import app.databinding.ButtonPanelBinding;
import app.databinding.PostOfficeLocationBinding;
import app.databinding.ParcelDetailBinding;
import app.databinding.ProgressListItemBinding;
import app.databinding.SwitchableBinding;
import app.databinding.PagerViewBinding;
import app.databinding.RecordListProgressBinding;
import app.databinding.EmptyBinding;
import app.databinding.FormBinding;
import app.databinding.DetailScreenBinding;
import app.databinding.PinEntryBinding;
import app.databinding.ButtonCardBinding;
import app.databinding.DetailViewBinding;
import app.databinding.CardActionsBinding;
import app.databinding.ListBinding;
import app.databinding.ProgressRecyclerBinding;
import app.databinding.SearchFragmentBinding;

/**
 * Layouts unknown to this mapper yield null from both getDataBinder methods and 0 from
 * getLayoutId; collectDependencies is where the base adapter mapper is attached alongside it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps layout resource ids to the internal layout indexes used by the switch below.
    public static final SparseIntArray layoutIdToTagMap = new SparseIntArray(47);

    /**
     * Index values start at 1 because SparseIntArray.get returns 0 for an id that was never put,
     * and getDataBinder treats anything not above 0 as an unknown layout. A new index must be
     * positive and distinct from every other, or its switch label would collide at compile time.
     */
    public static final int LAYOUT_ACTIVITYCHANGEDELIVERYDONE = 1;
    public static final int LAYOUT_ACTIVITYCHANGEDELIVERYINPUTCODE = 2;
    public static final int LAYOUT_ACTIVITYCHANGEDELIVERYPOINTSTONOTE = 3;
    public static final int LAYOUT_ACTIVITYCHANGEDELIVERYSTEP1 = 4;
    public static final int LAYOUT_ACTIVITYCHANGEDELIVERYSTEP2DATEPICKER = 5;
    public static final int LAYOUT_ACTIVITYCHANGEDELIVERYSTEP2LOCATIONPICKER = 6;
    public static final int LAYOUT_ACTIVITYCHANGEDELIVERYSTEP3PRESUBMIT = 7;
    public static final int LAYOUT_ACTIVITYCOUNTRYCALLINGCODEPICKER = 8;
    public static final int LAYOUT_ACTIVITYEASYPRECUSTOMSENTRY = 9;
    public static final int LAYOUT_ACTIVITYEASYPRECUSTOMSHOME = 10;
    public static final int LAYOUT_ACTIVITYEASYPRECUSTOMSMIXEDSUBMITTED = 11;
    public static final int LAYOUT_ACTIVITYLOCATIONTWO = 12;
    public static final int LAYOUT_ACTIVITYLOCATIONTWODETAILS = 13;
    public static final int LAYOUT_ACTIVITYMAILTRACK = 14;
    public static final int LAYOUT_ACTIVITYMAILTRACKENTRYDETAILS = 15;
    public static final int LAYOUT_ACTIVITYMAINTWO = 16;
    public static final int LAYOUT_ACTIVITYNOTIFICATIONCENTER = 17;
    public static final int LAYOUT_ACTIVITYNOTIFICATIONDETAILS = 18;
    public static final int LAYOUT_ACTIVITYNOTIFICATIONENTRYDETAILS = 19;
    public static final int LAYOUT_ACTIVITYPOSTINGHISTORYLIST = 20;
    public static final int LAYOUT_ACTIVITYUSERCENTERBINDPHONE = 21;
    public static final int LAYOUT_ACTIVITYUSERCENTERBINDSUCCESS = 22;
    public static final int LAYOUT_ACTIVITYUSERCENTERHOME = 23;
    public static final int LAYOUT_CHANGECOLLECTIONMIX = 24;
    public static final int LAYOUT_ECAUTHORITYCARDS = 25;
    public static final int LAYOUT_FRAGEMENTDESTINATIONLIST = 26;
    public static final int LAYOUT_FRAGMENTCOUNTRYFILTERLIST = 27;
    public static final int LAYOUT_FRAGMENTDISTRICTFILTERLIST = 28;
    public static final int LAYOUT_FRAGMENTICONMENUPAGE = 29;
    public static final int LAYOUT_FRAGMENTLOCATIONHOMEVIEWPAGER = 30;
    public static final int LAYOUT_FRAGMENTLOCATIONTWOFILTERLIST = 31;
    public static final int LAYOUT_FRAGMENTLOCATIONTWOLIST = 32;
    public static final int LAYOUT_FRAGMENTLOCATIONTWOMAP = 33;
    public static final int LAYOUT_FRAGMENTTRACKINGRECORDSPAGE = 34;
    public static final int LAYOUT_ITEMCHANGEDELIVERYHISTORY = 35;
    public static final int LAYOUT_ITEMCHANGEDELIVERYLOCATION = 36;
    public static final int LAYOUT_ITEMIMAGE = 37;
    public static final int LAYOUT_ITEMMAILTRACKING = 38;
    public static final int LAYOUT_ITEMMAINICONMENU = 39;
    public static final int LAYOUT_ITEMMYTRACKINGRECORD = 40;
    public static final int LAYOUT_ITEMNOTIFICATIONLIST = 41;
    public static final int LAYOUT_ITEMPOSTINGHISTORY = 42;
    public static final int LAYOUT_ITEMWORDINGNUMBERBULLET = 43;
    public static final int LAYOUT_ITEMWORDINGREMARK = 44;
    public static final int LAYOUT_NEWSCATFILTER = 45;
    public static final int LAYOUT_POSTALSERVICES = 46;
    /**
     * LAYOUT_WEBVIEW closes the dense run 1 to 47; the constant after it sits far outside that
     * run, which still passes the test in getDataBinder because only the sign is checked.
     */
    public static final int LAYOUT_WEBVIEW = 47;
    // the district filter of the change-delivery location picker
    public static final int LAYOUT_ABSTRACTSELECTION = 1501;

    static {
        // Each constant above is put once under its own layout, and nine further layout ids are
        // put as aliases onto an existing index, for 57 entries; the capacity of 47 is only a
        // starting size and the array grows as needed. An alias reaches the same switch case, so
        // its inflated root must still carry the primary layout's "_0" tag string.
        layoutIdToTagMap.put(R.layout.activity_change_delivery_done,
                LAYOUT_ACTIVITYCHANGEDELIVERYDONE);
        layoutIdToTagMap.put(R.layout.activity_change_delivery_input_code,
                LAYOUT_ACTIVITYCHANGEDELIVERYINPUTCODE);
        layoutIdToTagMap.put(R.layout.activity_change_delivery_points_to_note,
                LAYOUT_ACTIVITYCHANGEDELIVERYPOINTSTONOTE);
        layoutIdToTagMap.put(R.layout.activity_change_delivery_step1,
                LAYOUT_ACTIVITYCHANGEDELIVERYSTEP1);
        layoutIdToTagMap.put(R.layout.activity_change_delivery_step2_date_picker,
                LAYOUT_ACTIVITYCHANGEDELIVERYSTEP2DATEPICKER);
        layoutIdToTagMap.put(R.layout.activity_change_delivery_step2_location_picker,
                LAYOUT_ACTIVITYCHANGEDELIVERYSTEP2LOCATIONPICKER);
        layoutIdToTagMap.put(R.layout.activity_change_delivery_step3_pre_submit,
                LAYOUT_ACTIVITYCHANGEDELIVERYSTEP3PRESUBMIT);
        layoutIdToTagMap.put(R.layout.activity_country_calling_code_picker,
                LAYOUT_ACTIVITYCOUNTRYCALLINGCODEPICKER);
        layoutIdToTagMap.put(R.layout.activity_easy_precustoms_entry, LAYOUT_ACTIVITYEASYPRECUSTOMSENTRY);
        layoutIdToTagMap.put(R.layout.activity_easy_precustoms_home, LAYOUT_ACTIVITYEASYPRECUSTOMSHOME);
        layoutIdToTagMap.put(R.layout.activity_easy_precustoms_mixed_submitted,
                LAYOUT_ACTIVITYEASYPRECUSTOMSMIXEDSUBMITTED);
        // Index 12 is shared with the alias put next; a view inflated from that alias is accepted
        // only if its tag is "layout/activity_location_two_0", and is then built as an
        // EmptyBinding.
        layoutIdToTagMap.put(R.layout.activity_location_two, LAYOUT_ACTIVITYLOCATIONTWO);
        // activity_location_new is the name LocationTwoActivity inflates
        layoutIdToTagMap.put(R.layout.activity_location_new, LAYOUT_ACTIVITYLOCATIONTWO);
        layoutIdToTagMap.put(R.layout.activity_location_two_details, LAYOUT_ACTIVITYLOCATIONTWODETAILS);
        layoutIdToTagMap.put(R.layout.activity_mail_track, LAYOUT_ACTIVITYMAILTRACK);
        layoutIdToTagMap.put(R.layout.activity_mail_track_entry_details, LAYOUT_ACTIVITYMAILTRACKENTRYDETAILS);
        // Index 16 is shared with main_screen, so either layout ends in the MainScreenBindingImpl
        // case, which requires the tag "layout/activity_main_two_0".
        layoutIdToTagMap.put(R.layout.activity_main_two, LAYOUT_ACTIVITYMAINTWO);
        // main_screen and menu_icons are the names MainTwoActivity and GridPageFragment inflate
        layoutIdToTagMap.put(R.layout.main_screen, LAYOUT_ACTIVITYMAINTWO);
        layoutIdToTagMap.put(R.layout.activity_notification_center, LAYOUT_ACTIVITYNOTIFICATIONCENTER);
        layoutIdToTagMap.put(R.layout.activity_notification_details, LAYOUT_ACTIVITYNOTIFICATIONDETAILS);
        layoutIdToTagMap.put(R.layout.activity_notification_entry_details, LAYOUT_ACTIVITYNOTIFICATIONENTRYDETAILS);
        layoutIdToTagMap.put(R.layout.activity_posting_history_list, LAYOUT_ACTIVITYPOSTINGHISTORYLIST);
        layoutIdToTagMap.put(R.layout.activity_user_center_bind_phone, LAYOUT_ACTIVITYUSERCENTERBINDPHONE);
        layoutIdToTagMap.put(R.layout.activity_user_center_bind_success, LAYOUT_ACTIVITYUSERCENTERBINDSUCCESS);
        layoutIdToTagMap.put(R.layout.activity_user_center_home, LAYOUT_ACTIVITYUSERCENTERHOME);
        layoutIdToTagMap.put(R.layout.change_collection_mix, LAYOUT_CHANGECOLLECTIONMIX);
        layoutIdToTagMap.put(R.layout.e_authority_cards, LAYOUT_ECAUTHORITYCARDS);
        // Both this layout and progress_recycler resolve to 26 and so to ProgressRecyclerBinding;
        // the tag that case checks is the fragement_destination_list one.
        layoutIdToTagMap.put(R.layout.fragement_destination_list, LAYOUT_FRAGEMENTDESTINATIONLIST);
        // progress_recycler is the name SelectDestinationFragment inflates
        layoutIdToTagMap.put(R.layout.progress_recycler, LAYOUT_FRAGEMENTDESTINATIONLIST);
        layoutIdToTagMap.put(R.layout.fragment_country_filter_list, LAYOUT_FRAGMENTCOUNTRYFILTERLIST);
        layoutIdToTagMap.put(R.layout.fragment_district_filter_list, LAYOUT_FRAGMENTDISTRICTFILTERLIST);
        layoutIdToTagMap.put(R.layout.fragment_icon_menu_page, LAYOUT_FRAGMENTICONMENUPAGE);
        // menu_icons shares index 29 with fragment_icon_menu_page, so it is built through the
        // includes-aware MenuIconsContentBinding case and must provide the same fifteen slots with
        // the same types.
        layoutIdToTagMap.put(R.layout.menu_icons, LAYOUT_FRAGMENTICONMENUPAGE);
        layoutIdToTagMap.put(R.layout.fragment_location_home_viewpager, LAYOUT_FRAGMENTLOCATIONHOMEVIEWPAGER);
        // With the alias put next, index 31 serves two layouts and builds a
        // MultiSelectionBindingImpl from either.
        layoutIdToTagMap.put(R.layout.fragment_location_two_filter_list, LAYOUT_FRAGMENTLOCATIONTWOFILTERLIST);
        // multi_selection is the name FilterFragment inflates
        layoutIdToTagMap.put(R.layout.multi_selection, LAYOUT_FRAGMENTLOCATIONTWOFILTERLIST);
        layoutIdToTagMap.put(R.layout.fragment_location_two_list, LAYOUT_FRAGMENTLOCATIONTWOLIST);
        layoutIdToTagMap.put(R.layout.fragment_location_two_map, LAYOUT_FRAGMENTLOCATIONTWOMAP);
        // Index 34, shared with image_list, leads to the inline ImageListItemBinding case, which
        // casts slots 1 to 3 to RecyclerView, ImageView and TextView; a layout with other view
        // types at those slots throws ClassCastException there.
        layoutIdToTagMap.put(R.layout.fragment_tracking_records_page, LAYOUT_FRAGMENTTRACKINGRECORDSPAGE);
        // image_list is the name ItemListFragment2 inflates
        layoutIdToTagMap.put(R.layout.image_list, LAYOUT_FRAGMENTTRACKINGRECORDSPAGE);
        layoutIdToTagMap.put(R.layout.item_change_delivery_history, LAYOUT_ITEMCHANGEDELIVERYHISTORY);
        // item_postal_station is put under index 36 as well, so its rows become TrackEntryBinding
        // objects.
        layoutIdToTagMap.put(R.layout.item_change_delivery_location, LAYOUT_ITEMCHANGEDELIVERYLOCATION);
        // item_postal_station is the name PostalStationAdapter inflates
        layoutIdToTagMap.put(R.layout.item_postal_station, LAYOUT_ITEMCHANGEDELIVERYLOCATION);
        // Index 37 takes both item_image and layout_banner_image into the SingleImageBinding case,
        // which expects an ImageView in slot 1.
        layoutIdToTagMap.put(R.layout.item_image, LAYOUT_ITEMIMAGE);
        // layout_banner_image is the name BannerAdapter inflates
        layoutIdToTagMap.put(R.layout.layout_banner_image, LAYOUT_ITEMIMAGE);
        // postal_station also maps to 38, the TrackItemBinding case.
        layoutIdToTagMap.put(R.layout.item_mail_tracking, LAYOUT_ITEMMAILTRACKING);
        // postal_station is the name MailItemAdapter inflates
        layoutIdToTagMap.put(R.layout.postal_station, LAYOUT_ITEMMAILTRACKING);
        layoutIdToTagMap.put(R.layout.item_main_icon_menu, LAYOUT_ITEMMAINICONMENU);
        layoutIdToTagMap.put(R.layout.item_my_tracking_record, LAYOUT_ITEMMYTRACKINGRECORD);
        layoutIdToTagMap.put(R.layout.item_notification_list, LAYOUT_ITEMNOTIFICATIONLIST);
        layoutIdToTagMap.put(R.layout.item_posting_history, LAYOUT_ITEMPOSTINGHISTORY);
        layoutIdToTagMap.put(R.layout.item_wording_number_bullet, LAYOUT_ITEMWORDINGNUMBERBULLET);
        layoutIdToTagMap.put(R.layout.item_wording_remark, LAYOUT_ITEMWORDINGREMARK);
        layoutIdToTagMap.put(R.layout.news_cat_filter, LAYOUT_NEWSCATFILTER);
        layoutIdToTagMap.put(R.layout.postal_services, LAYOUT_POSTALSERVICES);
        layoutIdToTagMap.put(R.layout.webview, LAYOUT_WEBVIEW);
        // The one index outside 1 to 47; its case builds the same binding class as
        // fragment_district_filter_list but checks the abstract_selection tag.
        layoutIdToTagMap.put(R.layout.abstract_selection, LAYOUT_ABSTRACTSELECTION);
    }

    /**
     * The returned mappers are consulted by the data binding runtime alongside this one, so
     * lookups this class cannot answer can be passed on to the base adapter mapper.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single dependency added next.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // A new list and a new dependency instance are built on every call; nothing is cached
        // here.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Trace for a known id: R.layout.item_image gives 37 from the table, LAYOUT_ITEMIMAGE matches,
     * the root tag must equal "layout/item_image_0", and a SingleImageBinding is returned with
     * slot 1 as its ImageView. An id missing from the table skips the whole block and returns
     * null; a known id with a wrong tag throws IllegalArgumentException naming the tag received.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For R.layout.webview this yields 47; for any id absent from the static table it yields
        // SparseIntArray's default of 0.
        int localizedLayoutId = layoutIdToTagMap.get(layoutId);
        // Only known layouts need a tag; an unknown layout falls through to the final null without
        // the view being read.
        if(localizedLayoutId > 0) {
            // This is the plain tag, kept apart by View from keyed tags such as the dataBinding
            // slot set further down.
            final Object tag = view.getTag();
            // Every inline case below clears the plain tag of slot 0, the root, after building, so
            // passing the same root through this method a second time ends here with a
            // RuntimeException rather than a second binding.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The tag strings compared have the form "layout/<name>_0"; each case accepts exactly
            // one string, so an alias layout is accepted only under its primary layout's tag.
            switch(localizedLayoutId) {
                // Cases that just call a one-argument constructor leave slot mapping, tag clearing
                // and invalidation to that binding class; only the inline cases show those steps
                // here.
                case  LAYOUT_ACTIVITYCHANGEDELIVERYDONE: {
                    if("layout/activity_change_delivery_done_0".equals(tag)) {
                        return new ChangeDeliveryDoneBinding(view);
                    }
                    // The message names the expected layout and echoes the tag actually found on
                    // the root.
                    throw new IllegalArgumentException("The tag for activity_change_delivery_done is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCHANGEDELIVERYINPUTCODE: {
                    if("layout/activity_change_delivery_input_code_0".equals(tag)) {
                        return new FormListContentBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_change_delivery_input_code is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCHANGEDELIVERYPOINTSTONOTE: {
                    if("layout/activity_change_delivery_points_to_note_0".equals(tag)) {
                        return new TwoButtonListBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_change_delivery_points_to_note is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCHANGEDELIVERYSTEP1: {
                    if("layout/activity_change_delivery_step1_0".equals(tag)) {
                        return new ServiceDetailBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_change_delivery_step1 is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCHANGEDELIVERYSTEP2DATEPICKER: {
                    if("layout/activity_change_delivery_step2_date_picker_0".equals(tag)) {
                        return new ButtonPanelBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_change_delivery_step2_date_picker is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCHANGEDELIVERYSTEP2LOCATIONPICKER: {
                    if("layout/activity_change_delivery_step2_location_picker_0".equals(tag)) {
                        return new PostOfficeLocationBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_change_delivery_step2_location_picker is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCHANGEDELIVERYSTEP3PRESUBMIT: {
                    if("layout/activity_change_delivery_step3_pre_submit_0".equals(tag)) {
                        return new ParcelDetailBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_change_delivery_step3_pre_submit is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCOUNTRYCALLINGCODEPICKER: {
                    if("layout/activity_country_calling_code_picker_0".equals(tag)) {
                        Object viewsWithIds = ProgressListItemBinding.viewIdMap;
                        // Three slots: 0 for the root and 1 and 2 for views found through
                        // viewIdMap; the cast of each slot below must match the view type in the
                        // layout at that position.
                        Object[] bindings = BindingSlots.mapBindings(null, view, 3, null, ProgressListItemBinding.viewIdMap);
                        RecyclerView recycler1 = (RecyclerView) bindings[1];
                        ProgressBar progress2 = (ProgressBar) bindings[2];
                        // Slot 0 is not passed to the constructor; the root reaches the binding
                        // through the view argument.
                        ProgressListItemBinding binding = new ProgressListItemBinding(null, view, recycler1, progress2);
                        // mark every binding as dirty
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        // Storing the binding under the library's dataBinding key lets a later
                        // lookup of the binding from this root find it without rebuilding.
                        view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for activity_country_calling_code_picker is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYEASYPRECUSTOMSENTRY: {
                    if("layout/activity_easy_precustoms_entry_0".equals(tag)) {
                        // A count of 1 with no id map and no includes collects only the root into
                        // slot 0, which is all this binding takes besides the view itself.
                        Object[] bindings = BindingSlots.mapBindings(null, view, 1, null, null);
                        // The two int arguments are fixed literals rather than slot contents; the
                        // notification entry details case builds the same class with 1 as the last
                        // one.
                        SwitchableBinding binding = new SwitchableBinding(null, view, 0, 0);
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        // Storing the binding on its root (the body of the protected setRootTag)
                        // follows the tag clearing and comes before invalidateAll. The binding is
                        // tied to its root before the first rebind is scheduled.
                        view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for activity_easy_precustoms_entry is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYEASYPRECUSTOMSHOME: {
                    if("layout/activity_easy_precustoms_home_0".equals(tag)) {
                        return new PagerViewBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_easy_precustoms_home is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYEASYPRECUSTOMSMIXEDSUBMITTED: {
                    if("layout/activity_easy_precustoms_mixed_submitted_0".equals(tag)) {
                        return new RecordListProgressBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_easy_precustoms_mixed_submitted is invalid. Received: " + tag);
                }
                // Reached also for activity_location_new through its alias entry, under this
                // case's tag.
                case  LAYOUT_ACTIVITYLOCATIONTWO: {
                    if("layout/activity_location_two_0".equals(tag)) {
                        Object[] bindings = BindingSlots.mapBindings(null, view, 1, null, null);
                        // Same single-slot pattern as the easy-precustoms entry case, with
                        // EmptyBinding's own constructor shape.
                        EmptyBinding binding = new EmptyBinding(view, 0, null);
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for activity_location_two is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYLOCATIONTWODETAILS: {
                    if("layout/activity_location_two_details_0".equals(tag)) {
                        Object viewsWithIds = FormBinding.VIEW_INDEX_BY_ID;
                        // Thirty-nine slots, 0 to 38; adding or renumbering bound views in the
                        // layout must change this count together with the casts below, since each
                        // cast assumes a fixed view type at a fixed slot.
                        Object[] bindings = BindingSlots.mapBindings(null, view, 39, null, FormBinding.VIEW_INDEX_BY_ID);
                        // Slots are read in no numeric order; each local's suffix is its slot
                        // number, so text37 is bindings[37].
                        Barrier barrier7 = (Barrier) bindings[7];
                        Button button13 = (Button) bindings[13];
                        Button button34 = (Button) bindings[34];
                        Button button11 = (Button) bindings[11];
                        Button button12 = (Button) bindings[12];
                        LinearLayout layout31 = (LinearLayout) bindings[31];
                        LinearLayout layout25 = (LinearLayout) bindings[25];
                        LinearLayout layout28 = (LinearLayout) bindings[28];
                        LinearLayout layout23 = (LinearLayout) bindings[23];
                        View view33 = (View) bindings[33];
                        ImageView image5 = (ImageView) bindings[5];
                        ImageView image8 = (ImageView) bindings[8];
                        ConstraintLayout layout4 = (ConstraintLayout) bindings[4];
                        LinearLayout layout30 = (LinearLayout) bindings[30];
                        LinearLayout layout24 = (LinearLayout) bindings[24];
                        LinearLayout layout27 = (LinearLayout) bindings[27];
                        OLMapView map1 = (OLMapView) bindings[1];
                        LinearLayout layout19 = (LinearLayout) bindings[19];
                        LinearLayout layout17 = (LinearLayout) bindings[17];
                        LinearLayout layout21 = (LinearLayout) bindings[21];
                        ScrollView scroll36 = (ScrollView) bindings[36];
                        ScrollView scroll14 = (ScrollView) bindings[14];
                        ScrollView scroll35 = (ScrollView) bindings[35];
                        TextView text6 = (TextView) bindings[6];
                        TextView text37 = (TextView) bindings[37];
                        TextView text38 = (TextView) bindings[38];
                        TextView text9 = (TextView) bindings[9];
                        TextView text10 = (TextView) bindings[10];
                        TextView text15 = (TextView) bindings[15];
                        TextView text3 = (TextView) bindings[3];
                        TextView text20 = (TextView) bindings[20];
                        TextView text26 = (TextView) bindings[26];
                        TextView text29 = (TextView) bindings[29];
                        TextView text16 = (TextView) bindings[16];
                        TextView text18 = (TextView) bindings[18];
                        TextView text22 = (TextView) bindings[22];
                        TextView text32 = (TextView) bindings[32];
                        TextView text2 = (TextView) bindings[2];
                        // The constructor takes 34 slot views after the component and root, in its
                        // own parameter order rather than slot order; any change must follow the
                        // FormBinding constructor exactly, since neighbouring parameters share
                        // types and a swap would still compile.
                        FormBinding binding = new FormBinding(null, view, button13, button34, button11, button12, layout31,
                                layout25, layout28, view33, image8, layout30, layout24, layout27, map1, layout19, layout17,
                                layout21, scroll36, scroll14, scroll35, text6, text37, text38, text9, text10, text15, text3,
                                text20, text26, text29, text16, text18, text22, text32, text2);
                        // -1L sets all 64 bits of the mask, so every flag bit is on before
                        // invalidateAll runs.
                        binding.dirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        // Here slot 0 is a LinearLayout, not the ConstraintLayout most cases cast
                        // to; the root cast must follow each layout's root element or it throws
                        // ClassCastException.
                        view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for activity_location_two_details is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMAILTRACK: {
                    if("layout/activity_mail_track_0".equals(tag)) {
                        return new DetailScreenBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_mail_track is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMAILTRACKENTRYDETAILS: {
                    if("layout/activity_mail_track_entry_details_0".equals(tag)) {
                        Object viewsWithIds = WebViewContentBinding.sViewsWithIds;
                        // Two slots: the root, and the WebView in slot 1 found through
                        // sViewsWithIds.
                        Object[] bindings = BindingSlots.mapBindings(null, view, 2, null, WebViewContentBinding.sViewsWithIds);
                        WebView web1 = (WebView) bindings[1];
                        WebViewContentBinding binding = new WebViewContentBinding(null, view, web1);
                        // This binding class names its mask mDirtyFlags; the step is the same one
                        // other cases perform on dirtyFlags.
                        binding.mDirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for activity_mail_track_entry_details is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMAINTWO: {
                    if("layout/activity_main_two_0".equals(tag)) {
                        return new MainScreenBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main_two is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYNOTIFICATIONCENTER: {
                    if("layout/activity_notification_center_0".equals(tag)) {
                        return new ImageTextListBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_notification_center is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYNOTIFICATIONDETAILS: {
                    if("layout/activity_notification_details_0".equals(tag)) {
                        return new DeliveryActionBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_notification_details is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYNOTIFICATIONENTRYDETAILS: {
                    if("layout/activity_notification_entry_details_0".equals(tag)) {
                        Object[] bindings = BindingSlots.mapBindings(null, view, 1, null, null);
                        // Differs from the easy-precustoms entry case only in the last constructor
                        // argument, 1 here instead of 0.
                        SwitchableBinding binding = new SwitchableBinding(null, view, 0, 1);
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for activity_notification_entry_details is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPOSTINGHISTORYLIST: {
                    if("layout/activity_posting_history_list_0".equals(tag)) {
                        return new DestinationListBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_posting_history_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYUSERCENTERBINDPHONE: {
                    if("layout/activity_user_center_bind_phone_0".equals(tag)) {
                        return new PinEntryBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_user_center_bind_phone is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYUSERCENTERBINDSUCCESS: {
                    if("layout/activity_user_center_bind_success_0".equals(tag)) {
                        return new ButtonCardBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_user_center_bind_success is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYUSERCENTERHOME: {
                    if("layout/activity_user_center_home_0".equals(tag)) {
                        return new DetailViewBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_user_center_home is invalid. Received: " + tag);
                }
                case  LAYOUT_CHANGECOLLECTIONMIX: {
                    if("layout/change_collection_mix_0".equals(tag)) {
                        Object viewsWithIds = CardActionsBinding.viewIdMap;
                        // Eighteen slots, 0 to 17, with the root in slot 0 being a ScrollView,
                        // which the root cast below follows.
                        Object[] bindings = BindingSlots.mapBindings(null, view, 18, null, CardActionsBinding.viewIdMap);
                        ConstraintLayout layout1 = (ConstraintLayout) bindings[1];
                        ImageView image4 = (ImageView) bindings[4];
                        TextView text5 = (TextView) bindings[5];
                        ImageView image6 = (ImageView) bindings[6];
                        TextView text7 = (TextView) bindings[7];
                        Button button3 = (Button) bindings[3];
                        ImageView image9 = (ImageView) bindings[9];
                        TextView text10 = (TextView) bindings[10];
                        ImageView image11 = (ImageView) bindings[11];
                        TextView text12 = (TextView) bindings[12];
                        Button button8 = (Button) bindings[8];
                        ImageView image14 = (ImageView) bindings[14];
                        TextView text15 = (TextView) bindings[15];
                        TextView text17 = (TextView) bindings[17];
                        Button button13 = (Button) bindings[13];
                        ImageView image16 = (ImageView) bindings[16];
                        ImageView image2 = (ImageView) bindings[2];
                        // Six of the seventeen non-root slots reach the constructor, in the order
                        // text7, button3, text12, button8, text17, button13.
                        CardActionsBinding binding = new CardActionsBinding(null, view, text7, button3, text12, button8,
                                text17, button13);
                        binding.dirtyFlags = -1L;
                        ((ScrollView) bindings[0]).setTag(null);
                        view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for change_collection_mix is invalid. Received: " + tag);
                }
                case  LAYOUT_ECAUTHORITYCARDS: {
                    if("layout/e_authority_cards_0".equals(tag)) {
                        return new ListBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for e_authority_cards is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGEMENTDESTINATIONLIST: {
                    if("layout/fragement_destination_list_0".equals(tag)) {
                        return new ProgressRecyclerBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragement_destination_list is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCOUNTRYFILTERLIST: {
                    if("layout/fragment_country_filter_list_0".equals(tag)) {
                        return new SearchFragmentBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_country_filter_list is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTDISTRICTFILTERLIST: {
                    if("layout/fragment_district_filter_list_0".equals(tag)) {
                        return new DistrictFilterListBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_district_filter_list is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTICONMENUPAGE: {
                    if("layout/fragment_icon_menu_page_0".equals(tag)) {
                        Object includes = MenuIconsContentBinding.includes;
                        // Unlike the other hand-built cases, this passes the included layouts. The twelve
                        // icon slots are included layouts, so their array entries come back as
                        // AbstractIconBinding objects rather than plain views.
                        Object[] bindings = BindingSlots.mapBindings(null, view, 15, MenuIconsContentBinding.includes,
                                MenuIconsContentBinding.viewIdMap);
                        // Slots 13 and 14 hold Barrier views and slots 1 to 12 hold the included
                        // icon bindings; the count of fifteen covers the root, the twelve includes
                        // and the two barriers.
                        Barrier barrier13 = (Barrier) bindings[13];
                        Barrier barrier14 = (Barrier) bindings[14];
                        AbstractIconBinding item1 = (AbstractIconBinding) bindings[1];
                        AbstractIconBinding item2 = (AbstractIconBinding) bindings[2];
                        AbstractIconBinding item3 = (AbstractIconBinding) bindings[3];
                        AbstractIconBinding item4 = (AbstractIconBinding) bindings[4];
                        AbstractIconBinding item5 = (AbstractIconBinding) bindings[5];
                        AbstractIconBinding item6 = (AbstractIconBinding) bindings[6];
                        AbstractIconBinding item7 = (AbstractIconBinding) bindings[7];
                        AbstractIconBinding item8 = (AbstractIconBinding) bindings[8];
                        AbstractIconBinding item9 = (AbstractIconBinding) bindings[9];
                        AbstractIconBinding item10 = (AbstractIconBinding) bindings[10];
                        AbstractIconBinding item11 = (AbstractIconBinding) bindings[11];
                        AbstractIconBinding item12 = (AbstractIconBinding) bindings[12];
                        // The twelve icon bindings are passed in slot order, item1 to item12, so a
                        // reorder here would change which icon binding each constructor parameter
                        // receives.
                        MenuIconsContentBinding binding = new MenuIconsContentBinding(null, view, item1, item2, item3,
                                item4, item5, item6, item7, item8, item9, item10, item11, item12);
                        // Same mask step, under this class's mDirtyFlags name.
                        binding.mDirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        // The constructor links each included icon binding back to this binding
                        // (setContainedBinding, which is protected).
                        // All twelve includes are linked before the root tag and invalidateAll. That
                        // way, when the parent is first invalidated, every icon binding already
                        // points back at it.
                        view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for fragment_icon_menu_page is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTLOCATIONHOMEVIEWPAGER: {
                    if("layout/fragment_location_home_viewpager_0".equals(tag)) {
                        Object viewsWithIds = TabPagerContentBinding.sViewsWithIds;
                        // Four slots: a ConstraintLayout in 3, a TabLayout in 1 and a ViewPager2
                        // in 2.
                        Object[] bindings = BindingSlots.mapBindings(null, view, 4, null, TabPagerContentBinding.sViewsWithIds);
                        ConstraintLayout layout3 = (ConstraintLayout) bindings[3];
                        TabLayout tabs1 = (TabLayout) bindings[1];
                        ViewPager2 pager2 = (ViewPager2) bindings[2];
                        // Passed in the order layout3, tabs1, pager2, which is not slot order.
                        TabPagerContentBinding binding = new TabPagerContentBinding(null, view, layout3, tabs1, pager2);
                        binding.mDirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for fragment_location_home_viewpager is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTLOCATIONTWOFILTERLIST: {
                    if("layout/fragment_location_two_filter_list_0".equals(tag)) {
                        return new MultiSelectionBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_location_two_filter_list is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTLOCATIONTWOLIST: {
                    if("layout/fragment_location_two_list_0".equals(tag)) {
                        return new SearchBarBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_location_two_list is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTLOCATIONTWOMAP: {
                    if("layout/fragment_location_two_map_0".equals(tag)) {
                        return new LocationMapBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_location_two_map is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTTRACKINGRECORDSPAGE: {
                    if("layout/fragment_tracking_records_page_0".equals(tag)) {
                        Object viewsWithIds = ImageListItemBinding.viewIdMap;
                        // Four slots: RecyclerView in 1, ImageView in 2, TextView in 3.
                        Object[] bindings = BindingSlots.mapBindings(null, view, 4, null, ImageListItemBinding.viewIdMap);
                        ImageView image2 = (ImageView) bindings[2];
                        TextView text3 = (TextView) bindings[3];
                        RecyclerView recycler1 = (RecyclerView) bindings[1];
                        // Constructor order is image, text, then recycler, matching slots 2, 3 and
                        // 1.
                        ImageListItemBinding binding = new ImageListItemBinding(null, view, image2, text3, recycler1);
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for fragment_tracking_records_page is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCHANGEDELIVERYHISTORY: {
                    if("layout/item_change_delivery_history_0".equals(tag)) {
                        return new ChangeDeliveryCodeBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_change_delivery_history is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCHANGEDELIVERYLOCATION: {
                    if("layout/item_change_delivery_location_0".equals(tag)) {
                        return new TrackEntryBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_change_delivery_location is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMIMAGE: {
                    if("layout/item_image_0".equals(tag)) {
                        Object viewsWithIds = SingleImageBinding.viewIdMap;
                        // Two slots: the root and the ImageView in slot 1.
                        Object[] bindings = BindingSlots.mapBindings(null, view, 2, null, SingleImageBinding.viewIdMap);
                        ImageView image1 = (ImageView) bindings[1];
                        // Only the ImageView is passed; the root comes in as view.
                        SingleImageBinding binding = new SingleImageBinding(null, view, image1);
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for item_image is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMAILTRACKING: {
                    if("layout/item_mail_tracking_0".equals(tag)) {
                        return new TrackItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_mail_tracking is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMAINICONMENU: {
                    if("layout/item_main_icon_menu_0".equals(tag)) {
                        Object viewsWithIds = IconBinding.VIEW_INDEX_BY_ID;
                        // Three slots; unlike the other inline cases, the root in slot 0 is also
                        // passed to the constructor as layout0.
                        Object[] bindings = BindingSlots.mapBindings(null, view, 3, null, IconBinding.VIEW_INDEX_BY_ID);
                        ImageView image2 = (ImageView) bindings[2];
                        ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
                        TextView text1 = (TextView) bindings[1];
                        IconBinding binding = new IconBinding(null, view, image2, layout0, text1);
                        binding.dirtyFlags = -1L;
                        // mRoot is the root held by the binding after construction; clearing its
                        // plain tag is the step the other cases perform on bindings[0].
                        binding.mRoot.setTag(null);
                        // A second plain tag, on the binding's text field, is cleared as well, so
                        // this case clears two views' tags where most inline cases clear one.
                        binding.text.setTag(null);
                        // The binding is stored under the dataBinding tag key directly on view, as
                        // the other hand-built cases do. Code that looks the binding up from this
                        // view reads that key.
                        view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for item_main_icon_menu is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMYTRACKINGRECORD: {
                    if("layout/item_my_tracking_record_0".equals(tag)) {
                        return new TrackRecordBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_my_tracking_record is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMNOTIFICATIONLIST: {
                    if("layout/item_notification_list_0".equals(tag)) {
                        return new NotificationItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_notification_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMPOSTINGHISTORY: {
                    if("layout/item_posting_history_0".equals(tag)) {
                        return new PostingHistoryItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_posting_history is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMWORDINGNUMBERBULLET: {
                    if("layout/item_wording_number_bullet_0".equals(tag)) {
                        return new TitleTextBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_wording_number_bullet is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMWORDINGREMARK: {
                    if("layout/item_wording_remark_0".equals(tag)) {
                        return new TextLabelContentBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_wording_remark is invalid. Received: " + tag);
                }
                case  LAYOUT_NEWSCATFILTER: {
                    if("layout/news_cat_filter_0".equals(tag)) {
                        Object viewsWithIds = ProgressRowBindingImpl.viewIdIndices;
                        // Six slots: ProgressBar in 1, plain Views in 2 and 4, TextView in 3,
                        // RecyclerView in 5.
                        Object[] bindings = BindingSlots.mapBindings(null, view, 6, null, ProgressRowBindingImpl.viewIdIndices);
                        View view2 = (View) bindings[2];
                        View view4 = (View) bindings[4];
                        RecyclerView recycler5 = (RecyclerView) bindings[5];
                        ProgressBar progress1 = (ProgressBar) bindings[1];
                        TextView text3 = (TextView) bindings[3];
                        // Three of those views reach the constructor, in the order view2, view4,
                        // progress1.
                        ProgressRowBindingImpl binding = new ProgressRowBindingImpl(null, view, view2, view4, progress1);
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        // The binding's progressBar field has its plain tag cleared after the
                        // root's, so two views leave this case without a plain tag.
                        binding.progressBar.setTag(null);
                        view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for news_cat_filter is invalid. Received: " + tag);
                }
                case  LAYOUT_POSTALSERVICES: {
                    if("layout/postal_services_0".equals(tag)) {
                        Object viewsWithIds = LayoutContainerBindingImpl.viewIdIndices;
                        // Eight slots; slot 7 is cast to the app's AlternativeSourceAdView, so
                        // that class must be the element at that position in the layout.
                        Object[] bindings = BindingSlots.mapBindings(null, view, 8, null, LayoutContainerBindingImpl.viewIdIndices);
                        Button button6 = (Button) bindings[6];
                        AlternativeSourceAdView adView7 = (AlternativeSourceAdView) bindings[7];
                        ImageView image2 = (ImageView) bindings[2];
                        TextView text4 = (TextView) bindings[4];
                        ConstraintLayout layout1 = (ConstraintLayout) bindings[1];
                        TabLayout tabs3 = (TabLayout) bindings[3];
                        ViewPager pager5 = (ViewPager) bindings[5];
                        // Only slot 1, the inner ConstraintLayout, is handed to this constructor
                        // besides the root.
                        LayoutContainerBindingImpl binding = new LayoutContainerBindingImpl(null, view, layout1);
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        // The binding's container field is cleared next; with the root, two plain
                        // tags are removed in this case.
                        binding.container.setTag(null);
                        view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for postal_services is invalid. Received: " + tag);
                }
                case  LAYOUT_WEBVIEW: {
                    if("layout/webview_0".equals(tag)) {
                        Object viewsWithIds = WebViewBinding3.viewIdMap;
                        // Seven slots: LinearLayout in 1, ImageButton in 2, Buttons in 3 and 4,
                        // WebView in 5, ProgressBar in 6.
                        Object[] bindings = BindingSlots.mapBindings(null, view, 7, null, WebViewBinding3.viewIdMap);
                        ImageButton imageButton2 = (ImageButton) bindings[2];
                        LinearLayout layout1 = (LinearLayout) bindings[1];
                        ProgressBar progress6 = (ProgressBar) bindings[6];
                        WebView web5 = (WebView) bindings[5];
                        Button button3 = (Button) bindings[3];
                        Button button4 = (Button) bindings[4];
                        // The constructor receives the WebView from slot 5 alone.
                        WebViewBinding3 binding = new WebViewBinding3(null, view, web5);
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for webview is invalid. Received: " + tag);
                }
                // Index 1501, reached through the abstract_selection entry alone.
                case  LAYOUT_ABSTRACTSELECTION: {
                    if("layout/abstract_selection_0".equals(tag)) {
                        // The fully qualified name resolves to the same DistrictFilterListBinding
                        // imported above, so this case and the district filter list case return
                        // the same class.
                        return new bindings.DistrictFilterListBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for abstract_selection is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the layout id is unknown, since every matched case either returns or
        // throws.
        return null;
    }

    /**
     * Variant for layouts whose inflation yields several root views. It returns null for an empty
     * array, throws RuntimeException for a known layout whose first view has no tag, and returns
     * null in every other case, so no binding is built through this path for any layout listed
     * here.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Checked first so views[0] below is never read from an empty array.
        if(views.length == 0) {
            return null;
        }
        // Same index lookup as the single-view method, with 0 again meaning unknown.
        int localizedLayoutId = layoutIdToTagMap.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first root's tag is examined.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }


    /**
     * Reverse of the tag checks in getDataBinder: turns a "layout/<name>_0" string into the layout
     * id, and returns 0 for null or for any string not in the table.
     */
    @Override
    public final int getLayoutId(String tag) {
        // DataBindingUtil.bind(view) turns the root's tag into a layout id here.
        if (tag == null) {
            return 0;
        }
        // For "layout/item_image_0" this returns R.layout.item_image; alias layouts have no tag
        // strings of their own here, so an alias root tagged with its primary layout's string
        // resolves to the primary layout id.
        Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
        // The null test guards the unboxing, so a miss returns 0 instead of throwing
        // NullPointerException.
        return layoutId == null ? 0 : layoutId;
    }

    /**
     * Returns the BR field name for an id, or null for any id other than the two registered below,
     * since SparseArray.get returns null on a miss.
     */
    @Override
    public final String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * A nested holder class is initialized only when first used, so this map is built on the first
     * getLayoutId call rather than when the mapper class is loaded.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Keys are the exact tag strings the switch above compares against, one for each of the 48
         * index constants.
         */
        static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(47);

        static {
            // Each value is a primary layout id, so no tag string resolves to an alias id such as
            // R.layout.main_screen.
            sKeys.put("layout/activity_change_delivery_done_0", R.layout.activity_change_delivery_done);
            sKeys.put("layout/activity_change_delivery_input_code_0", R.layout.activity_change_delivery_input_code);
            sKeys.put("layout/activity_change_delivery_points_to_note_0", R.layout.activity_change_delivery_points_to_note);
            sKeys.put("layout/activity_change_delivery_step1_0", R.layout.activity_change_delivery_step1);
            sKeys.put("layout/activity_change_delivery_step2_date_picker_0", R.layout.activity_change_delivery_step2_date_picker);
            sKeys.put("layout/activity_change_delivery_step2_location_picker_0", R.layout.activity_change_delivery_step2_location_picker);
            sKeys.put("layout/activity_change_delivery_step3_pre_submit_0", R.layout.activity_change_delivery_step3_pre_submit);
            sKeys.put("layout/activity_country_calling_code_picker_0", R.layout.activity_country_calling_code_picker);
            sKeys.put("layout/activity_easy_precustoms_entry_0", R.layout.activity_easy_precustoms_entry);
            sKeys.put("layout/activity_easy_precustoms_home_0", R.layout.activity_easy_precustoms_home);
            sKeys.put("layout/activity_easy_precustoms_mixed_submitted_0", R.layout.activity_easy_precustoms_mixed_submitted);
            sKeys.put("layout/activity_location_two_0", R.layout.activity_location_two);
            sKeys.put("layout/activity_location_two_details_0", R.layout.activity_location_two_details);
            sKeys.put("layout/activity_mail_track_0", R.layout.activity_mail_track);
            sKeys.put("layout/activity_mail_track_entry_details_0", R.layout.activity_mail_track_entry_details);
            sKeys.put("layout/activity_main_two_0", R.layout.activity_main_two);
            sKeys.put("layout/activity_notification_center_0", R.layout.activity_notification_center);
            sKeys.put("layout/activity_notification_details_0", R.layout.activity_notification_details);
            sKeys.put("layout/activity_notification_entry_details_0", R.layout.activity_notification_entry_details);
            sKeys.put("layout/activity_posting_history_list_0", R.layout.activity_posting_history_list);
            sKeys.put("layout/activity_user_center_bind_phone_0", R.layout.activity_user_center_bind_phone);
            sKeys.put("layout/activity_user_center_bind_success_0", R.layout.activity_user_center_bind_success);
            sKeys.put("layout/activity_user_center_home_0", R.layout.activity_user_center_home);
            sKeys.put("layout/change_collection_mix_0", R.layout.change_collection_mix);
            sKeys.put("layout/e_authority_cards_0", R.layout.e_authority_cards);
            sKeys.put("layout/fragement_destination_list_0", R.layout.fragement_destination_list);
            sKeys.put("layout/fragment_country_filter_list_0", R.layout.fragment_country_filter_list);
            sKeys.put("layout/fragment_district_filter_list_0", R.layout.fragment_district_filter_list);
            sKeys.put("layout/fragment_icon_menu_page_0", R.layout.fragment_icon_menu_page);
            sKeys.put("layout/fragment_location_home_viewpager_0", R.layout.fragment_location_home_viewpager);
            sKeys.put("layout/fragment_location_two_filter_list_0", R.layout.fragment_location_two_filter_list);
            sKeys.put("layout/fragment_location_two_list_0", R.layout.fragment_location_two_list);
            sKeys.put("layout/fragment_location_two_map_0", R.layout.fragment_location_two_map);
            sKeys.put("layout/fragment_tracking_records_page_0", R.layout.fragment_tracking_records_page);
            sKeys.put("layout/item_change_delivery_history_0", R.layout.item_change_delivery_history);
            sKeys.put("layout/item_change_delivery_location_0", R.layout.item_change_delivery_location);
            sKeys.put("layout/item_image_0", R.layout.item_image);
            sKeys.put("layout/item_mail_tracking_0", R.layout.item_mail_tracking);
            sKeys.put("layout/item_main_icon_menu_0", R.layout.item_main_icon_menu);
            sKeys.put("layout/item_my_tracking_record_0", R.layout.item_my_tracking_record);
            sKeys.put("layout/item_notification_list_0", R.layout.item_notification_list);
            sKeys.put("layout/item_posting_history_0", R.layout.item_posting_history);
            sKeys.put("layout/item_wording_number_bullet_0", R.layout.item_wording_number_bullet);
            sKeys.put("layout/item_wording_remark_0", R.layout.item_wording_remark);
            sKeys.put("layout/news_cat_filter_0", R.layout.news_cat_filter);
            sKeys.put("layout/postal_services_0", R.layout.postal_services);
            sKeys.put("layout/webview_0", R.layout.webview);
            // The abstract_selection tag resolves to its own layout id, which the static table
            // maps to 1501.
            sKeys.put("layout/abstract_selection_0", R.layout.abstract_selection);
        }
    }

    /**
     * Holder for the BR id names, built on the first convertBrIdToString call.
     */
    private static class InnerBrLookup {
        static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(2);

        static {
            // _all and trackResultItem are the only two BR ids this mapper can name.
            sKeys.put(app.BR._all, "_all");
            sKeys.put(app.BR.trackResultItem, "trackResultItem");
        }
    }

    /**
     * ViewDataBinding.mapBindings is protected, and the cases above that build a binding inline
     * call it; they reach it through this subclass, which is never instantiated.
     */
    private abstract static class BindingSlots extends ViewDataBinding {
        /**
         * The constructor is private and the class abstract, so no caller ever runs it; it exists
         * because a subclass must call a superclass constructor, and the cast picks the
         * DataBindingComponent overload for the null argument.
         */
        private BindingSlots() {
            super((DataBindingComponent) null, null, 0);
        }

        /**
         * Forwards to the protected static helper with the same arguments; it fills an Object
         * array of size count, with slot 0 being the root matched by its "_0" tag and the other
         * slots holding views found by binding tags, by id through viewsWithIds, or, where
         * includes is given, bindings of included layouts.
         */
        protected static Object[] mapBindings(DataBindingComponent component, View root, int count,
                ViewDataBinding.IncludedLayouts includes, SparseIntArray viewsWithIds) {
            // Being declared in a ViewDataBinding subclass is what lets this call reach the
            // protected method, and being nested in the mapper lets the mapper call it despite the
            // private modifier.
            return ViewDataBinding.mapBindings(component, root, count, includes, viewsWithIds);
        }
    }
}

/*
 * Shows the detail screen for one postal location, chosen by the type and id extras of the
 * launching intent. onCreate binds the views, loads the matching record from the local database,
 * wraps it in a PostalItem kept in currentLocation, and fills in the name, type, open or closed
 * status, hours and the notice sections that fit that type. getOpeningStatus and isTimeInRange
 * work out from today's weekday, or from a public holiday row, whether the location is open right
 * now. After each resume the map fragment calls onMapReady, which centres the map on
 * currentLocation and adds one coloured marker, so onCreate must have set currentLocation first.
 */
package com.gardetra.android.activity;

import app.dialog.AppHelper;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.util.DisplayUtil;
import app.util.PostalLinks;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.gardetra.android.R;
import com.gardetra.android.model.IPostalStationFullStatusListModel;
import com.gardetra.android.view.ExpandableHeightListView;
import com.tencent.turingfd.sdk.antibot_oversea.v0_2;

import app.scan.DatabaseHelper;

import app.listeners.BaseDrawerActivity;
import app.listeners.ExtrasUtil;
import app.listeners.IshopDetailClickListener;
import app.listeners.LocationDetailNewsListener;
import app.listeners.LocationDetailTabListener;
import app.listeners.LocationDetailToggleListener;
import app.listeners.LocationTabClickListener;
import app.listeners.MapLocationClickListener;
import app.listeners.PostboxDetailClickListener;
import app.listeners.PostofficeDetailClickListener;

import app.adapter.ServiceAdapter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.postal.PostalStore;

import org.json.JSONException;

import dates.DateFormatter;
import app.status.StationFillState;
import util.StationStatusHelper;

import app.model.IPostalLocation;
import app.model.IShop;
import app.model.MobileLocation;
import app.model.PostOffice;
import app.model.PostalItem;
import app.model.PostalKiosk;
import app.model.Postbox;

/**
 * Implements OnMapReadyCallback so that onResume can pass this activity to the map fragment. Every
 * view field below is public and stays null until onCreate assigns it, so nothing may read them
 * before onCreate has run.
 */
public final class LocationDetailActivity extends BaseDrawerActivity implements OnMapReadyCallback {

    /**
     * status of location
     */
    public enum OpeningStatus {
        /**
         * Only the post office branch of getOpeningStatus uses these. CLOSE means both of the
         * day's times are null or the clock is outside the range. OPEN means the clock is inside
         * the range. SPECIAL means exactly one of the two times is present.
         */
        OPEN, CLOSE, SPECIAL
    }

    // status
    public TextView nameText;
    public TextView typeText;
    /**
     * Holds the label returned by getOpeningStatus. onCreate greys it when the location is closed.
     * For post offices only, it also underlines the label and makes it clickable when the label is
     * neither open nor closed.
     */
    public TextView statusText;

    // information
    public TextView addressText;
    /**
     * Besides the address, the postbox branch puts the weekday collection time here. With the big
     * font setting it gets 100 dp of top padding.
     */
    public TextView hoursText;
    /**
     * Filled only for a post office without special text. This view receives getServiceHours'
     * result, while serviceHoursText receives getOpeningHours'.
     */
    public TextView openingHoursText;
    public TextView specialHoursText;
    public TextView serviceHoursText;
    /**
     * Only the kiosk branch writes these two texts; every other type leaves them as the layout
     * defines them.
     */
    public TextView kioskInfoText;
    public TextView kioskInfoText2;

    /**
     * Only showStationStatus writes these two, and it hides each one when its value is null.
     */
    public TextView holidayNoticeText;
    public TextView holidayHoursText;

    // map
    public SupportMapFragment mapFragment;
    /**
     * Assigned in onMapReady, so it stays null until the map has called back at least once.
     */
    public GoogleMap googleMap;

    // interactive element
    public Button primaryButton;
    /**
     * The secondary and tertiary buttons start hidden in onCreate. The post office and shop
     * branches reveal the secondary one, and the kiosk branch reveals the tertiary one.
     */
    public Button secondaryButton;
    public Button tertiaryButton;
    public Button navigateButton;

    /**
     * The loaded record wrapped in a PostalItem. getOpeningStatus casts its source back to the
     * model class named by typeName, and onMapReady reads its coordinates.
     */
    public PostalItem currentLocation;
    /**
     * Copied from the EXTRA_KEY_TYPE and EXTRA_KEY_ID extras. The type selects the table or store
     * to read from, and the id must parse as a long.
     */
    public String locationId, locationType;

    /**
     * hoursViewA and hoursViewB hold the regular hours rows. specialHoursView replaces both in
     * every branch except a post office that has no special text.
     */
    public View hoursViewA;
    public View hoursViewB;
    public View specialHoursView;
    /**
     * Row holding two buttons. Every branch except the post office branch hides it.
     */
    public View extraView;

    /**
     * Only infoScroll receives content, from addInfoRow or showServiceList; the other two are only
     * looked up.
     */
    public ScrollView topScroll, infoScroll, bottomScroll;

    // status process
    public IPostalStationFullStatusListModel stationStatusModel;
    public ImageView statusIcon;

    /**
     * Created in onCreate and used only to load a post office by id; the other types query their
     * tables directly.
     */
    public PostalStore locationDao;

    // notice
    public LinearLayout noticeLayout, noticeClickArea;
    /**
     * Each of the three notice blocks stays as laid out until its show method sets the title and
     * the click listener and then makes the block visible.
     */
    public TextView noticeTitle;
    // service
    public LinearLayout serviceLayout, serviceClickArea;
    public TextView serviceTitle;
    // kiosk
    public LinearLayout kioskLayout, kioskClickArea;
    public TextView kioskTitle;



    /**
     * Check if time is within a range
     * @param strDateStart - String Date such as 2020-06-01 11:00:00
     * @param strDateEnd - String Date such as 2020-06-01 11:00:00
     * @return boolean value if is in range or not
     */
    public static boolean isTimeInRange(String strDateStart, String strDateEnd) {
        // A missing bound means there is no range to test, so the answer is false and callers keep
        // the closed label.
        if (strDateStart == null || strDateEnd == null) {
            return false;
        }

        // Parses in the device's default locale. Only the time of day of each parsed value is used
        // below; the date part is dropped.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dateStart = null;
        Date dateEnd = null;
        try {
            dateStart = dateFormat.parse(strDateStart);
            dateEnd = dateFormat.parse(strDateEnd);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If either string fails to parse, its Date stays null and the method answers true, so an
        // unparsable time counts as being in range.
        if (dateStart == null || dateEnd == null) {
            return true;
        }

        Date currentDate = new Date();

        // Packs hours, minutes and seconds into one HHmmss integer so that times compare as plain
        // numbers. For example, 09:30:05 becomes 93005.
        int intTimeStart = Integer.parseInt(String.format("%02d", dateStart.getHours()) + String.format("%02d", dateStart.getMinutes()) + String.format("%02d", dateStart.getSeconds()));
        int intTimeEnd = Integer.parseInt(String.format("%02d", dateEnd.getHours()) + String.format("%02d", dateEnd.getMinutes()) + String.format("%02d", dateEnd.getSeconds()));
        // A range that ends earlier than it starts runs past midnight. For example, 22:00:00 to
        // 02:00:00 gives 220000 and 20000, so the end is moved to 260000.
        if (intTimeEnd < intTimeStart)
            intTimeEnd += 240000; // add 24 hours
        int intTimeCurrent = Integer.parseInt(String.format("%02d", currentDate.getHours()) + String.format("%02d", currentDate.getMinutes()) + String.format("%02d", currentDate.getSeconds()));
        // past midnight within a range that crosses midnight
        if (intTimeEnd >= 240000 && intTimeCurrent < intTimeStart)
            intTimeCurrent += 240000;

        // Both bounds are exclusive, so the exact opening or closing second counts as outside, and
        // equal start and end times never match. Worked example for 22:00 to 02:00: at 01:30:00
        // the current value 13000 is below 220000, so it becomes 253000, which lies between 220000
        // and 260000 and gives true. At 12:00:00 it stays 120000 and gives false.
        return intTimeCurrent > intTimeStart && intTimeCurrent < intTimeEnd;
    }


    /**
     * Show notice section
     */
    public final void showNotice(Postbox postbox) {
        // Called only from the post office branch, when that office has a linked postbox. Tapping
        // the area passes the postbox to PostboxDetailClickListener.
        noticeTitle.setText(getResources().getString(R.string.lbl_noticeTitle));
        noticeClickArea.setOnClickListener(new PostboxDetailClickListener(this, postbox));
        noticeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Adds the shop's schedule as a plain text row inside infoScroll, reading it from the schedule
     * JSON by the current app language. If the language key is missing, the JSONException is
     * printed and the row is still added, with no text. Only the ishop branch of onCreate calls
     * this, and showServiceList only runs for post offices. That split matters because a
     * ScrollView holds a single direct child.
     */
    public final void addInfoRow(IShop shop) {
        TextView textView = new TextView(getApplicationContext());

        try {
            textView.setText(shop.schedule.getString(AppHelper.getLanguage(getApplicationContext())));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        infoScroll.addView(textView);
    }


    /**
     * Initialize activity
     * @param savedInstanceState - saved instance state
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below searches the view returned by inflateContent, not the activity
        // window.
        View view = inflateContent(R.layout.activity_location_detail);

        // status
        nameText = view.findViewById(R.id.txtLoc_name);
        typeText = view.findViewById(R.id.txtLoc_type);
        statusText = view.findViewById(R.id.txtLoc_status);

        // map
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.googleMap);

        // interactive element
        primaryButton = view.findViewById(R.id.btn_left);
        secondaryButton = view.findViewById(R.id.btn_center);
        tertiaryButton = view.findViewById(R.id.btn_right);

        extraView = view.findViewById(R.id.layoutTwoBtn);

        // The post office branch loads its record through this store.
        locationDao = new PostalStore(getApplicationContext(), 8);

        // information
        addressText = view.findViewById(R.id.txtLoc_address);
        hoursText = view.findViewById(R.id.txtLoc_serviceHours);
        openingHoursText = view.findViewById(R.id.txtLoc_openingHours);
        specialHoursText = view.findViewById(R.id.txtLoc_special);
        serviceHoursText = view.findViewById(R.id.txtLoc_serviceHourDay);
        kioskInfoText = view.findViewById(R.id.txtLoc_kioskInfo);
        kioskInfoText2 = view.findViewById(R.id.txtLoc_kioskInfo2);

        hoursViewA = view.findViewById(R.id.section1);
        hoursViewB = view.findViewById(R.id.section2);
        specialHoursView = view.findViewById(R.id.section3);

        navigateButton = view.findViewById(R.id.google_map_navigation_btn);
        topScroll = view.findViewById(R.id.viewScrollTop);
        infoScroll = view.findViewById(R.id.viewScrollInfo);
        bottomScroll = view.findViewById(R.id.viewScrollBottom);

        LinearLayout groupLayout = view.findViewById(R.id.layoutGroupNotice);
        noticeLayout = view.findViewById(R.id.layoutNotice);
        noticeClickArea = view.findViewById(R.id.areaNotice);
        noticeTitle = view.findViewById(R.id.lbl_noticeTitle);

        serviceLayout = view.findViewById(R.id.layoutServiceNotice);
        serviceClickArea = view.findViewById(R.id.areaServiceNotice);
        serviceTitle = view.findViewById(R.id.lblNoticeServiceTitle);

        kioskLayout = view.findViewById(R.id.layoutKioskNotice);
        kioskClickArea = view.findViewById(R.id.areaKioskNotice);
        kioskTitle = view.findViewById(R.id.lbl_noticeKioskTitle);

        // Both extra buttons start hidden. Later branches decide which of them to reveal.
        secondaryButton.setVisibility(View.GONE);
        tertiaryButton.setVisibility(View.GONE);

        statusIcon = view.findViewById(R.id.imgLoc_detail_status);
        holidayNoticeText = view.findViewById(R.id.txtLoc_noticeText);
        holidayHoursText = view.findViewById(R.id.txtLoc_noticeHours);

        // With the big font setting, the address gets 100 dp of top padding, converted to pixels
        // and rounded.
        if (AppHelper.getFontSize(getApplicationContext()).equals("font_big")) {
            int paddingPx = Math.round(DisplayUtil.dpToPx(getApplicationContext(), 100f));
            addressText.setPadding(0, paddingPx, 0, 0);
        }
        Bundle extras = getIntent().getExtras();
        // Without extras there is nothing to show, so the screen backs out. None of the branches
        // run and no button listeners are attached.
        if (extras == null) {
            onBackPressed();
        } else {
            // The type must be present and be one of postoffice, postbox, mobile, ipostal, ishop
            // or ipostalkiosk for a record to load. Any other value loads nothing and leaves
            // currentLocation null.
            locationType = extras.getString("EXTRA_KEY_TYPE");
            locationId = extras.getString("EXTRA_KEY_ID");
            stationStatusModel = extras.getParcelable("EXTRA_KEY_FULL_STATUS_LIST_MODEL");

            if (locationType.equals("postoffice")) {
                // Post offices are the only type read through locationDao; the id extra is parsed
                // as a long for the lookup.
                PostOffice postOffice = locationDao.getLocationById(Long.parseLong(locationId));
                currentLocation = new PostalItem(postOffice);

                try {
                    // Names and attributes are JSON objects keyed by the app language. A missing
                    // key throws JSONException, which skips the rest of this block but not the
                    // button setup after it.
                    nameText.setText(currentLocation.getNames().getString(AppHelper.getLanguage(getApplicationContext())));
                    typeText.setText(currentLocation.getAttributes().getString(AppHelper.getLanguage(getApplicationContext())));

                    // getOpeningStatus returns a label string, so the status is decided by
                    // comparing that string with the localised open and closed labels. The closed
                    // label is drawn in grey.
                    if (getOpeningStatus(currentLocation).equals(getApplicationContext().getString(R.string.lbl_close))) {
                        statusText.setTextColor(0xFF666666);
                    }

                    // Any other label is the special text from the post office branch of
                    // getOpeningStatus. It is shown in the primary dark colour, underlined, and
                    // opens LocationDetailNewsListener on tap.
                    if (!getOpeningStatus(currentLocation).equals(getApplicationContext().getString(R.string.lbl_open)) && !getOpeningStatus(currentLocation).equals(getApplicationContext().getString(R.string.lbl_close))) {
                        statusText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        statusText.setPaintFlags(statusText.getPaintFlags() |  Paint.UNDERLINE_TEXT_FLAG);

                        statusText.setOnClickListener(new LocationDetailNewsListener(this));
                    }
                    statusText.setText(getOpeningStatus(currentLocation));
                    addressText.setText(v0_2.D(currentLocation, this));
                    hoursText.setText(v0_2.F(currentLocation, this));

                    // A non-null special text hides the two regular hours rows and shows the
                    // special section instead.
                    String specialText = v0_2.J(currentLocation, this);
                    if (specialText != null) {
                        specialHoursText.setText(specialText);

                        hoursViewA.setVisibility(View.GONE);
                        hoursViewB.setVisibility(View.GONE);
                        specialHoursView.setVisibility(View.VISIBLE);
                    } else {
                        // The regular rows are crossed over by name: openingHoursText gets
                        // getServiceHours and serviceHoursText gets getOpeningHours.
                        openingHoursText.setText(getServiceHours(currentLocation));
                        serviceHoursText.setText(getOpeningHours(currentLocation));

                        hoursViewA.setVisibility(View.VISIBLE);
                        hoursViewB.setVisibility(View.VISIBLE);
                        specialHoursView.setVisibility(View.GONE);
                    }
                    // Navigation uses the location's float coordinates and its name in the current
                    // app language.
                    setNavigateListener(currentLocation.getLatitude(), currentLocation.getLongitude(),
                            currentLocation.getNames().getString(AppHelper.getLanguage(getApplicationContext())));

                    // service
                    showServiceList(postOffice);

                    // notice
                    Postbox postbox = postOffice.loadPostbox(getApplicationContext());
                    // The linked postbox and the linked shop are each optional, and each notice
                    // section appears only when its record is found.
                    if (postbox != null) {
                        showNotice(postbox);
                    }

                    // ipostshop
                    IShop shop = postOffice.loadPostShop(getApplicationContext());
                    if (shop != null) {
                        showServiceNotice(shop);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Runs even when a JSONException cut the block short, so a post office always gets
                // the secondary button.
                secondaryButton.setVisibility(View.VISIBLE);
            } else if (locationType.equals("postbox")) {
                // The other types bypass locationDao and read their row from their own table,
                // using a selection string built from the id. Only the first matching row is read.
                SQLiteDatabase db = DatabaseHelper.getDatabase(getApplicationContext());
                String sql = ExtrasUtil.appendLong(Long.parseLong(locationId), "_id=");
                Cursor cursor = db.query("postbox_location",
                                                        null, sql, null,null, null, null, null);
                Postbox postbox = null;

                // If no row matches, the model stays null and is still wrapped, so the code below
                // expects the row to exist.
                if (cursor.moveToFirst()) {
                    postbox = PostalStore.readPostbox(cursor);
                }
                // Closed as soon as the row has been read into the model; nothing later in this
                // branch uses the cursor.
                cursor.close();
                currentLocation = new PostalItem(postbox);
                try {
                    // Postboxes relabel the primary button and show an empty status instead of an
                    // open or closed label.
                    primaryButton.setText(getResources().getString(R.string.lbl_typePOSTBOX));

                    nameText.setText(currentLocation.getNames().getString(AppHelper.getLanguage(getApplicationContext())));
                    typeText.setText(currentLocation.getAttributes().getString(AppHelper.getLanguage(getApplicationContext())));
                    statusText.setText("");
                    // The postbox reuses the address, hours and special text views for its
                    // weekday, Saturday and Sunday collection times, each formatted by
                    // formatDateTime.
                    addressText.setText(formatDateTime(postbox.weekdayCollection));
                    hoursText.setText(formatDateTime(postbox.satCollection));
                    // A missing sunCollection shows "--" instead of the empty string formatDateTime
                    // would return.
                    if(postbox.sunCollection == null)
                        specialHoursText.setText("--");
                    else
                        specialHoursText.setText(formatDateTime(postbox.sunCollection));

                    // Postboxes always use the special section, so the regular hours rows stay
                    // hidden.
                    hoursViewA.setVisibility(View.GONE);
                    hoursViewB.setVisibility(View.GONE);
                    specialHoursView.setVisibility(View.VISIBLE);

                    extraView.setVisibility(View.GONE);
                    setNavigateListener(currentLocation.getLatitude(), currentLocation.getLongitude(),
                            currentLocation.getNames().getString(AppHelper.getLanguage(getApplicationContext())));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (locationType.equals("mobile")) {
                // Mobile locations grey the closed label but get none of the special-text styling
                // that post offices get. Their hours always go into the special section.
                SQLiteDatabase db = DatabaseHelper.getDatabase(getApplicationContext());
                String sql = ExtrasUtil.appendLong(Long.parseLong(locationId), "_id=");
                Cursor cursor = db.query("mobile_location",
                                                        null, sql, null,null, null, null, null);
                MobileLocation mobile = null;

                if (cursor.moveToFirst()) {
                    mobile = PostalStore.readMobile(cursor);
                }
                cursor.close();
                currentLocation = new PostalItem(mobile);
                try {
                    nameText.setText(currentLocation.getNames().getString(AppHelper.getLanguage(getApplicationContext())));
                    typeText.setText(currentLocation.getAttributes().getString(AppHelper.getLanguage(getApplicationContext())));

                    if (getOpeningStatus(currentLocation).equals(getApplicationContext().getString(R.string.lbl_close))) {
                        statusText.setTextColor(0xFF666666);
                    }
                    statusText.setText(getOpeningStatus(currentLocation));
                    addressText.setText(v0_2.D(currentLocation, this));
                    hoursText.setText(v0_2.F(currentLocation, this));
                    specialHoursText.setText(v0_2.J(currentLocation, this));

                    // As with the postbox, only the special section is shown for mobile locations.
                    hoursViewA.setVisibility(View.GONE);
                    hoursViewB.setVisibility(View.GONE);
                    specialHoursView.setVisibility(View.VISIBLE);

                    extraView.setVisibility(View.GONE);
                    setNavigateListener(currentLocation.getLatitude(), currentLocation.getLongitude(),
                            currentLocation.getNames().getString(AppHelper.getLanguage(getApplicationContext())));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (locationType.equals("ipostal")) {
                // The ipostal branch follows the mobile layout, then adds the location code to the
                // title and the optional station status.
                SQLiteDatabase db = DatabaseHelper.getDatabase(getApplicationContext());
                String sql = ExtrasUtil.appendLong(Long.parseLong(locationId), "_id=");
                Cursor cursor = db.query("ipostal_location",
                                                        null, sql, null,null, null, null, null);
                IPostalLocation postalLocation = null;

                if (cursor.moveToFirst()) {
                    postalLocation = PostalStore.readPostalLocation(cursor);
                }
                cursor.close();
                currentLocation = new PostalItem(postalLocation);
                try {
                    // The title appends the location code in parentheses. For example, the name
                    // Central with code 12 shows as "Central (12)".
                    String fullTitle = currentLocation.getNames().getString(AppHelper.getLanguage(getApplicationContext()))
                            + " ("+postalLocation.code + ")";
                    nameText.setText(fullTitle);
                    typeText.setText(currentLocation.getAttributes().getString(AppHelper.getLanguage(getApplicationContext())));

                    if (getOpeningStatus(currentLocation).equals(getApplicationContext().getString(R.string.lbl_close))) {
                        statusText.setTextColor(0xFF666666);
                    }
                    statusText.setText(getOpeningStatus(currentLocation));
                    addressText.setText(v0_2.D(currentLocation, this));
                    hoursText.setText(v0_2.F(currentLocation, this));
                    specialHoursText.setText(v0_2.J(currentLocation, this));

                    hoursViewA.setVisibility(View.GONE);
                    hoursViewB.setVisibility(View.GONE);
                    specialHoursView.setVisibility(View.VISIBLE);

                    extraView.setVisibility(View.GONE);
                    setNavigateListener(currentLocation.getLatitude(), currentLocation.getLongitude(),
                            currentLocation.getNames().getString(AppHelper.getLanguage(getApplicationContext())));

                    // Station status is shown only when the intent carried the status model.
                    if (stationStatusModel != null) {
                        showStationStatus(stationStatusModel);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (locationType.equals("ishop")) {
                // Made visible before the record loads, so the shop keeps the secondary button
                // even if the block below fails.
                secondaryButton.setVisibility(View.VISIBLE);

                SQLiteDatabase db = DatabaseHelper.getDatabase(getApplicationContext());
                String sql = ExtrasUtil.appendLong(Long.parseLong(locationId), "_id=");
                Cursor cursor = db.query("postshop_location",
                                                        null, sql, null,null, null, null, null);
                IShop shop = null;

                if (cursor.moveToFirst()) {
                    shop = PostalStore.readPostshop(cursor);
                }
                cursor.close();
                currentLocation = new PostalItem(shop);

                try {
                    nameText.setText(currentLocation.getNames().getString(AppHelper.getLanguage(getApplicationContext())));
                    typeText.setText(currentLocation.getAttributes().getString(AppHelper.getLanguage(getApplicationContext())));

                    if (getOpeningStatus(currentLocation).equals(getApplicationContext().getString(R.string.lbl_close))) {
                        statusText.setTextColor(0xFF666666);
                    }
                    statusText.setText(getOpeningStatus(currentLocation));
                    addressText.setText(v0_2.D(currentLocation, this));
                    hoursText.setText(v0_2.F(currentLocation, this));
                    specialHoursText.setText(v0_2.J(currentLocation, this));

                    hoursViewA.setVisibility(View.GONE);
                    hoursViewB.setVisibility(View.GONE);
                    specialHoursView.setVisibility(View.VISIBLE);

                    extraView.setVisibility(View.GONE);
                    setNavigateListener(currentLocation.getLatitude(), currentLocation.getLongitude(),
                            currentLocation.getNames().getString(AppHelper.getLanguage(getApplicationContext())));

                    // The schedule row is added only for shops; post offices fill infoScroll with
                    // the service list instead.
                    addInfoRow(shop);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (locationType.equals("ipostalkiosk")) {
                // Kiosks follow the ipostal layout and add two kiosk info texts, an optional
                // related post office notice and the tertiary button.
                SQLiteDatabase db = DatabaseHelper.getDatabase(getApplicationContext());
                String sql = ExtrasUtil.appendLong(Long.parseLong(locationId), "_id=");
                Cursor cursor = db.query("ipostalkiosk_location",
                                                        null, sql, null,null, null, null, null);
                PostalKiosk kiosk = null;

                if (cursor.moveToFirst()) {
                    kiosk = PostalStore.readIpostalKiosk(cursor);

                }
                cursor.close();
                currentLocation = new PostalItem(kiosk);
                try {
                    String fullTitle = currentLocation.getNames().getString(AppHelper.getLanguage(getApplicationContext()))
                            + " ("+kiosk.code + ")";
                    nameText.setText(fullTitle);
                    typeText.setText(currentLocation.getAttributes().getString(AppHelper.getLanguage(getApplicationContext())));

                    if (getOpeningStatus(currentLocation).equals(getApplicationContext().getString(R.string.lbl_close))) {
                        statusText.setTextColor(0xFF666666);
                    }
                    statusText.setText(getOpeningStatus(currentLocation));
                    addressText.setText(v0_2.D(currentLocation, this));
                    hoursText.setText(v0_2.F(currentLocation, this));
                    specialHoursText.setText(v0_2.J(currentLocation, this));
                    // Only kiosks fill the two kiosk info texts.
                    kioskInfoText.setText(v0_2.y(currentLocation, this));
                    kioskInfoText2.setText(v0_2.z(currentLocation, this));

                    hoursViewA.setVisibility(View.GONE);
                    hoursViewB.setVisibility(View.GONE);
                    specialHoursView.setVisibility(View.VISIBLE);

                    // The related post office notice appears only when the kiosk's name field,
                    // trimmed, is exactly "Y" and a related post office loads. A null name counts
                    // as not "Y".
                    PostOffice relatedPostOffice = kiosk.loadPostOffice(getApplicationContext());
                    if ( (kiosk.name != null ? kiosk.name.trim().equals("Y") : false) && relatedPostOffice != null)
                        showKioskDetail(relatedPostOffice);

                    extraView.setVisibility(View.GONE);
                    // Only kiosks reveal the tertiary button, whose tab listener is attached after
                    // the branches.
                    tertiaryButton.setVisibility(View.VISIBLE);

                    setNavigateListener(currentLocation.getLatitude(), currentLocation.getLongitude(),
                            currentLocation.getNames().getString(AppHelper.getLanguage(getApplicationContext())));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The tab listener is attached and then triggered once through performClick, so
            // whatever it sets up is in place before the user taps.
            primaryButton.setOnClickListener(new LocationDetailTabListener(this));
            primaryButton.performClick();

            // These listeners are attached for every type, including types whose buttons stay
            // hidden.
            secondaryButton.setOnClickListener(new LocationDetailToggleListener(this));
            tertiaryButton.setOnClickListener(new LocationTabClickListener(this));
        }
    }


    /**
     * Callback on map ready
     * @param googleMap - Google Map
     */
    @Override
    public final void onMapReady(GoogleMap googleMap) {
        // The my-location layer is switched on only when fine location permission is granted,
        // because the map throws a SecurityException otherwise.
        if (androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
        }
        // Sets the standard road map type before the camera is moved.
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        // Stored in the field before the marker is added, because the marker is added through this
        // field.
        this.googleMap = googleMap;
        // Zoom level 18 frames the location closely, and the camera jumps there without animation.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLocation.latitude,
                currentLocation.longitude), 18f));

        PostalItem item = currentLocation;
        LatLng latLng = new LatLng(currentLocation.latitude, currentLocation.longitude);
        MarkerOptions opts = new MarkerOptions().position(latLng);
        Marker marker = this.googleMap.addMarker(opts);
        // The marker carries the PostalItem as its tag, so code that handles marker events can
        // read the location back.
        marker.setTag(item);

        // Post offices and shops share the red marker. A type outside these six keeps the default
        // marker icon.
        switch (item.typeName) {
            case "postoffice":
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker_red));
                break;
            case "mobile":
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker_orange));
                break;
            case "postbox":
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker_yellow));
                break;
            case "ipostal":
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker_brown));
                break;
            case "ipostalkiosk":
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker_blue));
                break;
            case "ishop":
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker_red));
                break;
        }
    }


    /**
     * Reload map when resume
     */
    @Override
    public final void onResume() {
        super.onResume();
        // getMapAsync is called on every resume, so onMapReady runs again each time. It relies on
        // the currentLocation set in onCreate.
        this.mapFragment.getMapAsync(this);
    }


    /**
     * Set the listener of the navigation button
     */
    public final void setNavigateListener(float lat, float lng, String title) {
         // Replaces any earlier listener, so the last call made in onCreate decides where
         // navigation goes.
         this.navigateButton.setOnClickListener(new MapLocationClickListener(this, lat, lng, title));
    }


    /**
     * Show the notice of the related post office of a kiosk
     */
    public final void showKioskDetail(PostOffice value) {
        // Called only for a kiosk that has a related post office. Tapping the area passes that
        // office to PostofficeDetailClickListener.
        kioskTitle.setText(getResources().getString(R.string.lbl_noticeKioskTitle));
        kioskClickArea.setOnClickListener(new PostofficeDetailClickListener(this, value));
        kioskLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Show service list
     * @param postOffice - postoffice
     */
    public final void showServiceList(PostOffice postOffice) {
        // The service groups come from the post office record, and the adapter also receives the
        // office code. The list is set to expanded and then placed as infoScroll's content.
        ExpandableHeightListView serviceList = new ExpandableHeightListView(getApplicationContext());
        ServiceAdapter serviceAdapter = new ServiceAdapter(getApplicationContext(), postOffice.loadServiceGroups(getApplicationContext()), postOffice.officeCode);
        serviceList.setAdapter(serviceAdapter);
        serviceList.setExpanded(true);

        infoScroll.addView(serviceList);
    }


    /**
     * Shows the shop notice for a post office that has a linked shop. Tapping the area passes the
     * shop to IshopDetailClickListener.
     */
    public final void showServiceNotice(IShop value) {
        serviceTitle.setText(getResources().getString(R.string.lbl_ipostShopNoticeTitle));
        serviceClickArea.setOnClickListener(new IshopDetailClickListener(this, value));
        serviceLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Get status of location
     * @param location - current location
     * @return status of location
     */
    public final String getOpeningStatus(PostalItem location) {
        // Starts from the closed label, so any day or type that finds no open range falls back to
        // closed.
        String result = getResources().getString(R.string.lbl_close);
        Calendar now = Calendar.getInstance();
        now.setTime(new Date());
        // DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7; the value 8 is reserved below for
        // public holidays.
        int day = now.get(Calendar.DAY_OF_WEEK);

        // A separate store is created on each call for the holiday lookup, apart from locationDao.
        PostalStore dao = new PostalStore(getApplicationContext(), 4);
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date date = new Date();
        // public holidays use their own opening hours
        if (dao.getHolidayByDate(dateFormat.format(date)) != null) {
            day = 8;
        }

        // The branch follows the argument's typeName, but each branch reads the model from
        // currentLocation.source, so callers pass currentLocation.
        switch (location.typeName) {
            case "mobile":
                MobileLocation mobile = (MobileLocation) currentLocation.source;

                // For mobile locations, a null open or close time makes isTimeInRange return
                // false, so that day counts as closed. The default label shares Monday's case.
                switch (day) {
                    default:
                    case Calendar.MONDAY:
                        if (isTimeInRange(mobile.monOpen, mobile.monClose))
                            result = getResources().getString(R.string.lbl_open);
                        break;
                    case Calendar.TUESDAY:
                        if (isTimeInRange(mobile.tueOpen, mobile.tueClose))
                            result = getResources().getString(R.string.lbl_open);
                        break;
                    case Calendar.WEDNESDAY:
                        if (isTimeInRange(mobile.wedOpen, mobile.wedClose))
                            result = getResources().getString(R.string.lbl_open);
                        break;
                    case Calendar.THURSDAY:
                        if (isTimeInRange(mobile.thuOpen, mobile.thuClose))
                            result = getResources().getString(R.string.lbl_open);
                        break;
                    case Calendar.FRIDAY:
                        if (isTimeInRange(mobile.friOpen, mobile.friClose))
                            result = getResources().getString(R.string.lbl_open);
                        break;
                    case Calendar.SATURDAY:
                        if (isTimeInRange(mobile.satOpen, mobile.satClose))
                            result = getResources().getString(R.string.lbl_open);
                        break;
                    case Calendar.SUNDAY:
                        if (isTimeInRange(mobile.sunOpen, mobile.sunClose))
                            result = getResources().getString(R.string.lbl_open);
                        break;
                    case 8:
                        if (isTimeInRange(mobile.phOpen, mobile.phClose))
                            result = getResources().getString(R.string.lbl_open);
                        break;
                }
                break;
            case "postoffice":
                PostOffice postOffice = (PostOffice) currentLocation.source;
                OpeningStatus status;
                String startTime = null;
                String endTime = null;
                // Each day's start and end times are read from the fields named below. For
                // example, Monday uses phone and mailingAddress, and the holiday value 8 uses
                // zipCode and zone.
                switch (day) {
                    case Calendar.MONDAY:
                        startTime = postOffice.phone;
                        endTime = postOffice.mailingAddress;
                        break;
                    case Calendar.TUESDAY:
                        startTime = postOffice.email;
                        endTime = postOffice.status;
                        break;
                    case Calendar.WEDNESDAY:
                        startTime = postOffice.serviceHours;
                        endTime = postOffice.postcode;
                        break;
                    case Calendar.THURSDAY:
                        startTime = postOffice.addressCn;
                        endTime = postOffice.fax;
                        break;
                    case Calendar.FRIDAY:
                        startTime = postOffice.website;
                        endTime = postOffice.area;
                        break;
                    case Calendar.SATURDAY:
                        startTime = postOffice.openingHours;
                        endTime = postOffice.district;
                        break;
                    case Calendar.SUNDAY:
                        startTime = postOffice.contactName;
                        endTime = postOffice.region;
                        break;
                    case 8:
                        startTime = postOffice.zipCode;
                        endTime = postOffice.zone;
                        break;
                    default:
                        break;
                }

                // Both times missing means closed, and both present means they are checked against
                // the clock. Exactly one present gives SPECIAL, whose label is the string v0_2.K
                // returns for the two times.
                if (startTime == null && endTime == null) {
                    status = OpeningStatus.CLOSE;
                } else if (startTime != null && endTime != null) {
                    if (isTimeInRange(startTime, endTime))
                        status = OpeningStatus.OPEN;
                    else
                        status = OpeningStatus.CLOSE;
                } else {
                    status = OpeningStatus.SPECIAL;
                }

                switch (status) {
                    case OPEN:
                        result = getResources().getString(R.string.lbl_open);
                        break;
                    case CLOSE:
                        result = getResources().getString(R.string.lbl_close);
                        break;
                    case SPECIAL:
                        result = v0_2.K(this, startTime, endTime);
                        break;
                }
                break;
            case "ipostal":
                IPostalLocation postalLocation = (IPostalLocation) currentLocation.source;

                // Unlike mobile locations and shops, an ipostal day with both times null counts as
                // open. With only one of them null, isTimeInRange returns false and the closed
                // label stays.
                switch (day) {
                    default:
                    case Calendar.MONDAY:
                        if (postalLocation.monOpen == null && postalLocation.monClose == null)
                            result = getResources().getString(R.string.lbl_open);
                        else if (isTimeInRange(postalLocation.monOpen, postalLocation.monClose))
                            result = getResources().getString(R.string.lbl_open);
                        break;
                    case Calendar.TUESDAY:
                        if (postalLocation.tueOpen == null && postalLocation.tueClose == null) {
                            result = getResources().getString(R.string.lbl_open);
                        } else if (isTimeInRange(postalLocation.tueOpen, postalLocation.tueClose))
                            result = getResources().getString(R.string.lbl_open);
                        break;
                    case Calendar.WEDNESDAY:
                        if (postalLocation.wedOpen == null && postalLocation.wedClose == null) {
                            result = getResources().getString(R.string.lbl_open);
                        } else if (isTimeInRange(postalLocation.wedOpen, postalLocation.wedClose))
                            result = getResources().getString(R.string.lbl_open);
                        break;
                    case Calendar.THURSDAY:
                        if (postalLocation.thuOpen == null && postalLocation.thuClose == null) {
                            result = getResources().getString(R.string.lbl_open);
                        } else if (isTimeInRange(postalLocation.thuOpen, postalLocation.thuClose))
                            result = getResources().getString(R.string.lbl_open);
                        break;
                    case Calendar.FRIDAY:
                        if (postalLocation.friOpen == null && postalLocation.friClose == null) {
                            result = getResources().getString(R.string.lbl_open);
                        } else if (isTimeInRange(postalLocation.friOpen, postalLocation.friClose))
                            result = getResources().getString(R.string.lbl_open);
                        break;
                    case Calendar.SATURDAY:
                        if (postalLocation.satOpen == null && postalLocation.satClose == null) {
                            result = getResources().getString(R.string.lbl_open);
                        } else if (isTimeInRange(postalLocation.satOpen, postalLocation.satClose))
                            result = getResources().getString(R.string.lbl_open);
                        break;
                    case Calendar.SUNDAY:
                        if (postalLocation.sunOpen == null && postalLocation.sunClose == null) {
                            result = getResources().getString(R.string.lbl_open);
                        } else if (isTimeInRange(postalLocation.sunOpen, postalLocation.sunClose))
                            result = getResources().getString(R.string.lbl_open);
                        break;
                    case 8:
                        if (postalLocation.phOpen == null && postalLocation.phClose == null)
                            result = getResources().getString(R.string.lbl_open);
                        else if (isTimeInRange(postalLocation.phOpen, postalLocation.phClose))
                            result = getResources().getString(R.string.lbl_open);
                        break;
                }

                break;
            case "ipostalkiosk":
                PostalKiosk postalKiosk = (PostalKiosk) currentLocation.source;

                // Kiosks use the same rule as ipostal, with each day's pair read from the fields
                // named below. For example, Monday uses address and addressHk, and the holiday
                // value 8 uses zipCode and mailingAddress.
                switch (day) {
                    default:
                    case Calendar.MONDAY:
                        if (postalKiosk.address == null && postalKiosk.addressHk == null)
                            result = getResources().getString(R.string.lbl_open);
                        else if (isTimeInRange(postalKiosk.address, postalKiosk.addressHk))
                            result = getResources().getString(R.string.lbl_open);
                        break;
                    case Calendar.TUESDAY:
                        if (postalKiosk.addressCn == null && postalKiosk.phone == null)
                            result = getResources().getString(R.string.lbl_open);
                        else if (isTimeInRange(postalKiosk.addressCn, postalKiosk.phone))
                            result = getResources().getString(R.string.lbl_open);
                        break;
                    case Calendar.WEDNESDAY:
                        if (postalKiosk.openingHours == null && postalKiosk.serviceHours == null)
                            result = getResources().getString(R.string.lbl_open);
                        else if (isTimeInRange(postalKiosk.openingHours, postalKiosk.serviceHours))
                            result = getResources().getString(R.string.lbl_open);
                        break;
                    case Calendar.THURSDAY:
                        if (postalKiosk.fax == null && postalKiosk.district == null)
                            result = getResources().getString(R.string.lbl_open);
                        else if (isTimeInRange(postalKiosk.fax, postalKiosk.district))
                            result = getResources().getString(R.string.lbl_open);
                        break;
                    case Calendar.FRIDAY:
                        if (postalKiosk.website == null && postalKiosk.email == null)
                            result = getResources().getString(R.string.lbl_open);
                        else if (isTimeInRange(postalKiosk.website, postalKiosk.email))
                            result = getResources().getString(R.string.lbl_open);
                        break;
                    case Calendar.SATURDAY:
                        if (postalKiosk.zone == null && postalKiosk.region == null)
                            result = getResources().getString(R.string.lbl_open);
                        else if (isTimeInRange(postalKiosk.zone, postalKiosk.region))
                            result = getResources().getString(R.string.lbl_open);
                        break;
                    case Calendar.SUNDAY:
                        if (postalKiosk.contactName == null && postalKiosk.postcode == null)
                            result = getResources().getString(R.string.lbl_open);
                        else if (isTimeInRange(postalKiosk.contactName, postalKiosk.postcode))
                            result = getResources().getString(R.string.lbl_open);
                        break;
                    case 8:
                        if (postalKiosk.zipCode == null && postalKiosk.mailingAddress == null)
                            result = getResources().getString(R.string.lbl_open);
                        else if (isTimeInRange(postalKiosk.zipCode, postalKiosk.mailingAddress))
                            result = getResources().getString(R.string.lbl_open);
                        break;
                }
                break;
            case "ishop":
                IShop shop = (IShop) currentLocation.source;

                // Shops follow the mobile rule, so null times leave the closed label.
                switch (day) {
                    default:
                    case Calendar.MONDAY:
                        if (isTimeInRange(shop.monOpen, shop.monClose))
                            result = getResources().getString(R.string.lbl_open);
                        break;
                    case Calendar.TUESDAY:
                        if (isTimeInRange(shop.tueOpen, shop.tueClose))
                            result = getResources().getString(R.string.lbl_open);
                        break;
                    case Calendar.WEDNESDAY:
                        if (isTimeInRange(shop.wedOpen, shop.wedClose))
                            result = getResources().getString(R.string.lbl_open);
                        break;
                    case Calendar.THURSDAY:
                        if (isTimeInRange(shop.thuOpen, shop.thuClose))
                            result = getResources().getString(R.string.lbl_open);
                        break;
                    case Calendar.FRIDAY:
                        if (isTimeInRange(shop.friOpen, shop.friClose))
                            result = getResources().getString(R.string.lbl_open);
                        break;
                    case Calendar.SATURDAY:
                        if (isTimeInRange(shop.satOpen, shop.satClose))
                            result = getResources().getString(R.string.lbl_open);
                        break;
                    case Calendar.SUNDAY:
                        if (isTimeInRange(shop.sunOpen, shop.sunClose))
                            result = getResources().getString(R.string.lbl_open);
                        break;
                    case 8:
                        if (isTimeInRange(shop.phOpen, shop.phClose))
                            result = getResources().getString(R.string.lbl_open);
                        break;
                }
                break;
            // Postboxes and any other type have no branch here and always get the closed label.
            default:
                break;
        }
        return result;
    }


    /**
     * Both hours getters pass the location and this activity to v0_2. onCreate calls them only for
     * a post office without special text.
     */
    public final String getOpeningHours(PostalItem location) {
        return v0_2.E(location, this);
    }

    public final String getServiceHours(PostalItem location) {
        return v0_2.G(location, this);
    }





    /**
     * Converts a yyyy-MM-dd HH:mm:ss string, parsed in US locale, into the date-time format
     * DateFormatter supplies for this context. A null value, or one that fails to parse, yields
     * the empty string.
     */
    public final String formatDateTime(String value) {

        DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        DateFormat targetFormat = DateFormatter.getDateTimeFormat(this);
        String formattedDate = "";
        if(value != null){
            Date date = null;

            try {
                date = originalFormat.parse(value);
                formattedDate = targetFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return formattedDate;
    }

    /**
     * Derives a fill state for currentLocation from the status model, then turns it into a label,
     * colour, icon and description through StationStatusHelper. Each null result hides its view,
     * except a null colour, which leaves the current text colour unchanged. Only the ipostal
     * branch of onCreate calls this, after currentLocation is set.
     */
    public final void showStationStatus(IPostalStationFullStatusListModel fullStatusListModel){
        StationFillState markerInfo = StationStatusHelper.getLocationStatus(currentLocation, fullStatusListModel);
        String txtOpeningStatus = StationStatusHelper.getStatusLabel(this, markerInfo);
        Integer colorOpeningStatus = StationStatusHelper.getStatusColor(this, markerInfo);
        Integer imageIdOpeningStatus = StationStatusHelper.getStatusIcon(markerInfo);
        String hours = StationStatusHelper.getStatusDescription(this, currentLocation, fullStatusListModel);
        if(txtOpeningStatus == null) {
            holidayNoticeText.setVisibility(View.GONE);
        } else {
            holidayNoticeText.setVisibility(View.VISIBLE);
            holidayNoticeText.setText(txtOpeningStatus);
        }
        // The colour is applied even when the label is hidden, so it is already in place if a
        // later label makes the view visible.
        if(colorOpeningStatus != null)
            holidayNoticeText.setTextColor(colorOpeningStatus);
        if(imageIdOpeningStatus == null) {
            statusIcon.setVisibility(View.GONE);
        }
        else {
            statusIcon.setVisibility(View.VISIBLE);
            statusIcon.setImageResource(imageIdOpeningStatus);
        }
        if(hours != null){
            holidayHoursText.setVisibility(View.VISIBLE);
            holidayHoursText.setText(hours);
        }
        else {
            holidayHoursText.setVisibility(View.GONE);
        }
    }
}

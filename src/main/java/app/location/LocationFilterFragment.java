/*
 * Filter screen for searching postal facilities. onCreateView fills seven checkable selectors:
 * four district groupings, service groups, two working-hour options and five facility types. It
 * keeps their adapters in adapters, and the clear, back and result controls hand this fragment to
 * separate listener classes. findStations turns the chosen ListItems into SQL condition strings by
 * kind, ANDs them for each facility type and runs one query per selected type, appending every row
 * as a PostalItem. searchNearby reuses findStations with only offices selected and passes the list
 * to the map fragment held by the activity.
 */
package app.location;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;
import com.gardetra.android.activity.LocationActivity;
import com.gardetra.android.view.MultipleSelectionView;

import app.adapter.CheckableListAdapter;
import app.dialog.AppHelper;
import app.model.JsonEnvelope;
import app.model.ListItem;
import app.model.PostalItem;
import app.model.TimedPayload;
import app.postal.PostalStore;
import app.scan.DatabaseHelper;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;

public final class LocationFilterFragment extends Fragment {
    /**
     * Host activity that supplies currentLocation and permissionFragment to searchNearby. It is
     * assigned from outside this class, and searchNearby does nothing while it is null.
     */
    public LocationActivity activity;
    /**
     * Adapters of the seven selectors, appended in onCreateView in this order: district, area,
     * constituency, region, service, working hour, type.
     */
    public ArrayList adapters;
    public ImageView backButton;
    public MultipleSelectionView districtView;
    public MultipleSelectionView areaView;
    public MultipleSelectionView constituencyView;
    public MultipleSelectionView regionView;
    public MultipleSelectionView hourView;
    /**
     * Created in onCreateView and used there to load the four district groupings through
     * getDistrictsByRegion.
     */
    public PostalStore dbHelper;
    public MultipleSelectionView serviceView;
    public TextView clearAllText;
    public TextView showResultText;
    public MultipleSelectionView typeView;

    public LocationFilterFragment() {
    }

    /**
     * The int argument is ignored, so this builds the same empty fragment as the no-argument
     * constructor.
     */
    public LocationFilterFragment(int i) {
    }

    // Builds SQL conditions from the selected filter items and queries every selected facility type,
    // ordered by distance to the given location.
    public final ArrayList findStations(ArrayList filters, LatLng location) {
        // Indexed by the "postalfac" value: 0 offices, 1 iPostal stations, 2 post boxes, 3 mobile offices, 4 kiosks
        boolean[] typeArr = new boolean[5];
        Arrays.fill(typeArr, false);
        // Each of these holds an OR chain for one filter category. An empty string means the
        // category adds no condition. The categories are later joined with AND separately for each
        // facility type.
        String districtFilter = "";
        String hourFilter = "";
        String serviceFilter = "";
        String collectionFilter = "";
        String stationHourFilter = "";
        for (int i = 0; i < filters.size(); i++) {
            // Items of any kind not matched below fall to the default case and are ignored.
            String kind = ((ListItem) filters.get(i)).kind;

            switch (kind) {
                case "postalfac":
                    // The title is parsed as the index into typeArr, so it must be a decimal from
                    // 0 to 4. Other numbers throw ArrayIndexOutOfBoundsException and non-numeric
                    // titles throw NumberFormatException. Selecting the same type twice just sets
                    // the flag again.
                    typeArr[Integer.parseInt(((ListItem) filters.get(i)).title)] = true;
                    break;
                case "district":
                    // The title is spliced into the SQL unquoted, so it must be a plain number.
                    // Example: titles 3 then 7 give " district_id = 3 or district_id = 7". Every
                    // selector built by setupSelector uses the kind district, so areas,
                    // constituencies and regions all add to this one chain.
                    if (districtFilter.isEmpty()) {
                        districtFilter = districtFilter + " district_id = " + ((ListItem) filters.get(i)).title;
                    } else {
                        districtFilter = districtFilter + " or district_id = " + ((ListItem) filters.get(i)).title;
                    }
                    break;
                case "postServiceGrp":
                    // Service group ids are compared with office_service_grp._id, which only the
                    // office query joins. Once this string is non-empty, every other facility type
                    // is skipped.
                    if (serviceFilter.isEmpty()) {
                        serviceFilter = serviceFilter + " office_service_grp._id = " + ((ListItem) filters.get(i)).title;
                    } else {
                        serviceFilter = serviceFilter + " or office_service_grp._id = " + ((ListItem) filters.get(i)).title;
                    }
                    break;
                case "workinghour":
                    // All three hour strings get their separator together because every
                    // workinghour item appends to all three, which keeps them empty or non-empty
                    // in step. With both options chosen, each string becomes the first option's
                    // conditions, then " or ", then the second option's.
                    if (!hourFilter.isEmpty()) {
                        hourFilter = hourFilter + " or ";
                        collectionFilter = collectionFilter + " or ";
                        stationHourFilter = stationHourFilter + " or ";
                    }

                    // Option 1 keeps rows where any day or public holiday closes after 18:00; for
                    // post boxes it checks collection after 18:00 instead. The station variant
                    // also accepts days whose open and close times are both NULL.
                    if ("1".equals(((ListItem) filters.get(i)).title)) {
                        collectionFilter = collectionFilter
                                + " time('18:00:00') < time(wkday_coll) or time('18:00:00') < time(sat_coll) or time('18:00:00') < time(sun_coll) or time('18:00:00') < time(ph_coll)";
                        hourFilter = hourFilter
                                + " time('18:00:00') < time(mon_close) or time('18:00:00') < time(tue_close) or time('18:00:00') < time(wed_close) or time('18:00:00') < time(thu_close) or time('18:00:00') < time(fri_close) or time('18:00:00') < time(sat_close) or time('18:00:00') < time(sun_close) or time('18:00:00') < time(ph_close)";
                        stationHourFilter = stationHourFilter
                                + " time('18:00:00') < time(mon_close) or time('18:00:00') < time(tue_close) or time('18:00:00') < time(wed_close) or time('18:00:00') < time(thu_close) or time('18:00:00') < time(fri_close) or time('18:00:00') < time(sat_close) or time('18:00:00') < time(sun_close) or time('18:00:00') < time(ph_close) or ((mon_open is NULL and mon_close is NULL) or (tue_open is NULL and tue_close is NULL) or (wed_open is NULL and wed_close is NULL) or (thu_open is NULL and thu_close is NULL) or (fri_open is NULL and fri_close is NULL) or (sat_open is NULL and sat_close is NULL) or (sun_open is NULL and sun_close is NULL) or (ph_open is NULL and ph_close is NULL))";
                    } else {
                        // Any other title ("2" in onCreateView) keeps rows with a Sunday or
                        // public-holiday opening or collection set. The station variant accepts
                        // those days when both times are NULL or when the open and close times
                        // differ.
                        collectionFilter = collectionFilter + " sun_coll IS NOT NULL or ph_coll IS NOT NULL";
                        hourFilter = hourFilter + "  ph_open IS NOT NULL or sun_open IS NOT NULL";
                        stationHourFilter = stationHourFilter
                                + " ((ph_open IS NULL and ph_close IS NULL) or (sun_open IS NULL and sun_close IS NULL) or (ph_open!=ph_close) or (sun_open!=sun_close))";
                    }
                    break;
                default:
                    break;
            }
        }

        // One handle per facility query, each taken from DatabaseHelper.getDatabase with the
        // fragment's context.
        SQLiteDatabase locationDb = DatabaseHelper.getDatabase(getContext());
        SQLiteDatabase inpost = DatabaseHelper.getDatabase(getContext());
        SQLiteDatabase postLocal = DatabaseHelper.getDatabase(getContext());
        SQLiteDatabase postLoc = DatabaseHelper.getDatabase(getContext());
        SQLiteDatabase openDb = DatabaseHelper.getDatabase(getContext());
        ArrayList stationList = new ArrayList<>();

        // Without a location nothing is queried and an empty list is returned, since every query
        // orders by distance from that location.
        if (location != null) {

            // Offices are the only type that applies all three categories. Example: a district
            // chain " district_id = 3" with no hour or service filter gives the where clause "(
            // district_id = 3)". Adding a service filter appends " and  (" plus the service chain
            // plus ")".
            if (typeArr[0]) {
                ArrayList stations = new ArrayList<>();
                String whereClause;
                if (!districtFilter.isEmpty()) {
                    whereClause = "(" + districtFilter + ")";
                } else {
                    whereClause = "";
                }

                if (!districtFilter.isEmpty() && !hourFilter.isEmpty()) {
                    whereClause = whereClause + " and ";
                }

                if (!hourFilter.isEmpty()) {
                    whereClause = whereClause + "(" + hourFilter + ")";
                }

                // Testing whereClause rather than hourFilter puts the AND before the service
                // condition whenever either district or hour text comes before it.
                if (!whereClause.isEmpty() && !serviceFilter.isEmpty()) {
                    whereClause = whereClause + " and ";
                }

                if (!serviceFilter.isEmpty()) {
                    whereClause = whereClause + " (" + serviceFilter + ")";
                }

                // The inner joins keep only offices linked to at least one service that belongs to
                // a group. distinct collapses the duplicate rows produced when an office has
                // several services.
                String postalQuery = "select distinct locations.* from locations " +
                        "inner join office_addservice office_addservice on office_addservice.office_code=locations.office_code " +
                        "inner join office_service office_service on office_service.sid=office_addservice.service_id " +
                        "inner join office_service_grp on office_service_grp._id = office_service.gid";

                // Orders by the sum of absolute degree differences, not true distance. Example:
                // from latitude 22.30, longitude 114.20, a row at 22.31, 114.17 scores 0.01 + 0.03
                // = 0.04. It sorts before a row at 22.35, 114.20, which scores 0.05.
                String orderClause = " order by ABS(longitude-" + location.longitude + ") + ABS(latitude-" + location.latitude + ") ASC";

                String postalSql;
                if (!whereClause.isEmpty()) {
                    postalSql = postalQuery + " where " + whereClause + orderClause;
                } else {
                    postalSql = postalQuery + orderClause;
                }

                Cursor postalCursor = locationDb.rawQuery(postalSql, null);

                while (postalCursor.moveToNext()) {
                    // Each row is read by PostalStore.readOffice and wrapped in a PostalItem.
                    stations.add(new PostalItem(PostalStore.readOffice(postalCursor)));
                }

                postalCursor.close();
                stationList.addAll(stations);
            }

            // Service groups only apply to offices, so selecting any service skips iPostal
            // stations, mobile offices, post boxes and kiosks entirely.
            if (serviceFilter.isEmpty()) {
                if (typeArr[1]) {
                    ArrayList stations = new ArrayList<>();
                    String wholeClause;
                    if (!districtFilter.isEmpty()) {
                        wholeClause = "(" + districtFilter + ")";
                    } else {
                        wholeClause = "";
                    }

                    // iPostal stations use the station variant of the hour conditions. When
                    // neither the district nor the hour filter is set, the selection is an empty
                    // string, which SQLiteDatabase.query treats as no WHERE clause.
                    if (!districtFilter.isEmpty() && !stationHourFilter.isEmpty()) {
                        wholeClause = wholeClause + " and ";
                    }

                    Cursor inpostCursor = inpost.query("ipostal_location", null,
                            !stationHourFilter.isEmpty() ? wholeClause + "(" + stationHourFilter + ")" : wholeClause,
                            null, null, null,
                            "ABS(longitude-" + location.longitude + ") + ABS(latitude-" + location.latitude + ") ASC",
                            null);

                    while (inpostCursor.moveToNext()) {
                        stations.add(new PostalItem(PostalStore.readPostalLocation(inpostCursor)));
                    }

                    inpostCursor.close();
                    stationList.addAll(stations);
                }

                if (typeArr[3]) {
                    ArrayList stations = new ArrayList<>();
                    String subClause;
                    if (!districtFilter.isEmpty()) {
                        // The constant " 1=1" lets the hour condition be appended with " and"
                        // without checking whether a district condition came first.
                        subClause = " 1=1 and (" + districtFilter + ")";
                    } else {
                        subClause = " 1=1";
                    }

                    // Mobile offices use the office-hour conditions rather than the station
                    // variant.
                    Cursor mobileCursor = postLocal.query("mobile_location", null,
                            !hourFilter.isEmpty() ? subClause + " and (" + hourFilter + ")" : subClause,
                            null, null, null,
                            "ABS(longitude-" + location.longitude + ") + ABS(latitude-" + location.latitude + ") ASC",
                            null);

                    while (mobileCursor.moveToNext()) {
                        stations.add(new PostalItem(PostalStore.readMobile(mobileCursor)));
                    }

                    mobileCursor.close();
                    stationList.addAll(stations);
                }

                if (typeArr[2]) {
                    ArrayList stations = new ArrayList<>();
                    String sqlBuilder;
                    if (!districtFilter.isEmpty()) {
                        sqlBuilder = "(" + districtFilter + ")";
                    } else {
                        sqlBuilder = "";
                    }

                    // Post boxes are filtered on collection times instead of opening hours.
                    if (!sqlBuilder.isEmpty() && !collectionFilter.isEmpty()) {
                        sqlBuilder = sqlBuilder.concat(" and ");
                    }

                    if (!collectionFilter.isEmpty()) {
                        sqlBuilder = sqlBuilder + "(" + collectionFilter + ")";
                    }

                    // The inner join keeps only post boxes whose subdistrict_id matches a
                    // subdistrict row. This query names lat and lng columns in its ordering, where
                    // the other queries use latitude and longitude.
                    String postboxSql = "select postbox_location.* from postbox_location " +
                            "inner join subdistrict subdistrict on subdistrict._id = postbox_location.subdistrict_id";

                    if (!sqlBuilder.isEmpty()) {
                        postboxSql = postboxSql + " where " + sqlBuilder + " order by ABS(lng-" + location.longitude
                                + ") + ABS(lat-" + location.latitude + ") ASC";
                    } else {
                        postboxSql = postboxSql + " order by ABS(lng-" + location.longitude
                                + ") + ABS(lat-" + location.latitude + ") ASC";
                    }

                    Cursor postboxCursor = postLoc.rawQuery(postboxSql, null);

                    while (postboxCursor.moveToNext()) {
                        stations.add(new PostalItem(PostalStore.readPostbox(postboxCursor)));
                    }

                    postboxCursor.close();
                    stationList.addAll(stations);
                }

                if (typeArr[4]) {
                    ArrayList kioskStations = new ArrayList<>();
                    String queryCondition;
                    if (!districtFilter.isEmpty()) {
                        queryCondition = " 1=1 and (" + districtFilter + ")";
                    } else {
                        queryCondition = " 1=1";
                    }

                    if (!stationHourFilter.isEmpty()) {
                        queryCondition = queryCondition + " and (" + stationHourFilter + ")";
                    }

                    // localdate is today's date as YYYY-MM-DD text. The string comparisons keep
                    // kiosks that are already in effect and not yet expired, and a NULL date means
                    // no limit on that side.
                    String kioskSql = "SELECT *, strftime('%Y-%m-%d','now') as localdate from ipostalkiosk_location where "
                            + queryCondition
                            + " and (eff_date<=localdate or eff_date is NULL) and (exp_date>localdate or exp_date is NULL) order by +"
                            + "ABS(longitude-" + location.longitude + ") + ABS(latitude-" + location.latitude + ") ASC";

                    Cursor kioskCursor = openDb.rawQuery(kioskSql, null);

                    while (kioskCursor.moveToNext()) {
                        kioskStations.add(new PostalItem(PostalStore.readIpostalKiosk(kioskCursor)));
                    }

                    kioskCursor.close();
                    stationList.addAll(kioskStations);
                }
            }
        }
        // Results are grouped by type in this order: offices, iPostal stations, mobile offices,
        // post boxes, kiosks. Each group is sorted by distance only within itself.
        return stationList;
    }

    /**
     * Runs findStations with only the office type selected, so every office is returned nearest
     * first, and gives the list to the map fragment's addMarkers. Nothing happens when the
     * activity or its permissionFragment is null, and a null currentLocation yields an empty list.
     */
    public final void searchNearby() {
        ArrayList selectedFilters = new ArrayList<>();
        // Title "0" is the office index in the typeArr of findStations.
        ListItem officeItem = new ListItem("postalfac", "0", getResources().getString(2131952518));
        officeItem.showAll = true;
        selectedFilters.add(officeItem);
        LocationActivity activity = this.activity;
        if (activity != null) {
            LocationMapFragment mapFragment = activity.permissionFragment;
            if (mapFragment != null) {
                mapFragment.addMarkers(findStations(selectedFilters, activity.currentLocation));
            }
        }
    }

    /**
     * Starts with a visible catch-all item whose label is a resource string followed by the
     * selector title. It then adds one hidden item per TimedPayload, using the id as the item
     * title and reading the display name from the payload JSON under the current language key. An
     * entry whose JSON lacks that key is skipped after its stack trace is printed. All items share
     * the kind district. The new adapter is attached to the view and also returned to the caller.
     */
    public final CheckableListAdapter setupSelector(MultipleSelectionView selectionView, String title, ArrayList dataList) {
        selectionView.setExpandable(true);
        selectionView.setTitle(title);

        ArrayList listItems = new ArrayList<>();
        ListItem allItem = new ListItem("district", "00000000", getResources().getString(2131952508) + " " + title);
        allItem.visible = true;
        listItems.add(allItem);
        for (int i = 0; i < dataList.size(); i++) {
            try {
                ListItem item = new ListItem("district", Long.toString(((TimedPayload) dataList.get(i)).id),
                        ((TimedPayload) dataList.get(i)).payload.getString(AppHelper.getLanguage(getContext())));
                item.visible = false;
                listItems.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        CheckableListAdapter listAdapter = new CheckableListAdapter(getContext(), listItems);
        selectionView.setAdapter(listAdapter);
        return listAdapter;
    }

    /**
     * Builds the whole filter form each time the view is created. adapters is replaced with a new
     * list here, so adapters from an earlier view are dropped.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        DatabaseHelper.getDatabase(getContext());
        dbHelper = new PostalStore(getContext(), 2);
        this.adapters = new ArrayList<>();
        View view = inflater.inflate(2131558563, group, false);
        backButton = (ImageView) view.findViewById(2131362014);
        districtView = (MultipleSelectionView) view.findViewById(2131362727);
        areaView = (MultipleSelectionView) view.findViewById(2131362822);
        constituencyView = (MultipleSelectionView) view.findViewById(2131363179);
        regionView = (MultipleSelectionView) view.findViewById(2131363208);
        hourView = (MultipleSelectionView) view.findViewById(2131364029);
        typeView = (MultipleSelectionView) view.findViewById(2131362611);
        serviceView = (MultipleSelectionView) view.findViewById(2131363342);
        clearAllText = (TextView) view.findViewById(2131362257);
        showResultText = (TextView) view.findViewById(2131362099);
        districtView.setTitle(getResources().getString(2131952509));
        // Each grouping selector is loaded with its own region id and appended to adapters right
        // away, which fixes the adapter order listed on that field.
        ArrayList districts = dbHelper.getDistrictsByRegion(1L);
        this.adapters.add(setupSelector(districtView, getResources().getString(2131952509), districts));
        ArrayList areas = dbHelper.getDistrictsByRegion(2L);
        this.adapters.add(setupSelector(areaView, getResources().getString(2131952512), areas));
        ArrayList constituencies = dbHelper.getDistrictsByRegion(3L);
        this.adapters.add(setupSelector(constituencyView, getResources().getString(2131952514), constituencies));
        ArrayList regions = dbHelper.getDistrictsByRegion(4L);
        this.adapters.add(setupSelector(regionView, getResources().getString(2131952515), regions));
        // Marks the four section title views as accessibility headings so screen readers can move
        // between them as headings.
        int[] filterLineIds = {2131362929, 2131362928, 2131362931, 2131362930};
        for (int k = 0; k < 4; k++) {
            ViewCompat.setAccessibilityHeading(view.findViewById(filterLineIds[k]), true);
        }

        ArrayList serviceItems = new ArrayList<>();
        SQLiteDatabase database = DatabaseHelper.getDatabase(getContext());
        ArrayList serviceGroups = new ArrayList<>();
        // Service groups are read in _id order, so the checklist shows them in that order.
        Cursor cursor = database.query("office_service_grp", null, null, null, null, null, "_id ASC", null);
        while (cursor.moveToNext()) {
            serviceGroups.add(PostalStore.readServiceGroup(cursor));
        }
        cursor.close();
        // The group count is only written to the debug log and is not used further.
        Cursor countCursor = database.rawQuery("SELECT COUNT(*) FROM office_service_grp", null);
        Log.d("HIHI", (countCursor.moveToNext() ? countCursor.getInt(0) : 0) + "");
        countCursor.close();
        for (int i = 0; i < serviceGroups.size(); i++) {
            try {
                // The item title is the envelope's timestamp field, which findStations compares
                // with office_service_grp._id. Groups whose JSON lacks the language key are left
                // out.
                serviceItems.add(new ListItem("postServiceGrp", Long.toString(((JsonEnvelope) serviceGroups.get(i)).timestamp),
                        ((JsonEnvelope) serviceGroups.get(i)).payload.getString(AppHelper.getLanguage(getContext()))));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        CheckableListAdapter serviceAdapter = new CheckableListAdapter(getContext(), serviceItems);
        serviceView.setAdapter(serviceAdapter);
        this.adapters.add(serviceAdapter);

        ArrayList hourItems = new ArrayList<>();
        // Titles "1" and "2" choose the two branches of the workinghour case in findStations.
        hourItems.add(new ListItem("workinghour", "1", getResources().getString(2131952507)));
        hourItems.add(new ListItem("workinghour", "2", getResources().getString(2131952522)));
        CheckableListAdapter hourAdapter = new CheckableListAdapter(getContext(), hourItems);
        hourView.setAdapter(hourAdapter);
        this.adapters.add(hourAdapter);

        ArrayList typeItems = new ArrayList<>();
        // Titles are typeArr indexes, and the display order 0, 1, 4, 2, 3 differs from the index
        // order. Reordering this list must keep each title with its label.
        ListItem officeItem = new ListItem("postalfac", "0", getResources().getString(2131952518));
        officeItem.showAll = true;
        typeItems.add(officeItem);
        typeItems.add(new ListItem("postalfac", "1", getResources().getString(2131952510)));
        typeItems.add(new ListItem("postalfac", "4", getResources().getString(2131952511)));
        typeItems.add(new ListItem("postalfac", "2", getResources().getString(2131952519)));
        typeItems.add(new ListItem("postalfac", "3", getResources().getString(2131952513)));
        CheckableListAdapter typeAdapter = new CheckableListAdapter(getContext(), typeItems);
        typeView.setAdapter(typeAdapter);
        this.adapters.add(typeAdapter);

        clearAllText.setOnClickListener(new ClearAllClickListener(this));
        backButton.setOnClickListener(new ShowResultClickListener(this));
        showResultText.setOnClickListener(new SearchClickListener(this));
        return view;
    }
}

/*
 * Builds the filter panel for the location map and turns the chosen filters into SQLite queries
 * over several location tables. onCreateView inflates the layout and fills seven
 * MultipleSelectionView groups with FilterGroup adapters: four district-type lists from
 * LocationRepository, service groups read from office_service_grp, two working-hour options and
 * five facility options. It then attaches the apply, close and reset buttons to listeners that
 * receive this fragment. findNearbyLocations ORs filters of the same type into SQL fragments, ANDs
 * those fragments per table, and returns PostOffice objects sorted nearest first within each
 * table. refreshMapResults runs it with only the default facility filter and passes the result to
 * the activity's map fragment.
 */
package com.gardetra.android.fragment;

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
import com.tencent.turingfd.sdk.antibot_oversea.u2_2;

import data.LocationRepository;

import listener.CloseClickListener;
import listener.ResetClickListener;
import listener.SearchClickListener;

import java.util.ArrayList;
import java.util.Arrays;

import model.DistrictItem;
import model.FilterItem;
import model.PostOffice;
import model.ServiceGroupItem;

import org.json.JSONException;

import app.scan.DatabaseHelper;

import adapter.FilterGroup;

import util.StringUtils;

public final class LocationFilterList extends Fragment {
    /**
     * FilterGroup adapters, in the order onCreateView adds them: district, region, category, type,
     * service group, working hour, facility.
     */
    public ArrayList adapters;
    /**
     * Host activity that supplies the map fragment and the current position. When it is null,
     * refreshMapResults does nothing.
     */
    public LocationActivity locationActivity;
    public TextView applyButton;
    /**
     * Created in onCreateView, which uses it to load the four district-type lists.
     */
    public LocationRepository locationRepository;
    public TextView resetButton;
    public ImageView closeButton;
    public MultipleSelectionView districtView;
    public MultipleSelectionView regionView;
    public MultipleSelectionView categoryView;
    public MultipleSelectionView typeView;
    public MultipleSelectionView workingHourView;
    public MultipleSelectionView postalFacilityView;
    public MultipleSelectionView serviceGroupView;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public LocationFilterList() {}

    /**
     * Returns the matching locations around latLng, or an empty list when latLng is null. Filters
     * of the same type are ORed and different types are ANDed. Each facility table is queried on
     * its own and appended in the fixed order offices, iPostal, mobile, postbox, kiosk. The list
     * is therefore sorted by distance only within each table's block, not overall. Filter types
     * other than the four handled here are ignored.
     */
    public final ArrayList findNearbyLocations(ArrayList filters, LatLng latLng) {
        // Indexed by the value of a "postalfac" filter
        boolean[] facilityTypes = new boolean[5];
        Arrays.fill(facilityTypes, false);
        // Each clause stays empty until a filter of its type appears, and that emptiness later
        // decides whether a condition and its joining "and" or "where" are added. Working-hour
        // filters fill three clauses in parallel. officeHoursClause serves offices and mobile
        // offices, openingHoursClause serves iPostal and kiosks, and collectionHoursClause serves
        // postboxes.
        String officeHoursClause = "";
        String collectionHoursClause = officeHoursClause;
        String openingHoursClause = collectionHoursClause;
        String districtClause = openingHoursClause;
        String serviceGroupClause = districtClause;
        for (int i = 0; i < filters.size(); i++) {
            String type = ((FilterItem) filters.get(i)).type;
            switch (type) {
                case "district":
                    // Example: district filters 5 then 7 give " district_id = 5 or district_id =
                    // 7". Callers wrap the result in parentheses so the ORs don't mix with the
                    // ANDs between clause types. The value goes into the SQL text as is, so it
                    // must be a numeric id.
                    if (!districtClause.isEmpty()) {
                        districtClause = StringUtils.builder(districtClause, " or district_id = ").append(((FilterItem) filters.get(i)).value).toString();
                        break;
                    } else {
                        districtClause = StringUtils.builder(districtClause, " district_id = ").append(((FilterItem) filters.get(i)).value).toString();
                        break;
                    }
                case "postalfac":
                    // The value must parse as an int from 0 to 4; anything else throws
                    // NumberFormatException or ArrayIndexOutOfBoundsException. A repeated value
                    // just sets the same flag again.
                    facilityTypes[Integer.parseInt(((FilterItem) filters.get(i)).value)] = true;
                    break;
                case "postServiceGrp":
                    // Same OR pattern as districts. The column is qualified with
                    // office_service_grp because only the office query joins that table.
                    if (!serviceGroupClause.isEmpty()) {
                        serviceGroupClause = StringUtils.builder(serviceGroupClause, " or office_service_grp._id = ").append(((FilterItem) filters.get(i)).value).toString();
                        break;
                    } else {
                        serviceGroupClause = StringUtils.builder(serviceGroupClause, " office_service_grp._id = ").append(((FilterItem) filters.get(i)).value).toString();
                        break;
                    }
                case "workinghour":
                    // Only officeHoursClause is tested here. The three clauses always grow
                    // together, so its emptiness stands for all of them.
                    if (!officeHoursClause.isEmpty()) {
                        officeHoursClause = officeHoursClause.concat(" or ");
                        collectionHoursClause = StringUtils.concat(collectionHoursClause, " or ");
                        openingHoursClause = StringUtils.concat(openingHoursClause, " or ");
                    }
                    // "1": open or collected after 18:00, otherwise open on Sundays and public holidays
                    if ("1".equals(((FilterItem) filters.get(i)).value)) {
                        collectionHoursClause = StringUtils.concat(collectionHoursClause, " time('18:00:00') < time(wkday_coll) or time('18:00:00') < time(sat_coll) or time('18:00:00') < time(sun_coll) or time('18:00:00') < time(ph_coll)");
                        officeHoursClause = StringUtils.concat(officeHoursClause, " time('18:00:00') < time(mon_close) or time('18:00:00') < time(tue_close) or time('18:00:00') < time(wed_close) or time('18:00:00') < time(thu_close) or time('18:00:00') < time(fri_close) or time('18:00:00') < time(sat_close) or time('18:00:00') < time(sun_close) or time('18:00:00') < time(ph_close)");
                        // For iPostal and kiosk rows, any day whose open and close are both NULL
                        // also counts as a match.
                        openingHoursClause = StringUtils.concat(openingHoursClause, " time('18:00:00') < time(mon_close) or time('18:00:00') < time(tue_close) or time('18:00:00') < time(wed_close) or time('18:00:00') < time(thu_close) or time('18:00:00') < time(fri_close) or time('18:00:00') < time(sat_close) or time('18:00:00') < time(sun_close) or time('18:00:00') < time(ph_close) or ((mon_open is NULL and mon_close is NULL) or (tue_open is NULL and tue_close is NULL) or (wed_open is NULL and wed_close is NULL) or (thu_open is NULL and thu_close is NULL) or (fri_open is NULL and fri_close is NULL) or (sat_open is NULL and sat_close is NULL) or (sun_open is NULL and sun_close is NULL) or (ph_open is NULL and ph_close is NULL))");
                        break;
                    } else {
                        // Reached for any value other than "1", which includes "2".
                        collectionHoursClause = StringUtils.concat(collectionHoursClause, " sun_coll IS NOT NULL or ph_coll IS NOT NULL");
                        officeHoursClause = StringUtils.concat(officeHoursClause, "  ph_open IS NOT NULL or sun_open IS NOT NULL");
                        // For iPostal and kiosk rows, this matches when the Sunday or
                        // public-holiday hours are both NULL, or when their open and close times
                        // differ.
                        openingHoursClause = StringUtils.concat(openingHoursClause, " ((ph_open IS NULL and ph_close IS NULL) or (sun_open IS NULL and sun_close IS NULL) or (ph_open!=ph_close) or (sun_open!=sun_close))");
                        break;
                    }
                default:
                    break;
            }
        }
        SQLiteDatabase officeDb = DatabaseHelper.getDatabase(getContext());
        SQLiteDatabase postboxDb = DatabaseHelper.getDatabase(getContext());
        SQLiteDatabase mobileDb = DatabaseHelper.getDatabase(getContext());
        SQLiteDatabase kioskDb = DatabaseHelper.getDatabase(getContext());
        SQLiteDatabase iPostalDb = DatabaseHelper.getDatabase(getContext());
        ArrayList results = new ArrayList();
        // With no position nothing is queried, because every query orders its rows by distance
        // from latLng.
        if (latLng != null) {
            if (facilityTypes[0]) {
                ArrayList offices = new ArrayList();
                // Builds "(districts) and (hours) and (groups)", adding each " and " only when
                // text exists on both sides. " where " is prefixed only if something is left, so
                // with no filters the query has no WHERE clause.
                String whereClause = !districtClause.isEmpty() ? "(".concat(districtClause).concat(")") : "";
                if (!districtClause.isEmpty() && !officeHoursClause.isEmpty()) {
                    whereClause = StringUtils.concat(whereClause, " and ");
                }
                if (!officeHoursClause.isEmpty()) {
                    whereClause = com.google.android.gms.internal.ads.a_2.D(whereClause, "(", officeHoursClause, ")");
                }
                if (!whereClause.isEmpty() && !serviceGroupClause.isEmpty()) {
                    whereClause = StringUtils.concat(whereClause, " and ");
                }
                if (!serviceGroupClause.isEmpty()) {
                    whereClause = com.google.android.gms.internal.ads.a_2.D(whereClause, " (", serviceGroupClause, ")");
                }
                if (!whereClause.isEmpty()) {
                    whereClause = " where ".concat(whereClause);
                }
                // Nearest first, by Manhattan distance
                StringBuilder sql = StringUtils.builderOf("select distinct locations.* from locations inner join office_addservice office_addservice on office_addservice.office_code=locations.office_code inner join office_service office_service on office_service.sid=office_addservice.service_id inner join office_service_grp on office_service_grp._id = office_service.gid", whereClause, " order by ABS(longitude-");
                sql.append(latLng.longitude);
                sql.append(") + ABS(latitude-");
                sql.append(latLng.latitude);
                sql.append(") ASC");
                Cursor rawQuery = officeDb.rawQuery(sql.toString(), null);
                while (rawQuery.moveToNext()) {
                    // Each table has its own LocationRepository reader, but every row is wrapped
                    // as a PostOffice so the map receives a single list type.
                    PostOffice postOffice = new PostOffice(LocationRepository.readOffice(rawQuery));
                    offices.add(postOffice);
                }
                rawQuery.close();
                results.addAll(offices);
            }
            // The other facility types offer no post office services
            if (serviceGroupClause.isEmpty()) {
                // Index 1 reads ipostal_location, filtered by districts and openingHoursClause.
                if (facilityTypes[1]) {
                    ArrayList iPostals = new ArrayList();
                    String iPostalWhere = !districtClause.isEmpty() ? "(".concat(districtClause).concat(")") : "";
                    if (!districtClause.isEmpty() && !openingHoursClause.isEmpty()) {
                        iPostalWhere = StringUtils.concat(iPostalWhere, " and ");
                    }
                    // The WHERE body is passed as the selection argument, and query supplies the
                    // WHERE keyword itself, unlike the rawQuery branches.
                    Cursor query = iPostalDb.query("ipostal_location", null, !openingHoursClause.isEmpty() ? com.google.android.gms.internal.ads.a_2.D(iPostalWhere, "(", openingHoursClause, ")") : iPostalWhere, null, null, null, "ABS(longitude-" + latLng.longitude + ") + ABS(latitude-" + latLng.latitude + ") ASC", null);
                    while (query.moveToNext()) {
                        PostOffice postOffice2 = new PostOffice(LocationRepository.readIPostalLocation(query));
                        iPostals.add(postOffice2);
                    }
                    query.close();
                    results.addAll(iPostals);
                }
                if (facilityTypes[3]) {
                    ArrayList mobileOffices = new ArrayList();
                    // The leading 1=1 lets each later condition start with " and " without
                    // checking whether anything came before it.
                    String mobileWhere = !districtClause.isEmpty() ? " 1=1 and (".concat(districtClause).concat(")") : " 1=1";
                    Cursor query2 = mobileDb.query("mobile_location", null, !officeHoursClause.isEmpty() ? com.google.android.gms.internal.ads.a_2.D(mobileWhere, " and (", officeHoursClause, ")") : mobileWhere, null, null, null, "ABS(longitude-" + latLng.longitude + ") + ABS(latitude-" + latLng.latitude + ") ASC", null);
                    while (query2.moveToNext()) {
                        PostOffice postOffice3 = new PostOffice(LocationRepository.readMobileOffice(query2));
                        mobileOffices.add(postOffice3);
                    }
                    query2.close();
                    results.addAll(mobileOffices);
                }
                // Index 2 is checked after index 3. Where each block lands in results is set by
                // this append order, not by the index.
                if (facilityTypes[2]) {
                    ArrayList postboxes = new ArrayList();
                    String postboxWhere = !districtClause.isEmpty() ? "(".concat(districtClause).concat(")") : "";
                    if (!postboxWhere.isEmpty() && !collectionHoursClause.isEmpty()) {
                        postboxWhere = postboxWhere.concat(" and ");
                    }
                    if (!collectionHoursClause.isEmpty()) {
                        postboxWhere = com.google.android.gms.internal.ads.a_2.D(postboxWhere, "(", collectionHoursClause, ")");
                    }
                    if (!postboxWhere.isEmpty()) {
                        postboxWhere = " where ".concat(postboxWhere);
                    }
                    // postbox_location stores its coordinates in lat and lng rather than latitude
                    // and longitude. The inner join drops postboxes whose subdistrict_id has no
                    // matching subdistrict row.
                    StringBuilder postboxSql = StringUtils.builderOf("select postbox_location.* from postbox_location inner join subdistrict subdistrict on subdistrict._id = postbox_location.subdistrict_id", postboxWhere, " order by ABS(lng-");
                    postboxSql.append(latLng.longitude);
                    postboxSql.append(") + ABS(lat-");
                    postboxSql.append(latLng.latitude);
                    postboxSql.append(") ASC");
                    Cursor rawQuery2 = postboxDb.rawQuery(postboxSql.toString(), null);
                    while (rawQuery2.moveToNext()) {
                        PostOffice postOffice4 = new PostOffice(LocationRepository.readPostbox(rawQuery2));
                        postboxes.add(postOffice4);
                    }
                    rawQuery2.close();
                    results.addAll(postboxes);
                }
                if (facilityTypes[4]) {
                    ArrayList kiosks = new ArrayList();
                    String kioskWhere = !districtClause.isEmpty() ? " 1=1 and (".concat(districtClause).concat(")") : " 1=1";
                    // Only kiosks whose effective period includes today
                    Cursor rawQuery3 = kioskDb.rawQuery(com.google.android.gms.internal.ads.a_2.o("SELECT *, strftime('%Y-%m-%d','now') as localdate from ipostalkiosk_location where ", !openingHoursClause.isEmpty() ? com.google.android.gms.internal.ads.a_2.D(kioskWhere, " and (", openingHoursClause, ")") : kioskWhere, " and (eff_date<=localdate or eff_date is NULL) and (exp_date>localdate or exp_date is NULL) order by +", "ABS(longitude-" + latLng.longitude + ") + ABS(latitude-" + latLng.latitude + ") ASC"), null);
                    while (rawQuery3.moveToNext()) {
                        PostOffice postOffice5 = new PostOffice(LocationRepository.readKiosk(rawQuery3));
                        kiosks.add(postOffice5);
                    }
                    rawQuery3.close();
                    results.addAll(kiosks);
                }
            }
        }
        // The list is empty when latLng is null, when no facility flag is set, or when a service
        // group filter is combined only with non-office facility flags.
        return results;
    }

    /**
     * Shows every office location (facility 0, no other condition) around the activity's current
     * position. It does nothing when the activity or its map fragment is not set.
     */
    public final void refreshMapResults() {
        ArrayList filters = new ArrayList();
        FilterItem filterItem = new FilterItem("postalfac", "0", getResources().getString(2131952518));
        filterItem.selected = true;
        filters.add(filterItem);
        LocationActivity locationActivity = this.locationActivity;
        if (locationActivity != null) {
            LocationMapFragment locationMapFragment = locationActivity.mapFragment;
            if (locationMapFragment != null) {
                locationMapFragment.addMarkers(findNearbyLocations(filters, locationActivity.currentLatLng));
            }
        }
    }

    /**
     * Fills one expandable group. The first entry is the all item with value "00000000", followed
     * by one "district" item per DistrictItem with its id as the value. Labels come from the names
     * JSON under the key that u2_2.s gives for this context. An item whose lookup throws
     * JSONException is left out, and the rest still load. The adapter is returned so the caller
     * can keep it in adapters.
     */
    public final FilterGroup setupFilterView(MultipleSelectionView multipleSelectionView, String str, ArrayList districts) {
        multipleSelectionView.setExpandable(true);
        multipleSelectionView.setTitle(str);
        ArrayList filterItems = new ArrayList();
        // Entry that stands for the whole group
        FilterItem filterItem = new FilterItem("district", "00000000", getResources().getString(2131952508) + " " + str);
        filterItem.allOption = true;
        filterItems.add(filterItem);
        for (int i = 0; i < districts.size(); i++) {
            try {
                FilterItem districtFilter = new FilterItem("district", Long.toString(((DistrictItem) districts.get(i)).id), ((DistrictItem) districts.get(i)).names.getString(u2_2.s(getContext())));
                districtFilter.allOption = false;
                filterItems.add(districtFilter);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        FilterGroup filterGroup = new FilterGroup(getContext(), filterItems);
        multipleSelectionView.setAdapter(filterGroup);
        return filterGroup;
    }

    /**
     * Creates locationRepository and adapters, then builds all seven groups. The order of the
     * calls below sets the order of the adapters list.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        DatabaseHelper.getDatabase(getContext());
        this.locationRepository = new LocationRepository(getContext(), 2);
        this.adapters = new ArrayList();
        View inflate = layoutInflater.inflate(2131558563, viewGroup, false);
        this.closeButton = (ImageView) inflate.findViewById(2131362007);
        this.districtView = (MultipleSelectionView) inflate.findViewById(2131362716);
        this.regionView = (MultipleSelectionView) inflate.findViewById(2131362810);
        this.categoryView = (MultipleSelectionView) inflate.findViewById(2131363165);
        this.typeView = (MultipleSelectionView) inflate.findViewById(2131363194);
        this.workingHourView = (MultipleSelectionView) inflate.findViewById(2131364007);
        this.postalFacilityView = (MultipleSelectionView) inflate.findViewById(2131362603);
        this.serviceGroupView = (MultipleSelectionView) inflate.findViewById(2131363325);
        this.applyButton = (TextView) inflate.findViewById(2131362250);
        this.resetButton = (TextView) inflate.findViewById(2131362092);
        this.districtView.setTitle(getResources().getString(2131952509));
        // The four lists come from getDistricts with kinds 1 to 4, and all of them produce
        // "district" filters. A choice in any of these groups therefore becomes a district_id
        // condition ORed with the others.
        ArrayList districtItems = this.locationRepository.getDistricts(1L);
        this.adapters.add(setupFilterView(this.districtView, getResources().getString(2131952509), districtItems));
        ArrayList regionItems = this.locationRepository.getDistricts(2L);
        this.adapters.add(setupFilterView(this.regionView, getResources().getString(2131952512), regionItems));
        ArrayList categoryItems = this.locationRepository.getDistricts(3L);
        this.adapters.add(setupFilterView(this.categoryView, getResources().getString(2131952514), categoryItems));
        ArrayList typeItems = this.locationRepository.getDistricts(4L);
        this.adapters.add(setupFilterView(this.typeView, getResources().getString(2131952515), typeItems));
        int[] headingIds = {2131362917, 2131362916, 2131362919, 2131362918};
        // Marks four fixed views of the layout as accessibility headings.
        for (int i = 0; i < 4; i++) {
            int headingId = headingIds[i];
            ViewCompat.setAccessibilityHeading(inflate.findViewById(headingId), true);
        }
        ArrayList adapterList = this.adapters;
        MultipleSelectionView multipleSelectionView = this.serviceGroupView;
        ArrayList serviceFilters = new ArrayList();
        SQLiteDatabase database = DatabaseHelper.getDatabase(getContext());
        ArrayList serviceGroups = new ArrayList();
        // Service groups are read in _id order and become "postServiceGrp" filters whose value is
        // the group id. findNearbyLocations matches that value against office_service_grp._id.
        // Unlike the district groups, this group has no all entry.
        Cursor query = database.query("office_service_grp", null, null, null, null, null, "_id ASC", null);
        while (query.moveToNext()) {
            serviceGroups.add(LocationRepository.readServiceGroup(query));
        }
        query.close();
        StringBuilder sb = new StringBuilder();
        // Counts the service group rows only for the debug log below; the count doesn't affect the
        // filters.
        Cursor countCursor = database.rawQuery("SELECT COUNT(*) FROM office_service_grp", null);
        sb.append(countCursor.moveToNext() ? countCursor.getInt(0) : 0);
        countCursor.close();
        sb.append("");
        Log.d("HIHI", sb.toString());
        for (int i = 0; i < serviceGroups.size(); i++) {
            try {
                serviceFilters.add(new FilterItem("postServiceGrp", Long.toString(((ServiceGroupItem) serviceGroups.get(i)).id), ((ServiceGroupItem) serviceGroups.get(i)).json.getString(u2_2.s(getContext()))));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        FilterGroup filterGroup = new FilterGroup(getContext(), serviceFilters);
        multipleSelectionView.setAdapter(filterGroup);
        adapterList.add(filterGroup);
        ArrayList adapterList2 = this.adapters;
        MultipleSelectionView multipleSelectionView2 = this.workingHourView;
        ArrayList workingHourFilters = new ArrayList();
        // "1" selects the after-18:00 branch of the workinghour case, and "2" falls into its other
        // branch.
        workingHourFilters.add(new FilterItem("workinghour", "1", getResources().getString(2131952507)));
        workingHourFilters.add(new FilterItem("workinghour", "2", getResources().getString(2131952522)));
        FilterGroup filterGroup2 = new FilterGroup(getContext(), workingHourFilters);
        multipleSelectionView2.setAdapter(filterGroup2);
        adapterList2.add(filterGroup2);
        ArrayList adapterList3 = this.adapters;
        MultipleSelectionView multipleSelectionView3 = this.postalFacilityView;
        ArrayList facilityFilters = new ArrayList();
        // Facility 0 starts selected, which matches the default that refreshMapResults uses.
        // Values are listed 0, 1, 4, 2, 3 and each indexes facilityTypes, so the display order
        // doesn't change which table is queried.
        FilterItem filterItem = new FilterItem("postalfac", "0", getResources().getString(2131952518));
        filterItem.selected = true;
        facilityFilters.add(filterItem);
        facilityFilters.add(new FilterItem("postalfac", "1", getResources().getString(2131952510)));
        facilityFilters.add(new FilterItem("postalfac", "4", getResources().getString(2131952511)));
        facilityFilters.add(new FilterItem("postalfac", "2", getResources().getString(2131952519)));
        facilityFilters.add(new FilterItem("postalfac", "3", getResources().getString(2131952513)));
        FilterGroup filterGroup3 = new FilterGroup(getContext(), facilityFilters);
        multipleSelectionView3.setAdapter(filterGroup3);
        adapterList3.add(filterGroup3);
        // The three listeners are created last, after every adapter exists, and each is given this
        // fragment.
        this.applyButton.setOnClickListener(new SearchClickListener(this));
        this.closeButton.setOnClickListener(new CloseClickListener(this));
        this.resetButton.setOnClickListener(new ResetClickListener(this));
        return inflate;
    }

    public LocationFilterList(int i) {}
}

package com.gardetra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.gardetra.android.AppStart.idle;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.gardetra.android.activity.LocationTwoActivity;

import app.scan.DatabaseHelper;
import app.util.DateFormats;
import app.util2.SyncHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** Find post offices from the app's start, with the stub server. */
@RunWith(RobolectricTestRunner.class)
public class LocationTwoTest {
    @Rule
    public final AppStart app = new AppStart();

    @Test
    public void theFinderOpensFromHome() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        android.app.Activity home = app.start();
        // the home screen's latest-update check brings the places of stubs/data/locations.tsv into the location tables
        android.database.sqlite.SQLiteDatabase db = DatabaseHelper.getDatabase(application);
        awaitRows(db, "select count(*) from holiday", 3);
        assertEquals(3, count(db, "select count(*) from locations"));
        assertEquals(3, count(db, "select count(*) from postbox_location"));
        assertEquals(3, count(db, "select count(*) from ipostal_location"));
        assertEquals(14, count(db, "select count(*) from office_addservice"));
        Intent intent = StartTest.click(home, "Find Post Offices");
        assertEquals(LocationTwoActivity.class.getName(), intent.getComponent().getClassName());
        LocationTwoActivity finder = Robolectric.buildActivity(LocationTwoActivity.class, intent).setup().get();
        for (int i = 0; i < 20; i++) {
            idle();
        }
        android.location.Location here = new android.location.Location("fused");
        here.setLatitude(22.2851);
        here.setLongitude(114.1519);
        finder.getViewModel2().getGmsCallback().onLocationChanged(here);
        for (int i = 0; i < 20; i++) {
            idle();
        }
        // the finder's home shows its list and map tabs, the list page's search bar under them
        String texts = AppStart.texts(finder);
        assertTrue(texts, texts.contains("Location list") && texts.contains("Location map"));
        assertTrue(texts, texts.contains("Search postal facilities"));
        // the search that the activity starts with (offices, no filter) lists the offices, nearest first
        assertTrue(texts, texts.indexOf("Riverside Post Office") > 0 && texts.indexOf("Maple Street Post Office") > texts.indexOf("Riverside Post Office")
                && texts.indexOf("Hillview Post Office") > texts.indexOf("Maple Street Post Office"));

        // the map page is handed the same places as markers
        StartTest.find(finder.getWindow().getDecorView(), "Location map").performClick();
        for (int i = 0; i < 10; i++) {
            idle();
        }
        com.gardetra.android.fragment.LocationTwoMapFragment map = null;
        for (androidx.fragment.app.Fragment page : finder.getSupportFragmentManager().findFragmentById(R.id.location_home_fragment).getChildFragmentManager().getFragments()) {
            map = page instanceof com.gardetra.android.fragment.LocationTwoMapFragment ? (com.gardetra.android.fragment.LocationTwoMapFragment) page : map;
        }
        assertEquals(3, map.getBinding().mapView.getHtmlBuilder().markers.size());
        StartTest.find(finder.getWindow().getDecorView(), "Location list").performClick();
        for (int i = 0; i < 10; i++) {
            idle();
        }

        // the search bar opens the filter; post offices in district 8 narrow the list to Hillview
        filter(finder, "postalfac", "0", "district", "8");
        texts = AppStart.texts(finder);
        assertTrue(texts, texts.contains("Hillview Post Office") && !texts.contains("Maple Street Post Office"));

        // the office opens its details: opening hours, and its services on the second page
        android.app.Activity office = open(finder, 0, "postoffice");
        texts = AppStart.texts(office);
        assertTrue(texts, texts.contains("Hillview Post Office") && texts.contains("8 Hillview Avenue"));
        assertTrue(texts, texts.contains("9:30 AM - 7:00 PM") && texts.contains("9:30 AM - 5:00 PM") && texts.contains("10:00 AM - 1:00 PM"));
        office.findViewById(R.id.btn_service).performClick();
        idle();
        assertTrue(AppStart.texts(office), AppStart.texts(office).contains("Private Franking Machine Setting"));

        // postboxes, nearest first; the nearest opens with its collection times
        filter(finder, "postalfac", "2");
        android.app.Activity box = open(finder, 0, "postbox");
        AppStart.print(box);
        texts = AppStart.texts(box);
        assertTrue(texts, texts.contains("X102") && texts.contains("Riverside Road bus terminus"));

        // iPostal stations, nearest first; the nearest opens with its live fill state
        filter(finder, "postalfac", "1");
        texts = AppStart.texts(finder);
        java.util.List<String> stations = new java.util.ArrayList<>();
        for (Object item : ((app.adapter.PostalStationAdapter2) ((androidx.recyclerview.widget.RecyclerView) finder.findViewById(R.id.location_list_recycler_view)).getAdapter()).items) {
            stations.add(((app.model.PostalItem) item).names.getString("en"));
        }
        assertEquals(java.util.List.of("Riverside iPostal Station", "Maple Street iPostal Station", "Hillview iPostal Station"), stations);
        assertTrue(texts, texts.contains("Riverside iPostal Station (PL03)") && texts.contains("Available"));
        android.app.Activity station = open(finder, 0, "ipostal");
        texts = AppStart.texts(station);
        assertTrue(texts, texts.contains("Riverside iPostal Station (PL03)") && texts.contains("Nearly full") && texts.contains("Last updated"));
    }

    @Test
    public void withoutPermissionOrStatusThePlacesListByNameAndShowNoFillState() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        android.app.Activity home = app.start();
        awaitRows(DatabaseHelper.getDatabase(application), "select count(*) from holiday", 3);
        // the station status service cannot be reached
        com.gardetra.android.config.ServerConfig.setBase(application, com.gardetra.android.config.ServerConfig.WS, "http://127.0.0.1:1/");
        Intent intent = StartTest.click(home, "Find Post Offices");
        LocationTwoActivity finder = Robolectric.buildActivity(LocationTwoActivity.class, intent).setup().get();
        // the activity asks for the permission; refused, it starts no location updates (the app shows no message for it)
        assertEquals(10, shadowOf(finder).getLastRequestedPermission().requestCode);
        finder.onRequestPermissionsResult(10, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        for (int i = 0; i < 20; i++) {
            idle();
        }
        assertEquals(null, finder.getViewModel2().locationResult.getValue());
        // no position: the offices come by name
        String texts = AppStart.texts(finder);
        assertTrue(texts, texts.indexOf("Hillview Post Office") > 0 && texts.indexOf("Maple Street Post Office") > texts.indexOf("Hillview Post Office")
                && texts.indexOf("Riverside Post Office") > texts.indexOf("Maple Street Post Office"));
        // post offices in a district that has none: nothing is listed
        filter(finder, "postalfac", "0", "district", "2");
        androidx.recyclerview.widget.RecyclerView list = finder.findViewById(R.id.location_list_recycler_view);
        assertTrue(AppStart.texts(finder), list.getAdapter() == null || list.getAdapter().getItemCount() == 0);
        // offices that offer a service group (P.O. Box): Hillview and Maple Street, not Riverside
        filter(finder, "postalfac", "0", "postServiceGrp", "1");
        texts = AppStart.texts(finder);
        assertTrue(texts, texts.contains("Hillview Post Office") && texts.contains("Maple Street Post Office") && !texts.contains("Riverside Post Office"));
        // kiosks: a withdrawn one (its expiry date passed) is not listed
        filter(finder, "postalfac", "4");
        texts = AppStart.texts(finder);
        assertTrue(texts, texts.contains("Riverside iPostal Kiosk") && texts.contains("Hillview iPostal Kiosk") && !texts.contains("withdrawn"));
        // a station without the status list opens without a fill state
        filter(finder, "postalfac", "1");
        android.app.Activity station = open(finder, 0, "ipostal");
        texts = AppStart.texts(station);
        assertTrue(texts, texts.contains("Hillview iPostal Station (PL02)") && !texts.contains("Nearly full") && !texts.contains("Available"));
    }

    @Test
    public void theSyncFetchesAListOnlyForANewDate() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        app.start();
        android.database.sqlite.SQLiteDatabase db = DatabaseHelper.getDatabase(application);
        awaitRows(db, "select count(*) from holiday", 3);
        app.database.DatabaseHelper helper = com.j256.ormlite.android.apptools.OpenHelperManager.getHelper(application, app.database.DatabaseHelper.class);
        String stamp = helper.getParameterDao().queryForId(44).getValue();
        assertEquals("2026-12-01 08:00:00", stamp);
        db.execSQL("delete from postbox_location where box_id = ?", new Object[]{9001});
        // the date that is stamped already: nothing is fetched
        java.util.Date stamped = DateFormats.dateTimeFormat.parse(stamp);
        assertEquals(false, SyncHelper.syncLocations(application, helper, "LATEST_UPDATE_LOCATION_BOX2", stamped));
        assertEquals(2, count(db, "select count(*) from postbox_location"));
        // a newer date: the list replaces the rows, and the date is stamped
        assertEquals(true, SyncHelper.syncLocations(application, helper, "LATEST_UPDATE_LOCATION_BOX2", new java.util.Date(stamped.getTime() + 60000)));
        assertEquals(3, count(db, "select count(*) from postbox_location"));
        assertEquals("2026-12-01 08:01:00", helper.getParameterDao().queryForId(44).getValue());
    }

    /** Opens the filter from the search bar, ticks the options given as kind, value pairs (only those), and applies it. */
    private static void filter(LocationTwoActivity finder, String... options) {
        StartTest.find(finder.getWindow().getDecorView(), "Search postal facilities").performClick();
        idle();
        app.location.FilterFragment filter = ((com.gardetra.android.fragment.LocationHomeViewPagerFragment)
                finder.getSupportFragmentManager().findFragmentById(R.id.location_home_fragment)).filterFragment;
        // the sections come with the filter's data: wait until each option given is there
        for (int tries = 0, ticked = 0; tries < 40 && ticked < options.length / 2; tries++) {
            idle();
            ticked = 0;
            for (app.adapter.CheckableListAdapter adapter : filter.getAdapters()) {
                for (Object item : adapter.items) {
                    app.model.ListItem option = (app.model.ListItem) item;
                    option.showAll = false;
                    for (int i = 0; i < options.length; i += 2) {
                        option.showAll |= options[i].equals(option.kind) && options[i + 1].equals(option.title);
                    }
                    ticked += option.showAll ? 1 : 0;
                }
            }
        }
        filter.getView().findViewById(R.id.location_map_view).performClick();
        for (int i = 0; i < 20; i++) {
            idle();
        }
    }

    /** Clicks the list's row and opens the details screen that it starts, for a place of the type given. */
    private static android.app.Activity open(LocationTwoActivity finder, int row, String type) {
        androidx.recyclerview.widget.RecyclerView list = finder.findViewById(R.id.location_list_recycler_view);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        idle();
        Intent details = shadowOf(finder).getNextStartedActivity();
        assertEquals(com.gardetra.android.activity.LocationTwoDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(type, details.getStringExtra("EXTRA_KEY_TYPE"));
        android.app.Activity activity = Robolectric.buildActivity(com.gardetra.android.activity.LocationTwoDetailsActivity.class, details).setup().get();
        for (int i = 0; i < 20; i++) {
            idle();
        }
        return activity;
    }

    private static void awaitRows(android.database.sqlite.SQLiteDatabase db, String sql, int rows) {
        for (int i = 0; i < 100 && count(db, sql) < rows; i++) {
            idle();
        }
    }

    private static int count(android.database.sqlite.SQLiteDatabase db, String sql) {
        try (android.database.Cursor cursor = db.rawQuery(sql, null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }
}

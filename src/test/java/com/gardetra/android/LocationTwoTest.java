package com.gardetra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.gardetra.android.activity.LocationTwoActivity;

import app.scan.DatabaseHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Find post offices (J8) from the app's start, with the stub server. */
@RunWith(RobolectricTestRunner.class)
public class LocationTwoTest {
    private final AppStart app = new AppStart();

    @Before
    public void startServer() throws Exception {
        app.startServer();
    }

    @After
    public void stopServer() {
        app.stopServer();
    }

    @Test
    public void theFinderOpensFromHome() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        android.app.Activity home = app.start();
        android.database.sqlite.SQLiteDatabase db = DatabaseHelper.getDatabase(application);
        db.execSQL("insert or replace into locations(office_code, office_name_e, latitude, longitude, district_id) values (?, ?, ?, ?, ?), (?, ?, ?, ?, ?)",
                new Object[]{"XMP", "Maple Street Post Office", 22.2820, 114.1580, 15, "XHL", "Hillview Post Office", 22.2780, 114.1720, 8});
        for (String day : new String[]{"mon", "tue", "wed", "thu", "fri", "sat"}) {
            db.execSQL("update locations set " + day + "_open = ?, " + day + "_close = ? where office_code = ?", new Object[]{"09:30", day.equals("sat") ? "17:00" : "19:00", "XHL"});
        }
        db.execSQL("insert into office_addservice(office_code, service_id) values (?, ?), (?, ?)", new Object[]{"XMP", "POBOX", "XHL", "POBOX"});
        Intent intent = StartTest.click(home, "Find Post Offices");
        assertEquals(LocationTwoActivity.class.getName(), intent.getComponent().getClassName());
        LocationTwoActivity finder = Robolectric.buildActivity(LocationTwoActivity.class, intent).setup().get();
        for (int i = 0; i < 20; i++) {
            idle();
        }
        android.location.Location here = new android.location.Location("fused");
        here.setLatitude(22.2781);
        here.setLongitude(114.1719);
        finder.getViewModel2().getGmsCallback().onLocationChanged(here);
        for (int i = 0; i < 20; i++) {
            idle();
        }
        // the finder's home shows its list and map tabs, the list page's search bar under them
        String texts = AppStart.texts(finder);
        assertTrue(texts, texts.contains("Location list") && texts.contains("Location map"));
        assertTrue(texts, texts.contains("Location two search search"));
        // the search that the activity starts with (offices, no filter) lists the stored offices
        assertTrue(texts, texts.indexOf("Hillview Post Office") > 0 && texts.indexOf("Maple Street Post Office") > texts.indexOf("Hillview Post Office"));

        // the search bar opens the filter; post offices in district 8 narrow the list to Hillview
        StartTest.find(finder.getWindow().getDecorView(), "Location two search search").performClick();
        idle();
        app.location.FilterFragment filter = ((com.gardetra.android.fragment.LocationHomeViewPagerFragment)
                finder.getSupportFragmentManager().findFragmentById(R.id.location_home_fragment)).tabsModel;
        for (int i = 0; i < 40 && filter.getAdapters().size() < 3; i++) {
            idle();
        }
        for (app.adapter.CheckableListAdapter adapter : filter.getAdapters()) {
            for (Object item : adapter.items) {
                app.model.ListItem option = (app.model.ListItem) item;
                option.showAll = ("postalfac".equals(option.kind) && "0".equals(option.title)) || ("district".equals(option.kind) && "8".equals(option.title));
            }
        }
        filter.getView().findViewById(R.id.location_map_view).performClick();
        for (int i = 0; i < 20; i++) {
            idle();
        }
        texts = AppStart.texts(finder);
        assertTrue(texts, texts.contains("Hillview Post Office") && !texts.contains("Maple Street Post Office"));

        // the office opens its details
        androidx.recyclerview.widget.RecyclerView list = finder.findViewById(R.id.location_list_recycler_view);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        Intent details = shadowOf(finder).getNextStartedActivity();
        assertEquals(com.gardetra.android.activity.LocationTwoDetailsActivity.class.getName(), details.getComponent().getClassName());
        android.app.Activity office = Robolectric.buildActivity(com.gardetra.android.activity.LocationTwoDetailsActivity.class, details).setup().get();
        for (int i = 0; i < 20; i++) {
            idle();
        }
        assertEquals("postoffice", details.getStringExtra("EXTRA_KEY_TYPE"));
        assertTrue(AppStart.texts(office), AppStart.texts(office).contains("Hillview Post Office"));
    }

    @Test
    public void aRefusedPermissionStartsNoUpdatesAndAFilterMatchingNothingEmptiesTheList() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        android.app.Activity home = app.start();
        android.database.sqlite.SQLiteDatabase db = DatabaseHelper.getDatabase(application);
        db.execSQL("insert or replace into locations(office_code, office_name_e, latitude, longitude, district_id) values (?, ?, ?, ?, ?)", new Object[]{"XMP", "Maple Street Post Office", 22.2820, 114.1580, 15});
        db.execSQL("insert into office_addservice(office_code, service_id) values (?, ?)", new Object[]{"XMP", "POBOX"});
        Intent intent = StartTest.click(home, "Find Post Offices");
        LocationTwoActivity finder = Robolectric.buildActivity(LocationTwoActivity.class, intent).setup().get();
        // the activity asks for the permission; refused, it starts no location updates (the app shows no message for it)
        assertEquals(10, shadowOf(finder).getLastRequestedPermission().requestCode);
        finder.onRequestPermissionsResult(10, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        for (int i = 0; i < 20; i++) {
            idle();
        }
        assertEquals(null, finder.getViewModel2().locationResult.getValue());
        // post offices in a district that has none: nothing is listed
        StartTest.find(finder.getWindow().getDecorView(), "Location two search search").performClick();
        idle();
        app.location.FilterFragment filter = ((com.gardetra.android.fragment.LocationHomeViewPagerFragment)
                finder.getSupportFragmentManager().findFragmentById(R.id.location_home_fragment)).tabsModel;
        assertTrue(AppStart.texts(finder), AppStart.texts(finder).contains("Maple Street Post Office"));
        for (int i = 0; i < 40 && filter.getAdapters().size() < 3; i++) {
            idle();
        }
        for (app.adapter.CheckableListAdapter adapter : filter.getAdapters()) {
            for (Object item : adapter.items) {
                app.model.ListItem option = (app.model.ListItem) item;
                option.showAll = ("postalfac".equals(option.kind) && "0".equals(option.title)) || ("district".equals(option.kind) && "2".equals(option.title));
            }
        }
        filter.getView().findViewById(R.id.location_map_view).performClick();
        for (int i = 0; i < 20; i++) {
            idle();
        }
        androidx.recyclerview.widget.RecyclerView list = finder.findViewById(R.id.location_list_recycler_view);
        assertTrue(AppStart.texts(finder), list.getAdapter() == null || list.getAdapter().getItemCount() == 0);
    }

    private static void idle() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        try {
            Thread.sleep(30);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Drives the older office finder and its detail screens against offices written straight into the
 * "locations" table, or synced by the app's start in the last test. Each test grants location
 * permissions first, then builds LocationActivity with a plain intent and idles the main looper
 * before reading its nearest office. The first test goes on to the call button, the detail screen
 * opened with the row id and type extras, and the four sub-screens, each given the same row id as
 * "queryId". The second test checks the nearest office when the passive provider has no fix, and
 * the third feeds a simulated position.
 */
package com.gardetra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import com.gardetra.android.activity.LocationActivity;
import com.gardetra.android.activity.LocationDetailActivity;
import com.gardetra.android.activity.LocationDetailsCollectionActivity;
import com.gardetra.android.activity.LocationDetailsContactUsActivity;
import com.gardetra.android.activity.LocationDetailsServicesMobileActivity;
import com.gardetra.android.activity.LocationDetailsServicesOfficeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The older finder: LocationActivity as a class page starts it, its list and search, an office's detail, its four sub-screens. */
@RunWith(RobolectricTestRunner.class)
public class LocationOlderFinderTest {
    /**
     * Named start: only the last test launches the app through it; the first two fill the database
     * themselves.
     */
    @Rule
    public final AppStart start = new AppStart();

    /**
     * Writes one office row with the same name in all three name columns and the same fixed
     * address in all three address columns, in district 1, with Monday hours only. It returns the
     * new row id from SQLiteDatabase.insert, which is -1 if the insert fails, and that id is what
     * the detail screens take as a string extra.
     */
    private static long office(SQLiteDatabase db, String code, String name, double lat, double lng, String phone) {
        ContentValues v = new ContentValues();
        v.put("office_code", code);
        v.put("office_name_e", name);
        v.put("office_name_c", name);
        v.put("office_name_s", name);
        v.put("latitude", lat);
        v.put("longitude", lng);
        v.put("district_id", 1);
        v.put("office_addr_e", "2 Harbour Road");
        v.put("office_addr_c", "2 Harbour Road");
        v.put("office_addr_s", "2 Harbour Road");
        v.put("phone", phone);
        v.put("mon_open", "09:00:00");
        v.put("mon_close", "19:00:00");
        return db.insert("locations", null, v);
    }

    @Test
    public void olderFinderOpensItsScreens() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        // CALL_PHONE is granted as well, so the call button can start ACTION_CALL.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE);
        SQLiteDatabase db = app.scan.DatabaseHelper.getDatabase(context);
        long gpo = office(db, "GPO", "General Post Office", 22.2855, 114.1577, "29212222");
        office(db, "WCH", "Wan Chai Post Office", 22.2780, 114.1730, "29220000");

        // A "class" page starts it with a plain intent (PostalLinks.handleAction).
        LocationActivity finder = Robolectric.buildActivity(LocationActivity.class,
                new Intent(context, LocationActivity.class)).setup().get();
        // Runs the work LocationActivity posted during setup, which is what sets nearestLocation.
        ShadowLooper.idleMainLooper();
        // No position is simulated here, yet General Post Office is expected as nearest of the two
        // rows.
        assertEquals("General Post Office", finder.nearestLocation.getNames().getString("en"));

        // Submits a search; the test asserts nothing about its result and only needs it to run
        // without failing.
        finder.searchView.setQuery("Wan Chai", true);
        ShadowLooper.idleMainLooper();

        // The call button dials the nearest office.
        finder.locateButton.performClick();
        // The call button's intent carries "tel:" plus the nearest office's phone column
        // unchanged, here the first row's number.
        Intent call = shadowOf(finder).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:29212222", call.getDataString());

        // LocationDetailClickListener's extras.
        Intent open = new Intent(context, LocationDetailActivity.class)
                .putExtra("EXTRA_KEY_ID", Long.toString(gpo)).putExtra("EXTRA_KEY_TYPE", "postoffice");
        // The extras are the row id as a string plus the type "postoffice".
        LocationDetailActivity detail = Robolectric.buildActivity(LocationDetailActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("General Post Office", detail.nameText.getText().toString());
        // typeText is expected to show the inserted address, not a facility type.
        assertEquals("2 Harbour Road", detail.typeText.getText().toString());
        // Prints the status, address and hours fields for inspection; none of them is asserted.
        System.out.println("detail: " + detail.nameText.getText() + " | " + detail.statusText.getText()
                + " | " + detail.addressText.getText() + " | " + detail.hoursText.getText());

        // Each sub-screen only has to set up without throwing; the decor view check confirms a
        // window was made.
        for (Class<? extends Activity> screen : new Class[]{LocationDetailsServicesOfficeActivity.class,
                LocationDetailsServicesMobileActivity.class, LocationDetailsCollectionActivity.class,
                LocationDetailsContactUsActivity.class}) {
            Intent sub = new Intent(context, screen).putExtra("queryType", "office").putExtra("queryId", Long.toString(gpo));
            Activity a = Robolectric.buildActivity(screen, sub).setup().get();
            assertNotNull(a.getWindow().getDecorView());
            System.out.println(screen.getSimpleName() + " opened");
        }
    }

    @Test
    public void withoutAFixTheNearestOfficeIsTakenFromTheDefaultPosition() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        SQLiteDatabase db = app.scan.DatabaseHelper.getDatabase(context);
        // Tai O lies far west of the General Post Office, so whichever office is picked shows
        // which position was used.
        office(db, "GPO", "General Post Office", 22.2855, 114.1577, "29212222");
        office(db, "TAO", "Tai O Post Office", 22.2530, 113.8620, "29850000");
        // the passive provider is on but holds no fix yet
        shadowOf(context.getSystemService(android.location.LocationManager.class))
                .setProviderEnabled(android.location.LocationManager.PASSIVE_PROVIDER, true);

        LocationActivity finder = Robolectric.buildActivity(LocationActivity.class,
                new Intent(context, LocationActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        // With the provider on but no fix, the default position must still land nearer the General
        // Post Office than Tai O.
        assertEquals("General Post Office", finder.nearestLocation.getNames().getString("en"));
    }

    @Test
    public void theOlderFinderTakesTheHostsPositionAndTheSyncedOffices() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE);
        // Launches the app so its start-up sync fills the location tables instead of the office
        // helper.
        start.start();
        SQLiteDatabase db = app.scan.DatabaseHelper.getDatabase(context);
        // Waits up to 100 rounds, each 100 ms of looper time plus 30 ms of real sleep, until the
        // holiday table has three rows, the sign used here that the sync has written its tables.
        for (int i = 0; i < 100 && android.database.DatabaseUtils.queryNumEntries(db, "holiday") < 3; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(30);
        }
        // the host's position: by Hillview
        android.location.LocationManager manager = context.getSystemService(android.location.LocationManager.class);
        android.location.Location here = new android.location.Location(android.location.LocationManager.PASSIVE_PROVIDER);
        here.setLatitude(22.2781);
        here.setLongitude(114.1719);
        here.setTime(System.currentTimeMillis());
        // The provider is enabled before the fix is pushed to it.
        shadowOf(manager).setProviderEnabled(android.location.LocationManager.PASSIVE_PROVIDER, true);
        // The simulated fix must be in place before the activity is built, so its first lookup
        // already sees it.
        shadowOf(manager).simulateLocation(here);

        LocationActivity finder = Robolectric.buildActivity(LocationActivity.class,
                new Intent(context, LocationActivity.class)).setup().get();
        // frames come with the clock: its pages are laid out
        for (int i = 0; i < 10; i++) {
            // Ten steps of 100 ms advance the clock so the pager's pages get laid out and filled.
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertEquals("Hillview Post Office", finder.nearestLocation.getNames().getString("en"));
        // the list page lists the offices (the filter's default)
        java.util.List<String> offices = new java.util.ArrayList<>();
        // Items are cast to PostalItem; the English names are collected in list order.
        for (Object item : finder.listFragment.getAdapter().items) {
            offices.add(((app.model.PostalItem) item).names.getString("en"));
        }
        // Nearest first from the simulated position: Hillview, then Maple Street, then Riverside.
        assertEquals(java.util.List.of("Hillview Post Office", "Maple Street Post Office", "Riverside Post Office"), offices);
        // the call button dials the nearest office's number from the office list
        finder.locateButton.performClick();
        Intent call = shadowOf(finder).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The synced phone keeps its space, so the tel: URI carries the number exactly as listed.
        assertEquals("tel:2900 0003", call.getDataString());
    }
}

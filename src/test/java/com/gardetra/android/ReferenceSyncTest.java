package com.gardetra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import app.database.DatabaseHelper;
import com.gardetra.android.activity.MainTwoActivity;
import com.gardetra.android.dao.Information;
import com.gardetra.android.dao.Parameter;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The home's reference-data sync: GetLatestUpdate's dates that are later than the stamps of
 * the last sync re-sync their settings (here the ad settings, Information 146-153) and stamp them.
 */
@RunWith(RobolectricTestRunner.class)
public class ReferenceSyncTest {
    private static final String STAMP = "LATEST_UPDATE_MOBILE_AD";
    private final AppStart app = new AppStart();
    private Path data;
    private MainTwoActivity home;
    private DatabaseHelper db;
    /** The stamp of the start's sync. */
    private String first;

    @Before
    public void startAndSync() throws Exception {
        data = AppStart.dataCopy();
        app.startServer(data);
        home = (MainTwoActivity) app.start();
        db = OpenHelperManager.getHelper(home, DatabaseHelper.class);
        // a new install's stamp is older than the server's date: the start syncs and stamps
        first = await("2012-07-10 00:00:00");
        assertEquals("2", info(147));
        assertEquals(app.server.base() + "web/chatbot/", info(154));
        // the countries and the my-mail-item settings (169-170) take the same date as their stamps
        for (int i = 0; i < 100 && (mailItemStamp() == null || db.getParameterDao().queryForId(49) == null); i++) {
            idle(100);
        }
        assertEquals(first, mailItemStamp());
        assertEquals(first, db.getParameterDao().queryForId(49).getValue());
    }

    private String mailItemStamp() {
        return home.getSharedPreferences("CACHE_INFO", 0).getString("KEY_MY_MAIL_ITEM_CONFIG_LAST_UPDATED_DATE", null);
    }

    @After
    public void stopServer() {
        app.stopServer();
    }

    @Test
    public void aNewerDateResyncsAndTheSameDateFetchesNothing() throws Exception {
        // the server changes a setting, not its date: the next refresh fetches nothing
        edit("information.tsv", "147\tAD_MODE_BANNER\t2", "147\tAD_MODE_BANNER\t0");
        refresh();
        assertEquals("2", info(147));
        assertEquals(first, stamp());

        edit("latest-update.tsv", STAMP + "\t2026-12-01T08:00:00", STAMP + "\t2026-12-02T08:00:00");
        refresh();
        assertNotEquals(first, await(first));
        assertEquals("0", info(147));
    }

    @Test
    public void aFailedSyncKeepsTheOldStamp() throws Exception {
        edit("latest-update.tsv", STAMP + "\t2026-12-01T08:00:00", STAMP + "\t2026-12-02T08:00:00");
        // GetSystemInfo fails (the server finds no data for it)
        Files.delete(data.resolve("information.tsv"));
        refresh();
        assertEquals(first, stamp());
        assertEquals("2", info(147));
    }

    private void edit(String file, String from, String to) throws Exception {
        Path path = data.resolve(file);
        Files.writeString(path, Files.readString(path).replace(from, to));
    }

    /** The home's refresh as on its resume, then time for the syncs that it starts. */
    private void refresh() throws Exception {
        home.getPushViewModel().refreshData(home);
        idle(3000);
    }

    /** Waits until the stamp is no longer {@code old}; returns it. */
    private String await(String old) throws Exception {
        for (int i = 0; i < 100 && old.equals(stamp()); i++) {
            idle(100);
        }
        return stamp();
    }

    private String stamp() throws Exception {
        List<Parameter> found = db.getParameterDao().queryForEq("Desc", STAMP);
        return found.get(0).getValue();
    }

    private String info(int id) throws Exception {
        Information row = db.getInformationDao().queryForId(id);
        return row == null ? null : row.getValue();
    }

    private static void idle(long millis) throws Exception {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }
}

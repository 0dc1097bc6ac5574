/*
 * Checks under Robolectric that the manifest starts GardeTraApplication, and that the database
 * helper from OpenHelperManager creates the expected tables on a fresh database and updates
 * Parameter rows by id instead of adding new ones. The second test takes the helper through
 * getHelper, and the release after each test gives that reference back.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import com.gardetra.android.GardeTraApplication;
import com.gardetra.android.dao.Parameter;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @After
    public void release() {
        OpenHelperManager.releaseHelper();
    }

    @Test
    public void theManifestStartsTheAppsApplication() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof GardeTraApplication);
        // appContext must be the very application object, not a copy or another context.
        assertSame(app, ((GardeTraApplication) app).appContext);
    }

    @Test
    public void aNewInstallHasEveryEntityTableAndKeepsParameterRows() throws Exception {
        DatabaseHelper helper = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
        try (Cursor tables = helper.getReadableDatabase().rawQuery(
                "SELECT name FROM sqlite_master WHERE type = 'table' AND name IN ('Parameter', 'Information', 'MailTracking', 'cms_news', 'AuthCardAssociation')", null)) {
            // The query names five tables, so a count of 5 means every one exists; each missing
            // table lowers the count.
            assertEquals(5, tables.getCount());
        }
        Dao<Parameter, Integer> dao = helper.getParameterDao();
        // Both rows use id 30, so the second createOrUpdate updates this row: the value ends as
        // en_US and only one row has Desc "Lang".
        dao.createOrUpdate(new Parameter(30, "zh_TW", new Date(), "Lang"));
        dao.createOrUpdate(new Parameter(30, "en_US", new Date(), "Lang"));
        assertEquals("en_US", dao.queryForId(30).getValue());
        assertEquals(1, dao.queryForEq("Desc", "Lang").size());
    }
}

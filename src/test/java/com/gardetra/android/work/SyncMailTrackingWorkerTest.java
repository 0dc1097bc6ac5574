package com.gardetra.android.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.database.DatabaseHelper;
import app.prefs.PrefsCache;

import com.gardetra.android.AppStart;
import com.gardetra.android.dao.MyTrackingRecord;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.tencent.turingfd.sdk.antibot_oversea.StubCaptchaResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * SyncMailTrackingWorker, run by WorkManager: each stored tracking record not yet updated from mail
 * tracking is tracked on the stub server, its events are stored and the record is marked updated.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncMailTrackingWorkerTest {
    private final AppStart app = new AppStart();
    private Context context;
    private DatabaseHelper db;

    @Before
    public void startServer() throws Exception {
        app.startServer();
        context = RuntimeEnvironment.getApplication();
        db = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        // The tracking call sends the ticket of the captcha solved last; this one was solved a moment ago.
        PrefsCache.saveCapt(context, StubCaptchaResult.newResultJson());
        PrefsCache.saveCaptTime(context, System.currentTimeMillis());
    }

    @After
    public void stopServer() {
        OpenHelperManager.releaseHelper();
        app.stopServer();
    }

    @Test
    public void workerTracksTheRecordsNotYetUpdated() throws Exception {
        record("RR123456785HK", 0);
        record("EE987654321HK", 1);
        OneTimeWorkRequest request = OneTimeWorkRequest.from(SyncMailTrackingWorker.class);
        WorkManager.getInstance(context).enqueue(request).getResult().get();
        assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(context).getWorkInfoById(request.getId()).get().getState());

        awaitUpdated("RR123456785HK");
        System.out.println("RR123456785HK: " + db.getMailTrackingDetailDao().queryForEq("ItemNo", "RR123456785HK").size() + " events");
        assertTrue(db.getMailTrackingDao().idExists("RR123456785HK"));
        assertEquals(4, db.getMailTrackingDetailDao().queryForEq("ItemNo", "RR123456785HK").size());
        // A record already updated is not tracked again.
        assertFalse(db.getMailTrackingDao().idExists("EE987654321HK"));
    }

    private void record(String itemNo, int updated) throws Exception {
        MyTrackingRecord record = new MyTrackingRecord();
        record.setItemNo(itemNo);
        record.setMessageTime("26/11/2026 11:30");
        record.setIsUpdatedMailTracking(updated);
        db.getMyTrackingRecordDao().create(record);
    }

    /** Waits until the worker's tracking of the item (on the app's background pool) marks its record updated. */
    private void awaitUpdated(String itemNo) throws Exception {
        for (int i = 0; i < 100; i++) {
            List<MyTrackingRecord> rows = db.getMyTrackingRecordDao().queryForEq("ItemNo", itemNo);
            if (rows.size() == 1 && Integer.valueOf(1).equals(rows.get(0).getIsUpdatedMailTracking())) {
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError(itemNo + " not marked updated");
    }
}

/*
 * Builds one tracked item in the ORMLite tables, with two events, a country name and the
 * Information rows that make up its summary and share templates, then opens
 * MailTrackDetailActivity by its number. The test reads the shown texts, saves an own name for the
 * item, shares it, refreshes it against a server that fails, and finally checks that the entry
 * screen forwards to the detail screen. The database helper is released before any screen runs,
 * and the local idle helper paces each step.
 */
package com.gardetra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.EditText;

import app.database.DatabaseHelper;
import app.prefs.PrefsCache;
import com.gardetra.android.activity.MailTrackDetailActivity;
import com.gardetra.android.activity.MailTrackEntryDetailsActivity;
import com.gardetra.android.dao.Information;
import com.gardetra.android.dao.MailTracking;
import com.gardetra.android.dao.MailTrackingDetail;
import com.gardetra.android.dao.TTSCountry;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.tencent.turingfd.sdk.antibot_oversea.StubCaptchaResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** The mail item detail screen shows a stored item: its number, its status summary and its events. */
@RunWith(RobolectricTestRunner.class)
public class MailTrackDetailTest {
    /**
     * The rule prepares the app for the test; this test never calls its start.
     */
    @Rule
    public final AppStart app = new AppStart();

    @Test
    public void detailShowsTheStoredItemAndItsEvents() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Paired with releaseHelper below, so ORMLite's shared helper count is balanced before the
        // screens take their own.
        DatabaseHelper db = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        // The same day-month-year pattern the screen is expected to show, so the parsed dates read
        // back as written.
        SimpleDateFormat day = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        MailTracking item = new MailTracking();
        item.setItemNo("RR123456785GT");
        item.setDestination("GB");
        item.setMessageCode("2");
        db.getMailTrackingDao().create(item);
        // Sequence 1 is the posting event and sequence 2 the delivery; the screen must list the
        // higher one first.
        db.getMailTrackingDetailDao().create(event("RR123456785GT", 1, day.parse("01-12-2026"), "09:15", "GT", "Gardetra", "Posted"));
        db.getMailTrackingDetailDao().create(event("RR123456785GT", 2, day.parse("03-12-2026"), "14:40", "GB", "United Kingdom", "Delivered"));
        TTSCountry country = new TTSCountry();
        country.setCountryID("GB");
        country.setNameEng("United Kingdom");
        // The share text takes the place name from this row, keyed by the country ID of the item's
        // destination.
        db.getDao(TTSCountry.class).create(country);
        // Code "2" in English reads the InfoIDs listed in row 115: its texts are joined.
        for (int id = 112; id <= 123; id++) {
            // Rows 112 to 123 are written empty except 115, so only the texts of rows 900 and 901
            // make up the summary.
            info(db, id, id == 115 ? "900,901" : "");
        }
        // The doubled backslash stores a literal backslash-n; the shared text expects a real line
        // break, so the app turns it into one.
        info(db, 30, "My item %@ to %@ is on its way.\\n");
        // Filled in order with the latest event's date plus "(local time)", its place, then its
        // status.
        info(db, 33, "Latest: %@ at %@: %@.");
        info(db, 900, "The item has been delivered. ");
        info(db, 901, "Thank you for using our service.");
        OpenHelperManager.releaseHelper();

        Intent intent = new Intent(context, MailTrackDetailActivity.class).putExtra("id_itemNo", "RR123456785GT");
        Activity detail = Robolectric.buildActivity(MailTrackDetailActivity.class, intent).setup().get();
        idle();
        String texts = AppStart.texts(detail);
        System.out.print(texts);
        for (String shown : new String[] {"RR123456785GT", "The item has been delivered. Thank you for using our service.",
                "03-12-2026 14:40", "United Kingdom", "Delivered", "01-12-2026 09:15", "Gardetra", "Posted"}) {
            assertTrue(shown + " in\n" + texts, texts.contains(shown));
        }
        // the latest event comes first
        assertTrue(texts, texts.indexOf("Delivered") < texts.indexOf("Posted"));

        // The item's own name is saved, and the share text names the places by their TTSCountry names.
        ((EditText) detail.findViewById(R.id.altNameInput)).setText("Gift for Ann");
        // Tapping the hide button stores the typed name, which the share text then shows before
        // the number in parentheses.
        detail.findViewById(R.id.editTextButtonHide).performClick();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        ResolveInfo sender = new ResolveInfo();
        sender.activityInfo = new ActivityInfo();
        sender.activityInfo.packageName = "com.example.messages";
        sender.activityInfo.name = "com.example.messages.Send";
        // Registering one handler for plain-text ACTION_SEND gives the share button a target, so a
        // chooser intent is started.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(send, sender);
        detail.findViewById(R.id.mail_track_share).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        // The chooser carries the real send intent in EXTRA_INTENT; the text is read from there.
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        System.out.println("shared: " + shared);
        assertEquals("My item Gift for Ann (RR123456785GT) to United Kingdom is on its way.\n"
                + "Latest: 03-12-2026 (local time) at United Kingdom: Delivered.", shared);

        // Refresh with a captcha solved a moment ago (the captcha page can't run here): the tracking
        // call fails on this server and the app's own message shows over the stored events.
        PrefsCache.saveCapt(context, StubCaptchaResult.newResultJson());
        // Saving a result with the current time lets the refresh skip the captcha page.
        PrefsCache.saveCaptTime(context, System.currentTimeMillis());
        detail.findViewById(R.id.button6).performClick();
        idle();
        // The latest dialog must be showing, while the stored events stay on screen under it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("refresh: " + (dialog == null ? null : shadowOf(dialog).getMessage()));
        assertTrue(dialog != null && dialog.isShowing());
        assertTrue(AppStart.texts(detail).contains("Delivered"));

        // The item's entry (KEY_EXTRA_ITEM_NUMBER) tracks it and opens this screen with the result.
        Intent entry = new Intent(context, MailTrackEntryDetailsActivity.class).putExtra("KEY_EXTRA_ITEM_NUMBER", "RR123456785GT");
        // Given only KEY_EXTRA_ITEM_NUMBER, the entry screen is expected to start the detail
        // screen with "id_itemNo" set to it.
        Activity entryScreen = Robolectric.buildActivity(MailTrackEntryDetailsActivity.class, entry).setup().get();
        idle();
        Intent next = shadowOf(entryScreen).getNextStartedActivity();
        assertEquals(MailTrackDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("RR123456785GT", next.getStringExtra("id_itemNo"));
    }

    /**
     * Twenty rounds, each of 100 ms of looper time plus 50 ms of real sleep, give background work
     * time to post back.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /**
     * Builds one event with its English place and status; the test uses these for the shown and
     * shared texts.
     */
    private static MailTrackingDetail event(String itemNo, int seq, java.util.Date date, String time, String countryId, String place, String status) {
        MailTrackingDetail event = new MailTrackingDetail();
        event.setItemNo(itemNo);
        event.setSeq(seq);
        event.setTrackDate(date);
        event.setTrackTime(time);
        event.setCountryID(countryId);
        event.setCountryEng(place);
        event.setDetailEng(status);
        return event;
    }

    /**
     * createOrUpdate replaces any row with the same InfoID, so writing an id a second time
     * overwrites it.
     */
    private static void info(DatabaseHelper db, int id, String value) throws Exception {
        Information row = new Information();
        row.setInfoID(id);
        row.setValue(value);
        db.getInformationDao().createOrUpdate(row);
    }
}

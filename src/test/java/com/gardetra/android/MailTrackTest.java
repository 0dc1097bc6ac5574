/*
 * Runs the mail tracking flow from the home screen: typed, scanned and receipt-link numbers, a
 * malformed or unknown number, and the items of a bound phone. Most tests open MailTrackActivity
 * through the home grid, type a number and press Enter, answer the captcha through its JavaScript
 * bridge when asked, and then follow the detail screen that is started. assertDetail and
 * solveCaptcha are package-private, so other tests can reuse them. The order matters: the first
 * search needs the captcha, and later searches within the same test rely on that solved captcha
 * being reused.
 */
package com.gardetra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.gardetra.android.AppStart.idle;
import static com.gardetra.android.AppStart.message;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.gardetra.android.activity.MailTrackActivity;
import com.gardetra.android.activity.MailTrackDetailActivity;
import com.gardetra.android.activity.MailTrackEntryDetailsActivity;
import com.gardetra.android.activity.MainTwoActivity;
import app.database.DatabaseHelper;
import app.dialog.AppHelper;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.tencent.turingfd.sdk.antibot_oversea.StubCaptchaResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;


/** Track mail items from the app's start, with the stub server (stubs/data/tracking.tsv). */
@RunWith(RobolectricTestRunner.class)
public class MailTrackTest {
    /**
     * Each test starts the app through this rule, directly or through open().
     */
    @Rule
    public final AppStart app = new AppStart();

    @Test
    public void typedAndScannedNumbersShowTheirEventsAndStayListed() throws Exception {
        // open() goes through the home screen each time, so every call starts the app again.
        MailTrackActivity track = open();
        // the first search asks for the captcha; the detail screen opens with the item's events
        type(track, "RR 123 456 785 HK");
        solveCaptcha(track);
        assertDetail(track, "RR123456785HK", "Item delivered", "United Kingdom");
        // the captcha solved a moment ago is reused for the next number
        type(track, "EE987654321HK");
        // No captcha step here: the answer saved by the first search is reused.
        assertDetail(track, "EE987654321HK", "Item arrived at the destination", "United States");
        // a label scanned by ScannerActivity comes back as its result
        track.onActivityResult(1234, Activity.RESULT_OK, new Intent().putExtra("KEY_EXTRA_RESULT", "40123456789012"));
        assertDetail(track, "40123456789012", "Item awaits collection at the post office", "Hong Kong");

        // started again from the launcher, the tracking list still holds the three items, newest first
        MailTrackActivity again = open();
        StringBuilder listed = new StringBuilder();
        for (app.model2.TrackingItem item : again.getAdapter().items) {
            listed.append(item.getItemNo()).append(' ').append(item.getMilestone()).append('\n');
        }
        // Newest first gives positions 0 for the scanned label, 1 for the EE item and 2 for the RR
        // item, which select() below relies on.
        assertEquals("40123456789012 Awaiting collection\nEE987654321HK In transit\nRR123456785HK Delivered\n", listed.toString());
        assertTrue(AppStart.texts(again).contains("Status: Awaiting collection"));

        // share, then delete, the items picked on the list
        select(again, "Share the selected items", 1);
        Intent chooser = shadowOf(again).getNextStartedActivity();
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.startsWith("Item EE987654321HK: In transit, to United States, "));
        // Position 2 is the RR item, the one that must be gone afterwards.
        select(again, "Delete the selected items", 2);
        // Deletion finishes later; this waits up to 40 rounds for the list to drop to two items.
        for (int i = 0; i < 40 && again.getAdapter().items.size() > 2; i++) {
            idle();
        }
        assertEquals(2, again.getAdapter().items.size());
        assertTrue(again.getAdapter().items.stream().noneMatch(item -> "RR123456785HK".equals(item.getItemNo())));
    }

    /** Taps the list's share or delete icon, the row at {@code position}, then the action that confirms. */
    private static void select(MailTrackActivity track, String icon, int position) {
        // The icon label switches the list into selection mode.
        StartTest.find(track.getWindow().getDecorView(), icon).performClick();
        idle();
        androidx.recyclerview.widget.RecyclerView list = track.findViewById(R.id.itemList);
        // Scrolling first makes sure a view holder exists, since findViewHolderForAdapterPosition
        // returns null for rows not laid out.
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        // Menu item id 0 of the action mode is the confirming action; the assert fails if no item
        // handled it.
        assertTrue(track.getActionMode().getMenu().performIdentifierAction(0, 0));
        idle();
    }

    @Test
    public void numbersInNoFormatOrUnknownToTheServerShowTheAppsMessage() throws Exception {
        MailTrackActivity track = open();
        // A number that fits no format is refused before any captcha is asked, with the input
        // error message.
        type(track, "HELLO");
        assertEquals(track.getString(R.string.error_ws_input), message());
        // Clears the first message's dialog, so the next check can only see a newly shown one.
        ShadowAlertDialog.reset();
        type(track, "RR000000000HK");
        solveCaptcha(track);
        // ProgressDialog is a subclass of AlertDialog, so the wait continues until the latest
        // dialog is a plain AlertDialog, meaning the loading dialog has been replaced by the
        // message.
        for (int i = 0; i < 100 && !(ShadowAlertDialog.getLatestAlertDialog() instanceof AlertDialog && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)); i++) {
            idle();
        }
        assertEquals(track.getString(R.string.error_ws_input), message());
        // The unknown number must not open the detail screen.
        assertEquals(null, shadowOf(track).getNextStartedActivity());
    }

    @Test
    public void aReceiptLinkTracksTheReceiptsItems() throws Exception {
        MailTrackActivity track = open();
        type(track, "https://mail.example/receipt?rn=prn2026120100001");
        solveCaptcha(track);
        // Waits up to 100 rounds until the receipt's items appear in the list.
        for (int i = 0; i < 100 && track.getAdapter().items.size() < 2; i++) {
            idle();
        }
        idle();
        // The message is formatted with the number of items found, two here.
        assertEquals(track.getString(R.string.msg_free_post_count_none_zero, 2), message());
        StringBuilder listed = new StringBuilder();
        for (app.model2.TrackingItem item : track.getAdapter().items) {
            listed.append(item.getItemNo()).append(' ');
        }
        assertTrue(listed.toString(), listed.toString().contains("EE987654321HK") && listed.toString().contains("40123456789012"));
    }

    @Test
    public void theBoundPhonesItemsShowOnTheHomeTabs() throws Exception {
        // the phone number was bound in the user center (its one-time-password step stores the account)
        AppHelper.saveBoundAccount(RuntimeEnvironment.getApplication(), "852", "91234567", app.server.bind("85291234567"));
        MainTwoActivity home = (MainTwoActivity) app.start();
        // Forty rounds give the home tabs and the tracking worker time to finish.
        for (int i = 0; i < 40; i++) {
            idle();
        }
        // the footer's "my items" page lists the phone's items with their destination and milestone
        String texts = AppStart.texts(home);
        for (String shown : new String[] {"RR123456785HK", "Destination : United Kingdom", "Delivered", "40123456789012", "Awaiting collection"}) {
            assertTrue(shown + " in\n" + texts, texts.contains(shown));
        }
        // a row opens the item's entry screen
        View row = AppStart.text(home.getWindow().getDecorView(), "RR123456785HK");
        // The number's text view has no listener itself; the loop walks up the parents to the
        // clickable row.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The started intent is read from the application rather than from the home activity.
        Intent entry = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MailTrackEntryDetailsActivity.class.getName(), entry.getComponent().getClassName());
        assertEquals("RR123456785HK", entry.getStringExtra("KEY_EXTRA_ITEM_NUMBER"));
        // the worker that the stored items start has tracked them: their events are stored
        DatabaseHelper db = OpenHelperManager.getHelper(home, DatabaseHelper.class);
        for (String itemNo : new String[] {"RR123456785HK", "40123456789012"}) {
            // More than one stored event shows the worker tracked the item, not only stored its
            // number.
            assertTrue(itemNo, db.getMailTrackingDetailDao().queryForEq("ItemNo", itemNo).size() > 1);
            // The record's flag reads 1 once its tracking has been updated.
            assertEquals(Integer.valueOf(1), db.getMyTrackingRecordDao().queryForId(itemNo).getIsUpdatedMailTracking());
        }
        OpenHelperManager.releaseHelper();
    }

    /** Home -> "Track Mail Items" (grid page 1). */
    private MailTrackActivity open() throws Exception {
        // Clicking the grid entry gives the intent; the screen is then built from it.
        Intent intent = StartTest.click(app.start(), "Track Mail Items");
        MailTrackActivity track = Robolectric.buildActivity(MailTrackActivity.class, intent).setup().get();
        for (int i = 0; i < 20; i++) {
            idle();
        }
        return track;
    }

    /**
     * Polls up to 100 rounds for the started intent, then builds the detail screen and checks its
     * number, status and place.
     */
    static void assertDetail(MailTrackActivity track, String itemNo, String status, String place) throws Exception {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            idle();
            next = shadowOf(track).getNextStartedActivity();
        }
        assertNotNull(itemNo, next);
        assertEquals(MailTrackDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(itemNo, next.getStringExtra("id_itemNo"));
        Activity detail = Robolectric.buildActivity(MailTrackDetailActivity.class, next).setup().get();
        idle();
        String texts = AppStart.texts(detail);
        AppStart.print(detail);
        for (String shown : new String[] {itemNo, status, place}) {
            assertTrue(shown + " in\n" + texts, texts.contains(shown));
        }
    }

    /** Types the number into the search field and presses Enter, as on a keyboard. */
    private static void type(MailTrackActivity track, String number) {
        // The search field's id is dlgContainer.
        EditText field = track.findViewById(R.id.dlgContainer);
        field.setText(number);
        // Only the key-down Enter is sent; that is enough for the field's key listener to start
        // the search.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    /** The captcha page answers the app's jsBridge with a solved captcha (no page runs here). */
    static void solveCaptcha(Activity activity) throws Exception {
        WebView web = activity.findViewById(R.id.tcaptchaWebview);
        Object bridge = null;
        // The bridge is registered only once the captcha page is asked for, so this polls up to
        // 100 rounds for it.
        for (int i = 0; i < 100 && bridge == null; i++) {
            idle();
            bridge = shadowOf(web).getJavascriptInterface("jsBridge");
        }
        assertNotNull("captcha page", bridge);
        // Reflection is used because the bridge's class is only known at run time; onSuccess
        // receives a solved result's JSON.
        bridge.getClass().getMethod("onSuccess", String.class).invoke(bridge, StubCaptchaResult.newResultJson());
    }
}

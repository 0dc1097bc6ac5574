/*
 * Drives the mail collection notice flow under Robolectric, feeding handleResult a ZXing Result as
 * though the camera had decoded it and following each started intent by building the next activity
 * from it. The save helper scans a code, checks the detail screen's code text and QR bitmap, names
 * the notice in the save dialog and waits for the success dialog. The first test saves two
 * notices, opens the history list from the scan screen and reopens one saved notice. The second
 * test checks that codes which are not accepted notices start no screen.
 */
package com.gardetra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gardetra.android.activity.McnDetailActivity;
import com.gardetra.android.activity.McnMainActivity;
import com.gardetra.android.activity.McnSavedListActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Mail collection notices: nothing in the tree or the content server's pages opens the scan
 * screen, so the test starts it as the launcher of that page would. The camera's decoded QR code
 * is handed to the screen's ZXing result handler.
 */
@RunWith(RobolectricTestRunner.class)
public class McnTest {
    /**
     * Rule shared by both tests; only the first calls its start() before building the scan screen,
     * while the second builds the scan screen directly.
     */
    @Rule
    public final AppStart app = new AppStart();

    @Test
    public void twoScannedNoticesAreSavedListedAndShownAgain() throws Exception {
        app.start();
        McnMainActivity main = Robolectric.buildActivity(McnMainActivity.class).setup().get();
        AppStart.print(main);
        save(main, "RR123456785HK", "Parcel from Japan");
        save(main, "EE987654326HK", "Documents");

        main.findViewById(R.id.main_button_history).performClick();
        Intent history = shadowOf(main).getNextStartedActivity();
        McnSavedListActivity list = Robolectric.buildActivity(McnSavedListActivity.class, history).setup().get();
        AppStart.print(list);
        ListView rows = list.findViewById(R.id.mci_simple_list_view);
        // One row per save call above, so exactly two rows.
        assertEquals(2, rows.getAdapter().getCount());
        // Row order is not asserted, so both joined texts are searched and each must read name,
        // space, code, as rowText builds it.
        String first = rowText(rows, 0);
        String texts = first + " | " + rowText(rows, 1);
        assertTrue(texts, texts.contains("Parcel from Japan RR123456785HK") && texts.contains("Documents EE987654326HK"));

        // a saved notice opens with its name to edit and without the save button
        int row = first.startsWith("Parcel") ? 0 : 1;
        // Picks whichever row holds the Parcel notice, since its position is not fixed; the view
        // is inflated fresh and both position and id are passed as the same index.
        rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
        // The list starts the detail screen with an intent, which is built here into the saved
        // notice's screen.
        McnDetailActivity saved = Robolectric.buildActivity(McnDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        AppStart.print(saved);
        assertEquals("Parcel from Japan", ((EditText) saved.findViewById(R.id.mci_alt_name_edit_text)).getText().toString());
        assertEquals(View.GONE, saved.findViewById(R.id.save_mci_button).getVisibility());
        assertTrue(AppStart.texts(saved).contains("RR123456785HK"));
    }

    @Test
    public void aQrCodeThatIsNoNoticeShowsTheScanFailedMessage() {
        McnMainActivity main = Robolectric.buildActivity(McnMainActivity.class).setup().get();
        // the check digit of RR12345678 is 5
        main.handleResult(new Result("RR123456789HK", null, null, BarcodeFormat.QR_CODE));
        // No started activity means the scan was rejected rather than opened as a notice.
        assertNull(shadowOf(main).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.barcode_scan_fail_content), shadowOf(dialog).getMessage().toString());
        // A URL is the second rejected case; only the absence of a started screen is checked for
        // it, not the dialog.
        main.handleResult(new Result("https://www.example.com/", null, null, BarcodeFormat.QR_CODE));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The texts of the list's row {@code i}, as the adapter shows them. */
    private static String rowText(ListView rows, int i) {
        // Inflates the row with no recycled view and casts each child to TextView, so a row
        // holding any other child type would throw here; children are joined by single spaces with
        // none before the first, e.g. "Documents" and "EE987654326HK" give "Documents
        // EE987654326HK".
        android.view.ViewGroup row = (android.view.ViewGroup) rows.getAdapter().getView(i, null, rows);
        StringBuilder text = new StringBuilder();
        for (int c = 0; c < row.getChildCount(); c++) {
            text.append(c == 0 ? "" : " ").append(((TextView) row.getChildAt(c)).getText());
        }
        return text.toString();
    }

    /** Scans the code, and saves the notice that opens under the name. */
    private static void save(McnMainActivity main, String code, String name) throws InterruptedException {
        // Each call consumes the scan screen's next started intent, so two saves in a row each see
        // only their own detail screen.
        main.handleResult(new Result(code, null, null, BarcodeFormat.QR_CODE));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(McnDetailActivity.class.getName(), open.getComponent().getClassName());
        McnDetailActivity detail = Robolectric.buildActivity(McnDetailActivity.class, open).setup().get();
        AppStart.print(detail);
        // endsWith allows any text before the code in this label.
        assertTrue(((TextView) detail.findViewById(R.id.mci_code_text)).getText().toString().endsWith(code));
        // Casts the QR view's drawable to BitmapDrawable and requires a bitmap, so the detail
        // screen must have rendered a QR image for the code.
        assertNotNull(((BitmapDrawable) ((ImageView) detail.findViewById(R.id.mci_qr_code_image)).getDrawable()).getBitmap());

        detail.findViewById(R.id.save_mci_button).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(ask).getView()).setText(name);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls for up to 40 rounds of 100 ms looper idle plus a 50 ms sleep, stopping as soon as
        // a dialog other than the name dialog is the latest; if none appears, the message check
        // below runs against the name dialog and fails.
        for (int i = 0; i < 40 && ShadowAlertDialog.getLatestAlertDialog() == ask; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.requestformci_dlg_success), shadowOf(done).getMessage().toString());
        // Dismisses the success dialog, then runs pending and delayed main-thread tasks so the
        // next scan starts with nothing left queued.
        done.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
    }
}

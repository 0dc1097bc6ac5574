package com.gardetra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;


import androidx.viewpager2.widget.ViewPager2;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.gardetra.android.activity.ActivityScannerPoster;
import com.gardetra.android.activity.EasyPreCustomsForm;
import com.gardetra.android.activity.EasyPreCustomsSubmitted;
import com.gardetra.android.activity.EasyPreCustomsFormOne;
import com.gardetra.android.activity.EasyPreCustomsHomeActivity;
import com.gardetra.android.activity.EasyPreCustomsItemNumber;
import com.gardetra.android.activity.EasyPreCustomsPrintFormActivity;
import com.gardetra.android.activity.EasyPreCustomsMixedSubmittedActivity;
import com.gardetra.android.activity.WebviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Easy pre-customs (J13) from the app's start: the intro pages and their links. */
@RunWith(RobolectricTestRunner.class)
public class EasyPreCustomsTest {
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
    public void introPagesTurnAndTheirLinksOpen() throws Exception {
        Intent intent = StartTest.click(app.start(), "Easy Pre-customs");
        EasyPreCustomsHomeActivity home = Robolectric.buildActivity(EasyPreCustomsHomeActivity.class, intent).setup().get();
        idle();
        AppStart.print(home);
        ViewPager2 pager = home.findViewById(R.id.sample_viewpager);
        int first = pager.getCurrentItem();
        home.findViewById(R.id.next_button).performClick();
        idle();
        assertEquals(first + 1, pager.getCurrentItem());
        for (int i = 0; i < 2; i++) {
            home.findViewById(R.id.button_left).performClick();
            idle();
        }
        assertEquals(first - 1, pager.getCurrentItem());

        home.findViewById(R.id.scan_page_container).performClick();
        Intent buy = shadowOf(home).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), buy.getComponent().getClassName());
        home.findViewById(R.id.scan_page_footer).performClick();
        Intent track = shadowOf(home).getNextStartedActivity();
        assertTrue(!buy.getStringExtra("EXTRA_KEY_ADDRESS").equals(track.getStringExtra("EXTRA_KEY_ADDRESS")));
        home.findViewById(R.id.skip_button).performClick();
        Intent records = shadowOf(home).getNextStartedActivity();
        assertEquals(EasyPreCustomsMixedSubmittedActivity.class.getName(), records.getComponent().getClassName());
        // a new install has submitted nothing: the list says so
        EasyPreCustomsMixedSubmittedActivity list = Robolectric.buildActivity(EasyPreCustomsMixedSubmittedActivity.class, records).setup().get();
        idle();
        AppStart.print(list);
        assertTrue(AppStart.texts(list).contains(list.getString(R.string.ec_precustoms_no_record)));
    }

    /**
     * The declaration form begins at the item number, which the manual-entry button of the
     * (unreached) ActivityScannerPoster opens with a new form: a number with one declared item goes
     * straight to form page one, one with two goes through the item picker.
     */
    @Test
    public void validatedItemNumbersOpenFormPageOneForTheirDeclaredItem() throws Exception {
        app.start();
        ActivityScannerPoster entry = entry();
        AppStart.print(entry);
        // placeholder row, then the two delivery services of the form's service id
        assertEquals(3, entry.form.serviceList.size());
        assertEquals("Speedpost", entry.form.serviceList.get(2).get(0));
        entry.findViewById(R.id.track_title).performClick();
        Intent submitted = shadowOf(entry).getNextStartedActivity();
        assertEquals(EasyPreCustomsSubmitted.class.getName(), submitted.getComponent().getClassName());
        EasyPreCustomsSubmitted list = Robolectric.buildActivity(EasyPreCustomsSubmitted.class, submitted).setup().get();
        assertEquals(0, ((android.widget.ListView) list.findViewById(R.id.record_list)).getCount());

        Activity page = next(itemNumber("rr123456785hk"), EasyPreCustomsFormOne.class);
        assertEquals("RR123456785HK", ((TextView) page.findViewById(R.id.easy_pc_wayBillNo)).getText().toString());
        assertEquals("Books", ((TextView) page.findViewById(R.id.easy_pc_declared_item)).getText().toString());

        // the second number comes from the camera, as ZXing hands its result to the screen
        EasyPreCustomsItemNumber scanned = itemNumber("");
        scanned.handleResult(new Result("EE987654326HK", null, null, BarcodeFormat.CODE_128));
        EasyPreCustomsPrintFormActivity picker = (EasyPreCustomsPrintFormActivity) next(scanned, EasyPreCustomsPrintFormActivity.class);
        assertEquals("EE987654326HK", picker.getFormData().scannedItemNo);
        Spinner items = picker.findViewById(R.id.easy_pc_declared_item_count);
        assertEquals(3, items.getCount());
        assertTrue(!picker.findViewById(R.id.easy_pc_next_btn).isEnabled());
        items.setSelection(2);
        idle();
        picker.findViewById(R.id.easy_pc_next_btn).performClick();
        page = Robolectric.buildActivity(EasyPreCustomsFormOne.class, shadowOf(picker).getNextStartedActivity()).setup().get();
        AppStart.print(page);
        assertEquals("Toys", ((TextView) page.findViewById(R.id.easy_pc_declared_item)).getText().toString());
    }

    @Test
    public void anItemNumberWithoutDeclarationShowsTheServiceMessage() throws Exception {
        EasyPreCustomsItemNumber screen = itemNumber("RR000000000HK");
        assertEquals(null, validate(screen));
        android.app.Dialog dialog = ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("The item number RR000000000HK has no pre-customs declaration.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(null, screen.getFormData().itemNo);
    }

    /** The entry page (its delivery services loaded) -> "declare in the app" -> the item number. */
    private static EasyPreCustomsItemNumber itemNumber(String typed) throws InterruptedException {
        ActivityScannerPoster entry = entry();
        entry.findViewById(R.id.button_manual).performClick();
        Intent intent = shadowOf(entry).getNextStartedActivity();
        EasyPreCustomsItemNumber screen = Robolectric.buildActivity(EasyPreCustomsItemNumber.class, intent).setup().get();
        assertEquals(EasyPreCustomsForm.EntryMethod.HANDWRITTEN, screen.getFormData().entryMethod);
        assertTrue(!screen.findViewById(R.id.easy_pc_next_btn).isEnabled());
        ((EditText) screen.findViewById(R.id.easy_pc_tracking_no_input_field)).setText(typed);
        return screen;
    }

    private static ActivityScannerPoster entry() throws InterruptedException {
        ActivityScannerPoster entry = Robolectric.buildActivity(ActivityScannerPoster.class).setup().get();
        View progress = entry.findViewById(R.id.cs_progress_bar);
        for (int i = 0; i < 100 && progress.getVisibility() == View.VISIBLE; i++) {
            idle();
        }
        return entry;
    }

    /** Clicks Next and waits for the service's answer; returns the screen started, or null. */
    private static Intent validate(EasyPreCustomsItemNumber screen) throws InterruptedException {
        screen.findViewById(R.id.easy_pc_next_btn).performClick();
        View progress = screen.findViewById(R.id.easy_pc_progress_bar);
        for (int i = 0; i < 100 && progress.getVisibility() == View.VISIBLE; i++) {
            idle();
        }
        return shadowOf(screen).getNextStartedActivity();
    }

    private static Activity next(EasyPreCustomsItemNumber screen, Class<? extends Activity> expected) throws InterruptedException {
        Intent started = validate(screen);
        assertEquals(expected.getName(), started.getComponent().getClassName());
        Activity next = Robolectric.buildActivity(expected, started).setup().get();
        AppStart.print(next);
        return next;
    }

    static void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }
}

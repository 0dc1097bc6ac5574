package com.gardetra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.database.DatabaseHelper;
import app.model2.SubmittedRecord;
import app.viewmodel.AddressViewModel;
import com.gardetra.android.activity.EasyPreCustomsEntrySubmittedActivity;
import com.gardetra.android.activity.EasyPreCustomsForm;
import com.gardetra.android.activity.EasyPreCustomsHomeActivity;
import com.gardetra.android.activity.EasyPreCustomsMixedSubmittedActivity;
import com.gardetra.android.activity.EasyPreCustomsQRCode;
import com.gardetra.android.activity.EasyPreCustomsSubmitted;
import com.gardetra.android.activity.ItemEntry;
import com.gardetra.android.service.SoapService;
import com.gardetra.android.ui.RecordListView;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.ksoap2.serialization.SoapObject;

import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/** Easy pre-customs: the submitted declarations that the intro's "Submitted declarations" lists. */
@RunWith(RobolectricTestRunner.class)
public class EasyPreCustomsSubmittedListTest {
    @Rule
    public final AppStart app = new AppStart();

    /**
     * A new install lists nothing and says so; after two declarations are sent (one kept by the form
     * in HKP_submitted.log, one kept by EasyPreCustomsEntrySubmittedActivity as a stored record)
     * Refresh lists both, newest first, and leaves out a log entry older than six months; the
     * stored one gets its QR code button from getOrderInfo.
     */
    @Test
    public void keptDeclarationsOfTheLastSixMonthsAreListedAndAnEmptyListSaysSo() throws Exception {
        Intent intent = StartTest.click(app.start(), "Easy Pre-customs");
        EasyPreCustomsHomeActivity home = Robolectric.buildActivity(EasyPreCustomsHomeActivity.class, intent).setup().get();
        EasyPreCustomsTest.idle();
        home.findViewById(R.id.skip_button).performClick();
        Intent records = shadowOf(home).getNextStartedActivity();
        EasyPreCustomsMixedSubmittedActivity list = Robolectric.buildActivity(EasyPreCustomsMixedSubmittedActivity.class, records).setup().get();
        AddressViewModel model = list.getSubmittedViewModel();
        for (int i = 0; i < 100 && model.emptyState.getValue() == null; i++) {
            EasyPreCustomsTest.idle();
        }
        EasyPreCustomsTest.idle();
        AppStart.print(list);
        assertEquals(false, model.loadingState.getValue());
        assertTrue(AppStart.texts(list).contains(list.getString(R.string.ec_precustoms_no_record)));
        RecordListView rows = list.findViewById(R.id.recordListView);
        assertEquals(0, rows.getCount());

        // The form's page three sends its declaration (createOrder) and keeps it in
        // HKP_submitted.log (count, then item number, category, form type and time per entry),
        // here yesterday, beside one of seven months ago.
        assertEquals("0", order("RR123456785HK", "Books").getPropertySafelyAsString("status"));
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Calendar old = Calendar.getInstance();
        old.add(Calendar.MONTH, -7);
        try (FileOutputStream log = list.openFileOutput("HKP_submitted.log", 0)) {
            log.write(("2\nCP111111115HK\n1\n0\n" + format.format(old.getTime()) + "\nRR123456785HK\n1\n0\n"
                    + format.format(new Date(System.currentTimeMillis() - 24 * 3600 * 1000L)) + "\n").getBytes());
        }
        // EasyPreCustomsEntrySubmittedActivity (nothing starts it) sends its form and keeps the
        // accepted declaration as a stored record, then opens the older submitted list with it.
        EasyPreCustomsForm form = new EasyPreCustomsForm();
        form.itemNo = "EE987654326HK";
        form.recipientCountry = "Japan";
        form.items.add(item("Toys"));
        EasyPreCustomsEntrySubmittedActivity sending = Robolectric.buildActivity(EasyPreCustomsEntrySubmittedActivity.class,
                new Intent().putExtra("EXTRA_KEY_FORM_DATA", form)).setup().get();
        Intent submitted = null;
        for (int i = 0; i < 100 && submitted == null; i++) {
            EasyPreCustomsTest.idle();
            submitted = shadowOf(sending).getNextStartedActivity();
        }
        assertEquals(EasyPreCustomsSubmitted.class.getName(), submitted.getComponent().getClassName());
        assertEquals("EE987654326HK", ((SubmittedRecord) ((ArrayList<?>) submitted.getSerializableExtra("EXTRA_KEY_RECORD_LIST")).get(0)).getNumber());
        DatabaseHelper helper = OpenHelperManager.getHelper(list, DatabaseHelper.class);

        list.findViewById(R.id.submitted_refresh).performClick();
        for (int i = 0; i < 100 && (rows.getCount() < 2 || model.itemDetails.getValue() == null); i++) {
            EasyPreCustomsTest.idle();
        }
        EasyPreCustomsTest.idle();
        AppStart.print(list);
        assertEquals(2, rows.getCount());
        assertEquals("EE987654326HK", ((SubmittedRecord) rows.getItemAtPosition(0)).getNumber());
        assertEquals("RR123456785HK", ((SubmittedRecord) rows.getItemAtPosition(1)).getNumber());
        assertEquals(false, model.emptyState.getValue());
        String shown = AppStart.texts(list);
        assertTrue(shown.contains("Japan"));
        // each row shows the day its declaration was sent (the logged one yesterday)
        assertTrue(shown, shown.contains(new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis() - 24 * 3600 * 1000L))));
        assertFalse(shown.contains("CP111111115HK"));
        assertFalse(shown.contains(list.getString(R.string.ec_precustoms_no_record)));
        // The log entry's status has no list to come from ("--"): no QR button. The stored one,
        // which getOrderInfo reports ready, shows it, keeps the flag, and opens its QR code.
        View kept = rows.getChildAt(0);
        View logged = rows.getChildAt(1);
        assertEquals(View.INVISIBLE, logged.findViewById(R.id.qrbt).getVisibility());
        assertEquals(View.VISIBLE, kept.findViewById(R.id.qrbt).getVisibility());
        for (int i = 0; i < 50 && !"Y".equals(helper.getEcPreCustomsSubmittedRecordDao().queryForId("EE987654326HK").getQrFlag()); i++) {
            EasyPreCustomsTest.idle();
        }
        assertEquals("Y", helper.getEcPreCustomsSubmittedRecordDao().queryForId("EE987654326HK").getQrFlag());
        kept.findViewById(R.id.qrbt).performClick();
        Intent qr = shadowOf(list).getNextStartedActivity();
        assertEquals(EasyPreCustomsQRCode.class.getName(), qr.getComponent().getClassName());
        assertEquals("EE987654326HK", qr.getStringExtra("recordNo"));

        // A row slid left shows Delete: the logged declaration goes from the log, then the stored
        // one from the database, and the list is empty again.
        delete(rows, 1);
        for (int i = 0; i < 100 && rows.getCount() != 1; i++) {
            EasyPreCustomsTest.idle();
        }
        assertEquals("EE987654326HK", ((SubmittedRecord) rows.getItemAtPosition(0)).getNumber());
        delete(rows, 0);
        for (int i = 0; i < 100 && !Boolean.TRUE.equals(model.emptyState.getValue()); i++) {
            EasyPreCustomsTest.idle();
        }
        EasyPreCustomsTest.idle();
        assertEquals(0, rows.getCount());
        assertEquals(null, helper.getEcPreCustomsSubmittedRecordDao().queryForId("EE987654326HK"));
        assertTrue(AppStart.texts(list).contains(list.getString(R.string.ec_precustoms_no_record)));
    }

    /**
     * Amend on a row opens the web form's amend page with the row's item number (encrypted with the
     * app's assets secret.key and iv.iv). Two declarations sent today and one that the device logged
     * before this stub server started: the page of each sent one names its number, order number and
     * items; the page of the other says that no declaration is kept for it.
     */
    @Test
    public void amendOpensTheWebFormPageOfTheRowsDeclaration() throws Exception {
        Intent intent = StartTest.click(app.start(), "Easy Pre-customs");
        EasyPreCustomsHomeActivity home = Robolectric.buildActivity(EasyPreCustomsHomeActivity.class, intent).setup().get();
        EasyPreCustomsTest.idle();
        home.findViewById(R.id.skip_button).performClick();
        Intent records = shadowOf(home).getNextStartedActivity();
        String first = order("RR123456785HK", "Books").getPropertySafelyAsString("orderNo");
        String second = order("EE987654326HK", "Toys").getPropertySafelyAsString("orderNo");
        String today = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
        try (FileOutputStream log = home.openFileOutput("HKP_submitted.log", 0)) {
            log.write(("3\nCP112233445HK\n1\n0\n" + today + "\nRR123456785HK\n1\n0\n" + today + "\nEE987654326HK\n1\n0\n" + today + "\n").getBytes());
        }
        EasyPreCustomsMixedSubmittedActivity list = Robolectric.buildActivity(EasyPreCustomsMixedSubmittedActivity.class, records).setup().get();
        RecordListView rows = list.findViewById(R.id.recordListView);
        for (int i = 0; i < 100 && rows.getChildCount() < 3; i++) {
            EasyPreCustomsTest.idle();
        }
        AppStart.print(list);
        String pages = "";
        for (int i = 0; i < 3; i++) {
            rows.getChildAt(i).findViewById(R.id.action).performClick();
            Intent amend = shadowOf(list).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, amend.getAction());
            assertTrue(amend.getDataString(), amend.getDataString().startsWith(app.server.base() + "web/ecustoms/amend?lang=en&p="));
            String page = new String(new java.net.URL(amend.getDataString()).openStream().readAllBytes(), "UTF-8");
            String number = ((SubmittedRecord) rows.getItemAtPosition(i)).getNumber();
            assertTrue(page, page.contains(number));
            System.out.println(page);
            pages += page;
        }
        assertTrue(pages, pages.contains("Item number: RR123456785HK</p><p>Order number: " + first + "</p><ul><li>Books: 1 x 100</li>"));
        assertTrue(pages, pages.contains("Item number: EE987654326HK</p><p>Order number: " + second + "</p><ul><li>Toys: 1 x 100</li>"));
        assertTrue(pages, pages.contains("No declaration is kept for item number CP112233445HK."));
    }

    /** A left fling on the row (as RecordListView's gesture detector reports it), then its Delete button. */
    private static void delete(RecordListView rows, int position) {
        rows.pressedPosition = position;
        rows.onFling(null, null, -2000f, 0f);
        rows.getChildAt(position).findViewById(R.id.button).performClick();
    }

    /** Sends a declaration of one item (createOrder, as the form's page three does). */
    private static SoapObject order(String itemNo, String description) {
        EasyPreCustomsForm form = new EasyPreCustomsForm();
        form.itemNo = itemNo;
        form.items.add(item(description));
        return SoapService.callService("createOrder", form);
    }

    private static ItemEntry item(String description) {
        ItemEntry item = new ItemEntry();
        item.description = description;
        item.quantity = "1";
        item.value = "100";
        return item;
    }
}

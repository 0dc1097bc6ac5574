/*
 * Drives e-Cheque payment end to end under Robolectric: each test reaches the bill step through
 * stepOne, fills bills with addBill, and walks steps two to four through toStepFour, which picks
 * an optional PDF, enters the contact fields and solves the first captcha. Server checks then end
 * either in validated (content appears while loading stays visible) or in refused (step four
 * finishes after a toast). No activity is started by the framework: next polls the previous
 * activity's shadow and builds the target by hand, so the home and payment fields keep earlier
 * screens for later clicks. The server is started before each test and stopped after it.
 */
package com.gardetra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.gardetra.android.AppStart.idle;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import app.model.JsonTextPair;
import com.gardetra.android.activity.BraravelDetailStepFourActivity;
import com.gardetra.android.activity.BraravelDetailStepOneActivity;
import com.gardetra.android.activity.BraravelDetailStepThreeActivity;
import com.gardetra.android.activity.BraravelDetailStepTwoActivity;
import com.gardetra.android.activity.BraravelFinishActivity;
import com.gardetra.android.activity.BraravelPaymentActivity;
import com.gardetra.android.activity.BraravelViewSubmitActivity;
import com.gardetra.android.activity.PDFActivity;
import com.gardetra.android.activity.ViewSubmitDetailActivity;


import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * e-Cheque bill payment from the app's start: grid page 11, bills, the cheque file, contact,
 * captcha, validation and submission at the stub server (stubs/data/echeque.tsv), the submitted list.
 */
@RunWith(RobolectricTestRunner.class)
public class EChequeTest {
    /**
     * A plain field, not a rule, so its server is started and stopped by hand around each test.
     */
    private final AppStart start = new AppStart();
    private Activity home;
    /**
     * Set by stepOne; kept so the submitted list can be opened from it after the payment finishes.
     */
    private BraravelPaymentActivity payment;

    /**
     * Holds the cheque PDFs written by cheque; the folder is removed after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void startServer() throws Exception {
        start.startServer();
    }

    @After
    public void stopServer() {
        start.stopServer();
    }

    @Test
    public void twoBillsWithAChequeFileAreSubmittedListedAndDeleted() throws Exception {
        BraravelDetailStepOneActivity one = stepOne();
        addBill(one, "01", "", "1234567890", "120.50");
        addBill(one, "02", "INV-7", "12345678901", "80");
        // 120.50 + 80 gives 200.5, shown without trailing zeros.
        assertEquals("200.5", one.amountLabel.getText().toString());
        // cheque writes cheque-000123.pdf, and step four is later expected to show that file name.
        BraravelDetailStepFourActivity four = toStepFour(one, cheque("000123"), "91234567", "chan@mail.example");
        validated(four);
        AppStart.print(four);
        String shown = AppStart.texts(four);
        assertTrue(shown, shown.contains("01 - Water and Sewage Charges") && shown.contains("02 - Rates and Government Rent")
                && shown.contains("1234567890") && shown.contains("INV-7") && shown.contains("80.0")
                && shown.contains("chan@mail.example") && shown.contains("91234567") && shown.contains("cheque-000123.pdf"));

        // The second captcha belongs to submission; toStepFour already solved the one that starts
        // validation.
        four.submitButton.performClick();
        MailTrackTest.solveCaptcha(four);
        BraravelFinishActivity finish = next(four, BraravelFinishActivity.class);
        // LocalDate.toString gives yyyy-MM-dd, so stripping dashes yields yyyyMMdd, followed by
        // 0001 as the expected sequence for this test's only submission.
        String refNo = "EC" + java.time.LocalDate.now().toString().replace("-", "") + "0001";
        assertEquals("Your payment instruction has been received. e-Cheque No.: 000123, Application Ref. No.: " + refNo + ".",
                finish.resultText.getText().toString());

        // the submitted list shows the payment; its detail lists the two bills
        payment.viewSubmitOption.performClick();
        // Started from payment, which is still alive after the finish screen was built.
        BraravelViewSubmitActivity list = next(payment, BraravelViewSubmitActivity.class);
        View row = row(list.listView, 0);
        AppStart.print(list);
        String listed = AppStart.texts(list);
        assertTrue(listed, listed.contains(refNo) && listed.contains("000123"));
        row.performClick();
        ViewSubmitDetailActivity detail = next(list, ViewSubmitDetailActivity.class);
        assertEquals(refNo + " 000123", detail.refNoText.getText() + " " + detail.chequeNoText.getText());
        // Amounts come back reformatted: 120.50 is listed as 120.5 and 80 as 80.0.
        assertEquals("[1234567890 120.5, 12345678901 80.0]", bills(detail.itemList));

        // delete takes the payment off the list and out of the database
        row.findViewById(R.id.delete_wrapper_swipe_view).performClick();
        assertEquals(0, list.listView.getAdapter().getCount());
        // All null arguments select every row of invoicecate; try-with-resources closes the
        // cursor.
        try (Cursor c = app.scan.DatabaseHelper.getDatabase(list).query("invoicecate", null, null, null, null, null, null)) {
            assertEquals(0, c.getCount());
        }
    }

    @Test
    public void stepOneTakesOnlyCompleteBillsAndMovesOnWithOne() throws Exception {
        BraravelDetailStepOneActivity one = stepOne();
        // no bill: next starts nothing; a bill without its account number is not added
        one.confirmButton.performClick();
        // With no bill added, confirm records no started activity at all.
        assertNull(shadowOf(one).getNextStartedActivity());
        addBill(one, "01", "INV-1", "", "50");
        // The empty account number keeps the bill out, so the list of bill types stays empty.
        assertEquals(0, one.billTypes.size());
        // a removed bill leaves the total
        addBill(one, "03", "", "1234567890", "10.25");
        addBill(one, "04", "", "12345678901", "5");
        ((View) one.billContainer.getChildAt(0).findViewById(R.id.delete_wrapper_swipe_view)).performClick();
        // 10.25 + 5 was 15.25; removing child 0 (the 10.25 bill) leaves 5.0 and one bill.
        assertEquals("5.0 1", one.amountLabel.getText() + " " + one.billTypes.size());
        // ten bills at most
        for (int i = 0; i < 10; i++) {
            addBill(one, "04", "", "12345678901", "1");
        }
        // One bill already exists, so ten more attempts make eleven; only ten are kept and the
        // refused one raises the toast checked below.
        assertEquals(10, one.billTypes.size());
        assertEquals(one.getString(R.string.max_bill_ercheque_detail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAmountOfJustADotAddsNothingAndTheTotalKeepsItsCents() throws Exception {
        BraravelDetailStepOneActivity one = stepOne();
        addBill(one, "03", "", "1234567890", ".");
        // An amount of only "." is not added, leaving the total at 0.0 and no bills.
        assertEquals("0.0 0", one.amountLabel.getText() + " " + one.billTypes.size());
        addBill(one, "03", "", "1234567890", "10.10");
        addBill(one, "04", "", "12345678901", "20.20");
        // 10.10 + 20.20 must show exactly 30.3, with no floating-point tail in the label.
        assertEquals("30.3", one.amountLabel.getText().toString());
        ((View) one.billContainer.getChildAt(1).findViewById(R.id.delete_wrapper_swipe_view)).performClick();
        // Child 1 is the 20.20 bill; removing it leaves 10.1 and one bill.
        assertEquals("10.1 1", one.amountLabel.getText() + " " + one.billTypes.size());
    }

    @Test
    public void theSampleBillAndAScannedBillHelpFillABill() throws Exception {
        BraravelDetailStepOneActivity one = stepOne();
        // the sample bill opens in the PDF viewer, from the web server
        one.samplePdfLayout.performClick();
        PDFActivity pdf = next(one, PDFActivity.class);
        // The expected URL is the Google Drive viewer wrapping the URI-encoded address of the
        // server's sample PDF.
        assertEquals("https://drive.google.com/viewerng/viewer?embedded=true&url=" + Uri.encode(start.server.base() + "web/eform/assets/pdf/bill_sample.pdf"),
                shadowOf(pdf.webView).getLastLoadedUrl());
        // a bill's barcode, read by the scanner, fills its account number, type and amount
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        one.scanButtonIcon.performClick();
        ShadowActivity.IntentForResult scan = shadowOf(one).getNextStartedActivityForResult();
        assertEquals(ScannerActivity.class.getName(), scan.intent.getComponent().getClassName());
        shadowOf(one).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("KEY_EXTRA_RESULT", "B00001" + "12345678901" + "02" + "00000080.50"));
        assertEquals("12345678901 02 80.5", one.accountInput.getText() + " "
                + ((JsonTextPair) one.billTypeSpinner.getSelectedItem()).text + " " + one.amountInput.getText());
    }

    @Test
    public void aBadPhoneOrEmailIsRefusedBeforeTheCaptcha() throws Exception {
        BraravelDetailStepOneActivity one = stepOne();
        addBill(one, "01", "", "1234567890", "12");
        one.confirmButton.performClick();
        BraravelDetailStepTwoActivity two = next(one, BraravelDetailStepTwoActivity.class);
        two.submitButton.performClick();
        BraravelDetailStepThreeActivity three = next(two, BraravelDetailStepThreeActivity.class);
        three.addressLineOne.setText("123");
        // The first address line takes the phone and the second the email; "123" and an email
        // without a domain suffix are both refused with a dialog.
        three.addressLineTwo.setText("chan@mail");
        three.submitButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(three.getString(R.string.f4_null_error_alt_msg), String.valueOf(shadowOf(dialog).getMessage()));
        assertNull(shadowOf(three).getNextStartedActivity());
    }

    @Test
    public void billsThatBreakTheRulesAreRefusedWithTheFirstBillsMessage() throws Exception {
        BraravelDetailStepOneActivity one = stepOne();
        addBill(one, "02", "", "12345678901", "0");
        addBill(one, "01", "", "12345", "30");
        // Both bills are invalid (zero amount, five-digit account), yet only the first bill's
        // message is expected.
        BraravelDetailStepFourActivity four = toStepFour(one, cheque("000456"), "91234567", "chan@mail.example");
        refused(four, "The bill amount must be above zero, with at most two decimal places.");
    }

    @Test
    public void noChequeFileIsRefused() throws Exception {
        BraravelDetailStepOneActivity one = stepOne();
        addBill(one, "01", "", "1234567890", "12");
        BraravelDetailStepFourActivity four = toStepFour(one, null, "91234567", "chan@mail.example");
        refused(four, "Please upload the e-Cheque file (PDF) that shows its e-Cheque No.");
    }

    @Test
    public void withoutANetworkTheBillsAreNotCheckedAndTheAppSaysSo() throws Exception {
        BraravelDetailStepOneActivity one = stepOne();
        addBill(one, "01", "", "1234567890", "12");
        // The network is removed after step one, so the later check at step four cannot reach the
        // server and shows the generic system error.
        shadowOf(one.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        BraravelDetailStepFourActivity four = toStepFour(one, cheque("000321"), "91234567", "chan@mail.example");
        refused(four, four.getString(R.string.sys_error));
    }

    @Test
    public void aChequeSubmittedBeforeIsRefusedWithItsReference() throws Exception {
        BraravelDetailStepOneActivity one = stepOne();
        addBill(one, "03", "", "12345678901", "99.90");
        File file = cheque("000789");
        BraravelDetailStepFourActivity four = toStepFour(one, file, "91234567", "chan@mail.example");
        validated(four);
        four.submitButton.performClick();
        MailTrackTest.solveCaptcha(four);
        next(four, BraravelFinishActivity.class);
        // The same step-one activity and file are reused, so the second pass sends the same
        // e-Cheque No. and is refused with the first submission's reference.
        BraravelDetailStepFourActivity again = toStepFour(one, file, "91234567", "chan@mail.example");
        refused(again, "e-Cheque No. 000789 has already been submitted (Application Ref. No. EC"
                + java.time.LocalDate.now().toString().replace("-", "") + "0001).");
    }

    /** Home, grid page 11, the payment option (storage permission granted) and the bill step. */
    private BraravelDetailStepOneActivity stepOne() throws Exception {
        // Storage and media permissions are granted before start so the app's permission checks
        // pass without prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        home = start.start();
        // StartTest.click returns the intent recorded by tapping that label on the home screen.
        payment = Robolectric.buildActivity(BraravelPaymentActivity.class, StartTest.click(home, "e-Cheque Payment")).setup().get();
        payment.detailOption.performClick();
        return next(payment, BraravelDetailStepOneActivity.class);
    }

    private static void addBill(BraravelDetailStepOneActivity one, String type, String invoice, String account, String amount) {
        // Selects the entry whose text equals type; if several match the last wins, and if none
        // does the previous selection stays.
        for (int i = 0; i < one.billTypeSpinner.getCount(); i++) {
            if (((JsonTextPair) one.billTypeSpinner.getItemAtPosition(i)).text.equals(type)) one.billTypeSpinner.setSelection(i);
        }
        one.invoiceInput.setText(invoice);
        one.accountInput.setText(account);
        one.amountInput.setText(amount);
        // The add click reads the fields set above, so they must be filled before it.
        one.addItemLayout.performClick();
    }

    /** From the bills on: the cheque file picked (none when null), the contact given, up to the captcha. */
    private BraravelDetailStepFourActivity toStepFour(BraravelDetailStepOneActivity one, File file, String phone, String email) throws Exception {
        one.confirmButton.performClick();
        BraravelDetailStepTwoActivity two = next(one, BraravelDetailStepTwoActivity.class);
        if (file != null) {
            two.browseLayout.performClick();
            ShadowActivity.IntentForResult picker = shadowOf(two).getNextStartedActivityForResult();
            // The picker is a chooser; its EXTRA_INTENT carries the real request, which must ask
            // for application/pdf.
            assertEquals("application/pdf", ((Intent) picker.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
            shadowOf(two).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            // Consumes any activity started while handling the picked file, so the later next call
            // sees only the step three start.
            shadowOf(two).getNextStartedActivity();
            assertEquals(file.getName(), two.fileNameText.getText().toString());
        }
        two.submitButton.performClick();
        BraravelDetailStepThreeActivity three = next(two, BraravelDetailStepThreeActivity.class);
        three.addressLineOne.setText(phone);
        three.addressLineTwo.setText(email);
        three.submitButton.performClick();
        BraravelDetailStepFourActivity four = next(three, BraravelDetailStepFourActivity.class);
        // Solving it starts the server validation that validated and refused wait for.
        MailTrackTest.solveCaptcha(four);
        return four;
    }

    private static void validated(BraravelDetailStepFourActivity four) throws Exception {
        // Polls up to 100 idle rounds for content to appear; it does not fail by itself if nothing
        // appears.
        for (int i = 0; i < 100 && four.contentLayout.getChildCount() == 0; i++) {
            idle();
        }
        idle();
        // One extra idle round runs first, then the loading layout must still be visible beside
        // the content.
        assertEquals(View.VISIBLE, four.loadingLayout.getVisibility());
    }

    private static void refused(BraravelDetailStepFourActivity four, String message) throws Exception {
        // Up to 100 idle rounds for step four to finish; the toast and the finishing flag are then
        // checked.
        for (int i = 0; i < 100 && !four.isFinishing(); i++) {
            idle();
        }
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertTrue(four.isFinishing());
    }

    /** An e-Cheque file on this host: a PDF that names its e-Cheque No. */
    private File cheque(String number) throws Exception {
        File file = folder.newFile("cheque-" + number + ".pdf");
        // A minimal PDF whose title names the number; ISO_8859_1 maps every character to one byte.
        Files.write(file.toPath(), ("%PDF-1.4\n1 0 obj << /Title (e-Cheque No.: " + number + ") >> endobj\n%%EOF\n")
                .getBytes(StandardCharsets.ISO_8859_1));
        return file;
    }

    /** Waits for the activity that {@code from} starts, and starts it. */
    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // Each round runs pending work and then checks for a started intent, giving up after 100
        // rounds.
        for (int i = 0; i < 100; i++) {
            idle();
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null) {
                // A start of any other activity fails here instead of being skipped.
                assertEquals(type.getName(), intent.getComponent().getClassName());
                T started = Robolectric.buildActivity(type, intent).setup().get();
                AppStart.print(started);
                return started;
            }
        }
        throw new AssertionError("nothing started from " + from.getClass().getSimpleName());
    }

    private static View row(ListView list, int position) {
        // populateItems lays out the adapter's rows as children, so position is a child index.
        shadowOf(list).populateItems();
        return list.getChildAt(position);
    }

    private static String bills(ListView list) {
        StringBuilder out = new StringBuilder("[");
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Each row gives its value and amount texts joined by a space; rows are joined by ", "
            // inside brackets, e.g. "[1234567890 120.5, 12345678901 80.0]".
            out.append(i > 0 ? ", " : "").append(((android.widget.TextView) row.findViewById(R.id.value)).getText())
                    .append(' ').append(((android.widget.TextView) row.findViewById(R.id.amount)).getText());
        }
        return out.append(']').toString();
    }
}

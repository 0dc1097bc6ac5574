package com.gardetra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.gardetra.android.AppStart.idle;
import static com.gardetra.android.AppStart.message;
import static com.gardetra.android.AppStart.next;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Base64;
import android.widget.EditText;
import android.widget.ListView;

import com.gardetra.android.activity.CorrectAddressMethodActivity;
import com.gardetra.android.activity.CorrectAddressReportMissingActivity;
import com.gardetra.android.activity.CorrectAddressSavedListActivity;
import com.gardetra.android.activity.FindAddressActivity;
import com.gardetra.android.activity.PrintCorrectAddressActivity;
import com.gardetra.android.config.ServerConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;

/** Correct address from the app's start, with the stub server (stubs/data/addresses.tsv). */
@RunWith(RobolectricTestRunner.class)
public class CorrectAddressTest {
    @Rule
    public final AppStart app = new AppStart();
    private Activity home;

    @Test
    public void aScannedAndASearchedAddressAreShownSavedListedAndPrinted() throws Exception {
        // a scanned address label: its QR text as the scanner hands it back
        CorrectAddressMethodActivity method = open();
        FindAddressActivity scanned = (FindAddressActivity) scan(method, "<EN>FLAT B, 5/F, Harbour View Mansion<br />12 Harbour Road, Wan Chai</EN>"
                + "<ZH-TW>香港灣仔港灣道12號海景大廈5樓B室</ZH-TW>");
        assertEquals("FLAT B, 5/F, Harbour View Mansion\n12 Harbour Road, Wan Chai", shown(scanned, "Harbour View Mansion"));
        save(scanned, "Home");

        // a searched address: the words typed, the building picked, its floor and unit chosen
        method = open();
        method.findViewById(R.id.findAddressButton).performClick();
        FindAddressActivity search = (FindAddressActivity) next(method);
        search.searchText.setText("harbour road");
        ListView suggestions = null;
        for (int i = 0; i < 100 && suggestions == null; i++) {
            idle();
            suggestions = search.addressListener == null || search.addressListener.getParent() == null ? null : (ListView) search.addressListener.getChildAt(0);
        }
        assertNotNull("suggestions", suggestions);
        assertEquals(1, suggestions.getCount());
        idle();
        suggestions.performItemClick(suggestions.getChildAt(0), 0, 0);
        captcha(search.webView);
        for (int i = 0; i < 100 && search.addressRecords == null; i++) {
            idle();
        }
        assertEquals(3, search.addressRecords.length);
        search.floorInput.setText("5/F (5樓)");
        search.blockInput.setText("FLAT A (A室)");
        search.nextButton.performClick();
        captcha(search.webView);
        assertEquals("FLAT A, 5/F, Harbour View Mansion, 12 Harbour Road, Wan Chai, Hong Kong", shown(search, "FLAT A"));
        assertEquals("A100105A", search.statusText.getText().toString());
        save(search, "Office");

        // both are listed, newest first; a row opens the address again
        method = open();
        method.findViewById(R.id.savedListButton).performClick();
        CorrectAddressSavedListActivity saved = (CorrectAddressSavedListActivity) next(method);
        idle();
        assertEquals(2, saved.listView2.getCount());
        String texts = AppStart.texts(saved);
        assertTrue(texts, texts.indexOf("Office") < texts.indexOf("Home") && texts.contains("香港灣仔港灣道12號海景大廈5樓B室"));
        saved.listView2.performItemClick(saved.listView2.getChildAt(1), 1, 1);
        FindAddressActivity again = (FindAddressActivity) next(saved);
        assertEquals("Home", again.altNameText.getText().toString());
        assertTrue(shown(again, "Harbour View Mansion").startsWith("FLAT B, 5/F"));

        // print: the label screen takes the address in the chosen language
        again.selectAddressButton.performClick();
        Intent print = shadowOf(again).getNextStartedActivity();
        assertEquals(PrintCorrectAddressActivity.class.getName(), print.getComponent().getClassName());
        assertEquals("EN", print.getStringExtra("CORR_ADDR_LANGUAGE"));
        assertTrue(print.getStringExtra("CORR_ADDR").startsWith("FLAT B, 5/F, Harbour View Mansion"));

        // without a title the app asks for one; with a title picked and a name, the label page goes to the print framework
        PrintCorrectAddressActivity label = Robolectric.buildActivity(PrintCorrectAddressActivity.class, print).setup().get();
        ShadowAlertDialog.reset();
        label.findViewById(R.id.printButton).performClick();
        assertEquals(label.getString(R.string.printCorrectAddress_inputAddresseeTitleMsg), message());
        assertNull(label.printView);
        label.titleInput.requestFocus();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        label.nameInput.setText("Chan");
        label.findViewById(R.id.printButton).performClick();
        for (int i = 0; i < 100 && label.printView == null; i++) {
            idle();
        }
        String page = shadowOf(label.printView).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("Mr. Chan<br>FLAT B, 5/F, Harbour View Mansion<br>12 Harbour Road, Wan Chai"));
        assertTrue(label.progressDialog.isShowing());
        shadowOf(label.printView).getWebViewClient().onPageFinished(label.printView, null);
        assertFalse(label.progressDialog.isShowing());
        // the print framework was asked (Robolectric has no print service, which PrintManager logs)
        assertEquals(1, ShadowLog.getLogsForTag("PrintManager").size());
    }

    @Test
    public void aMissingAddressIsReportedAnEmptyReportRefusedAndAnUnansweredOneFails() throws Exception {
        CorrectAddressMethodActivity method = open();
        method.findViewById(R.id.reportMissingButton).performClick();
        CorrectAddressReportMissingActivity report = (CorrectAddressReportMissingActivity) next(method);
        submit(report);
        assertEquals(report.getString(2131952130) + " (3)", message());
        report.addressInput1.setText("Flat 3");
        report.addressInput3.setText("Sea View Lane");
        report.addressInput7.setText("Chan");
        submit(report);
        assertEquals(report.getString(R.string.msg_MissingCorruptedPleaseLogout), message());
        assertEquals(1, app.server.missingAddresses.size());
        assertEquals("Flat 3||Sea View Lane|||Hong Kong 香港|Chan", String.join("|", app.server.missingAddresses.get(0)));
        // the address service answers no more (its address leads nowhere on the server)
        ServerConfig.setBase(report, ServerConfig.WS, app.server.base() + "gone/");
        submit(report);
        assertEquals(report.getString(2131952130) + " (3)", message());
    }

    @Test
    public void aLabelWithoutAnAddressOrASearchWithoutMatchShowsTheMessage() throws Exception {
        CorrectAddressMethodActivity method = open();
        scan(method, "<NAME>Chan</NAME>");
        assertEquals(method.getString(R.string.general_alertdialog_error_correctaddressmethod_text), message());
        method.findViewById(R.id.findAddressButton).performClick();
        FindAddressActivity search = (FindAddressActivity) next(method);
        ShadowAlertDialog.reset();
        search.searchText.setText("Moon Street");
        for (int i = 0; i < 100 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            idle();
        }
        assertEquals(search.getString(R.string.bind_error_other), message());
        // next with a name that no suggestion holds
        search.nextButton.performClick();
        assertEquals(search.getString(R.string.findAddress_locationNotFoundMsg), message());
    }

    @Test
    public void aScannedItemBarcodeInsteadOfALabelShowsTheMessage() throws Exception {
        CorrectAddressMethodActivity method = open();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        method.findViewById(R.id.scanCorrectAddressButton).performClick();
        Intent scanner = shadowOf(method).getNextStartedActivityForResult().intent;
        ShadowAlertDialog.reset();
        // a mail item's barcode, which holds no label's Base64 text
        shadowOf(method).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("KEY_EXTRA_RESULT", "RR123456785HK"));
        idle();
        assertEquals(method.getString(2131952131), message());
    }

    /** Submit, through the captcha; waits for the answer's dialog. */
    private static void submit(CorrectAddressReportMissingActivity report) throws Exception {
        ShadowAlertDialog.reset();
        report.findViewById(R.id.submitButton).performClick();
        captcha(report.webView);
        for (int i = 0; i < 100 && !(ShadowAlertDialog.getLatestAlertDialog() instanceof AlertDialog
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog)); i++) {
            idle();
        }
    }

    /** The captcha page answers the app's jsBridge with a solved captcha, when the app asks for one (no page runs here). */
    private static void captcha(android.webkit.WebView web) throws Exception {
        for (int i = 0; i < 30; i++) {
            idle();
            Object bridge = shadowOf(web).getJavascriptInterface("jsBridge");
            if (bridge != null) {
                bridge.getClass().getMethod("onSuccess", String.class).invoke(bridge, com.tencent.turingfd.sdk.antibot_oversea.StubCaptchaResult.newResultJson());
                return;
            }
        }
    }

    /** Home -> "Correct Address" (grid page 6). */
    private CorrectAddressMethodActivity open() throws Exception {
        // the screens of the previous run stay behind, as after the back key
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            idle();
        }
        // the app starts once; later entries come back to its home screen, as after the back key
        if (home == null) {
            home = app.start();
        }
        Intent intent = StartTest.click(home, "Correct Address");
        CorrectAddressMethodActivity method = Robolectric.buildActivity(CorrectAddressMethodActivity.class, intent).setup().get();
        idle();
        return method;
    }

    /** Scans a label whose QR holds {@code xml} as Base64; returns the screen that opens, or null. */
    private static Activity scan(CorrectAddressMethodActivity method, String xml) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        method.findViewById(R.id.scanCorrectAddressButton).performClick();
        Intent scanner = shadowOf(method).getNextStartedActivityForResult().intent;
        assertEquals(ScannerActivity.class.getName(), scanner.getComponent().getClassName());
        String qr = Base64.encodeToString(xml.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        ShadowAlertDialog.reset();
        shadowOf(method).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("KEY_EXTRA_RESULT", qr));
        idle();
        Intent next = shadowOf(method).getNextStartedActivity();
        return next == null ? null : Robolectric.buildActivity(FindAddressActivity.class, next).setup().get();
    }

    /** The address the screen shows once it holds {@code part}. */
    private static String shown(FindAddressActivity activity, String part) {
        for (int i = 0; i < 150 && !activity.addressSummary.getText().toString().contains(part); i++) {
            idle();
        }
        assertTrue(activity.addressSummary.isShown());
        return activity.addressSummary.getText().toString();
    }

    /** Save address: the name asked for, then the dialog's save button. */
    private static void save(FindAddressActivity activity, String name) {
        ShadowAlertDialog.reset();
        activity.saveAddressButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(activity.getString(R.string.address_info_saved), message());
    }

    /** The screen that {@code activity} starts next. */

}

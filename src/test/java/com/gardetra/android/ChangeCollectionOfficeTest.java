/*
 * Drives the change of collection office screens from the app's home against the stub server and
 * checks both what the screens show and what the server recorded. The AppStart rule starts the
 * server before each test and stops it after, so each test begins from a new install. open()
 * enters the feature from a home screen that is started once per test. validate() fills form one,
 * solves the captcha and polls until either a screen starts or a dialog shows. pick() waits for
 * each cascading spinner to settle, and formThree() builds form three straight from an intent.
 */
package com.gardetra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.gardetra.android.AppStart.idle;
import static com.gardetra.android.AppStart.message;
import static com.gardetra.android.AppStart.next;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.gardetra.android.activity.ChangeCollectionOfficeContactResultActivity;
import com.gardetra.android.activity.ChangeCollectionOfficeContactUsActivity;
import com.gardetra.android.activity.ChangeCollectionOfficeFormFourActivity;
import com.gardetra.android.activity.ChangeCollectionOfficeFormOneActivity;
import com.gardetra.android.activity.ChangeCollectionOfficeFormThreeActivity;
import com.gardetra.android.activity.ChangeCollectionOfficeFormTwoActivity;
import com.gardetra.android.activity.ChangeCollectionOfficeMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;


/** Change of collection office from the app's start, with the stub server (stubs/data/collection-offices.tsv). */
@RunWith(RobolectricTestRunner.class)
public class ChangeCollectionOfficeTest {
    /**
     * As an ExternalResource rule, AppStart's before() starts the server and its after() stops it
     * and closes the databases, so the test methods need no setup or teardown of their own.
     */
    @Rule
    public final AppStart app = new AppStart();
    /**
     * JUnit makes a new instance for each test, so this starts as null in every test and open()
     * launches the app once per test.
     */
    private Activity home;

    @Test
    public void aNoticeMovesToThePickedOfficeAndAContactMessageIsKept() throws Exception {
        ChangeCollectionOfficeMainActivity main = open();
        // The reference is typed in lower case and the item number with spaces; the server later
        // keeps the change under the upper-case reference.
        Activity two = validate(main, "n26120001", "CP 123456789 HK");
        assertEquals(ChangeCollectionOfficeFormTwoActivity.class, two.getClass());
        // region -> district -> office, as the user picks them; the office's address is shown
        pick(two, R.id.region_spinner, "Kowloon");
        pick(two, R.id.district_spinner, "Yau Tsim Mong");
        pick(two, R.id.office_spinner, "Mong Kok Post Office");
        TextView address = two.findViewById(R.id.addressEditText);
        // Each idle() runs the looper for 100 ms and sleeps 30 ms, so the address has up to about
        // 13 seconds to arrive.
        for (int i = 0; i < 100 && !address.getText().toString().contains("Nelson Street"); i++) {
            idle();
        }
        assertEquals("1/F, 50 Nelson Street, Mong Kok", address.getText().toString());
        two.findViewById(R.id.nextBtn).performClick();
        Activity three = next(two);
        assertEquals(ChangeCollectionOfficeFormThreeActivity.class, three.getClass());
        ((EditText) three.findViewById(R.id.emailEditText)).setText("chan@example.com");
        ((EditText) three.findViewById(R.id.phoneEditText)).setText("9123 4567");
        three.findViewById(R.id.nextBtn).performClick();
        MailTrackTest.solveCaptcha(three);
        Activity four = next(three);
        assertEquals(ChangeCollectionOfficeFormFourActivity.class, four.getClass());
        // The confirmation text is read from a static field of form four rather than from its
        // views.
        String confirmation = ChangeCollectionOfficeFormFourActivity.cfmMessage;
        assertTrue(confirmation, confirmation.contains("Reference: CCO000001") && confirmation.contains("Mong Kok Post Office"));
        // the service keeps the change, with the phone number it decrypted
        assertEquals("2102 chan@example.com 9123 4567", String.join(" ", app.server.officeChanges.get("N26120001")).replace(" CCO000001", ""));
        // the same notice is not changed twice
        validate(open(), "N26120001", "CP123456789HK");
        assertEquals("The collection office of this item has already been changed (reference CCO000001).", message());

        // contact us: the message is kept and its reference shown
        ChangeCollectionOfficeMainActivity again = open();
        again.findViewById(R.id.btn_contact).performClick();
        Activity contact = next(again);
        assertEquals(ChangeCollectionOfficeContactUsActivity.class, contact.getClass());
        ((EditText) contact.findViewById(R.id.itemNoEditText)).setText("CP987654321HK");
        ((EditText) contact.findViewById(R.id.nameEditText)).setText("Chan Tai Man");
        ((EditText) contact.findViewById(R.id.daytimeEditText)).setText("21234567");
        ((EditText) contact.findViewById(R.id.emailEditText)).setText("chan@example.com");
        ((EditText) contact.findViewById(R.id.messageEditText)).setText("The notice card was wet.");
        contact.findViewById(R.id.submitBtn).performClick();
        MailTrackTest.solveCaptcha(contact);
        Activity result = next(contact);
        assertEquals(ChangeCollectionOfficeContactResultActivity.class, result.getClass());
        // The shown texts are passed as the failure message, so a failing run prints what the
        // screen actually displayed.
        assertTrue(AppStart.texts(result), AppStart.texts(result).contains("Your message about item CP987654321HK has been received (reference CU000002)"));
        // Index 0 is this message, because each test has its own server and this is its first
        // contact message.
        assertEquals("CU000002 CP987654321HK Chan Tai Man 21234567 chan@example.com The notice card was wet.",
                String.join(" ", app.server.contactMessages.get(0)));
    }

    @Test
    public void emptyOrUnknownNumbersAreRefused() throws Exception {
        ChangeCollectionOfficeMainActivity main = open();
        main.findViewById(R.id.btn_changeOffice).performClick();
        ChangeCollectionOfficeFormOneActivity one = (ChangeCollectionOfficeFormOneActivity) next(main);
        // an empty item number sends nothing: no captcha is asked for
        one.refInput.setText("N26120001");
        one.submitButton.performClick();
        idle();
        assertNull(shadowOf(one.webView).getJavascriptInterface("jsBridge"));
        assertTrue(one.submitButton.isShown());
        // the notice page shows where the numbers are
        one.findViewById(R.id.btn_card).performClick();
        // The notice card button starts a web page activity, and the address it opens is carried
        // in the intent extra.
        assertEquals(app.server.base() + "web/en/collection_office/notification_card/index.html",
                shadowOf(one).getNextStartedActivity().getStringExtra("EXTRA_KEY_ADDRESS"));
        // numbers that match no notice: the service's message
        validate(main, "N26120001", "CP987654321HK");
        assertEquals("The reference number and item number do not match any notification card.", message());
    }

    @Test
    public void aBadEmailOrPhoneOrNoOfficeIsRefused() throws Exception {
        ChangeCollectionOfficeFormThreeActivity three = formThree("D21");
        ((EditText) three.findViewById(R.id.emailEditText)).setText("chan@example");
        ((EditText) three.findViewById(R.id.phoneEditText)).setText("91234567");
        three.findViewById(R.id.nextBtn).performClick();
        // An email without a dot in its domain part is refused on the device, and the same message
        // shows as for a short phone number.
        assertEquals(three.getString(R.string.change_collection_office_invalidInput), message());
        ((EditText) three.findViewById(R.id.emailEditText)).setText("chan@example.com");
        ((EditText) three.findViewById(R.id.phoneEditText)).setText("9123 456");
        three.findViewById(R.id.nextBtn).performClick();
        assertEquals(three.getString(R.string.change_collection_office_invalidInput), message());
        // form two hands on the district's code when no office was chosen yet: the service refuses it
        ((EditText) three.findViewById(R.id.phoneEditText)).setText("9123 4567");
        // The earlier dialogs are cleared so that the wait below ends only on the service's reply.
        ShadowAlertDialog.reset();
        three.findViewById(R.id.nextBtn).performClick();
        MailTrackTest.solveCaptcha(three);
        for (int i = 0; i < 100 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            idle();
        }
        assertEquals("Please choose a collection office.", message());
        // The refused request leaves the server's change record empty.
        assertTrue(app.server.officeChanges.isEmpty());
    }

    /** Home -> "Change of Collection Office" (grid page 5). */
    private ChangeCollectionOfficeMainActivity open() throws Exception {
        // the app starts once; later entries come back to its home screen, as after the back key
        if (home == null) {
            home = app.start();
        }
        Intent intent = StartTest.click(home, "Change of Collection Office");
        ChangeCollectionOfficeMainActivity main = Robolectric.buildActivity(ChangeCollectionOfficeMainActivity.class, intent).setup().get();
        idle();
        return main;
    }

    /** Form one with the notice's numbers, through the captcha; returns the next screen, or null when none starts. */
    private static Activity validate(ChangeCollectionOfficeMainActivity main, String refNo, String itemNo) throws Exception {
        main.findViewById(R.id.btn_changeOffice).performClick();
        Activity one = next(main);
        ((EditText) one.findViewById(R.id.refNumberEditText)).setText(refNo);
        ((EditText) one.findViewById(R.id.itemNumberEditText)).setText(itemNo);
        // Clearing earlier dialogs stops an old one from ending the wait below on its first round.
        ShadowAlertDialog.reset();
        one.findViewById(R.id.nextBtn).performClick();
        MailTrackTest.solveCaptcha(one);
        // In each round a started screen is checked before a dialog, so a screen wins if both
        // appear; after 100 rounds with neither, the result is null.
        for (int i = 0; i < 100; i++) {
            idle();
            Intent intent = shadowOf(one).getNextStartedActivity();
            if (intent != null) {
                return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            }
            if (ShadowAlertDialog.getLatestAlertDialog() != null) {
                return null;
            }
        }
        return null;
    }

    /** Form three as form two starts it for notice N26120002 with {@code sUid}. */
    private ChangeCollectionOfficeFormThreeActivity formThree(String sUid) throws Exception {
        // The app is brought up through its home as usual before form three is built from the
        // extras that form two would pass.
        open();
        Intent intent = new Intent().putExtra("refNo", "N26120002").putExtra("itemNo", "CP987654321HK")
                .putExtra("sUid", sUid).putExtra("officeName", "Yau Tsim Mong");
        return Robolectric.buildActivity(ChangeCollectionOfficeFormThreeActivity.class, intent).setup().get();
    }

    /** Waits until the spinner lists {@code label} and the lists above it have settled, and picks it. */
    private static void pick(Activity activity, int spinnerId, String label) {
        Spinner spinner = activity.findViewById(spinnerId);
        // settled counts consecutive rounds in which the label is listed and drops to 0 whenever
        // it is missing. For example, a list that shows the label at round 3 and keeps it ends the
        // loop at round 12, and the loop never runs past 200 rounds.
        for (int i = 0, settled = 0; i < 200 && settled < 10; i++) {
            idle();
            settled = listed(spinner, label) < 0 ? 0 : settled + 1;
        }
        // The position is looked up again after the wait, because the adapter may have been
        // replaced during the last round.
        int at = listed(spinner, label);
        if (at < 0) {
            throw new AssertionError(label + " not listed");
        }
        spinner.setSelection(at);
        idle();
    }

    private static int listed(Spinner spinner, String label) {
        // A spinner with no adapter yet counts as not listing the label, and -1 is returned.
        for (int at = 0; spinner.getAdapter() != null && at < spinner.getAdapter().getCount(); at++) {
            if (spinner.getAdapter().getItem(at).toString().equals(label)) {
                return at;
            }
        }
        return -1;
    }

    /** The screen that {@code activity} starts next. */

}

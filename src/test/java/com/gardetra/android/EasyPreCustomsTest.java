/*
 * Walks the easy pre-customs screens under Robolectric, building each screen from the intent that
 * the previous one recorded as started, so a flow is followed one activity at a time rather than
 * through a real back stack. The AppStart rule starts the app and the stub server whose answers
 * supply declarations, delivery services, orders and QR data. Network work is awaited by polling:
 * idle() runs the main looper in short slices with real sleeps in between, and loops of up to 100
 * rounds wait for a progress bar to hide, a dialog to appear or a list to fill. Helpers build on
 * each other to reach deeper pages: entry, then itemNumber, then pageTwo, then twoItems.
 */
package com.gardetra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;


import androidx.viewpager2.widget.ViewPager2;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.gardetra.android.activity.ActivityScannerPoster;
import com.gardetra.android.activity.EasyPreCustomsForm;
import com.gardetra.android.activity.EasyPreCustomsSubmitted;
import com.gardetra.android.activity.EasyPreCustomsFormOne;
import com.gardetra.android.activity.EasyPreCustomsFormTwo;
import com.gardetra.android.activity.PosterSelectCountry;
import com.gardetra.android.activity.EasyPreCustomsFormThree;
import com.gardetra.android.activity.EasyPreCustomsFormFour;
import com.gardetra.android.activity.EasyPreCustomsQRCode;
import com.gardetra.android.activity.MainActivity;
import com.gardetra.android.activity.EasyPreCustomsHomeActivity;
import com.gardetra.android.activity.EasyPreCustomsItemNumber;
import com.gardetra.android.activity.EasyPreCustomsPrintFormActivity;
import com.gardetra.android.activity.EasyPreCustomsMixedSubmittedActivity;
import com.gardetra.android.activity.WebviewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Easy pre-customs from the app's start: the intro pages and their links, the declaration form. */
@RunWith(RobolectricTestRunner.class)
public class EasyPreCustomsTest {
    /**
     * Supplies start(), the stub server whose base() the expected page addresses are built from,
     * and the static print and texts helpers used on every screen.
     */
    @Rule
    public final AppStart app = new AppStart();

    @Test
    public void introPagesTurnAndTheirLinksOpen() throws Exception {
        // StartTest.click returns the intent that the home grid tile labelled "Easy Pre-customs"
        // started; Robolectric only records it, so the screen is built here from that intent.
        Intent intent = StartTest.click(app.start(), "Easy Pre-customs");
        EasyPreCustomsHomeActivity home = Robolectric.buildActivity(EasyPreCustomsHomeActivity.class, intent).setup().get();
        idle();
        AppStart.print(home);
        ViewPager2 pager = home.findViewById(R.id.sample_viewpager);
        // Positions are checked relative to the starting page, so the test does not depend on
        // which page the pager opens on.
        int first = pager.getCurrentItem();
        home.findViewById(R.id.next_button).performClick();
        idle();
        assertEquals(first + 1, pager.getCurrentItem());
        // One Next and then two Left clicks give first + 1, then first, then first - 1, so this
        // expects the pager to open past its first page.
        for (int i = 0; i < 2; i++) {
            home.findViewById(R.id.button_left).performClick();
            idle();
        }
        assertEquals(first - 1, pager.getCurrentItem());

        home.findViewById(R.id.scan_page_container).performClick();
        // getNextStartedActivity removes the recorded intent it returns, so each click's intent is
        // read straight after that click, in order.
        Intent buy = shadowOf(home).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), buy.getComponent().getClassName());
        home.findViewById(R.id.scan_page_footer).performClick();
        Intent track = shadowOf(home).getNextStartedActivity();
        // both pages are on the stub server, which serves them
        assertTrue(buy.getStringExtra("EXTRA_KEY_ADDRESS").startsWith(app.server.base() + "web/en/ecommerce/index.html?lang=en&appVersion="));
        // The tracking page address is exact, while the buy page also carries an appVersion value,
        // which is why only its prefix is compared above.
        assertEquals(app.server.base() + "web/en/ecommerce/track_postage.html", track.getStringExtra("EXTRA_KEY_ADDRESS"));
        for (Intent page : new Intent[] {buy, track}) {
            // A real HTTP request to the stub server; status 200 shows that the page behind each
            // address is actually served.
            assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(page.getStringExtra("EXTRA_KEY_ADDRESS")).openConnection()).getResponseCode());
        }
        home.findViewById(R.id.skip_button).performClick();
        Intent records = shadowOf(home).getNextStartedActivity();
        assertEquals(EasyPreCustomsMixedSubmittedActivity.class.getName(), records.getComponent().getClassName());
        // a new install has submitted nothing: the list says so
        EasyPreCustomsMixedSubmittedActivity list = Robolectric.buildActivity(EasyPreCustomsMixedSubmittedActivity.class, records).setup().get();
        idle();
        AppStart.print(list);
        // The expected text comes from the string resource, so the check follows whatever language
        // the app resolves.
        assertTrue(AppStart.texts(list).contains(list.getString(R.string.ec_precustoms_no_record)));
    }

    /**
     * The declaration form begins at the item number, which the manual-entry button of the
     * (unreached) ActivityScannerPoster opens with a new form: a number with one declared item goes
     * straight to form page one, one with two goes through the item picker.
     */
    @Test
    public void validatedItemNumbersOpenFormPageOneForTheirDeclaredItem() throws Exception {
        // Started for its side effects (the stub server and app state); the home screen it returns
        // is not needed, because entry() builds the entry page directly.
        app.start();
        ActivityScannerPoster entry = entry();
        AppStart.print(entry);
        // placeholder row, then the two delivery services of the form's service id
        assertEquals(3, entry.form.serviceList.size());
        // Row 2, column 0 holds the name of the second delivery service; row 0 is the placeholder.
        assertEquals("Speedpost", entry.form.serviceList.get(2).get(0));
        // The track title opens the submitted records, which a fresh start leaves empty.
        entry.findViewById(R.id.track_title).performClick();
        Intent submitted = shadowOf(entry).getNextStartedActivity();
        assertEquals(EasyPreCustomsSubmitted.class.getName(), submitted.getComponent().getClassName());
        EasyPreCustomsSubmitted list = Robolectric.buildActivity(EasyPreCustomsSubmitted.class, submitted).setup().get();
        assertEquals(0, ((android.widget.ListView) list.findViewById(R.id.record_list)).getCount());

        // Typed in lower case; the form shows the number in upper case once the service has
        // accepted it.
        Activity page = next(itemNumber("rr123456785hk"), EasyPreCustomsFormOne.class);
        assertEquals("RR123456785HK", ((TextView) page.findViewById(R.id.easy_pc_wayBillNo)).getText().toString());
        assertEquals("Books", ((TextView) page.findViewById(R.id.easy_pc_declared_item)).getText().toString());

        // the second number comes from the camera, as ZXing hands its result to the screen
        EasyPreCustomsItemNumber scanned = itemNumber("");
        scanned.handleResult(new Result("EE987654326HK", null, null, BarcodeFormat.CODE_128));
        // This number has two declared items, so validation opens the item picker instead of form
        // page one.
        EasyPreCustomsPrintFormActivity picker = (EasyPreCustomsPrintFormActivity) next(scanned, EasyPreCustomsPrintFormActivity.class);
        assertEquals("EE987654326HK", picker.getFormData().scannedItemNo);
        Spinner items = picker.findViewById(R.id.easy_pc_declared_item_count);
        assertEquals(3, items.getCount());
        // Next stays disabled until a declared item is chosen in the spinner.
        assertTrue(!picker.findViewById(R.id.easy_pc_next_btn).isEnabled());
        // Position 2 of the three spinner entries is the item that page one then shows as "Toys".
        items.setSelection(2);
        idle();
        picker.findViewById(R.id.easy_pc_next_btn).performClick();
        page = Robolectric.buildActivity(EasyPreCustomsFormOne.class, shadowOf(picker).getNextStartedActivity()).setup().get();
        AppStart.print(page);
        assertEquals("Toys", ((TextView) page.findViewById(R.id.easy_pc_declared_item)).getText().toString());
    }

    @Test
    public void anItemNumberWithoutDeclarationShowsTheServiceMessage() throws Exception {
        // A number for which the stub server holds no declaration.
        EasyPreCustomsItemNumber screen = itemNumber("RR000000000HK");
        // Null means no screen was started; the service's refusal is shown as a dialog instead.
        assertEquals(null, validate(screen));
        android.app.Dialog dialog = ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("The item number RR000000000HK has no pre-customs declaration.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The form keeps no item number, because the typed one was not accepted.
        assertEquals(null, screen.getFormData().itemNo);
    }

    /**
     * A declaration for two items, sent by Speedpost with insurance: page one -> page two (the
     * service's categories, currencies, options and rules from getDeliveryService) -> page three
     * (createOrder) -> page four -> the submitted list -> the declaration's QR code.
     */
    @Test
    public void aDeclarationOfTwoItemsIsSubmittedListedAndShowsItsQrCode() throws Exception {
        app.start();
        // Books is valued 300 and Pens 50, which gives the total of 350 checked further down.
        EasyPreCustomsFormTwo two = twoItems("Speedpost", "50");
        assertTrue(AppStart.texts(two).contains("Up to 5 items can be declared."));
        // Row 1 is Pens; its country button opens the country picker for a result.
        row(two, 1).findViewById(R.id.item_country_button).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(two).getNextStartedActivityForResult();
        PosterSelectCountry countries = Robolectric.buildActivity(PosterSelectCountry.class, pick.intent).setup().get();
        // Four countries are listed, and clicking position 2 picks Japan.
        assertEquals(4, countries.listView.getCount());
        countries.listView.performItemClick(null, 2, 2);
        // Robolectric does not return results between activities, so the picker's result intent is
        // passed back to page two by hand.
        shadowOf(two).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(countries).getResultIntent());
        assertEquals("Japan", ((TextView) row(two, 1).findViewById(R.id.item_input_country_label)).getText().toString());
        // Chooses the first entry of the service's option list.
        option(two, 0);
        ((Switch) two.findViewById(R.id.insuranceSwitch)).setChecked(true);
        ((EditText) two.findViewById(R.id.insuranceAmount)).setText("20000");
        // 20000 is above what the service insures, so no premium is quoted; 1000 is then quoted as
        // HK$ 14.0.
        assertEquals("This amount cannot be insured.", premium(two));
        ((EditText) two.findViewById(R.id.insuranceAmount)).setText("1000");
        assertEquals("Insurance premium: HK$ 14.0", premium(two));
        idle();
        AppStart.print(two);
        // Books 300 plus Pens 50 gives 350, with Books in the currency chosen in twoItems.
        assertTrue(AppStart.texts(two).contains("Total value: HKD 350.00"));
        two.findViewById(R.id.submit_button).performClick();

        EasyPreCustomsFormThree three = (EasyPreCustomsFormThree) started(two, EasyPreCustomsFormThree.class);
        // Page three summarises the chosen service together with its description, and the listed
        // items.
        assertTrue(AppStart.texts(three).contains("Speedpost(Up to 30 kg, tracked)"));
        assertTrue(AppStart.texts(three).contains("Pens"));
        ((CheckBox) three.findViewById(R.id.privacyPolicyCheckbox)).setChecked(true);
        three.findViewById(R.id.submit).performClick();
        // The order request runs in the background, and the progress bar stays visible until the
        // answer arrives.
        waitWhileShown(three.findViewById(R.id.formThreeProgressBar));
        EasyPreCustomsFormFour four = (EasyPreCustomsFormFour) started(three, EasyPreCustomsFormFour.class);
        assertTrue(AppStart.texts(four).contains("The pre-customs declaration of RR123456785HK is submitted."));
        four.findViewById(R.id.btn_done).performClick();
        // After Done, the sender name typed on page one is kept at index 1 of the sender choices.
        assertEquals("Chan Tai Man", four.getFormData().senderChoiceList.get(1).get(0));

        EasyPreCustomsSubmitted list = (EasyPreCustomsSubmitted) started(four, EasyPreCustomsSubmitted.class);
        ListView records = list.findViewById(R.id.record_list);
        // The records list fills asynchronously, so the looper is run until a row appears or 100
        // rounds pass.
        for (int i = 0; i < 100 && records.getCount() == 0; i++) {
            idle();
        }
        assertEquals(1, records.getCount());
        // The row view is built from the adapter directly, so that its QR button can be clicked.
        View record = records.getAdapter().getView(0, null, records);
        assertEquals("RR123456785HK", ((TextView) record.findViewById(R.id.icon)).getText().toString());
        record.findViewById(R.id.qrBtn).performClick();
        EasyPreCustomsQRCode qr = (EasyPreCustomsQRCode) started(list, EasyPreCustomsQRCode.class);
        // The QR image is produced asynchronously, so the test waits until the image view has a
        // drawable.
        for (int i = 0; i < 100 && qr.qrImageView.getDrawable() == null; i++) {
            idle();
        }
        Bitmap image = ((BitmapDrawable) qr.qrImageView.getDrawable()).getBitmap();
        // The decoded payload joins its fields with semicolons and starts with the item number.
        assertEquals("RR123456785HK;EC000001;2", decode(image));

        // the server holds no declaration for another number: its refusal says why
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // A QR screen for a number the stub does not hold, started directly with the recordNo
        // extra.
        Robolectric.buildActivity(EasyPreCustomsQRCode.class, new Intent(list, EasyPreCustomsQRCode.class).putExtra("recordNo", "CP111111115HK")).setup();
        for (int i = 0; i < 100 && ShadowAlertDialog.getLatestAlertDialog() == before; i++) {
            idle();
        }
        assertEquals("No declaration CP111111115HK.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** Page two refuses an item without its description or value (the Speedpost form's rules), with the app's message. */
    @Test
    public void pageTwoRefusesAnItemWithoutDescriptionOrValue() throws Exception {
        app.start();
        // Pens gets no value here; that empty value is the first thing page two refuses.
        EasyPreCustomsFormTwo two = twoItems("Speedpost", "");
        option(two, 1);
        assertEquals(two.getString(R.string.invalid_value_of_your_item), refusal(two));
        // Pens is now valued 50 but has no description, which draws the content message instead.
        item(two, 1, "", "5", "", "50");
        assertEquals(two.getString(R.string.invalid_content_of_your_item), refusal(two));
    }

    /**
     * The Air Parcel form takes an item without value, the service refuses the order: page three
     * shows its message and stays. Page four, shown after a refused order, leaves for the older home.
     */
    @Test
    public void aRefusedOrderShowsTheServiceMessageAndPageFourLeavesForTheOlderHome() throws Exception {
        app.start();
        // The Air Parcel form lets Pens through without a value, so page two goes straight on to
        // page three.
        EasyPreCustomsFormTwo two = twoItems("Air Parcel", "");
        two.findViewById(R.id.submit_button).performClick();
        EasyPreCustomsFormThree three = (EasyPreCustomsFormThree) started(two, EasyPreCustomsFormThree.class);
        ((CheckBox) three.findViewById(R.id.privacyPolicyCheckbox)).setChecked(true);
        three.findViewById(R.id.submit).performClick();
        waitWhileShown(three.findViewById(R.id.formThreeProgressBar));
        assertEquals("Item 2 needs its description and value.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // After the refusal, page three starts no further screen.
        assertEquals(null, shadowOf(three).getNextStartedActivity());

        // Page four gets the form data of the refused order and, on opening, starts MainActivity
        // instead of showing a result.
        Intent four = new Intent().putExtra("EXTRA_KEY_FORM_DATA", three.getFormData());
        EasyPreCustomsFormFour page = Robolectric.buildActivity(EasyPreCustomsFormFour.class, four).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** Page two with Books (all filled in, HKD, category Gift) and a second item, Pens, valued as given. */
    private static EasyPreCustomsFormTwo twoItems(String service, String pensValue) throws InterruptedException {
        EasyPreCustomsFormTwo two = pageTwo(service);
        // Books: quantity 2, weight 1.5, value 300.
        item(two, 0, "Books", "2", "1.5", "300");
        ((Spinner) row(two, 0).findViewById(R.id.currency_spinner)).setSelection(1);
        ((Spinner) two.findViewById(R.id.category_spinner)).setSelection(1);
        // Row 1 only exists after Add is clicked, so the row must be added before Pens is filled
        // in.
        two.findViewById(R.id.additembutton).performClick();
        item(two, 1, "Pens", "5", "", pensValue);
        idle();
        return two;
    }

    /** Clicks Next on page two: the message shown, and no page three. */
    private static String refusal(Activity two) throws InterruptedException {
        // Clicks Next on page two, which should refuse the form instead of opening page three.
        two.findViewById(R.id.submit_button).performClick();
        idle();
        assertEquals(null, shadowOf(two).getNextStartedActivity());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The message is read from the dialog's shadow after it is dismissed.
        dialog.dismiss();
        return shadowOf(dialog).getMessage().toString();
    }

    /** Page two of a new declaration of RR123456785HK, for the delivery service named. */
    private static EasyPreCustomsFormTwo pageTwo(String service) throws InterruptedException {
        Activity one = next(itemNumber("RR123456785HK"), EasyPreCustomsFormOne.class);
        ((EditText) one.findViewById(R.id.easy_pc_sender_file_name)).setText("REF-7");
        ((EditText) one.findViewById(R.id.easy_pc_sender_name)).setText("Chan Tai Man");
        ((EditText) one.findViewById(R.id.easy_pc_recipient_name)).setText("Taro Yamada");
        // Matches the spinner entries against the service name; with no match the default
        // selection stays, and with several matches the last one wins.
        Spinner services = one.findViewById(R.id.easy_pc_service);
        for (int i = 0; i < services.getCount(); i++) {
            if (services.getItemAtPosition(i).equals(service)) services.setSelection(i);
        }
        one.findViewById(R.id.easy_pc_next_btn).performClick();
        return (EasyPreCustomsFormTwo) started(one, EasyPreCustomsFormTwo.class);
    }

    /**
     * Checks the i-th child of the choice group, which has to be a RadioButton.
     */
    private static void option(Activity two, int i) {
        ((RadioButton) ((RadioGroup) two.findViewById(R.id.form_two_choice_list)).getChildAt(i)).setChecked(true);
    }

    /**
     * Item rows are children of the items container, in the order they were added.
     */
    private static View row(Activity two, int i) {
        return ((ViewGroup) two.findViewById(R.id.items)).getChildAt(i);
    }

    /**
     * Fills one item row; an empty string leaves that field blank.
     */
    private static void item(Activity two, int i, String description, String quantity, String weight, String value) {
        ((EditText) row(two, i).findViewById(R.id.item_input_content)).setText(description);
        ((EditText) row(two, i).findViewById(R.id.item_input_qty)).setText(quantity);
        ((EditText) row(two, i).findViewById(R.id.item_input_weight)).setText(weight);
        ((EditText) row(two, i).findViewById(R.id.item_input_value)).setText(value);
    }

    /** Asks for the premium of the amount typed; returns the message shown. */
    private static String premium(Activity two) throws InterruptedException {
        // Counts the dialogs before the click, so that the new dialog is the one at index shown.
        int shown = ShadowDialog.getShownDialogs().size();
        two.findViewById(R.id.btn_insurance_enquiry).performClick();
        for (int i = 0; i < 100 && ShadowDialog.getShownDialogs().size() == shown; i++) {
            idle();
        }
        AlertDialog dialog = (AlertDialog) ShadowDialog.getShownDialogs().get(shown);
        dialog.dismiss();
        return shadowOf(dialog).getMessage().toString();
    }

    /**
     * Copies the bitmap's ARGB pixels into a ZXing luminance source and binarises them;
     * QRCodeReader throws if no QR code is found.
     */
    private static String decode(Bitmap image) throws Exception {
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)));
        return new QRCodeReader().decode(bitmap).getText();
    }

    /**
     * Gives up after 100 rounds without failing, leaving the next assertion to catch a progress
     * bar that is still shown.
     */
    private static void waitWhileShown(View progress) throws InterruptedException {
        for (int i = 0; i < 100 && progress.getVisibility() == View.VISIBLE; i++) {
            idle();
        }
    }

    /**
     * Takes the next recorded start, checks its class and builds that screen; with no recorded
     * start the intent is null and the call on it throws.
     */
    private static Activity started(Activity from, Class<? extends Activity> expected) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        Activity next = Robolectric.buildActivity(expected, started).setup().get();
        AppStart.print(next);
        return next;
    }

    /** The entry page (its delivery services loaded) -> "declare in the app" -> the item number. */
    private static EasyPreCustomsItemNumber itemNumber(String typed) throws InterruptedException {
        // Each call builds a fresh entry page and takes its manual-entry button.
        ActivityScannerPoster entry = entry();
        entry.findViewById(R.id.button_manual).performClick();
        Intent intent = shadowOf(entry).getNextStartedActivity();
        EasyPreCustomsItemNumber screen = Robolectric.buildActivity(EasyPreCustomsItemNumber.class, intent).setup().get();
        // The manual button marks the form as handwritten, and Next stays disabled until a number
        // is typed.
        assertEquals(EasyPreCustomsForm.EntryMethod.HANDWRITTEN, screen.getFormData().entryMethod);
        assertTrue(!screen.findViewById(R.id.easy_pc_next_btn).isEnabled());
        ((EditText) screen.findViewById(R.id.easy_pc_tracking_no_input_field)).setText(typed);
        return screen;
    }

    /**
     * Built without an intent; the progress bar hides once the delivery services have loaded.
     */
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
        // Clicks Next, waits while the progress bar shows the service call, and then returns the
        // started intent, or null.
        screen.findViewById(R.id.easy_pc_next_btn).performClick();
        View progress = screen.findViewById(R.id.easy_pc_progress_bar);
        for (int i = 0; i < 100 && progress.getVisibility() == View.VISIBLE; i++) {
            idle();
        }
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Validates the number and builds the screen it opened, failing if that is not the expected
     * class.
     */
    private static Activity next(EasyPreCustomsItemNumber screen, Class<? extends Activity> expected) throws InterruptedException {
        Intent started = validate(screen);
        assertEquals(expected.getName(), started.getComponent().getClassName());
        Activity next = Robolectric.buildActivity(expected, started).setup().get();
        AppStart.print(next);
        return next;
    }

    /**
     * Each of the five rounds advances the main looper's clock by 100 ms and runs the tasks due,
     * then sleeps 20 ms of real time so that background requests can progress.
     */
    static void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }
}

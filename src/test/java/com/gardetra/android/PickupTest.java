package com.gardetra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.gardetra.android.AppStart.idle;
import static com.gardetra.android.AppStart.message;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;

import app.database.PickupDbHelper;
import com.gardetra.android.activity.PickupAccount1MethodActivity;
import com.gardetra.android.activity.PickupAccountMethodActivity;
import com.gardetra.android.activity.PickupCancelOrderMethodActivity;
import com.gardetra.android.activity.PickupCancelOrderResultMethodActivity;
import com.gardetra.android.activity.PickupInfo1MethodActivity;
import com.gardetra.android.activity.PickupInfo2MethodActivity;
import com.gardetra.android.activity.PickupMethodActivity;
import com.gardetra.android.activity.PickupOrderSuppliesMethodActivity;
import com.gardetra.android.activity.PickupSearchOrder1MethodActivity;
import com.gardetra.android.activity.PickupSearchOrder2MethodActivity;
import com.tencent.turingfd.sdk.antibot_oversea.StubCaptchaResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;


/** Courier pick-up from the app's start, with the stub server (stubs/data/pickup.tsv). */
@RunWith(RobolectricTestRunner.class)
public class PickupTest {
    @Rule
    public final AppStart app = new AppStart();

    @Test
    public void anAccountFindsItsBookingAndCancelsIt() throws Exception {
        // public access: after the captcha the page view loads the public pick-up page
        PickupMethodActivity method = (PickupMethodActivity) open(pickup());
        method.findViewById(R.id.bt_publicAccess).performClick();
        captcha(method, R.id.activity_web_view);
        String page = shadowOf(method.getContentWebView()).getLastLoadedUrl();
        assertTrue(page, page.startsWith(app.server.base() + "pickup/publicAccess?ticket=stub-ticket-"));

        Activity hub = signIn("30012345", "91234567");
        assertTrue(AppStart.texts(hub).contains("30012345"));
        // the account number is kept for the next visit
        try (Cursor kept = new PickupDbHelper(hub, "pickupDatabase", null, 1).getReadableDatabase().rawQuery("SELECT ACCNO FROM PICKUPACCINFO", null)) {
            assertTrue(kept.moveToFirst());
            assertEquals("30012345", kept.getString(0));
            assertEquals(1, kept.getCount());
        }

        // the bookings with a pick-up date in the coming week: one booked, one cancelled before
        PickupSearchOrder2MethodActivity found = search(hub);
        String texts = AppStart.texts(found);
        assertTrue(texts, texts.contains("P0000901") && texts.contains("(Confirmed)") && texts.contains("P0000902") && texts.contains("(Cancelled)"));
        // only the booked one can be cancelled: its card's cancel button, then yes
        assertEquals(null, found.findViewById(found.pickButtonIdBase + 1));
        found.findViewById(found.pickButtonIdBase + 2).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity result = open(captcha(found, R.id.tcaptchaWebview));
        assertEquals(PickupCancelOrderResultMethodActivity.class, result.getClass());
        assertTrue(AppStart.texts(result).contains("Order P0000901 has been cancelled."));

        // back on the account's screen, the search shows it cancelled
        result.onBackPressed();
        texts = AppStart.texts(search(open(shadowOf(result).getNextStartedActivity())));
        assertTrue(texts, texts.contains("P0000901") && !texts.contains("(Confirmed)"));
    }

    @Test
    public void itemsOfAnAccountGetTheOpenSessionsOrTheirMissingField() throws Exception {
        Activity hub = signIn("30067890", "28881234");
        PickupInfo1MethodActivity items = (PickupInfo1MethodActivity) open(click(hub, R.id.accInfoQuery));
        // the first item is left without a value: the app names the missing field
        ((Spinner) items.findViewById(items.spinnerAIdBase + 1)).setSelection(1);
        idle();
        items.findViewById(R.id.deliverNow).performClick();
        captcha(items, R.id.webview);
        assertTrue(message().startsWith(items.getString(R.string.choose_a_value_for_the_item) + "\n"));
        ShadowAlertDialog.reset();
        // two items: 2 pieces of 1.5 kg worth up to HK$1,000, and a local parcel of 2 pieces, 4 kg
        item(items, 1, 1, 1, "2", "1.5");
        items.findViewById(R.id.addSection).performClick();
        idle();
        item(items, 2, items.typeKeys.indexOf("LCP_STD") + 1, 1, "2", "4");
        items.findViewById(R.id.deliverNow).performClick();
        Intent next = captcha(items, R.id.webview);
        assertEquals(PickupInfo2MethodActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SPT_STD@!@!;V1@!@!;2@!@!;1.5@!@!;0@!@!;0@!@!;LCP_STD@!@!;L1@!@!;2@!@!;4@!@!;0@!@!;0",
                next.getStringExtra("pickupinfo2"));
        // the afternoon and evening sessions are open on the coming days
        assertTrue(next.getStringExtra("availsessstr").contains("P"));
        assertEquals("1400", next.getStringExtra("p_start"));
    }

    @Test
    public void removingAnItemKeepsTheNewestOne() throws Exception {
        PickupInfo1MethodActivity items = (PickupInfo1MethodActivity) open(click(signIn("30067890", "28881234"), R.id.accInfoQuery));
        item(items, 1, 1, 1, "2", "1.5");
        items.findViewById(R.id.addSection).performClick();
        idle();
        item(items, 2, items.typeKeys.indexOf("LCP_STD") + 1, 1, "2", "4");
        items.findViewById(R.id.addSection).performClick();
        idle();
        item(items, 3, 1, 2, "5", "3");
        // the first item's remove button, confirmed, brings the screen back without it
        items.findViewById(items.addButtonIdBase + 1).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        PickupInfo1MethodActivity left = (PickupInfo1MethodActivity) open(shadowOf(items).getNextStartedActivity());
        EditText newest = left.findViewById(left.inputAIdBase + 2);
        assertNotNull("the newest item is kept", newest);
        assertEquals("5", newest.getText().toString());
    }

    @Test
    public void suppliesNeedAQuantityAndTheContact() throws Exception {
        Activity supplies = open(click(signIn("30012345", "91234567"), R.id.sup_Link_Button));
        assertEquals(PickupOrderSuppliesMethodActivity.class, supplies.getClass());
        // each priced supply shows its unit price
        assertTrue(AppStart.texts(supplies).contains("Padded bags (20 pieces a pack) HK$3.5 each"));
        // nothing ordered: the app asks for a quantity
        supplies.findViewById(R.id.confirm_button).performClick();
        idle();
        assertEquals(supplies.getString(R.string.Order_quantity_cannot_be_zero), message());
        ShadowAlertDialog.reset();
        // two of the first supply of the third group: the contact screen is next, with the quantity
        ((EditText) supplies.findViewById(R.id.group3FirstEdit)).setText("2");
        supplies.findViewById(R.id.confirm_button).performClick();
        idle();
        Intent next = shadowOf(supplies).getNextStartedActivity();
        assertEquals("2", next.getStringExtra("group3_1_value"));
        assertEquals("30012345", next.getStringExtra("speedpostaccno"));
        Activity contact = open(next);
        // the contact left empty: the app names the missing person and the invalid phone
        contact.findViewById(R.id.ordersupplies_proceed_b).performClick();
        idle();
        String m = message();
        assertTrue(m, m.startsWith(contact.getString(R.string.common_checkNotEmpty_text) + "\n")
                && m.contains(contact.getString(R.string.common_invalidPhoneNumber_text)));
        assertEquals(null, shadowOf(contact).getNextStartedActivity());
    }

    @Test
    public void aWrongPhoneAMissingFieldAndAnUnknownOrderShowTheAppsMessages() throws Exception {
        PickupAccountMethodActivity account = accountScreen();
        account.accountEdit.setText("30012345");
        account.phoneEdit.setText("28881234");
        account.findViewById(R.id.antiBotSubmitCodeButton).performClick();
        captcha(account, R.id.antiBotProgressView);
        assertEquals("The account number and the phone number do not match.", message());
        ShadowAlertDialog.reset();
        account.phoneEdit.setText("");
        account.findViewById(R.id.antiBotSubmitCodeButton).performClick();
        captcha(account, R.id.antiBotProgressView);
        assertEquals(account.getString(R.string.common_checkNotEmpty_text), message());

        // an account without orders finds nothing
        Activity search = open(click(signIn("30067890", "28881234"), R.id.orderText));
        search.findViewById(R.id.btn_search).performClick();
        captcha(search, R.id.tcaptchaWebview);
        assertEquals("No orders were found.", message());
        // the cancel screen: an order number that does not exist, one cancelled before, one of another account
        search.findViewById(R.id.btn_orderNum).performClick();
        Intent cancel = shadowOf(search).getNextStartedActivity();
        assertEquals("Order P0000042 was not found.", cancelOrder(cancel, "30012345", "P0000042"));
        assertEquals("Order P0000902 has already been cancelled.", cancelOrder(cancel, "30012345", "P0000902"));
        assertEquals("Order P0000901 was not found.", cancelOrder(cancel, "30067890", "P0000901"));
    }

    /**
     * The account's search screen, the pick-up dates from today to a week ahead picked as a user
     * picks them (the screen turns while the picker is open, and the picker comes back), then search.
     */
    private PickupSearchOrder2MethodActivity search(Activity hub) throws Exception {
        Intent open = click(hub, R.id.orderText);
        org.robolectric.android.controller.ActivityController<PickupSearchOrder1MethodActivity> screen =
                Robolectric.buildActivity(PickupSearchOrder1MethodActivity.class, open).setup();
        screen.get().findViewById(R.id.btn_setdate2).performClick();
        idle();
        android.os.Bundle turned = new android.os.Bundle();
        screen.saveInstanceState(turned).pause().stop().destroy();
        Activity search = Robolectric.buildActivity(PickupSearchOrder1MethodActivity.class, open).setup(turned).get();
        idle();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.time.LocalDate week = java.time.LocalDate.now().plusDays(7);
        picker.updateDate(week.getYear(), week.getMonthValue() - 1, week.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        search.findViewById(R.id.btn_search).performClick();
        return (PickupSearchOrder2MethodActivity) open(captcha(search, R.id.tcaptchaWebview));
    }

    /** Home -> "Pick-up" (grid page 8) -> "Pick-up for account customers". */
    private PickupAccountMethodActivity accountScreen() throws Exception {
        Activity method = open(pickup());
        assertEquals(PickupMethodActivity.class, method.getClass());
        return (PickupAccountMethodActivity) open(click(method, R.id.bt_account));
    }

    /** Home -> "Pick-up", once the content server's grid has come. */
    private Intent pickup() throws Exception {
        return StartTest.click(app.start(), "Pick-up");
    }

    /** Signs in with the account number and phone; returns the account's screen. */
    private PickupAccount1MethodActivity signIn(String accno, String phone) throws Exception {
        PickupAccountMethodActivity account = accountScreen();
        account.accountEdit.setText(accno);
        account.phoneEdit.setText(phone);
        account.findViewById(R.id.antiBotSubmitCodeButton).performClick();
        return (PickupAccount1MethodActivity) open(captcha(account, R.id.antiBotProgressView));
    }

    /** Fills item row {@code row}: its type and value (spinner positions), pieces and weight. */
    private static void item(PickupInfo1MethodActivity items, int row, int type, int value, String pieces, String kg) {
        ((Spinner) items.findViewById(items.spinnerAIdBase + row)).setSelection(type);
        idle();
        ((Spinner) items.findViewById(items.spinnerBIdBase + row)).setSelection(value);
        ((EditText) items.findViewById(items.inputAIdBase + row)).setText(pieces);
        ((EditText) items.findViewById(items.inputCIdBase + row)).setText(kg);
        idle();
    }

    /** Types the account and order number, confirms, solves the captcha; returns the result screen's message. */
    private String cancelOrder(Intent screen, String accno, String orderNo) throws Exception {
        PickupCancelOrderMethodActivity cancel = (PickupCancelOrderMethodActivity) open(screen);
        cancel.accountInput.setText(accno);
        cancel.orderNoInput.setText(orderNo);
        cancel.findViewById(R.id.pickup_cancel_order_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity result = open(captcha(cancel, R.id.backgroundWebView));
        assertEquals(PickupCancelOrderResultMethodActivity.class, result.getClass());
        return java.util.Arrays.stream(AppStart.texts(result).split("\n")).map(String::trim).filter(line -> line.startsWith("Order ")).findFirst().orElse(null);
    }

    private static Intent click(Activity screen, int button) {
        screen.findViewById(button).performClick();
        idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    private static Activity open(Intent intent) throws Exception {
        assertNotNull("no screen started", intent);
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        idle();
        AppStart.print(screen);
        return screen;
    }

    /** The captcha page answers the bridge of the screen's captcha view; returns the screen started after it, if any. */
    private static Intent captcha(Activity screen, int webViewId) throws Exception {
        WebView web = screen.findViewById(webViewId);
        Object bridge = null;
        for (int i = 0; i < 100 && bridge == null; i++) {
            idle();
            bridge = shadowOf(web).getJavascriptInterface("jsBridge");
        }
        assertNotNull("captcha page", bridge);
        // a later captcha on this screen brings its own bridge
        web.removeJavascriptInterface("jsBridge");
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        bridge.getClass().getMethod("onSuccess", String.class).invoke(bridge, StubCaptchaResult.newResultJson());
        Intent next = null;
        for (int i = 0; i < 100 && next == null && (ShadowAlertDialog.getLatestAlertDialog() == before
                || !ShadowAlertDialog.getLatestAlertDialog().isShowing()); i++) {
            idle();
            next = shadowOf(screen).getNextStartedActivity();
        }
        return next;
    }
}

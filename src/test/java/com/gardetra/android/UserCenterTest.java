/*
 * Walks phone binding and the user center through the app's screens under Robolectric, reading
 * passcodes and bindings from app.server. The helpers build on one another. openBindScreen reaches
 * the bind screen from the home grid, and requestPasscode and typePasscode fill it in and answer
 * its captcha. openUserCenter chains them into a bound user center. Each next screen is built by
 * hand from the intent its predecessor's shadow recorded. idle advances the main looper between
 * steps so posted and network work can finish.
 */
package com.gardetra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;

import com.gardetra.android.activity.CountryCallingCodePickerActivity;
import com.gardetra.android.activity.MainTwoActivity;
import com.gardetra.android.activity.NotificationCenterActivity;
import com.gardetra.android.activity.UserCenterBindPhoneActivity;
import com.gardetra.android.activity.UserCenterBoundSuccessActivity;
import com.gardetra.android.activity.UserCenterHomeActivity;
import app.dialog.AppHelper;
import app.util.PostalLinks;
import com.tencent.turingfd.sdk.antibot_oversea.StubCaptchaResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** User center and phone binding from the app's start, with the stub server. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
    @Rule
    public final AppStart app = new AppStart();

    @Test
    public void aPhoneBoundWithItsPasscodeShowsInTheUserCenterUntilUnbound() throws Exception {
        UserCenterBindPhoneActivity bind = openBindScreen(app);
        requestPasscode(bind, "91234567");
        // a wrong passcode is refused with its message; the one sent to the phone binds it
        String otp = app.server.otp("85291234567");
        assertNotNull(otp);
        // Derives a passcode that is surely wrong. "123456" becomes "123457", and the modulo with
        // %06d keeps six digits, so "999999" becomes "000000".
        typePasscode(bind, String.format("%06d", (Integer.parseInt(otp) + 1) % 1000000));
        assertEquals("The passcode is not correct. Please check it and try again.", message());
        typePasscode(bind, otp);
        Intent next = shadowOf(bind).getNextStartedActivity();
        assertEquals(UserCenterBoundSuccessActivity.class.getName(), next.getComponent().getClassName());
        // A correct passcode starts the bound-success screen and leaves the app logged in.
        assertTrue(PostalLinks.isLoggedIn(bind));

        UserCenterBoundSuccessActivity bound = Robolectric.buildActivity(UserCenterBoundSuccessActivity.class, next).setup().get();
        idle(10);
        bound.binding.actionButton.performClick();
        idle(5);
        // Robolectric records started activities without launching them, so the user center is
        // built from the intent the success screen started.
        UserCenterHomeActivity center = Robolectric.buildActivity(UserCenterHomeActivity.class, shadowOf(bound).getNextStartedActivity()).setup().get();
        idle(20);
        String texts = AppStart.texts(center);
        assertTrue(texts, texts.contains("852") && texts.contains("91234567"));
        // the message center row opens the notification center
        center.binding.hboOaApiSeparator.performClick();
        idle(5);
        assertEquals(NotificationCenterActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());

        // unbinding, confirmed, logs out and returns to the home screen
        center.binding.addButton.performClick();
        idle(2);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(20);
        assertFalse(PostalLinks.isLoggedIn(center));
        assertEquals(MainTwoActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBoundPhoneOpensItsUserCenterFromTheGridAndTheHomeHeader() throws Exception {
        // the phone was bound before (its one-time-password step stores the account)
        AppHelper.saveBoundAccount(RuntimeEnvironment.getApplication(), "852", "93456789", app.server.bind("85293456789"));
        Activity home = app.start();
        // the grid's "User Center" opens the bind screen, which goes on to the user center of the bound phone
        Activity bind = Robolectric.buildActivity(UserCenterBindPhoneActivity.class, StartTest.click(home, "User Center")).setup().get();
        // Finding the stored binding, the bind screen finishes at once and starts the user center,
        // which AppStart.next returns.
        assertTrue(bind.isFinishing());
        Activity center = AppStart.next(bind);
        assertEquals(UserCenterHomeActivity.class, center.getClass());
        idle(10);
        String texts = AppStart.texts(center);
        assertTrue(texts, texts.contains("852") && texts.contains("93456789"));
        // the home header's user icon, selected while a phone is bound, opens the user center too
        android.view.View user = home.findViewById(R.id.offline_center_icon);
        assertTrue(user.isSelected());
        user.performClick();
        assertEquals(UserCenterHomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCallingCodePickedOnThePickerBindsAPhoneOfThatCountry() throws Exception {
        UserCenterBindPhoneActivity bind = openBindScreen(app);
        // the calling-code box opens the picker, which lists the countries of Information 156
        bind.getBinding().contentLayout.performClick();
        Activity picker = AppStart.next(bind);
        assertEquals(CountryCallingCodePickerActivity.class, picker.getClass());
        idle(10);
        String texts = AppStart.texts(picker);
        assertTrue(texts, texts.contains("Macau") && texts.contains("+853") && texts.contains("+86"));
        ((android.view.View) AppStart.text(picker.getWindow().getDecorView(), "Macau").getParent()).performClick();
        assertTrue(picker.isFinishing());
        // its result selects Macau on the bind screen, and a Macau number (^6[0-9]{7}$) is bound
        shadowOf(bind).receiveResult(shadowOf(bind).getNextStartedActivityForResult().intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle(5);
        assertEquals("+853", bind.getBinding().messageText.getText().toString());
        // The number 61234567 matches the Macau pattern quoted above.
        requestPasscode(bind, "61234567");
        typePasscode(bind, app.server.otp("85361234567"));
        assertEquals(UserCenterBoundSuccessActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNumberThatItsCountryRefusesGetsNoPasscode() throws Exception {
        UserCenterBindPhoneActivity bind = openBindScreen(app);
        bind.getBinding().codeInput.setText("1234");
        bind.getBinding().submitButton.performClick();
        idle(5);
        assertEquals("Please enter a valid phone number.", String.valueOf(bind.getBinding().codeInput.getError()));
        // The four-digit number is refused on the device: the field shows the error, and the
        // server holds no passcode for 8521234, so none was sent.
        assertNull(app.server.otp("8521234"));
    }

    @Test
    public void aTokenThatTheServerNoLongerKnowsShowsTheTokenExpiredDialog() throws Exception {
        UserCenterHomeActivity center = openUserCenter(app, "91234567");
        // the binding ends on the server's side (another device, an expiry)
        String token = center.getSharedPreferences("CACHE_INFO", 0).getString("KEY_BOUND_TOKEN", null);
        java.net.HttpURLConnection unbind = (java.net.HttpURLConnection) new java.net.URL(
                app.server.base() + "mobileAppWS/api/rest/account/unbindMobileNumber?hkpToken=" + token).openConnection();
        unbind.setRequestMethod("POST");
        assertEquals(200, unbind.getResponseCode());
        // the next screen resumed checks the token
        Robolectric.buildActivity(UserCenterHomeActivity.class, new Intent()).setup().get();
        idle(20);
        assertEquals("Your session has expired. Please verify your phone number again.", message());
    }

    /** From the start, the home grid's user center entry opens the bind screen of a phone that is not bound. */
    static UserCenterBindPhoneActivity openBindScreen(AppStart app) throws Exception {
        Intent intent = StartTest.click(app.start(), "User Center");
        assertEquals(UserCenterBindPhoneActivity.class.getName(), intent.getComponent().getClassName());
        UserCenterBindPhoneActivity bind = Robolectric.buildActivity(UserCenterBindPhoneActivity.class, intent).setup().get();
        idle(10);
        return bind;
    }

    /** Types the number (calling code 852 is picked), asks for a passcode and answers the captcha. */
    static void requestPasscode(UserCenterBindPhoneActivity bind, String number) throws Exception {
        bind.getBinding().codeInput.setText(number);
        bind.getBinding().submitButton.performClick();
        // The submit click loads a captcha page into the screen's web view, and the passcode
        // request goes on only after it is answered.
        solveCaptcha(bind.findViewById(R.id.web_view));
        idle(20);
    }

    /**
     * Entering the passcode is followed by another captcha, answered the same way, before the
     * result shows.
     */
    static void typePasscode(UserCenterBindPhoneActivity bind, String otp) throws Exception {
        bind.getBinding().pinInput.setText(otp);
        solveCaptcha(bind.findViewById(R.id.web_view));
        idle(20);
    }

    /** Binds 852 {@code number} as a user does, from the start through the bind screen, and opens the user center. */
    static UserCenterHomeActivity openUserCenter(AppStart app, String number) throws Exception {
        UserCenterBindPhoneActivity bind = openBindScreen(app);
        requestPasscode(bind, number);
        // The passcode is read from the server's record for the full number with calling code 852,
        // so none is hard-coded.
        typePasscode(bind, app.server.otp("852" + number));
        UserCenterBoundSuccessActivity bound = Robolectric.buildActivity(UserCenterBoundSuccessActivity.class, shadowOf(bind).getNextStartedActivity()).setup().get();
        idle(5);
        bound.binding.actionButton.performClick();
        idle(5);
        UserCenterHomeActivity center = Robolectric.buildActivity(UserCenterHomeActivity.class, shadowOf(bound).getNextStartedActivity()).setup().get();
        idle(10);
        return center;
    }

    /**
     * Polls at most 100 idle rounds for the page to register its "jsBridge" JavaScript interface,
     * then calls its onSuccess by reflection with a StubCaptchaResult JSON. This does what the
     * captcha page does on success, and fails if the page never loads.
     */
    static void solveCaptcha(WebView web) throws Exception {
        Object bridge = null;
        for (int i = 0; i < 100 && bridge == null; i++) {
            idle(1);
            bridge = shadowOf(web).getJavascriptInterface("jsBridge");
        }
        assertNotNull("captcha page", bridge);
        bridge.getClass().getMethod("onSuccess", String.class).invoke(bridge, StubCaptchaResult.newResultJson());
    }

    /**
     * Returns the message of the latest android.app.AlertDialog; an androidx dialog is not found
     * here.
     */
    static String message() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("dialog", dialog);
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    /**
     * Each round advances the main looper by 100 ms and sleeps 30 ms of real time, so replies from
     * other threads can post back. An interrupt is rethrown unchecked, since idle declares no
     * checked exception.
     */
    static void idle(int times) {
        for (int i = 0; i < times; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}

package com.gardetra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.gardetra.android.activity.UserCenterBindPhoneActivity;
import com.gardetra.android.activity.UserCenterBoundSuccessActivity;
import com.gardetra.android.activity.UserCenterHomeActivity;
import com.tencent.turingfd.sdk.antibot_oversea.StubCaptchaResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** User center and phone binding (J20) from the app's start, with the stub server. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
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
    public void explore() throws Exception {
        Activity home = app.start();
        Intent intent = StartTest.click(home, "User Center");
        UserCenterBindPhoneActivity bind = Robolectric.buildActivity(UserCenterBindPhoneActivity.class, intent).setup().get();
        idle(20);
        AppStart.print(bind);
        ((EditText) bind.findViewById(R.id.user_center_phone_number_edittext)).setText("91234567");
        bind.getBinding().submitButton.performClick();
        solveCaptcha(bind.findViewById(R.id.web_view));
        idle(20);
        AppStart.print(bind);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        if (d != null) System.out.println("DIALOG " + shadowOf(d).getMessage());
        System.out.println("STATE " + bind.getViewModel().resultLive.getValue() + " " + bind.getViewModel().retryCountLive.getValue() + " " + bind.getViewModel().statusLive.getValue()+ " " + bind.getViewModel().loadingLive.getValue()+ " " + bind.getViewModel().addressLive.getValue());
        String otp = app.server.otp("85291234567");
        assertNotNull(otp);
        bind.getBinding().pinInput.setText(otp);
        solveCaptcha(bind.findViewById(R.id.web_view));
        idle(20);
        AppStart.print(bind);
        Intent next = shadowOf(bind).getNextStartedActivity();
        assertNotNull(next);
        UserCenterBoundSuccessActivity bound = Robolectric.buildActivity(UserCenterBoundSuccessActivity.class, next).setup().get();
        idle(10);
        AppStart.print(bound);
        bound.binding.actionButton.performClick();
        idle(5);
        next = shadowOf(bound).getNextStartedActivity();
        UserCenterHomeActivity center = Robolectric.buildActivity(UserCenterHomeActivity.class, next).setup().get();
        idle(20);
        AppStart.print(center);
    }

    static void solveCaptcha(WebView web) throws Exception {
        Object bridge = null;
        for (int i = 0; i < 100 && bridge == null; i++) {
            idle(1);
            bridge = shadowOf(web).getJavascriptInterface("jsBridge");
        }
        assertNotNull("captcha page", bridge);
        bridge.getClass().getMethod("onSuccess", String.class).invoke(bridge, StubCaptchaResult.newResultJson());
    }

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

package com.gardetra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.gardetra.android.activity.MailTrackActivity;
import com.tencent.turingfd.sdk.antibot_oversea.StubCaptchaResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Track mail items (J4) from the app's start, with the stub server. */
@RunWith(RobolectricTestRunner.class)
public class MailTrackTest {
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
    public void typedNumbersShowTheirEvents() throws Exception {
        Activity home = app.start();
        Intent open = StartTest.click(home, "Track Mail Items");
        MailTrackActivity track = Robolectric.buildActivity(MailTrackActivity.class, open).setup().get();
        AppStart.print(track);
        org.robolectric.shadows.ShadowLog.stream = System.out;
        type(track, "RR123456785HK");
        solveCaptcha(track);
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        AppStart.print(track);
        Intent next = shadowOf(track).getNextStartedActivity();
        System.out.println("NEXT " + next);
    }

    static void type(MailTrackActivity track, String number) {
        EditText field = track.findViewById(R.id.dlgContainer);
        field.setText(number);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** The captcha page calls the app's jsBridge with a solved captcha (the host runs no page). */
    static void solveCaptcha(Activity activity) throws Exception {
        WebView web = activity.findViewById(R.id.tcaptchaWebview);
        Object bridge = null;
        for (int i = 0; i < 40 && bridge == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            bridge = shadowOf(web).getJavascriptInterface("jsBridge");
        }
        assertNotNull("captcha page", bridge);
        bridge.getClass().getMethod("onSuccess", String.class).invoke(bridge, StubCaptchaResult.newResultJson());
    }
}

/*
 * Builds the first-launch privacy screen directly and checks both of its buttons in order on the
 * same activity. Declining shows an alert and leaves the activity running, while accepting starts
 * the splash screen and finishes the activity.
 */
package com.gardetra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.gardetra.android.activity.FirstLaunchMessageActivity;
import com.gardetra.android.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The first-launch privacy message (nothing in the app starts it): declining keeps it on screen,
 * accepting stores the language and goes on to the splash screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstLaunchMessageTest {
    @Test
    public void declineKeepsTheMessageAndAcceptGoesOnToTheSplash() {
        // Built without an intent, since no screen in the app starts it.
        FirstLaunchMessageActivity message = Robolectric.buildActivity(FirstLaunchMessageActivity.class).setup().get();
        AppStart.print(message);
        message.findViewById(R.id.privacy_decline).performClick();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        // The decline notice is shown while the activity keeps running.
        assertTrue(!message.isFinishing());

        // Accept is clicked on the same activity after the decline, so the decline has to have
        // left it open.
        message.findViewById(R.id.privacy_accept).performClick();
        assertEquals(SplashActivity.class.getName(), shadowOf(message).getNextStartedActivity().getComponent().getClassName());
        assertTrue(message.isFinishing());
        assertEquals("en", com.tencent.turingfd.sdk.antibot_oversea.u2_2.s(message));
    }
}
